/*
 * Passed by ServiceTestActivity to getIngotWithdrawHomeInfo; its callback ignores the received
 * JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class IngotWithdrawHomeCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
