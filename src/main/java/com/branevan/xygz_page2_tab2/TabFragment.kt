/*
 * Shows the shared DataParseModel list as a vertical list. initData requests loading, and each
 * true result refills mShowData, the list the adapter holds, and redraws it. Tapping a row opens
 * InfoActivity with the row's index. That index resolves to the same item because mShowData is an
 * in-order copy of the model's list.
 */
package com.branevan.xygz_page2_tab2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.branevan.relaxbaseui.base.BaseFragment
import com.branevan.xygz_page2_tab2.databinding.Fragment2TabBinding

class TabFragment : BaseFragment<Fragment2TabBinding>(R.layout.fragment_2_tab){

    private var mListAdapter : ListAdapter? = null
    private val viewModel by lazy { getActivityScopeViewModel(DataParseModel::class.java) }
    private var mShowData = mutableListOf<InfoData>()

    override fun initData() {
        viewModel.initData(requireContext())
        viewModel.mListDataResult.observe(this,{
            // A false result, posted when the parsed list is empty, leaves the rows as they are.
            if (!it) return@observe
            mShowData.clear()
            mShowData.addAll(viewModel.getListData())
            mListAdapter?.notifyDataSetChanged()
        })
    }

    override fun initView() {
        //渲染文章列表
        mListAdapter = ListAdapter(R.layout.item2_list_view_layout,mShowData)
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), OrientationHelper.VERTICAL, false)
        binding.listView.adapter = mListAdapter

        mListAdapter?.setOnItemClickListener { _, _, position ->
            InfoActivity.start(requireContext(),position)
        }
    }
}
