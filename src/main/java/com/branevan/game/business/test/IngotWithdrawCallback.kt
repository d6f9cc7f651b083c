/*
 * Passed by ServiceTestActivity to ingotWithdraw; its callback ignores the received JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class IngotWithdrawCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
