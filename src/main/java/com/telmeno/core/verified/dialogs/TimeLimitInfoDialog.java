/*
 * Shows one of three playtime-limit messages chosen by an int type. A factory maps the type to a
 * LimitInfo strategy that supplies the content text and an optional button string resource, and
 * BaseLimitDialog displays them. Confirming calls the LimitDialogCallback registered with
 * AntiAddictionAPI when one is set. Strings are resolved through the AdCoreSdk application
 * context.
 */
package com.telmeno.core.verified.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.LimitDialogCallback;
import com.branevan.sdkdemo.AppIdPlaceholders;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TimeLimitInfoDialog extends BaseLimitDialog {

    private static final int defaultType = LimitType.typeNormalDay;
    private static final int defaultLevel = 0;
    private static final String tag = AppIdPlaceholders.replaceApplicationId("");
    /**
     * The annotation is kept only in source, so nothing at runtime restricts callers to these
     * three values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LimitType {
        int typeNormalDay = 0;
        int typeHoliday = 1;
        int typeNewLimit = 2;
    }
    private LimitInfo info;

    /**
     * Strategy for one limit kind, supplying the content text and the button string resource.
     */
    private interface LimitInfo{
        @StringRes
        int getButtonTextRes();

        String getContentText(Context context);
    }

    // 日常限制
    private static final class OneHalfHourLimitInfo implements LimitInfo {
        @Override
        public int getButtonTextRes() {
            //NOTE 返回0 表示使用common
            return 0;
        }

        @Override
        public String getContentText(Context context) {
            return context.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content);
        }
    }

    // 节假日限制
    private static final class ThreeHoursLimitInfo implements LimitInfo {
        @Override
        public int getButtonTextRes() {
            //NOTE 返回0 表示使用common
            return 0;
        }

        @Override
        public String getContentText(Context context) {
            return context.getString(R.string.module_anti_addiction_three_hours_limit_content);
        }
    }

    // 新规限制
    private static final class NewMinorLimitInfo implements LimitInfo {

        @Override
        public int getButtonTextRes() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }

        @Override
        public String getContentText(Context context) {
            return context.getString(R.string.module_anti_addiction_new_minor_limit_content);
        }
    }

    private static final class LimitInfoFactory {

        /**
         * typeHoliday maps to the three-hour text and typeNormalDay maps to the
         * one-and-a-half-hour text. typeNewLimit and every unrecognized value fall through to the
         * new-minor text, so type 7 yields NewMinorLimitInfo.
         */
        private static LimitInfo createLimitInfo(final int type) {
            if (type == LimitType.typeHoliday) {
                return new ThreeHoursLimitInfo();
            } else if (type == LimitType.typeNormalDay) {
                return new OneHalfHourLimitInfo();
            } else {
                return new NewMinorLimitInfo();
            }
        }

    }

    /**
     * The strategy is fixed at construction, so each dialog instance shows a single limit kind.
     */
    public TimeLimitInfoDialog(@LimitType int type) {
        info = LimitInfoFactory.createLimitInfo(type);
        setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LimitDialogCallback callback = AntiAddictionAPI.getInstance().getLimitDialogCallback();
                if (callback != null) {
                    callback.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Returns the base type, so callers work only with BaseLimitDialog.
     */
    public static BaseLimitDialog create(@LimitType int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected String getContentText() {
        return info.getContentText(AdCoreSdk.getApplication());
    }

    @Override
    protected String getButtonText() {
        // Starts from the common confirm text and switches only when the strategy returns a
        // non-zero resource. As a result, only NewMinorLimitInfo shows the confirm-and-exit label.
        String btnText = AdCoreSdk.getApplication().getResources().getString(R.string.module_anti_addiction_common_btn_confirm);
        if (info.getButtonTextRes() != 0) {
            btnText = AdCoreSdk.getApplication().getResources().getString(info.getButtonTextRes());
        }
        return btnText;
    }
}
