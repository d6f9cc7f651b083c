/*
 * Wires the mine page's entries and user-id text to the AuditPage.Callback of the nearest
 * enclosing fragment that is an AuditPage. Click listeners are set once in onFinishInflate, but
 * the callback is looked up again on each click and each attach. An entry therefore does nothing
 * while no such fragment or callback is found.
 */
package com.branevan.xygz_page2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import unnamed.AuditPage

/** The mine page's entries; each one calls the [AuditPage.Callback] of the page hosting it. */
class MineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        entry(R.id.mine_feedback) { it.openFeedback() }
        entry(R.id.mine_privacy_policy) { it.openPrivacyPolicy() }
        entry(R.id.mine_user_agreement) { it.openUserAgreement() }
        entry(R.id.mine_setting) { it.openSetting() }
        entry(R.id.mine_logout) { it.logout() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val callback = callback() ?: return
        findViewById<TextView>(R.id.mine_user_id).text =
            context.getString(R.string.page2_mine_user_id, callback.getUserId())
    }

    fun setShowExtLayout(show: Boolean) {
        findViewById<View>(R.id.mine_ext_layout).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun entry(id: Int, action: (AuditPage.Callback) -> Unit) {
        findViewById<View>(id).setOnClickListener { callback()?.let(action) }
    }

    private fun callback(): AuditPage.Callback? {
        // findFragment throws when the view is in no fragment, and runCatching turns that into
        // null; the loop then climbs parent fragments until it reaches an AuditPage or runs out.
        var fragment = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
        while (fragment != null && fragment !is AuditPage) fragment = fragment.parentFragment
        return (fragment as? AuditPage)?.callback
    }
}
