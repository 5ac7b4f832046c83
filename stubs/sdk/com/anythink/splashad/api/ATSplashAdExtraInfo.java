package com.anythink.splashad.api;

/**
 * Stand-in for the AnyThink ad SDK's splash dismiss info (the SDK is not served here).
 */
public class ATSplashAdExtraInfo {
}
