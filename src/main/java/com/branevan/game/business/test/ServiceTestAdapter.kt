/*
 * Binds each ServiceItemData to a row, showing its title and method and resetting the parameter
 * field.
 */
package com.branevan.game.business.test

import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.business.R

class ServiceTestAdapter : BaseQuickAdapter<ServiceItemData, BaseViewHolder>(R.layout.item_service_test) {
    override fun convert(holder: BaseViewHolder, item: ServiceItemData) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val edtParam = holder.getView<EditText>(R.id.edt_param)
        // The title and method are joined with a full-width colon into a single label.
        tvTitle.text = item.title + "：" + item.method
        // Every bind resets the field to an empty JSON object, so text typed into a recycled row
        // is replaced when the row is bound again.
        edtParam.setText("{}")
    }
}
