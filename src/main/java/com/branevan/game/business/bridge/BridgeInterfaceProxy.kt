/*
 * Connects the web page to the game server in both directions. Page calls arrive through the
 * JavaScript interface methods, and the server answers through NetCallback. Results go back to the
 * page as script run by the host. Every service, whether called by name from the page or through
 * the typed interface methods, goes through request, which drops failures silently, so a failed
 * call never reaches its callback.
 */
package com.branevan.game.business.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.telmeno.core.base.net.GameServer
import com.telmeno.core.base.net.NetCallback
import org.json.JSONObject
import unnamed.JsonCallback
import unnamed.ServiceRequests

/**
 * The game page's JS bridge (its @JavascriptInterface methods) and the services it offers: each service posts
 * its parameters to /game/service/<method> and hands the server's answer to the callback.
 */
class BridgeInterfaceProxy(private val callback: IBridgeCallback) : IBridgeInterface {
    /**
     * Bridge methods are called on a WebView background thread; this handler moves the launch
     * notice onto the main thread before the host sees it.
     */
    private val main = Handler(Looper.getMainLooper())

    /** The page has launched. */
    @JavascriptInterface
    fun finishGameLaunch() {
        main.post { callback.finishGameLaunch() }
    }

    /** A service called by the page: its answer goes back to the page's function [jsCallback]. */
    @JavascriptInterface
    fun callService(method: String, params: String, jsCallback: String) {
        // params must be a JSON object string; malformed text makes JSONObject throw before any
        // request is sent.
        request(method, JSONObject(params), object : JsonCallback {
            override fun callback(jsonObject: JSONObject) {
                // The answer is spliced in as a JS object literal: callback name cb with answer
                // {"ok":1} runs cb({"ok":1}).
                callback.evaluateJavascript("$jsCallback($jsonObject)")
            }
        })
    }

    private fun request(method: String, params: JSONObject, answer: JsonCallback?) {
        GameServer.post("/game/service/$method", params, object : NetCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                answer?.callback(data)
            }

            // Failures call nothing, so the page's function is never invoked for them.
            override fun onFail(message: String) {}
        })
    }

    /**
     * A null answer means the server's reply is ignored; uploadGameAction works the same way.
     */
    override fun backupUserData(params: JSONObject) = request(ServiceRequests.backupUserDataMethod(), params, null)

    override fun queryBackupData(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.queryBackupDataMethod(), params, callback)

    override fun getProductConfig(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getProductConfigMethod(), params, callback)

    override fun getGameHomeInfo(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getGameHomeInfoMethod(), params, callback)

    override fun getReward(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getRewardMethod(), params, callback)

    override fun getWithdrawHomeInfo(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getWithdrawHomeInfoMethod(), params, callback)

    override fun getWithdrawRecord(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getWithdrawRecordMethod(), params, callback)

    override fun withdrawAll(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.withdrawAllMethod(), params, callback)

    override fun getCourtyardBuildInfo(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getCourtyardBuildInfoMethod(), params, callback)

    override fun getAchievementTask(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getAchievementTaskMethod(), params, callback)

    override fun uploadGameAction(params: JSONObject) = request(ServiceRequests.uploadGameActionMethod(), params, null)

    override fun getDailyTask(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getDailyTaskMethod(), params, callback)

    override fun getIngotWithdrawHomeInfo(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.getIngotWithdrawHomeInfoMethod(), params, callback)

    override fun ingotWithdraw(params: JSONObject, callback: JsonCallback) =
        request(ServiceRequests.ingotWithdrawMethod(), params, callback)
}
