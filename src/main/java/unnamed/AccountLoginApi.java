/*
 * Sends the account login requests to the game server. Each method builds a
 * GameAccountLoginRequest, turns it into a JSONObject through Gson and posts it with GameServer.
 * The success data is read back into a GameAccountLoginResponse with the same Gson instance. login
 * carries the password and no token, while relogin carries the token and no password. Failure
 * messages pass through unchanged.
 */
package unnamed;

import com.google.gson.Gson;
import com.telmeno.core.base.net.GameServer;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.net.decode.GameAccountLoginRequest;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** The game server's account login: with the password, or again with the token of the last login. */
public class AccountLoginApi {
    /**
     * One Gson instance serves both serialising requests and parsing responses.
     */
    static final Gson GSON = new Gson();

    public void login(String account, String password, NetCallback<GameAccountLoginResponse> callback) {
        post("/account/login", new GameAccountLoginRequest(account, password, null), callback);
    }

    public void relogin(String account, String token, NetCallback<GameAccountLoginResponse> callback) {
        post("/account/relogin", new GameAccountLoginRequest(account, null, token), callback);
    }

    private static void post(String path, GameAccountLoginRequest request, NetCallback<GameAccountLoginResponse> callback) {
        GameServer.post(path, toJson(request), new NetCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Runs on the main thread, where GameServer delivers its answers.
                callback.onSuccess(GSON.fromJson(data.toString(), GameAccountLoginResponse.class));
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }

    static JSONObject toJson(Object body) {
        try {
            // GameServer takes an org.json object, so the request goes through a Gson string. By
            // default Gson leaves out null fields, so login sends no token key and relogin no
            // password key.
            return new JSONObject(GSON.toJson(body));
        } catch (JSONException e) {
            // Rethrown unchecked so that callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
