/*
 * Signs in through AuthActivity the way the VIP screen's login button opens it, using openVipOffer
 * and signInFrom, then checks the activity result, appToken and what the VIP screen shows. The
 * WeChat case passes signInFrom its own sign-in step, answering through answerForWeChat. Logging
 * out launches AuthActivity with the log_out extra, then builds a fresh VipActivity to confirm no
 * user name remains. The refused case stops the server before the QQ button is clicked.
 */
package com.mellarel.painterspace.app.third

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.mellarel.painterspace.host.AppHost
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PrefsUtils
import unnamed.answerForWeChat
import unnamed.TokenStore
import unnamed.appToken
import unnamed.openVipOffer
import unnamed.signInFrom

/**
 * Login and logout from AuthActivity: QQ sign-in through the QQ stand-in and WeChat
 * sign-in answered by the test in WeChat's place, from the VIP screen's login button, the account
 * authorised on the server, its token kept and the user shown; logging out clears them; a refused sign-in keeps nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    /**
     * Targets AuthActivity by class name within the app's context.
     */
    private fun login() = Intent().setClassName(AppHost.context, AuthActivity::class.java.name)

    @Test
    fun qqSignInFromTheVipScreenKeepsTheTokenAndShowsTheUser() {
        val (_, vip) = openVipOffer()
        val auth = signInFrom(vip)

        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertNotNull(appToken)
        // The VIP screen's login button now shows the user's label, which starts with 用户.
        assertTrue(vip.findViewById<TextView>(R.id.btnLogin).text.startsWith("用户"))
    }

    @Test
    fun weChatSignInFromTheLoginScreenKeepsTheTokenAndShowsTheUser() {
        val (_, vip) = openVipOffer()
        val auth = signInFrom(vip, signIn = {
            it.findViewById<View>(R.id.imageWeChat).performClick()
            answerForWeChat("WXEntryActivity", SendAuth.Resp().apply { code = "wechat-code"; state = "painterspace" })
        })

        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertNotNull(appToken)
        assertTrue(vip.findViewById<TextView>(R.id.btnLogin).text.startsWith("用户"))
    }

    @Test
    fun logOutClearsTokenAndUser() {
        val (_, vip) = openVipOffer()
        signInFrom(vip)
        // Only the log_out extra is given; setup alone finishes the activity, with no click.
        val activity = Robolectric.buildActivity(AuthActivity::class.java, login().putExtra("log_out", true))
            .setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(appToken)
        // The token is gone from both appToken and the stored access token.
        assertNull(TokenStore(PrefsUtils.getPreferences(activity)).accessToken)
        // A fresh VIP screen, started by class name, waits for its user to load and finds no name.
        val again = Robolectric.buildActivity(com.mellarel.painterspace.app.settings.VipActivity::class.java,
            Intent().setClassName(activity, "com.mellarel.painterspace.app.settings.VipActivity")
                .putExtra("from_position", "banner")).setup().get()
        AppHost.runUntil { again.viewModel.userLiveData.value != null }
        assertNull(again.userName)
    }

    @Test
    fun aRefusedSignInLeavesNoToken() {
        // Gets the server and then stops it, so the QQ sign-in cannot be authorised.
        AppHost.server()
        AppHost.stopServer()
        val activity = Robolectric.buildActivity(AuthActivity::class.java, login()).setup().get()
        activity.findViewById<android.view.View>(R.id.imageQq).performClick()
        AppHost.runUntil(java.time.Duration.ofSeconds(3))

        assertNull(appToken)
        // After 3 s the login screen is still open and no token is kept.
        assertFalse(activity.isFinishing)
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
