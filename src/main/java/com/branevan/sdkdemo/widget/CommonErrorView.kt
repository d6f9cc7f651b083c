/*
 * Shows and hides an error panel whose retry button is found on first use, so the children must
 * already be inflated by then; onRefreshStart disables the button with a refreshing label, and
 * each show re-enables it with the retry label.
 */
package com.branevan.sdkdemo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.branevan.sdkdemo.R

/** The game page's error view: a message and a retry button that shows a refreshing state. */
class CommonErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val refreshBtn: TextView by lazy { findViewById(R.id.btn_error_refresh) }

    fun setRefrshBtClickListner(listener: View.OnClickListener) {
        refreshBtn.setOnClickListener(listener)
    }

    fun onRefreshStart() {
        refreshBtn.isEnabled = false
        refreshBtn.setText(R.string.game_error_refreshing)
    }

    fun show() {
        refreshBtn.isEnabled = true
        refreshBtn.setText(R.string.game_error_retry)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
