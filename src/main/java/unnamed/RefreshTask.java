package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Runs a refresh of each type once after a random interval between a minimum and a maximum, on the main looper;
 * a repeating refresh schedules itself again each time it runs.
 */
public class RefreshTask {
    private final Handler handler;
    private final Map<Integer, Runnable> pending = new HashMap<>();

    RefreshTask(Looper looper) {
        handler = new Handler(looper);
    }

    public void schedule(final int type, final long minInterval, final long maxInterval, final boolean repeat,
                         final RefreshCallback callback) {
        cancel(type);
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                pending.remove(type);
                if (repeat) {
                    schedule(type, minInterval, maxInterval, true, callback);
                }
                callback.onRefresh(type);
            }
        };
        pending.put(type, refresh);
        handler.postDelayed(refresh, ThreadLocalRandom.current().nextLong(minInterval, maxInterval + 1));
    }

    public void cancel(int type) {
        Runnable refresh = pending.remove(type);
        if (refresh != null) {
            handler.removeCallbacks(refresh);
        }
    }

    public interface RefreshCallback {
        void onRefresh(int type);
    }
}
