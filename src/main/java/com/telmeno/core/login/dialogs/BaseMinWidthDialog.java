/*
 * A DialogFragment that is non-cancelable, has no title and uses the Holo light min-width dialog
 * theme. A shown flag, set by both show overloads and cleared in onDismiss, makes repeated show
 * calls return early instead of adding the fragment again. Each lifecycle and visibility callback
 * calls the framework first and then reports to the Sensors Data fragment tracker. It also
 * declares the privacy policy and user protocol click listener that LoginDialogListener extends.
 */
package com.telmeno.core.login.dialogs;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BaseMinWidthDialog extends DialogFragment {
    /**
     * True from a show call until onDismiss; guards against adding the same fragment twice.
     */
    private boolean shown;
    public interface ProtocolClickListener{
        void onPrivacyPolicyClicked();
        void onUserProtocolClicked();
    }

    public boolean getShown(){
        return shown;
    }

    /**
     * Does nothing until the fragment has a dialog with a window.
     */
    protected void setTransparentBackground(){
        if(getDialog() != null && getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        setCancelable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    /**
     * Flag is set only after the framework has accepted the show request.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (shown){
            return;
        }
        super.show(manager, tag);
        shown = true;
    }

    /**
     * When already shown, the transaction is still committed so its other operations take effect,
     * but the fragment is not added again; the commit id is returned either way.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        if (shown){
            return transaction.commit();
        }
        shown = true;
        return super.show(transaction, tag);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
