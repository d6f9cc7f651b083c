/*
 * Shows the app's text pages as alert dialogs. Each open method passes a title and a body string
 * resource to page, which adds a close button. openSettings builds its own dialog. It lists the
 * privacy policy and user agreement entries when the bean enables them, and shows a short
 * empty-settings message otherwise.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.branevan.game.business.R;
import com.telmeno.core.support.functions.setting.SettingBean;

/** The app's own pages: feedback, privacy policy, user agreement, settings. */
public final class FunctionPages {
    private FunctionPages() {
    }

    /**
     * The close button has a null listener, so it only dismisses the dialog.
     */
    private static void page(Activity activity, int title, int text) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                .setPositiveButton(R.string.func_close, null).show();
    }

    public static void openFeedback(Activity activity) {
        page(activity, R.string.func_feedback, R.string.func_feedback_text);
    }

    public static void openPrivacyPolicy(Activity activity) {
        page(activity, R.string.func_privacy_policy, R.string.func_privacy_policy_text);
    }

    public static void openUserAgreement(Activity activity) {
        page(activity, R.string.func_user_agreement, R.string.func_user_agreement_text);
    }

    /** Settings: the privacy policy and user agreement entries when the bean says to show them. */
    public static void openSettings(Activity activity, SettingBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.func_settings)
                .setPositiveButton(R.string.func_close, null);
        if (bean.isShowPrivacy()) {
            String[] items = {activity.getString(R.string.func_privacy_policy), activity.getString(R.string.func_user_agreement)};
            builder.setItems(items, (dialog, which) -> {
                // which is the tapped item's index: 0 is the privacy policy and 1 the user
                // agreement, in the order of items.
                if (which == 0) openPrivacyPolicy(activity);
                else openUserAgreement(activity);
            });
        } else {
            // Items and a message are alternatives here, so exactly one of them is set.
            builder.setMessage(R.string.func_settings_empty);
        }
        builder.show();
    }
}
