/*
 * Wraps an AlertDialog built from a subclass's layout on the activity that AntiAddictionAPI
 * reports as current. show() builds the dialog lazily and rebuilds it when the current activity's
 * string differs from the one recorded at build time. When the activity is finishing, show()
 * schedules itself again after 1500 ms through retryShow and gives up once the retry counter
 * reaches MAX_RETRY_TIMES. Dismissal clears the dialog reference in onDismiss, so the next show()
 * inflates a fresh one.
 */
package com.telmeno.core.login.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.telmeno.core.api.AntiAddictionAPI;

import static com.branevan.sdkdemo.AppIdPlaceholders.replaceApplicationId;

import unnamed.ThreadHelper;
import unnamed.AdLogger;

public abstract class BaseAntiDialog implements DialogInterface.OnDismissListener{
    /**
     * Holds the toString of the activity the dialog was built on, or "" if that activity was null;
     * show() compares it against the current activity.
     */
    protected String currentDialogActivityName;
    protected AlertDialog dialog;
    /**
     * Counted up before the limit check, so with MAX_RETRY_TIMES at 3 a failing show() posts
     * retries at counts 1 and 2 and stops with an error log at count 3: two delayed retries in
     * all.
     */
    protected int currentRetryTimes = 0;
    public static final int MAX_RETRY_TIMES = 3;
    /**
     * Created once and reused, so each retry posts the same instance that calls show() again.
     */
    protected Runnable retryRunnable = null;

    private String stringOf(Object o){
        String ret = "";
        if (o != null){
            ret = o.toString();
        }
        return ret;
    }
    private void retryShow(){
        currentRetryTimes++;
        if (currentRetryTimes >= MAX_RETRY_TIMES) {
            AdLogger.error(null, replaceApplicationId("zePTlsLlgdzWkdXWiePzXcHK9JfU1oDk7JzG+ojlxZuxy4nOzonh04XM44b32Q=="));
            return;
        }
        if (retryRunnable == null) {
            retryRunnable = () -> {
                show();
            };
        }
        ThreadHelper.postDelayed(retryRunnable, 1500);
    }

    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Inflates the subclass layout, builds a non-cancelable dialog on it and registers this object
     * as its dismiss listener before handing the view to the subclass hook; an empty drawable
     * replaces the default window background.
     */
    protected void initDialog(){
        Activity activity = AntiAddictionAPI.getInstance().getCurrentActivity();
        currentDialogActivityName = stringOf(activity);
        // 记录API的activity
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
        dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.setOnDismissListener(this);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        initDialog(view);
    }

    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }

    /**
     * Clearing the reference makes isShowing() false and forces show() to rebuild on its next
     * call.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog != null){
            this.dialog = null;
        }
    }

    public void show(){
        if (!isShowing()) {
            // 判断一下activity
            Activity activity = AntiAddictionAPI.getInstance().getCurrentActivity();
            boolean activityChanged = false;
            if (currentDialogActivityName != null && !currentDialogActivityName.equals(stringOf(activity))) {
                activityChanged = true;
            }

            // Rebuilds when nothing has been built yet or the dialog belongs to a different
            // activity than the current one.
            if(dialog == null || activityChanged){
                initDialog();
                if (activityChanged){
                    AdLogger.warn(null, replaceApplicationId("w+/Qlfjrj+7DNQobBz8NCV1bhN/MhO7XQZPz64jS0Juyy4joworb6onL3orS8IPXs57OyZjdyA=="));
                }
            }

            // The dialog is shown only on an activity that is not finishing; otherwise a delayed
            // retry is scheduled.
            if (!activity.isFinishing()){
                dialog.show();
            }else{
                AdLogger.warn(null, replaceApplicationId("ZRgVGQYFHRpBkeHoiMTGmZzWjsz8idLVh+Pfifb3g9mekvnClt7gi97DjNPXrs7q"));
                retryShow();
            }

        }
    }

    protected abstract int getLayoutId();
    protected abstract void initDialog(View view);
}
