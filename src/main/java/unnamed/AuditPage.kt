package unnamed

/** The audit-mode page; its host answers the mine page's entries through [Callback]. */
interface AuditPage {
    val callback: Callback

    interface Callback {
        fun openFeedback()
        fun openPrivacyPolicy()
        fun openUserAgreement()
        fun logout()
        fun shouldShowPrivacy(): Boolean
        fun openSetting()
        fun getVersionName(): String
        fun isDebug(): Boolean
        fun getUserId(): String
    }
}
