/*
 * Collects real name, ID number, account, password, password confirmation and privacy consent, and
 * forwards them unchecked to a RegisterDialogListener. initDialog stores the views in fields,
 * wires the register and close buttons and installs a key listener on the dialog. The listener
 * does the validation and reports back through the RegisterView methods of this dialog, such as
 * showRegisterError, showPrivacyError, showRegisterDialog or onRegisterSuccess. Both the close
 * button and the back key dismiss the dialog and fire onRegisterClosed. The back key does this
 * only when a listener is set.
 */
package com.telmeno.core.login.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.MessageHelper;

public class RegisterDialog extends BaseAntiDialog implements RegisterView, DialogInterface.OnDismissListener {

    /**
     * Returns the base type; a null listener is accepted and leaves register clicks doing nothing
     * but tracking.
     */
    public static BaseAntiDialog newInstance(RegisterDialogListener listener) {
        long a = System.currentTimeMillis();
        RegisterDialog dialog = new RegisterDialog();
        dialog.listener = listener;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return dialog;
    }

    private RegisterDialogListener listener;

    /**
     * Assigned in initDialog and read again on every register click, so each submit sends the
     * current text.
     */
    private EditText realNameEdit;
    private EditText idEdit;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;
    private PrivacyCheckBox privacyCheckBox;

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
    public void showAccountError(String err) {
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
        // The layout must contain every id that initDialog looks up, or its listener calls throw
        // on a null view.
        int layoutId = R.layout.antiaddiction_dialog_register;
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        return layoutId;
    }

    @Override
    public void showRegisterDialog() {
        long a = System.currentTimeMillis();
        // Loads the register error-info string through the application context and shows it; no
        // dialog is opened.
        String tips = AdCoreSdk.getApplication().getString(R.string.module_anti_addiction_dialog_register_error_info);
        MessageHelper.getInstance().show(tips);

        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    protected void initDialog(View v) {
        long a = System.currentTimeMillis();
        realNameEdit = v.findViewById(R.id.edt_real_name);
        idEdit = v.findViewById(R.id.edt_ID);
        accountEdit = v.findViewById(R.id.edt_account);
        passwordEdit = v.findViewById(R.id.edt_password);
        passwordConfirmEdit = v.findViewById(R.id.edt_password_confirm);
        privacyCheckBox = v.findViewById(R.id.checkbox);
        v.findViewById(R.id.btn_register).setOnClickListener(view -> onRegisterClick(view));
        // Back-key handling goes through onDialogKey, which detaches this listener after its first
        // use.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(dialogInterface, keyCode, event));
        v.findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        // Reads listener now; a listener assigned later never reaches the checkbox.
        privacyCheckBox.setItemClickListener(listener);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    @Override
    public void onRegisterSuccess() {
        long a = System.currentTimeMillis();
        // Uses the application context, so the toast does not depend on this dialog's window. The
        // dialog itself is not dismissed here.
        Toast.makeText(AdCoreSdk.getApplication(), R.string.module_anti_addiction_dialog_register_success, Toast.LENGTH_SHORT).show();
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    /**
     * Returns "" for a null or empty Editable, so the listener never receives null; whitespace is
     * kept as typed.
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
    private void onRegisterClick(View v) {
        long a = System.currentTimeMillis();
        if (listener != null) {
            listener.onRegisterSubmit(
                    this,
                    readText(realNameEdit),
                    readText(idEdit),
                    readText(accountEdit),
                    readText(passwordEdit),
                    readText(passwordConfirmEdit),
                    privacyCheckBox.isChecked());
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
        // Dismisses first, then notifies; unlike the back key, this runs even with no listener.
        dialog.dismiss();
        if (listener != null) {
            listener.onRegisterClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    /**
     * The parameter named dialog shadows the field, which is why the body uses this.dialog.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        long a = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                // The key listener is cleared before dismissing, so the key-up that follows a back
                // key-down cannot run this again; onRegisterClosed fires once per press.
                this.dialog.setOnKeyListener(null);
                this.dialog.dismiss();
                listener.onRegisterClosed();
            }
        }
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
        // Returning false leaves the event to the dialog's default back handling; with no
        // listener, that handling is all that happens.
        return false;
    }

    @Override
    public void showPrivacyError() {
        long a = System.currentTimeMillis();
        String tips = AdCoreSdk.getApplication().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        // The text is reloaded from resources on each call; the listener decides when to call
        // this.
        MessageHelper.getInstance().show(tips);
        long b = System.currentTimeMillis();
        if (b- a > 1676965618257L) {
            System.out.println(b - a + "ms)");
        }
    }

    /**
     * onRegisterSubmit receives the raw texts, with "" for empty fields, and the checkbox state.
     * isAgreePrivacyPolicy is false when the box is unchecked.
     */
    public interface RegisterDialogListener extends BaseMinWidthDialog.ProtocolClickListener {
        void onRegisterSubmit(RegisterView registerView,
                              String realName,
                              String idCard,
                              String account,
                              String password,
                              String passwordConfirm,
                              boolean isAgreePrivacyPolicy);
        void onRegisterClosed();
    }
}
