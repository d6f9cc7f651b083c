/*
 * Login dialog on top of BaseAntiDialog. initDialog(View) wires the tourist, login, register and
 * close buttons and the privacy checkbox to a LoginDialogListener supplied through newInstance.
 * Login passes the listener this view, the account and password text and the checkbox state, and
 * leaves the dialog open so the listener can answer with showPasswordError, showPrivacyError,
 * showMessage or close. Tourist, register and close dismiss the dialog before notifying the
 * listener. Each message is logged and then shown through MessageHelper.
 */
package com.telmeno.core.login.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import static com.branevan.sdkdemo.AppIdPlaceholders.replaceApplicationId;

import unnamed.MessageHelper;
import unnamed.AdLogger;

public class LoginDialog extends BaseAntiDialog implements LoginView {

    public interface LoginDialogListener extends BaseMinWidthDialog.ProtocolClickListener{
        void onLogin(LoginView view, String account, String password, boolean acceptPrivacy);
        void onTouristModeClicked();
        void onRegister();
        void onClose();
    }


    /**
     * The listener may be null; every click handler checks it before calling.
     */
    public static BaseAntiDialog newInstance(LoginDialogListener listener){
        LoginDialog dialog =  new LoginDialog();
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Returns "" for both a null and an empty Editable, so the listener never receives null.
     */
    private String readText(EditText editText){
        Editable et = editText.getText();
        String ret = "";
        if (et != null){
            if (et.length() > 0){
                ret = et.toString();
            }
        }
        return ret;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_login;
    }

    private LoginDialogListener listener;
    @Override
    protected void initDialog(View v) {
        AntiAddictionAPI api = AntiAddictionAPI.getInstance();
        // Visibility is decided on each build, so a change in the tourist-mode setting appears
        // once show() rebuilds the dialog.
        View touristView = v.findViewById(R.id.btn_tourist_mode);
        if(api.isTouristModeEnabled()) {
            touristView.setVisibility(View.VISIBLE);
            touristView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Dismissed first, so the listener can open another dialog without this one
                    // still on screen.
                    dialog.dismiss();
                    if(listener!=null){
                        listener.onTouristModeClicked();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            touristView.setVisibility(View.GONE);
        }

        EditText edtAccount = v.findViewById(R.id.edt_account);
        EditText edtPassword = v.findViewById(R.id.edt_password);
        PrivacyCheckBox privacyCheckBox = v.findViewById(R.id.checkbox);
        v.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(listener!=null){
                    // Passes this view so the listener can report errors back; the dialog stays
                    // open until the listener calls close or dismissDialog.
                    listener.onLogin(LoginDialog.this, readText(edtAccount), readText(edtPassword), privacyCheckBox.isChecked());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        v.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                if(listener!=null){
                    listener.onRegister();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Goes through the null-checked dismissDialog rather than the field directly.
                dismissDialog();
                if(listener!=null){
                    listener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Hands the listener to the checkbox as its policy and protocol click listener; it may be
        // null.
        privacyCheckBox.setItemClickListener(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void showMessage(String msg) {
        AdLogger.info(replaceApplicationId("XQEJ"), replaceApplicationId("SxUtHxcFByUAHQVP") + msg);
        MessageHelper.getInstance().show(msg);
    }

    @Override
    public void dismissDialog() {
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void close() {
        dismissDialog();
    }

    @Override
    public void showPrivacyError() {
        // The text is read from the application's resources, so it does not depend on the activity
        // the dialog was built on.
        String msg = AdCoreSdk.getApplication().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        AdLogger.info(replaceApplicationId("XQEJ"), replaceApplicationId("SxUtHxcFByUAHQVP") + msg);
        MessageHelper.getInstance().show(msg);
    }

    @Override
    public void showPasswordError() {
        String msg = AdCoreSdk.getApplication().getString(R.string.module_anti_addiction_dialog_login_password_error);
        AdLogger.info(replaceApplicationId("XQEJ"), replaceApplicationId("SxUtHxcFByUAHQVP") + msg);
        MessageHelper.getInstance().show(msg);
    }
}
