package unnamed;

import android.util.Log;

/**
 * Log of the ad and anti-addiction SDK code. A null tag logs under the default tag.
 */
public final class AdLogger {
    private static final String DEFAULT_TAG = "AdSdk";

    private AdLogger() {
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    /** A writer that logs each line under one tag. */
    public static Writer forTag(String tag) {
        return new Writer(tag(tag));
    }

    public static final class Writer {
        private final String tag;

        private Writer(String tag) {
            this.tag = tag;
        }

        public void write(String msg) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
