/*
 * Events of the login flow handed back to AntiAddictionAPI: the account outcomes, the two policy
 * links and entering tourist mode.
 */
package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

public interface LoginCallback {
    void onRegisterSuccess();

    void onLoginSuccess(GameAccountLoginResponse response);

    void onLoginFailed(String message);

    void onPrivacyPolicyClicked();

    void onUserProtocolClicked();

    void onTouristModeEnter();
}
