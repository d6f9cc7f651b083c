/*
 * Shows one classify entry from the list DataParseModel has loaded. It opens at the index given by
 * the classifyType extra, titles the page with that entry's name, and lists the entry's items.
 * Tapping a row opens InfoActivity with both indexes. The activity reads the list but never loads
 * it, so the list must already be filled.
 */
package com.branevan.xygz_page2_tab1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.branevan.relaxbaseui.base.BaseActivity
import com.branevan.xygz_page2_tab1.databinding.ActivityClassifyListTab1LayoutBinding

class ClassifyListActivity : BaseActivity<ActivityClassifyListTab1LayoutBinding>(R.layout.activity_classify_list_tab1_layout){
    /**
     * This is an index into the loaded list, not a type code. It is set from the launching intent.
     */
    private var classifyType = 0
    /**
     * listData is backed by a companion field, so any DataParseModel instance sees the same list.
     */
    private val viewModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    companion object {
        fun start(context: Context, position: Int) {
            val intent = Intent(context, ClassifyListActivity::class.java)
            intent.putExtra("classifyType", position)
            context.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setNavBarVisibility(this, false)
        // It defaults to 0 when the extra is missing, so the first entry is shown.
        classifyType = intent.getIntExtra("classifyType",0)
        binding.pageBack.setOnClickListener {
            finish()
        }
        // Empty when the process was restarted on this page: the tab loads the data, so go back to it.
        val classifyInfo = viewModel.listData.getOrNull(classifyType) ?: return finish()
        binding.listView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.title.text = classifyInfo.classifyName
        // The adapter is given the entry's own list object, not a copy made here.
        val listAdapter = ListAdapter(R.layout.item1_list_view_layout, classifyInfo.list)
        binding.listView.adapter = listAdapter
        // The row position and classifyType together let InfoActivity find the same item again in
        // the shared list.
        listAdapter.setOnItemClickListener { _, _, position ->
            InfoActivity.start(this,classifyType,position)
        }
    }
}
