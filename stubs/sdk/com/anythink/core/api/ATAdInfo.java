package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad SDK's info on a shown ad (the SDK is not served here). The
 * stand-in shows no ad, so nothing ever receives one.
 */
public class ATAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }
}
