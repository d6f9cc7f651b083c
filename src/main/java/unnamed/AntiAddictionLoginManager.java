package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.ExitCallback;
import com.telmeno.core.api.LoginCallback;
import com.telmeno.core.api.LogoutCallback;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.login.dialogs.BaseAntiDialog;
import com.telmeno.core.login.dialogs.LoginDialog;
import com.telmeno.core.login.dialogs.LoginDialog2;
import com.telmeno.core.login.dialogs.LoginView;
import com.telmeno.core.login.dialogs.LogoutDialog;
import com.telmeno.core.login.dialogs.RegisterDialog;
import com.telmeno.core.login.dialogs.RegisterView;
import com.telmeno.core.login.dialogs.TouristModeDialog;
import com.telmeno.core.login.dialogs.TouristTimeoutDialog;
import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.verified.dialogs.NightLimitDialog;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;
import com.branevan.sdkdemo.AppIdPlaceholders;

import java.text.ParseException;

public class AntiAddictionLoginManager implements
        LoginDialog.LoginDialogListener,
        TouristModeDialog.TouristModeListener,
        RegisterDialog.RegisterDialogListener,
        TouristTimeoutDialog.TouristTimeoutListener,
        AntiAddictionStateListener,
        LoginManager {

    private LoginCallback loginCallback;
    private AccountLoginApi accountLoginService;
    private RegisterApi registerService;
    private BaseAntiDialog primaryDialog;   // 登录弹框
    private LoginDialog2 accountLoginDialog;
    private BaseAntiDialog tertiaryDialog;      // 注册弹框
    private BaseAntiDialog secondaryDialog;    // 切换游客弹框
    private BaseAntiDialog quaternaryDialog;  // 游客状态超时弹框
    private BaseAntiDialog timeLimitInfoDialog0;
    private BaseAntiDialog timeLimitInfoDialog1;
    private BaseAntiDialog timeLimitInfoDialog2;
    private BaseAntiDialog verifiedDialog;

    public AntiAddictionLoginManager() {
        if(AntiAddictionAPI.getInstance().isDeviceAccountMode()){
            accountLoginDialog = LoginDialog2.newInstance(new LoginDialog2.LoginDialogListener() {
                @Override
                public void onLoginSubmit(RegisterView view, String realName, String idCardNumber) {
                    requestRegistration(view, realName, idCardNumber, DeviceIdProvider.getDeviceId(Utils.getApp()), DeviceIdProvider.getDeviceId(Utils.getApp()));
                }

                @Override
                public void onTouristModeSelected() {
                    onTouristModeClicked();
                }

                @Override
                public void onUserProtocolClicked() {
                    AntiAddictionLoginManager.this.onUserProtocolClicked();
                }

                @Override
                public void onPrivacyPolicyClicked() {
                    AntiAddictionLoginManager.this.onPrivacyPolicyClicked();
                }

                @Override
                public void onLoginClosed() {
                    AntiAddictionLoginManager.this.onClose();
                }
            });
            primaryDialog = accountLoginDialog;
        }else{
            primaryDialog = LoginDialog.newInstance(this);
        }
        secondaryDialog = TouristModeDialog.newInstance(this);
        tertiaryDialog = RegisterDialog.newInstance(this);
        quaternaryDialog = TouristTimeoutDialog.newInstance(this);

        accountLoginService = new AccountLoginApi();
        registerService = new RegisterApi();
    }


    private void handleRegisterSuccess (RegisterView registerInUsView) {
        if (loginCallback != null) {
            loginCallback.onRegisterSuccess();
        }
        if (AntiAddictionAPI.getInstance().isDeviceAccountMode()) {
            login(accountLoginDialog, DeviceIdProvider.getDeviceId(Utils.getApp()), DeviceIdProvider.getDeviceId(Utils.getApp()));
        } else {
            if (registerInUsView != null) {
                registerInUsView.onRegisterSuccess();
                registerInUsView.dismissDialog();
            }
            showPrimaryDialog();
        }
    }


    private void showPrimaryDialog() {
        primaryDialog.show();
    }

    private void showDialogWithCallback(LogoutCallback callback) {
        LogoutDialog.newInstance(() -> {
            AccountSession.getInstance().logout();
            if (callback != null) {
                callback.onLogout();
            }
        }).show();
    }

    private boolean isDialogShowing(BaseAntiDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    private void showTertiaryDialog() {
        tertiaryDialog.show();
    }

    private void showSecondaryDialog() {
        secondaryDialog.show();
    }

    private void handleLoginSuccess(LoginView loginView, String account, GameAccountLoginResponse response, boolean notifyCallback, boolean startMonitor) {
        if (loginView != null) {
            loginView.close();
        }

        AccountSession.getInstance().reset();
        int defaultLimitHours = (int) response.getJuvenilesPlayGameMaxHour();
        AccountSession.getInstance().saveLogin(account, response.getToken(), response.getDeviceId(), defaultLimitHours, response.getIsAdult());

        if (loginCallback != null && notifyCallback) {
            loginCallback.onLoginSuccess(response);
        }

        if (startMonitor) {
            registerAntiAddictionListener();
        }
    }

    private void handleLoginFailure(LoginView loginView, String errorMessage) {
        if (AntiAddictionMonitor.getInstance().isNightLimited()) {
            showNightLimitDialog();
        } else if (loginView != null) {
            loginView.showMessage(errorMessage);
        }

        if (loginCallback != null) {
            loginCallback.onLoginFailed(errorMessage);
        }
    }

    // 处理注册失败的逻辑
    private void handleRegisterFailure(RegisterView registerInUsView, String failureMessage) {
        if (registerInUsView != null) {
            registerInUsView.showAccountError(failureMessage);
        }
    }

    /**
     * 使用已保存的账号发起登录请求，失败时重新显示登录弹框。
     *
     * @param account 登录账号
     * @param pwd 登录密码
     * @param notifyCallback 登录成功后是否回调 onLoginSuccess
     * @param startMonitor 登录成功后是否注册防沉迷监听器
     */
    private void requestLogin(String account, String pwd, boolean notifyCallback, boolean startMonitor) {
        accountLoginService.relogin(account, pwd, new NetCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse loginResponse) {
                handleLoginSuccess(null, account, loginResponse, notifyCallback, startMonitor);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(AdCoreSdk.getApplication(), message, Toast.LENGTH_LONG).show();
                showPrimaryDialog();
                AccountSession.getInstance().logout();
            }
        });
    }

    // 发起注册请求
    private void requestRegistration(RegisterView registerInUsView, String realName, String idCardNumber, String account, String password) {
        registerService.register(account, password, realName, idCardNumber, new NetCallback<Object>() {
            @Override
            public void onFail(String message) {
                SdkLog.d(AppIdPlaceholders.replaceApplicationId("RRUVGS8NDQcIFx0GASc="),  AppIdPlaceholders.replaceApplicationId("Vh4GGQMYDBFBGwcpDyAIXR5b")+message);
                handleRegisterFailure(registerInUsView, message);
            }

            @Override
            public void onSuccess(Object response) {

                SdkLog.d(AppIdPlaceholders.replaceApplicationId("RRUVGS8NDQcIFx0GASc="), AppIdPlaceholders.replaceApplicationId("Vh4GGQMYDBFBBxwMDSwXDgRBQQ==")+response);
                handleRegisterSuccess(registerInUsView);
            }
        });
    }

    // 方法用于注册防沉迷监听器
    private void registerAntiAddictionListener() {
        AntiAddictionMonitor.getInstance().register(this);
    }

    // 登录提交
    @Override
    public void onLogin(LoginView loginView, String phone, String verificationCode, boolean isUserAgreementChecked) {
        if (!isUserAgreementChecked) {
            loginView.showPrivacyError();
        } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verificationCode)) {
            loginView.showPasswordError();
        } else {
            login(loginView, phone, verificationCode);
        }
    }


    // 注册提交
    @Override
    public void onRegisterSubmit(RegisterView registerInUsView, String realName, String idCardNumber, String account, String password, String confirmPassword, boolean isAgreementChecked) {
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNumber) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            registerInUsView.showRegisterDialog();
        } else if (!password.equals(confirmPassword)) {
            registerInUsView.showRegisterDialog();
        } else {

            String idError = AppIdPlaceholders.replaceApplicationId("zMHKlMvRgczgksnOh+PomoT6h+fQivzrjsjli9bEguWLnczTl83Hi9vfjdTTocv8wfTWl9Dt");
            try {
                idError = CryptoUtil.checkIdCard(idCardNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(idError)) {
                registerInUsView.showRegisterError(idError);
            } else if (!isAgreementChecked) {
                registerInUsView.showPrivacyError();
            } else {
                requestRegistration(registerInUsView, realName, idCardNumber, account, password);
            }
        }
    }

    // 注册窗口关闭
    @Override
    public void onRegisterClosed() {
        showPrimaryDialog();
    }



    @Override
    public void onPrivacyPolicyClicked() {
        if (loginCallback != null) {
            loginCallback.onPrivacyPolicyClicked();
        }
    }

    @Override
    public void onUserProtocolClicked() {
        if (loginCallback != null) {
            loginCallback.onUserProtocolClicked();
        }
    }

    @Override
    public void onRegisterRequested() {
        showPrimaryDialog();
    }

    // 退出登录和切换账户
    @Override
    public void logout(LogoutCallback logoutCallback) {
        showDialogWithCallback(logoutCallback);
    }

    // 重新登录或者新用户登录
    @Override
    public void showLogin(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        showPrimaryDialog();
    }

    @Override
    public void onTouristModeClicked() {
        // 显示切换游客二次确认弹框
        showSecondaryDialog();


    }

    @Override
    public void onClose() {
        // 返回登录弹框
        showPrimaryDialog();
    }

    @Override
    public boolean isAnyDialogShowing() {
        BaseAntiDialog[] dialogs = new BaseAntiDialog[] {
                primaryDialog,
                tertiaryDialog,
                secondaryDialog,
                quaternaryDialog,
                verifiedDialog,
                timeLimitInfoDialog0,
                timeLimitInfoDialog1,
                timeLimitInfoDialog2
        };
        boolean isAnyDialogShowing = false;
        for (BaseAntiDialog dialog : dialogs) {
            if (isAnyDialogShowing || isDialogShowing(dialog)) {
                isAnyDialogShowing = true;
            }
        }

        return isAnyDialogShowing;
    }

    @Override
    public void onGoLogin() {
        // 回到主弹窗
        showPrimaryDialog();
    }

    // 进入游客模式
    @Override
    public void onTouristMode() {
       SdkLog.d(AppIdPlaceholders.replaceApplicationId("RRUVGS8NDQcIFx0GASc="), AppIdPlaceholders.replaceApplicationId("zMT6lfXJj9vZkcfNiOHFmJj0"));
       AccountSession.getInstance().startTouristMode();
        if (loginCallback != null) {
           loginCallback.onTouristModeEnter();
        }
       // 注册防沉迷状态监听器
       registerAntiAddictionListener();
    }

    @Override
    public void onExitRequested() {
        // 触发退出回调
        ExitCallback finishCallback = AntiAddictionAPI.getInstance().getExitCallback();
        if (finishCallback != null) {
            finishCallback.onExit();
        }
    }

    @Override
    public void showTimeLimitReminder() {
        if (timeLimitInfoDialog1 == null) {
            timeLimitInfoDialog1 = TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeHoliday);
        }
        timeLimitInfoDialog1.show();
    }

    @Override
    public void showTimeLimitInfo() {
        if (timeLimitInfoDialog0 == null) {
            timeLimitInfoDialog0 = TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeNormalDay);
        }
        timeLimitInfoDialog0.show();
    }

    @Override
    public void autoLogin(LoginCallback loginCallback) {
        relogin(true, true, loginCallback);
    }

    @Override
    public void relogin(boolean startMonitor, boolean notifyCallback, LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        AccountSession sessionManager = AccountSession.getInstance();
        String currentPassword = sessionManager.getPassword();
        String userContact = sessionManager.getAccount();
        requestLogin(userContact, currentPassword, notifyCallback, startMonitor);
    }

    @Override
    public void showNightLimitDialog() {
        if (verifiedDialog == null) {
            verifiedDialog = new NightLimitDialog();
        }
        verifiedDialog.show();
    }

    @Override
    public void showTouristTimeoutDialog() {
        quaternaryDialog.show();
    }

    @Override
    public BaseAntiDialog showTimeLimitExceeded() {
        if (timeLimitInfoDialog2 == null) {
            timeLimitInfoDialog2 = TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeNewLimit);
        }
        timeLimitInfoDialog2.show();
        return timeLimitInfoDialog2;
    }

    @Override
    public void onRegister() {
        showTertiaryDialog();
    }

    @Override
    public void login(LoginView loginView, String account, String password) {
        accountLoginService.login(account, password, new NetCallback<GameAccountLoginResponse>() {
            @Override
            public void onFail(String message) {
                handleLoginFailure(loginView, message);
            }

            @Override
            public void onSuccess(GameAccountLoginResponse loginResponse) {
                handleLoginSuccess(loginView, account, loginResponse, true, true);
            }
        });
    }


}
