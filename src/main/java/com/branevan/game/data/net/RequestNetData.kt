package com.branevan.game.data.net

import com.telmeno.core.base.net.GameServer
import com.telmeno.core.base.net.NetCallback
import org.json.JSONObject
import unnamed.JsonCallback

/** The app's own requests to the game server. */
object RequestNetData {
    /** Uploads the first video ad's eCPM; the server's answer goes to [callback]. */
    @JvmStatic
    fun uploadPreAdEcpm(ecpm: Int, callback: JsonCallback) {
        GameServer.post("/ad/ecpm/upload", JSONObject().put("ecpm", ecpm), object : NetCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) = callback.callback(data)
            override fun onFail(message: String) {}
        })
    }
}
