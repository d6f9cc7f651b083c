/*
 * Shows a no-network dialog whose refresh button runs a listener supplied by the caller, while its
 * close button only dismisses it. showDialog and hideDialog keep an isDialogShow flag so repeated
 * show requests display a single dialog.
 */
package com.branevan.sdkdemo.widget

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.branevan.sdkdemo.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class NoNetworkDialog(val activity: Activity) :
    AppCompatDialog(activity) {

    private var isDialogShow = false
    private var mConfirmClickListener: View.OnClickListener? = null


    /**
     * Returns the dialog itself so the call can be chained after the constructor. The listener is
     * read at click time, so it may be set before or after onCreate.
     */
    fun confirmClickCallback(confirmClickListener: View.OnClickListener?): NoNetworkDialog {
        this.mConfirmClickListener = confirmClickListener
        return this
    }

    fun hideDialog() {
        isDialogShow = false
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel and outside-touch both off, the two buttons are the only ways to close the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.layout_no_network_dialog, null)
        setContentView(contentView)
        window?.setBackgroundDrawableResource(R.color.transparent)

        val btnRefresh = contentView.findViewById<View?>(R.id.btn_refresh)
        val btnClose = contentView.findViewById<View?>(R.id.btn_close)
        // Runs the caller's action before dismissing; with no listener set, the button just closes
        // the dialog.
        btnRefresh?.setOnClickListener { v ->
            mConfirmClickListener?.onClick(v)
            hideDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btnClose?.setOnClickListener { v ->
            hideDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }


    fun showDialog() {
        if (isDialogShow) {
            return
        }
        isDialogShow = true
        show()
    }

}
