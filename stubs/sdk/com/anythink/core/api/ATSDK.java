package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK, which is not served here. It only records the calls
 * the app makes while setting itself up; no network is contacted.
 */
public final class ATSDK {

    /** Receives the test-mode device info; the stand-in never reports any. */
    public interface DeviceInfoCallback {
        void deviceInfo(String info);
    }

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    public static void setChannel(String channel) {
    }
}
