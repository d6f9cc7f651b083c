/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads): a full-screen video ad of one placement. load() answers on the
 * main looper (see MobadsStandIn); show() plays a plain full-screen view for VIDEO_MILLIS on the Activity it was
 * made with: a click on the ad, "跳过" (skip) while it plays, "关闭" (close) once it has played.
 */
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class FullScreenVideoAd {
    public static final long VIDEO_MILLIS = 15000;

    private final Context context;
    private final String placeId;
    private final FullScreenVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String ecpmLevel;
    private long shownAt;
    private boolean completed;

    /**
     * The useSurfaceView argument is ignored in this stub, whereas in the Baidu SDK it chooses the
     * kind of view the video is drawn on.
     */
    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        MobadsStandIn.afterLoad(() -> {
            if (MobadsStandIn.fills(placeId)) {
                ecpmLevel = MobadsStandIn.ecpmLevel(placeId);
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed("no ad for " + placeId);
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    /**
     * No video plays in this stub: a dialog with one line of text stands in for it, and completion
     * comes after the fixed VIDEO_MILLIS rather than at the video's own end.
     */
    public void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(context);
        ad.setText("视频广告 " + placeId);
        ad.setBackgroundColor(0xFFFFF8E1);
        ad.setTextColor(0xFF212121);
        ad.setOnClickListener(v -> listener.onAdClick());
        final Button button = new Button(context);
        button.setText("跳过");
        button.setOnClickListener(v -> {
            if (!completed) {
                listener.onAdSkip(progress());
            }
            dialog.dismiss();
        });
        page.addView(ad);
        page.addView(button);
        dialog.setContentView(page);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdClose(progress());
        });
        shownAt = SystemClock.uptimeMillis();
        dialog.show();
        MobadsStandIn.post(listener::onAdShow);
        handler.postDelayed(() -> {
            completed = true;
            button.setText("关闭");
            listener.playCompletion();
        }, VIDEO_MILLIS);
    }

    private float progress() {
        return Math.min(1f, (SystemClock.uptimeMillis() - shownAt) / (float) VIDEO_MILLIS);
    }

    /**
     * The bidding result is only recorded in MobadsStandIn.biddingReports here, while the SDK
     * sends it to Baidu's ad service.
     */
    public void biddingSuccess(String price) {
        MobadsStandIn.biddingReports.add("win:" + placeId + ":" + price);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        MobadsStandIn.biddingReports.add("loss:" + placeId + ":" + reason + ":" + info);
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
