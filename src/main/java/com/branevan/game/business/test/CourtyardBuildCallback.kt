/*
 * Passed by ServiceTestActivity to getCourtyardBuildInfo; its callback ignores the received
 * JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class CourtyardBuildCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
