package com.telmeno.core.login.dialogs;

public interface BaseView {
    void showPrivacyError();
    public void dismiss2();
}
