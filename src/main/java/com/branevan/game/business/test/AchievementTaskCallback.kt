/*
 * Passed by ServiceTestActivity to getAchievementTask; its callback ignores the received
 * JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class AchievementTaskCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
