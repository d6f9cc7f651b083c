package com.telmeno.core.login.dialogs;

public interface LoginView extends BaseView{
    void showMessage(String s);
    void showPasswordError();
    void close();
}
