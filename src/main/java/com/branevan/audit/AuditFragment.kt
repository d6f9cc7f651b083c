/*
 * Shows one of four child fragments at a time, picked by the tab view at the same index. Each tab
 * is added on first use and afterwards only shown or hidden, so it keeps its state. On creation
 * the fragment hands the callback's version name and privacy flag to the version page manager.
 */
package com.branevan.audit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.branevan.game.utils.util.MmkvUtils
import com.branevan.xygz_page2.CommonHintDialog
import com.branevan.xygz_page2.MineFragment
import com.branevan.xygz_page2.R
import unnamed.AuditPage
import unnamed.VersionPageInfo
import unnamed.VersionPageManager
import com.branevan.xygz_page2_tab1.TabFragment as Tab1Fragment
import com.branevan.xygz_page2_tab2.TabFragment as Tab2Fragment
import com.branevan.xygz_page2_tab3.TabFragment as Tab3Fragment

/** The audit-mode page: the three content tabs and the mine page under a bottom tab bar. */
class AuditFragment(override val callback: AuditPage.Callback) : Fragment(R.layout.fragment_audit), AuditPage {
    private val tabIds = intArrayOf(R.id.audit_tab_1, R.id.audit_tab_2, R.id.audit_tab_3, R.id.audit_tab_mine)
    /**
     * Lazy, so the fragments are built on the first showTab call. The list order must match
     * tabIds.
     */
    private val tabs: List<Fragment> by lazy { listOf(Tab1Fragment(), Tab2Fragment(), Tab3Fragment(), MineFragment()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VersionPageManager.setVersionPageInfo(VersionPageInfo(callback.getVersionName(), callback.shouldShowPrivacy()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabIds.forEachIndexed { index, id -> view.findViewById<View>(id).setOnClickListener { showTab(index) } }
        showTab(0)
        // A missing flag counts as a new user, so the dialog shows on every view creation until
        // something stores false.
        if (MmkvUtils.mmkv(requireContext(), "xygz_page2").getBoolean("IS_NEW_USER", true)) {
            CommonHintDialog(requireContext()).show()
        }
    }

    private fun showTab(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            when {
                i == index && tab.isAdded -> transaction.show(tab)
                i == index -> transaction.add(R.id.audit_content, tab)
                tab.isAdded -> transaction.hide(tab)
            }
        }
        // Committed at once so that isAdded is already current on the next switch and the
        // selection below matches what is shown.
        transaction.commitNow()
        tabIds.forEachIndexed { i, id -> requireView().findViewById<View>(id).isSelected = i == index }
    }
}
