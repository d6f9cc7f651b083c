/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads): one loaded native ad. The app draws its view; the stand-in
 * reports the exposure once the view is registered and a click on it.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class NativeResponse {
    private final String placeId;
    private final String ecpmLevel;

    NativeResponse(String placeId, String ecpmLevel) {
        this.placeId = placeId;
        this.ecpmLevel = ecpmLevel;
    }

    public String getTitle() {
        return "百度广告 " + placeId;
    }

    public String getDesc() {
        return "eCPM " + ecpmLevel;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        view.setBackgroundColor(0xFFFFF8E1);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(0xFF212121);
        }
        view.setOnClickListener(v -> listener.onAdClick());
        MobadsStandIn.post(listener::onADExposed);
    }

    public void biddingSuccess(String price) {
        MobadsStandIn.biddingReports.add("win:" + placeId + ":" + price);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        MobadsStandIn.biddingReports.add("loss:" + placeId + ":" + reason + ":" + info);
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onAdClick();
    }
}
