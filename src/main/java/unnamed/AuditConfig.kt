package unnamed

import org.json.JSONObject

/** The switches the device activation's answer sets (play mode with ads and privacy entries until then). */
object AuditConfig {
    private var auditMode = false
    private var adDisabled = false
    private var showPrivacy = true

    @JvmStatic
    fun isAuditMode(): Boolean = auditMode

    @JvmStatic
    fun isAdDisabled(): Boolean = adDisabled

    @JvmStatic
    fun shouldShowPrivacy(): Boolean = showPrivacy

    @JvmStatic
    fun update(answer: JSONObject) {
        auditMode = answer.optBoolean("auditMode", auditMode)
        adDisabled = answer.optBoolean("adDisabled", adDisabled)
        showPrivacy = answer.optBoolean("showPrivacy", showPrivacy)
    }
}
