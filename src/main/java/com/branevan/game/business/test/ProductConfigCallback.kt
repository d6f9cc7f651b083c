/*
 * Passed by ServiceTestActivity to getProductConfig; its callback ignores the received JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class ProductConfigCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
