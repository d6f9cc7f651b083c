package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private ThreadHelper() {
    }

    /** Runs the task on the main thread after the delay. */
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
