/*
 * Base for single-button limit dialogs that share one content layout. Subclasses supply the
 * message and button text, and they may register a click listener. initDialog binds the views and
 * fills them. A button click dismisses the inherited dialog, then runs the listener, then reports
 * the click to Sensors Data tracking.
 */
package com.telmeno.core.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseAntiDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseLimitDialog extends BaseAntiDialog {

	private TextView contentView;
	private TextView buttonView;

	private View.OnClickListener clickListener;

	protected abstract String getContentText();

	protected abstract String getButtonText();

	@Override
	protected int getLayoutId() {
		return R.layout.antiaddiction_dialog_base_content;
	}

	@Override
	protected void initDialog(View view) {
		// Content and button texts come from the subclass. A null return keeps whatever text the
		// layout already defines for that view.
		contentView = view.findViewById(R.id.tv_content);
		buttonView = view.findViewById(R.id.tv_btn);
		String content = getContentText();
		if (content != null) {
			contentView.setText(content);
		}
		String btnText = getButtonText();
		if (btnText != null) {
			buttonView.setText(btnText);
		}
		buttonView.setOnClickListener(this::onButtonClick);
	}

	@SensorsDataInstrumented
	private void onButtonClick(View view){
		// Dismissing first means the registered listener always runs after the dialog is closed.
		dialog.dismiss();
		if (clickListener != null) {
			clickListener.onClick(view);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Replaces any earlier listener. Subclasses call it from their constructors, which run before
	 * initDialog can wire the button.
	 */
	protected void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}
}
