package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.api.AntiAddictionAPI;

/** The app's logout entry. */
public final class z {
    private z() {
    }

    public static void R0(Activity activity) {
        AntiAddictionAPI.getInstance().logout(activity);
    }
}
