/*
 * Requests to the registration dialog: report account or registration errors, signal success, and
 * show it.
 */
package com.telmeno.core.login.dialogs;

public interface RegisterView extends BaseView{
    void showAccountError(String message);
    void showRegisterError(String message);
    void onRegisterSuccess();
    void showRegisterDialog();
}
