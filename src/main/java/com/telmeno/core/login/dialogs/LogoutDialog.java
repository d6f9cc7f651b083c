/*
 * Asks the user to confirm a logout with cancel and confirm buttons. Both close the dialog, and
 * only confirm then calls LogoutDialogListener.onConfirmLogout, after the dismissal.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LogoutDialog extends BaseAntiDialog {
    /**
     * Returns the base type, so callers see only BaseAntiDialog members. A null listener is
     * allowed, and confirm then only closes the dialog.
     */
    public static BaseAntiDialog newInstance(LogoutDialogListener listener) {
        long a = System.currentTimeMillis();
        LogoutDialog  dialog = new LogoutDialog();
        dialog.listener = listener;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return dialog;
    }

    public interface LogoutDialogListener {
        void onConfirmLogout();
    }

    private LogoutDialogListener listener;
    @Override
    protected int getLayoutId() {
        long a = System.currentTimeMillis();
        int layoutId = R.layout.antiaddiction_dialog_logout;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return layoutId;
    }

    @Override
    protected void initDialog(View v) {
        long a = System.currentTimeMillis();
        // The layout must contain btn_cancel and btn_confirm, or these calls throw on a null view.
        v.findViewById(R.id.btn_cancel).setOnClickListener(view -> onCancelClick(view));
        v.findViewById(R.id.btn_confirm).setOnClickListener(view -> onConfirmClick(view));
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }
    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        long a = System.currentTimeMillis();
        // Cancel notifies no one, so the caller cannot tell it apart from any other dismissal.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        long a = System.currentTimeMillis();
        // Dismisses before calling onConfirmLogout, so the logout work runs with the dialog
        // already closing.
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirmLogout();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }
}
