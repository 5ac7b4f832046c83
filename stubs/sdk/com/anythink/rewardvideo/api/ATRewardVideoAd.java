package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink ad SDK's reward video (the SDK is not served here). It has no ad to
 * show: every load fails with "no fill", so nothing is ever shown or rewarded.
 */
public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Reported after load() returns, on the main thread, as the SDK reports its results.
        ATRewardVideoListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> target.onRewardedVideoAdFailed(new AdError("no fill")));
        }
    }

    public void show(Activity activity) {
    }
}
