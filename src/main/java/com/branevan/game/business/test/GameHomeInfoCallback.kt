/*
 * Passed by ServiceTestActivity to getGameHomeInfo; its callback ignores the received JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class GameHomeInfoCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
