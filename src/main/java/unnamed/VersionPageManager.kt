package unnamed

/** What the mine page shows: the version name, and whether its extra entries show. */
class VersionPageInfo(val versionName: String?, private val showExt: Boolean) {
    fun getShowExt(): Boolean = showExt
}

object VersionPageManager {
    private var info: VersionPageInfo? = null

    @JvmStatic
    fun getVersionPageInfo(): VersionPageInfo? = info

    @JvmStatic
    fun setVersionPageInfo(info: VersionPageInfo?) {
        this.info = info
    }
}
