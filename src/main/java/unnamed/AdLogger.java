/*
 * Static wrappers over android.util.Log at four levels, plus a Writer that fixes one tag so
 * callers can log at info level repeatedly without passing the tag.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the ad and anti-addiction SDK code.
 */
public final class AdLogger {
    private AdLogger() {
    }

    /**
     * String.valueOf turns a null message into the text "null" rather than passing null on to Log.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** A writer that logs each line under one tag. */
    public static Writer forTag(String tag) {
        return new Writer(tag);
    }

    /**
     * A Writer holds only its tag, and every write goes to Log.i.
     */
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
