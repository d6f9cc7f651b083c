/*
 * These are functions rather than constants, each returning one fixed name; e.g. getRewardMethod()
 * gives "getReward", so its service path ends in /game/service/getReward. None takes arguments or
 * reads state, so every call returns the same text.
 */
package unnamed

/** The game server's services: each name is the last part of its path, /game/service/<name>. */
object ServiceRequests {
    fun backupUserDataMethod() = "backupUserData"
    fun queryBackupDataMethod() = "queryBackupData"
    fun getProductConfigMethod() = "getProductConfig"
    fun getGameHomeInfoMethod() = "getGameHomeInfo"
    fun getRewardMethod() = "getReward"
    fun getWithdrawHomeInfoMethod() = "getWithdrawHomeInfo"
    fun getWithdrawRecordMethod() = "getWithdrawRecord"
    fun withdrawAllMethod() = "withdrawAll"
    fun getCourtyardBuildInfoMethod() = "getCourtyardBuildInfo"
    fun getAchievementTaskMethod() = "getAchievementTask"
    fun uploadGameActionMethod() = "uploadGameAction"
    fun getDailyTaskMethod() = "getDailyTask"
    fun getIngotWithdrawHomeInfoMethod() = "getIngotWithdrawHomeInfo"
    fun ingotWithdrawMethod() = "ingotWithdraw"
}
