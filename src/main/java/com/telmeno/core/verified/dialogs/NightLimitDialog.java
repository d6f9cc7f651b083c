/*
 * Shows the night-time limit message, with a year, month and day filled into the content string.
 * Confirming notifies the LimitDialogCallback registered with AntiAddictionAPI, if there is one.
 * The date is today, or tomorrow once the hour reaches 22.
 */
package com.telmeno.core.verified.dialogs;

import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.LimitDialogCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

public class NightLimitDialog extends BaseLimitDialog {

	/**
	 * From 22:00 onwards the date rolls to the next day. Calendar.add carries into the month and
	 * year, so on a month's last evening it returns the first of the next month. MONTH is
	 * zero-based, hence the +1 so that January is reported as 1.
	 */
	private int[] getLimitDate() {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (hour >= 22) {
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
		return new int [] {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE)};
	}

	@Override
	protected String getButtonText() {
		return AdCoreSdk.getApplication().getString(R.string.module_anti_addiction_common_btn_confirm);
	}

	@Override
	protected String getContentText() {
		int [] dateArray = getLimitDate();
		return AdCoreSdk.getApplication().getString(R.string.module_anti_addiction_night_limit_content, dateArray[0], dateArray[1], dateArray[2]);
	}

	public NightLimitDialog() {
		// Runs after BaseLimitDialog has dismissed the dialog. If no callback is registered, it is
		// skipped.
		setClickListener(view -> {
			LimitDialogCallback callback = AntiAddictionAPI.getInstance().getLimitDialogCallback();
			if (callback != null) {
				callback.onConfirm();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
	}

}
