/*
 * One method per server service. Those with a JsonCallback hand back the server's JSON answer.
 * backupUserData and uploadGameAction only send data and expect no reply. BridgeInterfaceProxy
 * implements each one by posting params to the matching service path.
 */
package com.branevan.game.business.bridge

import org.json.JSONObject
import unnamed.JsonCallback

/** The game server's services as the game page calls them. */
interface IBridgeInterface {
    /**
     * No callback, so the result of the backup never reaches the caller.
     */
    fun backupUserData(params: JSONObject)
    fun queryBackupData(params: JSONObject, callback: JsonCallback)
    fun getProductConfig(params: JSONObject, callback: JsonCallback)
    fun getGameHomeInfo(params: JSONObject, callback: JsonCallback)
    fun getReward(params: JSONObject, callback: JsonCallback)
    fun getWithdrawHomeInfo(params: JSONObject, callback: JsonCallback)
    fun getWithdrawRecord(params: JSONObject, callback: JsonCallback)
    fun withdrawAll(params: JSONObject, callback: JsonCallback)
    fun getCourtyardBuildInfo(params: JSONObject, callback: JsonCallback)
    fun getAchievementTask(params: JSONObject, callback: JsonCallback)
    fun uploadGameAction(params: JSONObject)
    fun getDailyTask(params: JSONObject, callback: JsonCallback)
    fun getIngotWithdrawHomeInfo(params: JSONObject, callback: JsonCallback)
    fun ingotWithdraw(params: JSONObject, callback: JsonCallback)
}
