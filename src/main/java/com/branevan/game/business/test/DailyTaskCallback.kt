/*
 * Passed by ServiceTestActivity to getDailyTask; its callback ignores the received JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class DailyTaskCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
