package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore (Bytedance) mediation SDK's config callback (the SDK is not served
 * here). The stand-in loads no config, so it never calls one.
 */
public interface GMSettingConfigCallback {
    void configLoad();
}
