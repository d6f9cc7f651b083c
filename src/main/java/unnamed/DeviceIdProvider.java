/*
 * Each call asks the system first, so the saved UUID is only read, or created and saved, while
 * ANDROID_ID comes back null or empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** The device id: the system's ANDROID_ID, else a random id generated once and kept in the preferences. */
public class DeviceIdProvider {
    private static final String PREFS = "device_id";
    private static final String KEY = "generated_id";

    /**
     * synchronized, so two first calls cannot each create and save a different UUID.
     */
    public static synchronized String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
