/*
 * Shows the classification list. initView builds ClassifyListAdapter over mShowData and opens
 * ClassifyListActivity with the tapped row's position. initData starts loading in the
 * activity-scoped DataParseModel. Each time the model's result LiveData reports true, it copies
 * the model's list into mShowData and refreshes the adapter.
 */
package com.branevan.xygz_page2_tab3

import androidx.recyclerview.widget.LinearLayoutManager
import com.branevan.relaxbaseui.base.BaseFragment
import com.branevan.xygz_page2_tab3.databinding.Fragment3TabBinding

class TabFragment : BaseFragment<Fragment3TabBinding>(R.layout.fragment_3_tab) {

    private var mClassifyListAdapter: ClassifyListAdapter? = null
    private val viewModel by lazy { getActivityScopeViewModel(DataParseModel::class.java) }
    /**
     * The adapter keeps this same list object, so the list is cleared and refilled in place and
     * never replaced.
     */
    private var mShowData = mutableListOf<ListInfoData>()

    override fun initData() {
        viewModel.initData(requireContext())
        viewModel.mListDataResult.observe(this) {
            // A false result keeps the rows already shown.
            if (!it) return@observe
            mShowData.clear()
            mShowData.addAll(viewModel.getListData())
            mClassifyListAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        //渲染分类列表
        mClassifyListAdapter = ClassifyListAdapter(R.layout.item3_list_view_layout, mShowData)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = mClassifyListAdapter
        mClassifyListAdapter?.setOnItemClickListener { _, _, position ->
            ClassifyListActivity.start(requireContext(), position)
        }
    }
}
