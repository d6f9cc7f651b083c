/*
 * Contract for the account flows: results go back through the LoginCallback or LogoutCallback
 * passed in, while login works against a LoginView that is already shown.
 */
package unnamed;

import com.telmeno.core.api.LoginCallback;
import com.telmeno.core.api.LogoutCallback;
import com.telmeno.core.login.dialogs.LoginView;

/** The account flows AntiAddictionAPI offers. */
public interface LoginManager {
    void logout(LogoutCallback logoutCallback);

    void showLogin(LoginCallback loginCallback);

    boolean isAnyDialogShowing();

    void autoLogin(LoginCallback loginCallback);

    void relogin(boolean startMonitor, boolean notifyCallback, LoginCallback loginCallback);

    void login(LoginView loginView, String account, String password);
}
