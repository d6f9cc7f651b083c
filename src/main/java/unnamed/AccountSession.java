package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdCoreSdk;

/**
 * The logged-in account (or tourist mode) and its day's play time, kept across restarts. The token of the
 * last login is the password of the next re-login.
 */
public final class AccountSession {
    private static final AccountSession INSTANCE = new AccountSession();
    private static final String PREFS = "anti_addiction_session";
    private static final String ACCOUNT = "account";
    private static final String TOKEN = "token";
    private static final String DEVICE_ID = "deviceId";
    private static final String LIMIT_HOURS = "limitHours";
    private static final String ADULT = "adult";
    private static final String TOURIST = "tourist";
    private static final String PLAYED_KEY = "playedKey";
    private static final String PLAYED_MILLIS = "playedMillis";

    private AccountSession() {
    }

    public static AccountSession getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AdCoreSdk.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveLogin(String account, String token, String deviceId, int limitHours, boolean isAdult) {
        prefs().edit()
                .putString(ACCOUNT, account)
                .putString(TOKEN, token)
                .putString(DEVICE_ID, deviceId)
                .putInt(LIMIT_HOURS, limitHours)
                .putBoolean(ADULT, isAdult)
                .putBoolean(TOURIST, false)
                .apply();
    }

    public void startTouristMode() {
        cleared().putBoolean(TOURIST, true).apply();
    }

    public void reset() {
        cleared().apply();
    }

    /** Clears the session but keeps the day's play time, whose key names its account. */
    private SharedPreferences.Editor cleared() {
        SharedPreferences prefs = prefs();
        return prefs.edit().clear().putString(PLAYED_KEY, prefs.getString(PLAYED_KEY, ""))
                .putLong(PLAYED_MILLIS, prefs.getLong(PLAYED_MILLIS, 0));
    }

    public void logout() {
        reset();
    }

    public String getAccount() {
        return prefs().getString(ACCOUNT, "");
    }

    public String getPassword() {
        return prefs().getString(TOKEN, "");
    }

    public boolean isAdult() {
        return prefs().getBoolean(ADULT, false);
    }

    /** The most a minor may play on a holiday, in hours; 0: not at all. */
    public int getLimitHours() {
        return prefs().getInt(LIMIT_HOURS, 0);
    }

    public boolean isTouristMode() {
        return prefs().getBoolean(TOURIST, false);
    }

    /** The time played on [key], an account's day; 0 for another account or day. */
    public long getPlayedMillis(String key) {
        return key.equals(prefs().getString(PLAYED_KEY, null)) ? prefs().getLong(PLAYED_MILLIS, 0) : 0;
    }

    public void savePlayedMillis(String key, long millis) {
        prefs().edit().putString(PLAYED_KEY, key).putLong(PLAYED_MILLIS, millis).apply();
    }
}
