/*
 * Passed by ServiceTestActivity to getReward; its callback ignores the received JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class RewardCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
