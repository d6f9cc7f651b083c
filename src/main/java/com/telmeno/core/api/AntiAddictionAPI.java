package com.telmeno.core.api;

import android.app.Activity;
import android.text.TextUtils;

import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.functions.FunctionPages;

import unnamed.AccountSession;
import unnamed.AntiAddictionLoginManager;
import unnamed.LoginManager;
import unnamed.SdkLog;

/**
 * The anti-addiction account entry of the app: login (auto-login with the saved account, else the login
 * dialog), logout, and what the dialogs ask of it (the current activity, the modes, the limit and exit callbacks).
 */
public class AntiAddictionAPI {
    private static final String TAG = "AntiAddictionAPI";
    private static final AntiAddictionAPI INSTANCE = new AntiAddictionAPI();

    private Activity currentActivity;
    private final boolean touristModeEnabled = true;
    private boolean deviceAccountMode;
    private LoginManager loginManager;

    // Leaving the game, after a limit or on the tourist time-out, closes the current activity.
    private final LimitDialogCallback limitDialogCallback = this::finishCurrentActivity;
    private final ExitCallback exitCallback = this::finishCurrentActivity;

    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onRegisterSuccess() {
            SdkLog.d(TAG, "register success");
        }

        @Override
        public void onLoginSuccess(GameAccountLoginResponse response) {
            SdkLog.d(TAG, "login success " + response);
        }

        @Override
        public void onLoginFailed(String message) {
            SdkLog.d(TAG, "login failed " + message);
        }

        @Override
        public void onPrivacyPolicyClicked() {
            FunctionPages.openPrivacyPolicy(currentActivity);
        }

        @Override
        public void onUserProtocolClicked() {
            FunctionPages.openUserAgreement(currentActivity);
        }

        @Override
        public void onTouristModeEnter() {
            SdkLog.d(TAG, "tourist mode");
        }
    };

    private AntiAddictionAPI() {
    }

    public static AntiAddictionAPI getInstance() {
        return INSTANCE;
    }

    /** Logs in again with the saved account, or shows the login dialog when none is saved. */
    public void login(Activity activity) {
        currentActivity = activity;
        if (TextUtils.isEmpty(AccountSession.getInstance().getAccount())) {
            loginManager().showLogin(loginCallback);
        } else {
            loginManager().autoLogin(loginCallback);
        }
    }

    /** Asks for confirmation, clears the session and shows the login dialog again. */
    public void logout(Activity activity) {
        currentActivity = activity;
        loginManager().logout(() -> loginManager().showLogin(loginCallback));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isTouristModeEnabled() {
        return touristModeEnabled;
    }

    public boolean isDeviceAccountMode() {
        return deviceAccountMode;
    }

    /** Real name + ID card against the device id (LoginDialog2) instead of account + password; set before login. */
    public void setDeviceAccountMode(boolean deviceAccountMode) {
        this.deviceAccountMode = deviceAccountMode;
        loginManager = null;
    }

    public LimitDialogCallback getLimitDialogCallback() {
        return limitDialogCallback;
    }

    public ExitCallback getExitCallback() {
        return exitCallback;
    }

    private LoginManager loginManager() {
        if (loginManager == null) {
            loginManager = new AntiAddictionLoginManager();
        }
        return loginManager;
    }

    private void finishCurrentActivity() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }
}
