/*
 * Runs the anti-addiction login flow. It builds the login, register and tourist dialogs, acts as
 * their listener, and sends login and register requests through AccountLoginApi and RegisterApi. A
 * successful login clears and refills AccountSession, may notify the stored LoginCallback, and
 * registers this object as a state listener with AntiAddictionMonitor. The night, time-limit and
 * tourist-timeout dialogs are shown through the overrides near the end. A caller has to go through
 * showLogin, autoLogin or relogin first, because those store the LoginCallback that every later
 * notification reads.
 */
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

    /**
     * Null until showLogin, autoLogin or relogin stores one, which is why each notification below
     * checks for null first.
     */
    private LoginCallback loginCallback;
    private AccountLoginApi accountLoginService;
    private RegisterApi registerService;
    /**
     * Refers to accountLoginDialog in device-account mode and to a LoginDialog with this as
     * listener otherwise. Every "back to login" path shows this dialog.
     */
    private BaseAntiDialog loginDialog;   // 登录弹框
    /**
     * Created only in device-account mode and null otherwise.
     */
    private LoginDialog2 accountLoginDialog;
    private BaseAntiDialog registerDialog;      // 注册弹框
    private BaseAntiDialog touristModeDialog;    // 切换游客弹框
    private BaseAntiDialog touristTimeoutDialog;  // 游客状态超时弹框
    /**
     * This dialog and the three limit dialogs below start null. Each is created on its first show
     * and reused after that.
     */
    private BaseAntiDialog normalDayLimitDialog;
    private BaseAntiDialog holidayLimitDialog;
    private BaseAntiDialog newLimitDialog;
    private BaseAntiDialog nightLimitDialog;

    public AntiAddictionLoginManager() {
        // The mode is read once, at construction. In device-account mode the login dialog asks
        // only for a real name and ID number.
        if(AntiAddictionAPI.getInstance().isDeviceAccountMode()){
            accountLoginDialog = LoginDialog2.newInstance(new LoginDialog2.LoginDialogListener() {
                @Override
                public void onLoginSubmit(RegisterView view, String realName, String idCardNumber) {
                    // The device ID is passed as both the account and the password, so the user
                    // never chooses credentials in this mode.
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
            loginDialog = accountLoginDialog;
        }else{
            loginDialog = LoginDialog.newInstance(this);
        }
        // These three are built eagerly, so their show methods need no null check.
        touristModeDialog = TouristModeDialog.newInstance(this);
        registerDialog = RegisterDialog.newInstance(this);
        touristTimeoutDialog = TouristTimeoutDialog.newInstance(this);

        accountLoginService = new AccountLoginApi();
        registerService = new RegisterApi();
    }


    /**
     * In device-account mode a successful registration goes straight into a login with the device
     * ID, using accountLoginDialog as the view. Otherwise the register view is told, closed, and
     * the user is sent back to the login dialog to sign in.
     */
    private void handleRegisterSuccess (RegisterView registerView) {
        if (loginCallback != null) {
            loginCallback.onRegisterSuccess();
        }
        if (AntiAddictionAPI.getInstance().isDeviceAccountMode()) {
            login(accountLoginDialog, DeviceIdProvider.getDeviceId(Utils.getApp()), DeviceIdProvider.getDeviceId(Utils.getApp()));
        } else {
            if (registerView != null) {
                registerView.onRegisterSuccess();
                registerView.dismissDialog();
            }
            showLoginDialog();
        }
    }


    private void showLoginDialog() {
        loginDialog.show();
    }

    private void showLogoutDialog(LogoutCallback callback) {
        LogoutDialog.newInstance(() -> {
            AccountSession.getInstance().logout();
            if (callback != null) {
                callback.onLogout();
            }
        }).show();
    }

    /**
     * The null check is needed because the limit dialogs may not have been created yet.
     */
    private boolean isDialogShowing(BaseAntiDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    private void showRegisterDialog() {
        registerDialog.show();
    }

    private void showTouristModeDialog() {
        touristModeDialog.show();
    }

    /**
     * The view is closed and any earlier session is reset before the new login is saved, so fields
     * from a previous tourist or account session are cleared first. login() passes true for both
     * flags; requestLogin passes whatever relogin was given.
     */
    private void handleLoginSuccess(LoginView loginView, String account, GameAccountLoginResponse response, boolean notifyCallback, boolean startMonitor) {
        if (loginView != null) {
            loginView.close();
        }

        AccountSession.getInstance().reset();
        // The server's maximum play hours for minors is narrowed to int before it is stored.
        int defaultLimitHours = (int) response.getJuvenilesPlayGameMaxHour();
        AccountSession.getInstance().saveLogin(account, response.getToken(), response.getDeviceId(), defaultLimitHours, response.getIsAdult());

        if (loginCallback != null && notifyCallback) {
            loginCallback.onLoginSuccess(response);
        }

        if (startMonitor) {
            registerAntiAddictionListener();
        }
    }

    /**
     * The night limit takes priority: during the night window the night dialog replaces the inline
     * error, but the callback receives the failure in both cases.
     */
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
    private void handleRegisterFailure(RegisterView registerView, String failureMessage) {
        // Register failures reach only the view. No LoginCallback method is called for them.
        if (registerView != null) {
            registerView.showAccountError(failureMessage);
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
        // This calls relogin, not login. On failure the message is shown as a toast, the login
        // dialog reopens, and then the stored session is logged out.
        accountLoginService.relogin(account, pwd, new NetCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse loginResponse) {
                handleLoginSuccess(null, account, loginResponse, notifyCallback, startMonitor);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(AdCoreSdk.getApplication(), message, Toast.LENGTH_LONG).show();
                showLoginDialog();
                AccountSession.getInstance().logout();
            }
        });
    }

    // 发起注册请求
    private void requestRegistration(RegisterView registerView, String realName, String idCardNumber, String account, String password) {
        // RegisterApi takes the account and password before the name and ID number, which is the
        // reverse of this method's parameter order.
        registerService.register(account, password, realName, idCardNumber, new NetCallback<Object>() {
            @Override
            public void onFail(String message) {
                SdkLog.d(AppIdPlaceholders.replaceApplicationId("RRUVGS8NDQcIFx0GASc="),  AppIdPlaceholders.replaceApplicationId("Vh4GGQMYDBFBGwcpDyAIXR5b")+message);
                handleRegisterFailure(registerView, message);
            }

            @Override
            public void onSuccess(Object response) {

                SdkLog.d(AppIdPlaceholders.replaceApplicationId("RRUVGS8NDQcIFx0GASc="), AppIdPlaceholders.replaceApplicationId("Vh4GGQMYDBFBBxwMDSwXDgRBQQ==")+response);
                handleRegisterSuccess(registerView);
            }
        });
    }

    // 方法用于注册防沉迷监听器
    private void registerAntiAddictionListener() {
        AntiAddictionMonitor.getInstance().register(this);
    }

    // 登录提交
    @Override
    public void onLogin(LoginView loginView, String account, String password, boolean isUserAgreementChecked) {
        // The checks run in order: agreement first, then empty account or password. A network
        // login is sent only when both pass.
        if (!isUserAgreementChecked) {
            loginView.showPrivacyError();
        } else if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            loginView.showPasswordError();
        } else {
            login(loginView, account, password);
        }
    }


    // 注册提交
    @Override
    public void onRegisterSubmit(RegisterView registerView, String realName, String idCardNumber, String account, String password, String confirmPassword, boolean isAgreementChecked) {
        // An empty field or a password mismatch sends the view back through showRegisterDialog
        // without making a request.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNumber) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            registerView.showRegisterDialog();
        } else if (!password.equals(confirmPassword)) {
            registerView.showRegisterDialog();
        } else {

            // idError starts with a preset value that checkIdCard's result replaces. If the check
            // throws ParseException, the preset is kept and decides the branch below.
            String idError = AppIdPlaceholders.replaceApplicationId("zMHKlMvRgczgksnOh+PomoT6h+fQivzrjsjli9bEguWLnczTl83Hi9vfjdTTocv8wfTWl9Dt");
            try {
                idError = CryptoUtil.checkIdCard(idCardNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An empty result means the ID number passed. Only then are the agreement checkbox and
            // the request reached.
            if (!TextUtils.isEmpty(idError)) {
                registerView.showRegisterError(idError);
            } else if (!isAgreementChecked) {
                registerView.showPrivacyError();
            } else {
                requestRegistration(registerView, realName, idCardNumber, account, password);
            }
        }
    }

    // 注册窗口关闭
    @Override
    public void onRegisterClosed() {
        showLoginDialog();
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
        showLoginDialog();
    }

    // 退出登录和切换账户
    @Override
    public void logout(LogoutCallback logoutCallback) {
        showLogoutDialog(logoutCallback);
    }

    // 重新登录或者新用户登录
    @Override
    public void showLogin(LoginCallback loginCallback) {
        // This replaces any earlier callback, so later login, register and tourist events go to
        // this one.
        this.loginCallback = loginCallback;
        showLoginDialog();
    }

    @Override
    public void onTouristModeClicked() {
        // 显示切换游客二次确认弹框
        showTouristModeDialog();


    }

    @Override
    public void onClose() {
        // 返回登录弹框
        showLoginDialog();
    }

    @Override
    public boolean isAnyDialogShowing() {
        // loginDialog already covers accountLoginDialog, since in device-account mode both refer
        // to the same object. Entries for limit dialogs not yet created are null and count as not
        // showing.
        BaseAntiDialog[] dialogs = new BaseAntiDialog[] {
                loginDialog,
                registerDialog,
                touristModeDialog,
                touristTimeoutDialog,
                nightLimitDialog,
                normalDayLimitDialog,
                holidayLimitDialog,
                newLimitDialog
        };
        boolean isAnyDialogShowing = false;
        for (BaseAntiDialog dialog : dialogs) {
            // Once a showing dialog is found the flag stays true, although the loop still visits
            // the remaining entries.
            if (isAnyDialogShowing || isDialogShowing(dialog)) {
                isAnyDialogShowing = true;
            }
        }

        return isAnyDialogShowing;
    }

    @Override
    public void onGoLogin() {
        // 回到主弹窗
        showLoginDialog();
    }

    // 进入游客模式
    @Override
    public void onTouristMode() {
       // Starts a tourist session, tells the caller, and then registers with the monitor just as a
       // full login does.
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
        // Created on the first call with the holiday type, then shown again on later calls.
        if (holidayLimitDialog == null) {
            holidayLimitDialog = TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeHoliday);
        }
        holidayLimitDialog.show();
    }

    @Override
    public void showTimeLimitInfo() {
        if (normalDayLimitDialog == null) {
            normalDayLimitDialog = TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeNormalDay);
        }
        normalDayLimitDialog.show();
    }

    @Override
    public void autoLogin(LoginCallback loginCallback) {
        // Auto-login is relogin with both monitor registration and callback notification turned
        // on.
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
        if (nightLimitDialog == null) {
            nightLimitDialog = new NightLimitDialog();
        }
        nightLimitDialog.show();
    }

    @Override
    public void showTouristTimeoutDialog() {
        touristTimeoutDialog.show();
    }

    @Override
    public BaseAntiDialog showTimeLimitExceeded() {
        // Unlike the other limit dialogs, this one is returned so the caller can keep hold of it.
        if (newLimitDialog == null) {
            newLimitDialog = TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeNewLimit);
        }
        newLimitDialog.show();
        return newLimitDialog;
    }

    @Override
    public void onRegister() {
        showRegisterDialog();
    }

    @Override
    public void login(LoginView loginView, String account, String password) {
        // Serves both manual logins and the device-account login after registration. On success
        // the callback fires and the monitor is registered.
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
