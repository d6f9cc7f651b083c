/*
 * What the login flow can ask of the login dialog: show a message or password error, or close it.
 */
package com.telmeno.core.login.dialogs;

public interface LoginView extends BaseView{
    void showMessage(String message);
    void showPasswordError();
    void close();
}
