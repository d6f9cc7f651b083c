/*
 * Passed by ServiceTestActivity to getWithdrawRecord; its callback ignores the received
 * JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class WithdrawRecordCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
