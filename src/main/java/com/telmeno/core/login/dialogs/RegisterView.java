package com.telmeno.core.login.dialogs;

public interface RegisterView extends BaseView{
    void showAccountError(String s);
    void showRegisterError(String s);
    void onRegisterSuccess();
    void showRegisterDialog();
}
