package com.mellarel.painterspace.app.settings

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.mellarel.painterspace.app.third.AuthActivity
import com.mellarel.painterspace.app.third.MoneyActivity
import com.mellarel.painterspace.host.AppHost
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AvatarGlobals
import unnamed.PrefsUtils
import unnamed.appToken
import unnamed.openVipOffer
import unnamed.signInFrom

/**
 * The VIP screen as the start offers it: the product and prices, the pay button opening
 * the payment with the chosen method; a user who is VIP on the server is sent back with OK, the
 * exit prompt shows at most three times, and login comes first when the code asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {

    @After
    fun tearDown() = AvatarGlobals.refreshingFlag.set(false)

    /** The VIP screen as the home screen's VIP button opens it. */
    private fun launch() = Robolectric.buildActivity(
        VipActivity::class.java,
        Intent().setClassName(AppHost.context, VipActivity::class.java.name).putExtra("from_position", "banner")
    ).setup().get()

    private fun VipActivity.price() = findViewById<TextView>(R.id.textPrice).text.toString()

    @Test
    fun theStartOffersVipAndPayingOpensThePayment() {
        val (_, vip) = openVipOffer()
        AppHost.runUntil { vip.price().isNotEmpty() }

        assertEquals("限时价：68.00", vip.price())
        assertEquals("128.00", vip.findViewById<TextView>(R.id.textOriginalPrice).text.toString())
        vip.findViewById<TextView>(R.id.btnPay).performClick()
        val payment = shadowOf(vip).nextStartedActivityForResult
        assertEquals(MoneyActivity::class.java.name, payment.intent.component!!.className)
        assertEquals(400, payment.requestCode)
        assertEquals("vip_year", payment.intent.getStringExtra("product_id"))
        assertEquals("cover", payment.intent.getStringExtra("from_position"))
        assertEquals(0, payment.intent.getIntExtra("purchase_directly", -1))
        // Nothing was paid: the screen stays, the user is no VIP.
        assertFalse(vip.isFinishing)
        assertEquals(false, vip.viewModel.userLiveData.value!!.isVip)
    }

    @Test
    fun aUserWhoIsVipOnTheServerIsSentBackWithOk() {
        val (_, vip) = openVipOffer()
        signInFrom(vip) { AppHost.server().setPaid(appToken!!, true) }
        AppHost.runUntil { vip.isFinishing }

        assertTrue(vip.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(vip).resultCode)
        assertEquals(true, shadowOf(vip).resultIntent.getBooleanExtra("logged_in", false))
    }

    @Test
    fun theExitPromptShowsAtMostThreeTimes() {
        val activity = launch()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(1, PrefsUtils.getPreferences(activity).getInt("asked_times", 0))

        PrefsUtils.putInt(PrefsUtils.getPreferences(activity), "asked_times", 3)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loginComesFirstWhenTheCodeAsks() {
        AvatarGlobals.refreshingFlag.set(true)
        val activity = launch()
        AppHost.runUntil { activity.price().isNotEmpty() }
        activity.findViewById<TextView>(R.id.btnPay).performClick()
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, next.intent.component!!.className)
        assertEquals(200, next.requestCode)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
