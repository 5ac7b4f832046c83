package com.mellarel.painterspace.app.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import unnamed.e1;
import unnamed.ks;

/**
 * Binds an ad config callback to a lifecycle owner's lifetime.
 */
public final class AdsUtils$runWithConfig$1 implements DefaultLifecycleObserver {

    public final e1 callback;

    public AdsUtils$runWithConfig$1(e1 callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        ks.a(this, owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Unregistering when the owner is destroyed stops the ad SDK from holding this callback
        // after the owner is gone.
        GMMediationAdSdk.unregisterConfigCallback(this.callback);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        ks.c(this, owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        ks.d(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        ks.e(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        ks.f(this, owner);
    }
}
