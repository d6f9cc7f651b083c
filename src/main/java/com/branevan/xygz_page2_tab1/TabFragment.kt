/*
 * Shows a three-column grid fed by an activity-scoped DataParseModel. initData asks the model to
 * load, and each true result copies the model's listData into mShowData and redraws the grid. The
 * adapter was built on mShowData. Tapping a cell starts ClassifyListActivity with that cell's
 * index.
 */
package com.branevan.xygz_page2_tab1

import androidx.recyclerview.widget.GridLayoutManager
import com.branevan.relaxbaseui.base.BaseFragment
import com.branevan.xygz_page2_tab1.databinding.Fragment1TabBinding

class TabFragment : BaseFragment<Fragment1TabBinding>(R.layout.fragment_1_tab){

    private var mClassifyListAdapter : ClassifyListAdapter? = null
    private val viewModel by lazy { getActivityScopeViewModel(DataParseModel::class.java) }
    /**
     * This is the same list instance handed to the adapter in initView, so it is refilled in place
     * rather than replaced.
     */
    private var mShowData = mutableListOf<ListInfoData>()

    override fun initData() {
        viewModel.initData(requireContext())
        viewModel.mListDataResult.observe(this,{
            if (!it) return@observe
            mShowData.clear()
            mShowData.addAll(viewModel.listData)
            mClassifyListAdapter?.notifyDataSetChanged()
        })
    }

    override fun initView() {
        try {
            //渲染分类列表
            mClassifyListAdapter = ClassifyListAdapter(R.layout.item1_classify_list_view_layout,mShowData)
            binding.listView.layoutManager = GridLayoutManager(context, 3)
            binding.listView.adapter = mClassifyListAdapter
            mClassifyListAdapter?.setOnItemClickListener { _, _, position ->

                ClassifyListActivity.start(requireContext(),position)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
