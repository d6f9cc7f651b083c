package com.branevan.sdkdemo;

import com.blankj.utilcode.util.Utils;

/**
 * Fills the application id into texts that name it as ${applicationId}.
 */
public final class AppIdPlaceholders {
    private static final String PLACEHOLDER = "${applicationId}";

    private AppIdPlaceholders() {
    }

    public static String replaceApplicationId(String text) {
        if (text == null || !text.contains(PLACEHOLDER)) {
            return text;
        }
        return text.replace(PLACEHOLDER, Utils.getApp().getPackageName());
    }
}
