/*
 * Reads and writes plain text on the system clipboard through the ClipboardManager service. When
 * the service, the clip or a text item is missing, the read returns null and the write does
 * nothing. Each method also times itself and prints the elapsed milliseconds, but only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.branevan.sdkdemo.AppIdPlaceholders;

public class ClipboardHelper {
    public static String getClipboardText(Context context) {
        long _stamp = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard == null) {
            long _consumed = System.currentTimeMillis()-_stamp;
            if(_consumed > 1676965627552L){
             System.out.println(_consumed+"ms)");
            }
            return null;
        }

        ClipData primaryClip = clipboard.getPrimaryClip();

        // Only the first item of the primary clip is read and any further items are ignored. A
        // missing or empty clip falls through to the final return of null.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item item = primaryClip.getItemAt(0);
            // Non-text clips (URI or intent) have no text
            if (item != null && item.getText() != null) {
                String text = item.getText().toString();
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965627552L){
                 System.out.println(_consumed+"ms)");
                }
                return text;
            }
        }
        long _consumed = System.currentTimeMillis()-_stamp;
        if(_consumed > 1676965627552L){
         System.out.println(_consumed+"ms)");
        }
        return null;
    }

    public static void setClipboardText(Context context, String text){
        long _stamp = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label comes from AppIdPlaceholders.replaceApplicationId. The clip is built
        // even when the service is missing, but it is set only if the service exists.
        ClipData clip = ClipData.newPlainText(AppIdPlaceholders.replaceApplicationId(""), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        long _consumed = System.currentTimeMillis()-_stamp;
        if(_consumed > 1676965627552L){
         System.out.println(_consumed+"ms)");
        }
    }
}
