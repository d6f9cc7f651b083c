/*
 * Shows a login form that takes a real name and an ID card number, checks them locally and hands
 * input that passes to a LoginDialogListener. newInstance stores the listener, and initDialog
 * wires the layout's buttons to private click handlers that capture the two text fields and the
 * privacy checkbox. A register click runs the privacy check, the CryptoUtil ID check, the
 * blank-field check and then onLoginSubmit. It passes this dialog back as a RegisterView, so the
 * listener can report errors or dismiss the form. The close and tourist buttons dismiss the dialog
 * first and then notify the listener.
 */
package com.telmeno.core.login.dialogs;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.branevan.sdkdemo.AppIdPlaceholders;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;

import unnamed.CryptoUtil;
import unnamed.MessageHelper;

public class LoginDialog2 extends BaseAntiDialog implements RegisterView, LoginView {

    /**
     * The listener is assigned right after construction because initDialog copies this same field
     * into the privacy checkbox when it runs. The click handlers read the field at click time. A
     * null listener is accepted and makes register clicks do nothing but track.
     */
    public static LoginDialog2 newInstance(LoginDialogListener dialogListener) {
        long a = System.currentTimeMillis();
        LoginDialog2 dialog = new LoginDialog2();
        dialog.listener = dialogListener;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return dialog;
    }

    /**
     * Also serves as the privacy checkbox's item click listener, since LoginDialogListener extends
     * ProtocolClickListener.
     */
    private LoginDialogListener listener;

    @Override
    public void close() {
        long a = System.currentTimeMillis();
        dismissDialog();
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void dismissDialog() {
        long a = System.currentTimeMillis();
        dialog.dismiss();
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void showRegisterError(String err) {
        long a = System.currentTimeMillis();
        MessageHelper.getInstance().show(err);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    protected int getLayoutId() {
        long a = System.currentTimeMillis();
        int layoutId = R.layout.antiaddiction_dialog_login_by_type_2;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return layoutId;
    }

    @Override
    protected void initDialog(View v) {
        long a = System.currentTimeMillis();
        AntiAddictionAPI api = AntiAddictionAPI.getInstance();
        View touristButton = v.findViewById(R.id.btn_tourist_mode);
        // The tourist button is shown and wired only when the API reports tourist mode enabled at
        // this moment. Otherwise GONE hides it, frees its space and leaves it without a click
        // listener.
        if (api.isTouristModeEnabled()) {
            touristButton.setVisibility(View.VISIBLE);
            touristButton.setOnClickListener(view -> onTouristModeClick(view));
        } else {
            touristButton.setVisibility(View.GONE);
        }
        // The fields are held in locals captured by the register lambda instead of in fields, so
        // only that handler reads them, always with their current text.
        EditText realNameEdit = v.findViewById(R.id.edt_account);
        EditText idCardEdit = v.findViewById(R.id.edt_card);
        PrivacyCheckBox privacyCheckBox = v.findViewById(R.id.checkbox);
        v.findViewById(R.id.btn_register).setOnClickListener(view -> onRegisterClick(realNameEdit, idCardEdit, privacyCheckBox, view));
        v.findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        // Reads listener now, so a listener assigned after this call never reaches the checkbox.
        privacyCheckBox.setItemClickListener(listener);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void onRegisterSuccess() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void showRegisterDialog() {
        // Opens no dialog: it shows the register error-info string from the application's
        // resources, and onRegisterClick uses it when either field is blank.
        long a = System.currentTimeMillis();
        String tips = AdCoreSdk.getApplication().getResources().getString(R.string.module_anti_addiction_dialog_register_error_info);
        MessageHelper.getInstance().show(tips);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }


    /**
     * Returns the text, or "" when the Editable is null or empty, so callers can test it with
     * TextUtils.isEmpty; whitespace-only input is returned as typed and counts as filled.
     */
    private String readText(EditText editText) {
        long a = System.currentTimeMillis();
        Editable  editable = editText.getText();
        if (editable != null && editable.length() > 0) {
            String v=  editable.toString();
            long b = System.currentTimeMillis();
            if (b- a > 1676965618257L) {
                System.out.println(b - a + "ms)");
            }
            return v;
        }
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return "";
    }

    @SensorsDataInstrumented
    private void onRegisterClick(EditText realNameEdit, EditText idCardEdit, PrivacyCheckBox privacyCheckBox, View v) {
        long a = System.currentTimeMillis();
        if (listener != null) {
            String realName = readText(realNameEdit);
            String idCardNumber = readText(idCardEdit);
            if (!privacyCheckBox.isChecked()) {
                showPrivacyError();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long b = System.currentTimeMillis();
                if (b- a > 1676965618257L) {
                    System.out.println(b - a + "ms)");
                }
                return;
            }
            // keeps the default message when the card number cannot be parsed
            String err = AppIdPlaceholders.replaceApplicationId("zMHKlMvRgczgksnOh+PomoT6h+fQivzrjsjli9bEguWLnczTl83Hi9vfjdTTocv8wfTWl9Dt");
            try {
                // Runs even for an empty number, but the blank check below discards its result in
                // that case; a null or empty return lets submission go ahead.
                err = CryptoUtil.checkIdCard(idCardNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNumber)) {
                showRegisterDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long b = System.currentTimeMillis();
                if (b- a > 1676965618257L) {
                    System.out.println(b - a + "ms)");
                }
                return;
            }
            if (!TextUtils.isEmpty(err)) {
                showRegisterError(err);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long b = System.currentTimeMillis();
                if (b- a > 1676965618257L) {
                    System.out.println(b - a + "ms)");
                }
                return;
            }
            // The dialog stays open here; the listener replies through this RegisterView with
            // showRegisterError, onRegisterSuccess or dismissDialog.
            listener.onLoginSubmit(this, realName, idCardNumber);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        long a = System.currentTimeMillis();
        dismissDialog();
        if (listener != null) {
            listener.onLoginClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }
    @SensorsDataInstrumented
    private void onTouristModeClick(View v) {
        long a = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristModeSelected();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void showPasswordError() {
        long a = System.currentTimeMillis();
        MessageHelper.getInstance().show(AppIdPlaceholders.replaceApplicationId("wdzyleDhj+v3nOnqhvPPmZ/Gid/xhNfwhPHMhvrQjNKL"));
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void showMessage(String err) {
        long a = System.currentTimeMillis();
        MessageHelper.getInstance().show(err);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void showAccountError(String err) {
        long a = System.currentTimeMillis();
        MessageHelper.getInstance().show(err);

        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void showPrivacyError() {
        long a = System.currentTimeMillis();
        String tips = AdCoreSdk.getApplication().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        MessageHelper.getInstance().show(tips);

        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    /**
     * onLoginSubmit only ever receives a non-blank name and card number that passed the ID check,
     * with the privacy box checked.
     */
    public interface LoginDialogListener extends BaseMinWidthDialog.ProtocolClickListener {
        void onLoginSubmit(RegisterView registerView, String realName, String idCardNumber);
        void onLoginClosed();
        void onTouristModeSelected();
    }
}
