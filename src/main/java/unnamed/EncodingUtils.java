/*
 * decode reads Base64 in the DEFAULT variant; encode writes a single line with no line breaks.
 */
package unnamed;

import android.util.Base64;

/** Base64 text for key bytes. */
public class EncodingUtils {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
