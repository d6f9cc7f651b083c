/*
 * Detail page for one entry of the shared DataParseModel list, chosen by the index passed through
 * start. It never loads data itself. Instead it reads the companion-held list that a tab's model
 * has already filled, and finishes if the index is not in that list. Otherwise it shows the name,
 * the content, and either the image or a fallback background.
 */
package com.branevan.xygz_page2_tab2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.branevan.game.utils.util.DensityUtils
import com.branevan.xygz_page2_tab1.RoundedCornersTransform
import com.branevan.relaxbaseui.base.BaseActivity
import com.branevan.xygz_page2_tab2.databinding.ActivityInfoTab2LayoutBinding

class InfoActivity: BaseActivity<ActivityInfoTab2LayoutBinding>(R.layout.activity_info_tab2_layout)  {

    companion object{

        /**
         * The position is the adapter index from the list tab. It matches an index in the shared
         * list because the tab copies that list in order.
         */
        fun start(context:Context,position:Int) {
            val intent = Intent(context, InfoActivity::class.java)
            intent.putExtra("position",position)
            context.startActivity(intent)
        }
    }

    private var classifyType = 0
    private var position = 0
    private val viewModel by lazy { getActivityScopeViewModel(DataParseModel::class.java) }
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setNavBarVisibility(this, false)
        // A missing extra falls back to 0, the first entry.
        position = intent.getIntExtra("position",0)
        binding.pageBack.setOnClickListener { finish() }

        //渲染页面数据
        // Empty when the process was restarted on this page: the tab loads the data, so go back to it.
        val data = viewModel.getListData().getOrNull(position) ?: return finish()
        binding.title.text = data.name

        val transform = RoundedCornersTransform(this, DensityUtils.dp2px(this, 6))
        transform.setNeedCorner(true, true, true, true)

        val options: RequestOptions = RequestOptions.placeholderOf(R.color.transparent).transform(transform)
        if (data.imgUrl.isNullOrEmpty()) binding.image.setBackgroundResource(R.mipmap.item_bg_2)
        else  Glide.with(this).load(data.imgUrl).apply(options).into(binding.image)

        binding.contentText.text = data.content
    }
}
