package com.mellarel.painterspace.app.ads

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AdsUtils
import unnamed.RewardAdHelper
import unnamed.RewardAdLoader
import unnamed.show
import com.mellarel.painterspace.app.avatar.showRewardPrompt

/**
 * The ad helpers on the ad SDK stand-in, which has no ad: the sign-in trampoline closes at once,
 * and a screen asking for a rewarded video gets its no-ad branch, never the reward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdHelpersTest {

    @Test
    fun fakeSignInClosesAtOnce() {
        val activity = Robolectric.buildActivity(FakeSignInActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRewardedVideoWithNoAdRunsTheNoAdBranch() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The ads are initialised on this activity before either request is made.
        AdsUtils.initAds(activity)
        val calls = mutableListOf<String>()

        RewardAdHelper.showRewardPrompt(
            activity, 2,
            onRewardGranted = { calls += "granted" },
            onRewardHidden = { calls += "hidden" },
            onRewardShow = { calls += "shown" },
        )
        RewardAdLoader.show(
            activity,
            onMessage = { calls += "message" },
            onFailed = { calls += "failed" },
            onRewarded = { calls += "rewarded" },
        )
        // Idling the main looper runs any callbacks the helpers posted, so they are counted before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // "hidden" comes from the reward prompt and "failed" from the loader; each is one helper's
        // no-ad path.
        assertTrue("hidden" in calls && "failed" in calls)
        assertFalse("granted" in calls || "shown" in calls || "rewarded" in calls)
    }
}
