/*
 * Binds ListInfoData categories into list rows. Each row gets the category name, an image with
 * rounded corners loaded through Glide (or a fallback background when there is no URL), and a
 * shortened introduction.
 */
package com.branevan.xygz_page2_tab3

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.utils.util.DensityUtils
import com.branevan.xygz_page2_tab1.RoundedCornersTransform

class ClassifyListAdapter(layoutResId: Int, dataList: MutableList<ListInfoData>) :
    BaseQuickAdapter<ListInfoData, BaseViewHolder>(layoutResId, dataList) {
    override fun convert(holder: BaseViewHolder, item: ListInfoData) {


        holder.setText(R.id.title, item.classifyName)

        val view = holder.getView<ImageView>(R.id.image)
        // A 6 dp radius is turned into pixels for the current screen density, and all four corners
        // are rounded.
        val transformation = RoundedCornersTransform(context, DensityUtils.dp2px(context, 6))
        transformation.setNeedCorner(true, true, true, true)

        val options =
            RequestOptions.placeholderOf(R.color.transparent)
                .transform(transformation)

        // A null or empty URL takes the fallback branch.
        if (item.imgUrl.isNullOrEmpty()) {
            // A recycled row drops the image, or the load still under way, of the item it showed before.
            Glide.with(context).clear(view)
            holder.setBackgroundResource(R.id.image, R.mipmap.item_bg_2)
        } else {
            Glide.with(context).load(item.imgUrl).apply(options).into(view)
        }

        holder.setText(R.id.title, item.classifyName)
        // The introduction is cut to its first 45 characters, and newlines are removed after the
        // cut, so the visible text can be shorter. "..." is always added. A 60-character text
        // gives 45 characters plus "...", and a 10-character text gives all 10 plus "...".
        holder.setText(
            R.id.introduce_text,
            item.introduce.subSequence(
                0,
                if (item.introduce.length > 45) 45 else item.introduce.length
            ).toString().replace("\n", "") + "..."
        )


    }

}
