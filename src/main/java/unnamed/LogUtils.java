/*
 * Writes every message at warning level under the caller's tag.
 */
package unnamed;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.w(tag, msg);
    }
}
