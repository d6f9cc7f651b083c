package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * Watches the session's play time, once a minute, and tells the registered listener when a limit is
 * reached: a tourist may play an hour a day; a minor not from 22:00 to 8:00, at most the session's limit
 * hours on a holiday (Saturday, Sunday) and half of them on other days, and not at all when they are 0.
 */
public final class AntiAddictionMonitor {
    static final long TOURIST_LIMIT_MILLIS = 60 * 60_000L;
    private static final long HOUR_MILLIS = 60 * 60_000L;
    private static final long TICK_MILLIS = 60_000L;
    private static final AntiAddictionMonitor INSTANCE = new AntiAddictionMonitor();

    interface Clock {
        long now();
    }

    Clock clock = System::currentTimeMillis;
    AntiAddictionStateListener listener;
    private Handler handler;
    private final Runnable tick = this::check;
    private String countedKey;
    private long playedMillis;
    private long lastTick;

    private AntiAddictionMonitor() {
    }

    public static AntiAddictionMonitor getInstance() {
        return INSTANCE;
    }

    public void register(AntiAddictionStateListener listener) {
        this.listener = listener;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(tick);
        lastTick = clock.now();
        check();
    }

    /** Night hours for a logged-in minor. */
    public boolean isNightLimited() {
        AccountSession session = AccountSession.getInstance();
        return isNight(calendar(clock.now())) && !TextUtils.isEmpty(session.getAccount()) && !session.isAdult();
    }

    private void check() {
        long now = clock.now();
        Calendar cal = calendar(now);
        AccountSession session = AccountSession.getInstance();
        // play time counts per account and day, kept with the session across restarts
        String key = session.getAccount() + "@" + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.DAY_OF_YEAR);
        if (key.equals(countedKey)) {
            playedMillis += now - lastTick;
        } else {
            countedKey = key;
            playedMillis = session.getPlayedMillis(key);
        }
        session.savePlayedMillis(key, playedMillis);
        lastTick = now;
        if (keepWatching(session, cal)) {
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    private boolean keepWatching(AccountSession session, Calendar cal) {
        if (session.isTouristMode()) {
            if (playedMillis < TOURIST_LIMIT_MILLIS) {
                return true;
            }
            listener.showTouristTimeoutDialog();
        } else if (TextUtils.isEmpty(session.getAccount()) || session.isAdult()) {
            return false;
        } else if (isNight(cal)) {
            listener.showNightLimitDialog();
        } else if (session.getLimitHours() <= 0) {
            listener.showTimeLimitExceeded();
        } else {
            int day = cal.get(Calendar.DAY_OF_WEEK);
            boolean holiday = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
            if (playedMillis < session.getLimitHours() * HOUR_MILLIS / (holiday ? 1 : 2)) {
                return true;
            }
            if (holiday) {
                listener.showTimeLimitReminder();
            } else {
                listener.showTimeLimitInfo();
            }
        }
        return false;
    }

    private static boolean isNight(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour < 8;
    }

    private static Calendar calendar(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal;
    }
}
