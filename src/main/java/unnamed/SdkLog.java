/*
 * Passes debug messages to Log.d unchanged, under the caller's tag.
 */
package unnamed;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
