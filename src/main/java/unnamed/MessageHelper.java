/*
 * A singleton that shows short toasts through the application from AdCoreSdk, so callers need no
 * Activity; each call shows one toast.
 */
package unnamed;

import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreSdk;

/** Shows short messages as toasts. */
public final class MessageHelper {
    private static final MessageHelper INSTANCE = new MessageHelper();

    private MessageHelper() {
    }

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    public void show(String message) {
        Toast.makeText(AdCoreSdk.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
