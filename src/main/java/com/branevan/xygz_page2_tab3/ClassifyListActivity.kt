/*
 * Shows the entries of one category from the list that DataParseModel shares. start puts the
 * category index into the intent, and initView reads it back, looks the category up and hands its
 * entries to a ListAdapter. Tapping a row opens InfoActivity with the same category index plus the
 * row position. Nothing here loads data, so the shared list must already be filled.
 */
package com.branevan.xygz_page2_tab3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.branevan.relaxbaseui.base.BaseActivity
import com.branevan.xygz_page2_tab3.databinding.ActivityClassifyListTab3LayoutBinding

class ClassifyListActivity :
    BaseActivity<ActivityClassifyListTab3LayoutBinding>(R.layout.activity_classify_list_tab3_layout) {

    /**
     * Index into the shared category list; it is 0 when the extra is missing.
     */
    private var classifyType = 0
    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    companion object {
        /**
         * The "classifyType" key must match the one initView reads back.
         */
        fun start(context: Context, position: Int) {
            val intent = Intent(context, ClassifyListActivity::class.java)
            intent.putExtra("classifyType", position)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setNavBarVisibility(this, false)

        classifyType = intent.getIntExtra("classifyType", 0)

        binding.pageBack.setOnClickListener {
            finish()
        }

        // Empty when the process was restarted on this page: the tab loads the data, so go back to it.
        val data = viewModel.getListData().getOrNull(classifyType) ?: return finish()

        binding.title.text = data.classifyName

        // data.list is handed to the adapter as it is, so row positions equal indexes in that
        // list.
        val listAdapter = ListAdapter(R.layout.item3_list_view_layout, data.list)

        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = listAdapter

        // position is the row index in data.list, which InfoActivity uses to pick the same entry
        // again.
        listAdapter.setOnItemClickListener { _, _, position ->
            InfoActivity.start(this, classifyType, position)
        }

    }
}
