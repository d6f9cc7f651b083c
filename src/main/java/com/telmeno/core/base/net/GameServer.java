/*
 * Runs each request on a shared cached thread pool and returns its outcome through a Handler on
 * the main looper. request performs the HTTP exchange and returns the raw body text. post then
 * parses that text and reduces every outcome, thrown exceptions included, to either a data object
 * or one message. The server root is read from the system property on every request, so a change
 * made at run time applies to the next call.
 */
package com.telmeno.core.base.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts JSON to the game server and hands its answer to a {@link NetCallback} on the main thread.
 * The server's address is the system property {@code game.server.url}.
 * An answer {"code":0,"data":{...}} is a success with its data; any other code fails with "msg".
 */
public final class GameServer {
    public static final String URL_PROPERTY = "game.server.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:18081";
    /**
     * 15 seconds, used as both the connect and the read timeout.
     */
    private static final int TIMEOUT_MILLIS = 15_000;

    /**
     * A cached pool gives each concurrent request a thread and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GameServer() {
    }

    public static String baseUrl() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    public static void post(String path, JSONObject body, NetCallback<JSONObject> callback) {
        EXECUTOR.execute(() -> {
            JSONObject data = null;
            String error;
            try {
                JSONObject answer = new JSONObject(request(path, body.toString()));
                // A missing or non-numeric code falls back to -1, so it counts as a failure.
                if (answer.optInt("code", -1) == 0) {
                    data = answer.optJSONObject("data");
                    // A success without a data object still hands the callback a non-null, empty
                    // JSONObject.
                    if (data == null) data = new JSONObject();
                    error = null;
                } else {
                    error = answer.optString("msg", "request failed");
                }
            } catch (Exception e) {
                // Catches connection failures, timeouts and answers that do not parse as a JSON
                // object.
                error = "network error: " + e.getMessage();
            }
            // The main-thread lambda needs effectively final copies, because data and error are
            // assigned along several branches above.
            JSONObject result = data;
            String message = error;
            // Exactly one of onSuccess and onFail runs, on the main thread.
            MAIN.post(() -> {
                if (message == null) callback.onSuccess(result);
                else callback.onFail(message);
            });
        });
    }

    private static String request(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 or above reads the error stream, so a JSON error body from the server
            // still reaches the code check in post.
            try (InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // A null error stream leaves the buffer empty. Parsing that text in post then
                // throws, so the call ends as a network error.
                for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs in finally, whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
