/*
 * Passed by ServiceTestActivity to getWithdrawHomeInfo; its callback ignores the received
 * JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class WithdrawHomeCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
