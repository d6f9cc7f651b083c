package com.telmeno.core.adcore.core;

import com.branevan.game.business.api.GameBusinessSdk;

/**
 * The SDK's settings as the ad code reads them.
 */
public final class SdkHelper {
    private SdkHelper() {
    }

    public static boolean isDebug() {
        return GameBusinessSdk.isDebug();
    }

    public static Params getParams() {
        return new Params(isDebug());
    }

    public static final class Params {
        private final boolean writeLogEnabled;

        Params(boolean writeLogEnabled) {
            this.writeLogEnabled = writeLogEnabled;
        }

        /** Whether the ad code's log is also written out (in debug builds). */
        public boolean isWriteLogEnabled() {
            return writeLogEnabled;
        }
    }
}
