package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad SDK's load error (the SDK is not served here).
 */
public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "desc:" + desc;
    }
}
