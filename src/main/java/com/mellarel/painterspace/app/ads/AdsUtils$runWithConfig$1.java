/*
 * Ties a GMMediationAdSdk setting-config callback to a lifecycle owner, unregistering it from the
 * SDK when the owner is destroyed. Every other lifecycle event just falls through to the interface
 * defaults.
 */
package com.mellarel.painterspace.app.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public final class AdsUtils$runWithConfig$1 implements DefaultLifecycleObserver {

    /**
     * Kept so onDestroy can unregister the exact instance given at construction.
     */
    public final GMSettingConfigCallback callback;

    public AdsUtils$runWithConfig$1(GMSettingConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Unregistering here means the SDK no longer holds this callback once the owner's
        // lifecycle ends.
        GMMediationAdSdk.unregisterConfigCallback(this.callback);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Pause, resume, start, stop and create only call the interface's empty defaults.
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
