package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the AnyThink ad SDK's splash ad (the SDK is not served here). It has no ad to
 * show: every load ends in onNoAdError, so the splash goes on without an ad.
 */
public class ATSplashAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener,
            String defaultAdSourceConfig) {
        this(context, placementId, listener);
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        // Reported after loadAd() returns, on the main thread, as the SDK reports its results.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAdError(new AdError("no fill")));
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
