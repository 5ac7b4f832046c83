/*
 * Activity with no screen of its own: on creation it calls AdsUtils.onAppResume and finishes at
 * once.
 */
package com.mellarel.painterspace.app.ads

import android.app.Activity
import android.os.Bundle
import unnamed.AdsUtils

class FakeSignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsUtils.onAppResume(this)
        finish()
    }
}
