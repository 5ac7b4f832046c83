package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore (Bytedance) mediation SDK (not served here): it has no ads and holds
 * no callbacks, so unregistering one has nothing to remove.
 */
public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
