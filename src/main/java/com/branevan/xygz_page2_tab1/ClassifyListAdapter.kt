/*
 * Binds ListInfoData rows in a quick adapter. Each row gets the entry's name as its title and a
 * background picked by row position from a fixed list of twelve mipmap images.
 */
package com.branevan.xygz_page2_tab1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClassifyListAdapter(layoutResId: Int, dataList: MutableList<ListInfoData>) :
    BaseQuickAdapter<ListInfoData, BaseViewHolder>(layoutResId, dataList) {
    /**
     * There are twelve entries, ic_item_1 to ic_item_12, in row order.
     */
    val itemBgList:ArrayList<Int> = arrayListOf(
        R.mipmap.ic_item_1,
        R.mipmap.ic_item_2,
        R.mipmap.ic_item_3,
        R.mipmap.ic_item_4,
        R.mipmap.ic_item_5,
        R.mipmap.ic_item_6,
        R.mipmap.ic_item_7,
        R.mipmap.ic_item_8,
        R.mipmap.ic_item_9,
        R.mipmap.ic_item_10,
        R.mipmap.ic_item_11,
        R.mipmap.ic_item_12)
    override fun convert(holder: BaseViewHolder, item: ListInfoData) {
        holder.setText(R.id.title, item.classifyName)
        // The index is the row's adapter position: row 0 gets ic_item_1 and row 11 gets
        // ic_item_12.
        holder.setBackgroundResource(R.id.image,itemBgList[holder.absoluteAdapterPosition])
    }
}
