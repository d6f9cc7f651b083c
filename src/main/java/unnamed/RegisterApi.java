/*
 * Builds a registration request from the account, password, real name and ID card number, and
 * posts it as JSON to /account/register through GameServer. The success data or the failure
 * message is passed on to the caller's callback unchanged.
 */
package unnamed;

import com.telmeno.core.base.net.GameServer;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.net.decode.GameAccountRegisterRequest;

import org.json.JSONObject;

/** The game server's account registration with real name and ID card number. */
public class RegisterApi {

    public void register(String account, String password, String realName, String idCard, NetCallback<Object> callback) {
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setUserName(account);
        request.setPassword(password);
        request.setRealname(realName);
        request.setIdcard(idCard);
        // The body comes from AccountLoginApi.toJson; the inner callback adapts the JSONObject
        // result to the caller's NetCallback of Object.
        GameServer.post("/account/register", AccountLoginApi.toJson(request), new NetCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }
}
