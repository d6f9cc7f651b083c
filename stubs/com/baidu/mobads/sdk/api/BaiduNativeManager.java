/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads): loads native feed ads of one placement and answers on the
 * main looper, with one ad or with no ad (see MobadsStandIn).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        MobadsStandIn.afterLoad(() -> {
            if (MobadsStandIn.fills(placeId)) {
                listener.onNativeLoad(Collections.singletonList(
                        new NativeResponse(placeId, MobadsStandIn.ecpmLevel(placeId))));
            } else {
                listener.onNoAd(40300, "no ad for " + placeId);
            }
        });
    }

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int errorCode, String message);

        void onNativeLoad(List<NativeResponse> list);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
