/*
 * Periodically resets the ad pool. startRefresh gets a static RefreshTask once and schedules it
 * with type 4 and the two interval bounds. Each refresh callback resets AdPoolManager, reports an
 * event and calls prepare when an Application is available, then logs the time. Logging goes to
 * logcat in debug builds and to a tagged file log when the SDK params enable log writing. The task
 * and timer are static, so a process holds at most one of each.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.branevan.game.business.util.EventReporter;
import com.branevan.sdkdemo.AppIdPlaceholders;
import com.telmeno.core.adcore.core.AdCoreSdk;
import com.telmeno.core.adcore.core.SdkHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 自动刷新
 */
public class ScheduledRefresher {

    /**
     * 300000 ms, that is 5 minutes.
     */
    private static final int MIN_INTERVAL = 300000;
    /**
     * 1500000 ms, that is 25 minutes.
     */
    private static final int MAX_INTERVAL = 1500000;
    /**
     * Fetched from the provider on the first startRefresh and reused on every later call.
     */
    private static RefreshTask refreshTask;
    private static Timer refreshTimer;
    private static final String LOG_TAG = AppIdPlaceholders.replaceApplicationId("");

    private static void prepare(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965625912L) {
            System.out.println(elapsed + "ms)");
        }
    }

    static void log(String msg) {
        long startTime = System.currentTimeMillis();
        logDebug(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965625912L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String formatNow() {
        long startTime = System.currentTimeMillis();
        Date date = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat(AppIdPlaceholders.replaceApplicationId(""));
        String returnValue = sdf.format(date);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965625912L) {
            System.out.println(elapsed + "ms)");
        }
        return returnValue;
    }

    private static void logDebug(String msg) {
        long startTime = System.currentTimeMillis();
        // Logcat output happens only in debug mode.
        if (SdkHelper.isDebug()) {
            Log.i(AppIdPlaceholders.replaceApplicationId(""), msg);
        }
        boolean debug = false;
        // If the SDK params are null, file logging stays off.
        if (SdkHelper.getParams() != null) {
            debug = SdkHelper.getParams().isWriteLogEnabled();
        }
        if (debug) {
            AdLogger.forTag(LOG_TAG).write(msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965625912L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void startRefresh() {
        long startTime = System.currentTimeMillis();
        // On a repeat call the existing task has cancel(4) run before it is scheduled again, and
        // the provider is only asked for a task on the first call.
        if (refreshTask != null) {
            refreshTask.cancel(4);
        } else {
            refreshTask = RefreshTaskProvider.getInstance(AdCoreSdk.getApplication()).getTask(AppIdPlaceholders.replaceApplicationId(""));
        }
        logDebug(formatNow() + AppIdPlaceholders.replaceApplicationId(""));
        // The type 4 passed here is the same type that a later startRefresh cancels.
        refreshTask.schedule(4, MIN_INTERVAL, MAX_INTERVAL, true, new RefreshTask.RefreshCallback() {
                                 @Override
                                 public void onRefresh(int type) {
                                     long startTime = System.currentTimeMillis();
                                     Application app = AdCoreSdk.getApplication();
                                     // Without an Application, the pool reset, the event report
                                     // and prepare are all skipped, but the refresh time is still
                                     // logged.
                                     if (app != null) {
                                         // The pool is reset before the event is reported and
                                         // before prepare runs.
                                         AdPoolManager.getInstance().reset();
                                         EventReporter.INSTANCE.report(AppIdPlaceholders.replaceApplicationId(""), new JSONObject());
                                         prepare(app);
                                     }
                                     log(formatNow() + AppIdPlaceholders.replaceApplicationId(""));
                                     long elapsed = System.currentTimeMillis() - startTime;
                                     if (elapsed > 1676965625912L) {
                                         System.out.println(elapsed + "ms)");
                                     }
                                 }
                             }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965625912L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
