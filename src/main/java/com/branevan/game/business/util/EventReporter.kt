package com.branevan.game.business.util

import com.telmeno.core.base.net.GameServer
import com.telmeno.core.base.net.NetCallback
import org.json.JSONObject
import unnamed.JsonEventReporter

/** Sends each analytics event to the game server as it comes, so there is nothing to flush. */
object EventReporter : JsonEventReporter {
    override fun report(eventName: String, payload: JSONObject) {
        val body = JSONObject().put("event", eventName).put("params", payload)
        GameServer.post("/event/report", body, object : NetCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {}
            override fun onFail(message: String) {}
        })
    }

    override fun flush() {}
}
