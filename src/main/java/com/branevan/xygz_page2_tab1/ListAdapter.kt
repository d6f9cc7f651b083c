/*
 * Binds InfoData rows for the classify list page. Each row shows the item's name and a shortened
 * introduce text. It shows either the item's image loaded by Glide with 6dp rounded corners, or a
 * fixed background when there is no URL.
 */
package com.branevan.xygz_page2_tab1

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.utils.util.DensityUtils

class ListAdapter(layoutResId: Int,  dataList: MutableList<InfoData>) :
    BaseQuickAdapter<InfoData, BaseViewHolder>(layoutResId, dataList) {
    override fun convert(holder: BaseViewHolder, item: InfoData) {
        holder.setText(R.id.title, item.name)

        val imageView = holder.getView<ImageView>(R.id.image)
        // A new transform and options are built on every bind, with the same settings InfoActivity
        // uses.
        val transform = RoundedCornersTransform(
            context, DensityUtils.dp2px(context, 6)
        )
        transform.setNeedCorner(true, true, true, true)
        val options: RequestOptions =
            RequestOptions.placeholderOf(R.color.transparent)
                .transform(transform)
        if(item.imgUrl.isNullOrEmpty()){
            // A recycled row drops the image, or the load still under way, of the item it showed before.
            Glide.with(context).clear(imageView)
            holder.setBackgroundResource(R.id.image,R.mipmap.item_bg_2)
        }else{
            // into replaces any request already set on this view, so a recycled row shows the new
            // item's image.
            Glide.with(context).load(item.imgUrl).apply(options).into(imageView)
        }
        holder.setText(R.id.title, item.name)
        // The text is cut to at most 45 characters first, then newlines are removed, and "..." is
        // always added. A 100-character text shows characters 0 to 44 plus "...". A 30-character
        // text shows all of it plus "...". A removed newline makes the result one character
        // shorter.
        holder.setText(
            R.id.introduce_text,
            item.introduce.substring(
                0,
                if (item.introduce.length <= 45) item.introduce.length
                else 45
            ).replace("\n", "") + "..."
        )
    }
}
