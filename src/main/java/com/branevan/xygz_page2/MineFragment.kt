/*
 * In initData, the fragment fills the version label from VersionPageManager's page info and passes
 * the layout a flag for its ext part.
 */
package com.branevan.xygz_page2

import com.branevan.relaxbaseui.base.BaseFragment
import com.branevan.xygz_page2.databinding.FragmentMineBinding
import unnamed.VersionPageManager

class MineFragment: BaseFragment<FragmentMineBinding>(R.layout.fragment_mine) {

    override fun initView() {
    }

    override fun initData() {
        val versionInfo = VersionPageManager.getVersionPageInfo()
        binding.versionText.text = versionInfo?.versionName
        // If the info is null, or getShowExt gives anything but true, the comparison yields false,
        // so false is passed.
        binding.mineFragmentLayout.setShowExtLayout(VersionPageManager.getVersionPageInfo()?.getShowExt()==true)
    }
}
