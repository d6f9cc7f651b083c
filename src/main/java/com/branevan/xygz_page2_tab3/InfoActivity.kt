/*
 * Shows one entry in full. start passes the category index and the row position, and initView
 * reads both back and picks that entry out of DataParseModel's shared list. It then fills in the
 * title, image, introduction and content. The image loads through Glide with 6 dp rounded corners,
 * or a fallback background shows when there is no URL.
 */
package com.branevan.xygz_page2_tab3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.branevan.game.utils.util.DensityUtils
import com.branevan.xygz_page2_tab1.RoundedCornersTransform
import com.branevan.relaxbaseui.base.BaseActivity
import com.branevan.xygz_page2_tab3.databinding.ActivityInfoTab3LayoutBinding

class InfoActivity : BaseActivity<ActivityInfoTab3LayoutBinding>(R.layout.activity_info_tab3_layout) {

    companion object {
        /**
         * Both extras read back as 0 when missing, which selects the first entry of the first
         * category.
         */
        fun start(context: Context, classifyType: Int,position: Int) {
            val intent = Intent(context, InfoActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("classifyType", classifyType)
            context.startActivity(intent)
        }
    }

    private var position = 0
    private var classifyType = 0

    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setNavBarVisibility(this, false)

        position = intent.getIntExtra("position", 0)
        classifyType = intent.getIntExtra("classifyType", 0)

        binding.pageBack.setOnClickListener {
            finish()
        }

        // Empty when the process was restarted on this page: the tab loads the data, so go back to it.
        val data = viewModel.getListData().getOrNull(classifyType)?.list?.get(position) ?: return finish()

        binding.title.text = data.name

        // The 6 dp corner radius is turned into pixels for this screen, and all four corners are
        // rounded.
        val transformation = RoundedCornersTransform(this, DensityUtils.dp2px(this, 6))
        transformation.setNeedCorner(true, true, true, true)

        val options =
            RequestOptions.placeholderOf(R.color.transparent)
                .transform(transformation)

        // A null or empty URL shows the fallback background instead of loading anything.
        if (data.imgUrl.isNullOrEmpty()) {
            binding.image.setBackgroundResource(R.mipmap.item_bg_2)
        } else {
            Glide.with(this).load(data.imgUrl).apply(options).into(binding.image)
        }
        // The full introduction is shown here, while list rows cut it to 45 characters.
        binding.introduceText.text = data.introduce
        binding.contentText.text = data.content
    }
}
