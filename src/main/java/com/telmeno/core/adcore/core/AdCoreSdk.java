package com.telmeno.core.adcore.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application for the SDK code that runs outside an Activity.
 */
public final class AdCoreSdk {
    private AdCoreSdk() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }
}
