/*
 * Actions shared by the login and register views: report a privacy error or close the dialog.
 */
package com.telmeno.core.login.dialogs;

public interface BaseView {
    void showPrivacyError();
    void dismissDialog();
}
