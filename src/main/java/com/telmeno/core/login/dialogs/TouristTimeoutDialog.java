/*
 * Offers two buttons, exit and go-register. Each dismisses the dialog first and then calls the
 * matching TouristTimeoutListener method, onExitRequested or onRegisterRequested. The listener is
 * stored once by newInstance and may be null, in which case both buttons only close the dialog.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TouristTimeoutDialog extends BaseAntiDialog {

    /**
     * Stores the listener unchecked; the click handlers test it for null before each call.
     */
    public static TouristTimeoutDialog newInstance(TouristTimeoutListener listener) {
        long a = System.currentTimeMillis();
        TouristTimeoutDialog dialog = new TouristTimeoutDialog();
        dialog.listener = listener;

        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return dialog;
    }

    public interface TouristTimeoutListener {
        void onRegisterRequested();
        void onExitRequested();
    }

    private TouristTimeoutListener listener;

    @Override
    protected int getLayoutId() {
        long a = System.currentTimeMillis();
        int layoutId = R.layout.antiaddiction_dialog_tourist_timeout_mode;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return layoutId;
    }

    @Override
    protected void initDialog(View v) {
        long a = System.currentTimeMillis();
        // The layout must contain btn_tourist_exit and btn_tourist_go_register, or these calls
        // throw on a null view.
        v.findViewById(R.id.btn_tourist_exit).setOnClickListener(view -> onExitClick(view));
        v.findViewById(R.id.btn_tourist_go_register).setOnClickListener(view -> onGoRegisterClick(view));
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @SensorsDataInstrumented
    private void onExitClick(View v) {
        long a = System.currentTimeMillis();
        // Dismisses before calling onExitRequested, so any exit work sees the dialog already
        // closing.
        dialog.dismiss();
        if (listener != null) {
            listener.onExitRequested();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @SensorsDataInstrumented
    private void onGoRegisterClick(View v) {
        long a = System.currentTimeMillis();
        // Dismisses first, then calls onRegisterRequested if a listener is set.
        dialog.dismiss();
        if (listener != null) {
            listener.onRegisterRequested();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }
}
