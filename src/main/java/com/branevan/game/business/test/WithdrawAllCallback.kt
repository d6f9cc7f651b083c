/*
 * Passed by ServiceTestActivity to withdrawAll; its callback ignores the received JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class WithdrawAllCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
