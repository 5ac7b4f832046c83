/*
 * Lifecycle observer that removes a SharedPreferences change listener when its owner is destroyed.
 */
package com.mellarel.painterspace.domain.util

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DoOnChangeObserver : DefaultLifecycleObserver {

    /**
     * Both preferences and listener must be assigned before onDestroy runs, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    lateinit var listener: SharedPreferences.OnSharedPreferenceChangeListener

    override fun onDestroy(owner: LifecycleOwner) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
