/*
 * Passed by ServiceTestActivity to queryBackupData; its callback ignores the received JSONObject.
 */
package com.branevan.game.business.test

import org.json.JSONObject
import unnamed.JsonCallback

class BackupQueryCallback : JsonCallback {
    override fun callback(jsonObject: JSONObject) {
    }
}
