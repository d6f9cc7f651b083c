/*
 * A dialog on the dialog_common_hint layout. Setting up its view writes false to IS_NEW_USER in
 * the xygz_page2 MMKV store.
 */
package com.branevan.xygz_page2

import android.content.Context
import com.branevan.game.utils.util.MmkvUtils
import com.branevan.relaxbaseui.base.BaseDialog
import com.branevan.xygz_page2.databinding.DialogCommonHintBinding

class CommonHintDialog(context: Context):
    BaseDialog<DialogCommonHintBinding>(context,R.layout.dialog_common_hint) {
    override fun initView() {
        MmkvUtils.mmkv(context, "xygz_page2").putBoolean("IS_NEW_USER",false)
    }
}
