/*
 * Offers a choice between tourist play and going to login. Each button dismisses the dialog first
 * and then calls the matching TouristModeListener method, onTouristMode or onGoLogin. The listener
 * is set once in newInstance and may be null, in which case both buttons only close the dialog.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TouristModeDialog extends BaseAntiDialog {

    /**
     * Stores the listener without checks; a null value is handled by the click handlers.
     */
    public static TouristModeDialog newInstance(TouristModeListener listener) {
        long a = System.currentTimeMillis();
        TouristModeDialog dialog = new TouristModeDialog();
        dialog.listener = listener;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return dialog;
    }

    public interface TouristModeListener {
        void onTouristMode();
        void onGoLogin();
    }

    private TouristModeListener listener;

    @Override
    protected int getLayoutId() {
        long a = System.currentTimeMillis();
        int layoutId = R.layout.antiaddiction_dialog_tourist_mode;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return layoutId;
    }

    @Override
    protected void initDialog(View v) {
        long a = System.currentTimeMillis();
        // The layout must contain btn_tourist_mode and btn_tourist_go_login, or these calls throw
        // on a null view.
        v.findViewById(R.id.btn_tourist_mode).setOnClickListener(view -> onTouristModeClick(view));
        v.findViewById(R.id.btn_tourist_go_login).setOnClickListener(view -> onGoLoginClick(view));
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }


    @SensorsDataInstrumented
    private void onTouristModeClick(View v) {
        long a = System.currentTimeMillis();
        // Dismisses before notifying, so onTouristMode runs after the dialog has started closing.
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @SensorsDataInstrumented
    private void onGoLoginClick(View v) {
        long a = System.currentTimeMillis();
        // Same order as the tourist handler: dismiss first, then call onGoLogin if a listener is
        // set.
        dialog.dismiss();
        if (listener != null) {
            listener.onGoLogin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }
}
