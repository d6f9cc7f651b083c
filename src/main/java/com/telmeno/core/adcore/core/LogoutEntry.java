/*
 * Forwards a logout for the given activity to the AntiAddictionAPI singleton and keeps no state of
 * its own.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.api.AntiAddictionAPI;

/** The app's logout entry. */
public final class LogoutEntry {
    private LogoutEntry() {
    }

    public static void logout(Activity activity) {
        AntiAddictionAPI.getInstance().logout(activity);
    }
}
