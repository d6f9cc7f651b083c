/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads): not a class of the real SDK. The settings of this stand-in
 * (which placements fill, each placement's eCPM level, how long a load takes) and the bidding results it was sent.
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobadsStandIn {
    public static final String DEFAULT_ECPM_LEVEL = "100";
    /** Every load gets no ad. */
    public static volatile boolean noFill;
    /** The placements whose loads get no ad. */
    public static final Set<String> noFillIds = ConcurrentHashMap.newKeySet();
    /** eCPM level (in cents) per placement; DEFAULT_ECPM_LEVEL for the others. */
    public static final Map<String, String> ecpmLevels = new ConcurrentHashMap<>();
    /** How long a load takes before its listener hears of it. */
    public static volatile long loadMillis;
    /** "win:<placement>:<price>" and "loss:<placement>:<reason>:<info>", oldest first. */
    public static final List<String> biddingReports = new CopyOnWriteArrayList<>();

    private MobadsStandIn() {
    }

    public static void reset() {
        noFill = false;
        noFillIds.clear();
        ecpmLevels.clear();
        loadMillis = 0;
        biddingReports.clear();
    }

    static boolean fills(String placeId) {
        return !noFill && !noFillIds.contains(placeId);
    }

    static String ecpmLevel(String placeId) {
        String level = ecpmLevels.get(placeId);
        return level == null ? DEFAULT_ECPM_LEVEL : level;
    }

    static void afterLoad(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, loadMillis);
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
