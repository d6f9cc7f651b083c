/*
 * Keeps a per-key identifier in a text file on external storage so the value can be read back on
 * later calls and later runs. The file path is built once, and the id is cached in a volatile
 * static field. The first call takes a class lock and scans the file for a line that starts with
 * the key plus the separator. If none is found, it asks DeviceIdProvider for an id and appends it
 * to the file. Later calls return the cached value without touching the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.branevan.sdkdemo.AppIdPlaceholders;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class IdFileStore {
    private static final String separator = AppIdPlaceholders.replaceApplicationId("");
    private static String filePath = null;
    private static volatile String cachedId;
    /**
     * 从文件中取设备id
     * @param fileKey 设备自取的key值，用于校验是否是同手机
     */
    public static String getStoredId(Context context, String fileKey) {
        long startTime = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + AppIdPlaceholders.replaceApplicationId("") + AppIdPlaceholders.replaceApplicationId("") + AppIdPlaceholders.replaceApplicationId("");
        }
        // Double-checked locking: reading the volatile field skips the lock once an id is cached,
        // and the second check inside the lock stops two threads from both appending a record.
        if (cachedId == null) {
            synchronized (IdFileStore.class) {
                if (cachedId == null) {
                    File idFile = new File(filePath);
                    if (!idFile.exists()) {
                        idFile.getParentFile().mkdirs();
                        try {
                            idFile.createNewFile();//第一次，ID=null
                        } catch (IOException e) {
                        }
                    }
                    try (BufferedReader reader = new BufferedReader(new FileReader(idFile))) {
                        String line;
                        // Every line is scanned, so when several lines match the key, the last one
                        // that has a second field sets the id. A record written as key, separator,
                        // id splits into [key, id], and parts[1] is the id.
                        while ((line = reader.readLine()) != null) {
                            if (line.startsWith(fileKey + separator)) {//key相同
                                String[] parts = line.split(separator);
                                if (parts.length >= 2) {
                                    cachedId = parts[1];//获取id
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // An empty or missing match, including the first read of a newly created empty
                    // file, falls back to DeviceIdProvider. The result is appended so the next
                    // scan finds it.
                    if (TextUtils.isEmpty(cachedId)) { //为空，说明没有记录
                        cachedId = DeviceIdProvider.getDeviceId(context);//获取设备号………… 第一次
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(idFile, true))) {
                            // The newline is written before the record so the record starts on its
                            // own line even when the file does not end with one.
                            writer.newLine();
                            writer.write(fileKey + separator + cachedId);//添加记录 key=手机存的值  <参数，设备id>
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1676965619194L){
         System.out.println(elapsed+"ms)");
        }
        return cachedId;
    }
}
