package unnamed;

import com.telmeno.core.login.dialogs.BaseAntiDialog;

/** What AntiAddictionMonitor shows when a play-time limit is reached. */
public interface AntiAddictionStateListener {
    void showTimeLimitReminder();

    void showTimeLimitInfo();

    void showNightLimitDialog();

    void showTouristTimeoutDialog();

    BaseAntiDialog showTimeLimitExceeded();
}
