/*
 * Drives MoneyActivity the way the VIP screen starts it, and separately calls the payment
 * repository directly. Each screen test opens the VIP offer, signs in from it, clicks a pay
 * choice, takes the intent VipActivity started for a result, and builds MoneyActivity from that
 * same intent. Robolectric does not return a finished activity's result to its caller, so each
 * result is passed back up by hand through receiveResult. A QQ outcome is answered by a local
 * broadcast, and a WeChat outcome through answerForWeChat. The repository test signs in on a
 * preferences file of its own and asks for one order per method.
 */
package com.mellarel.painterspace.app.third

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mellarel.painterspace.app.settings.VipActivity
import com.mellarel.painterspace.host.AppHost
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.MainViewModel
import unnamed.MemoryUserStore
import unnamed.PaymentInfo
import unnamed.PaymentRepositoryImpl
import unnamed.ProductDataMapper
import unnamed.Resources2
import unnamed.Result
import unnamed.answerForWeChat
import unnamed.TokenStore
import unnamed.createOrder
import unnamed.openVipOffer
import unnamed.signIn
import unnamed.signInFrom
import unnamed.testRetrofit

/**
 * Payment from the VIP screen: the order is created with the chosen method and parsed into
 * its SDK's shape; the payment SDKs here never complete, and a payment the test answers as paid
 * in WeChat's place still leaves the user unpaid on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyActivityTest {

    /**
     * Sends action "action_qq" with the boolean "extra_result" through LocalBroadcastManager, so
     * only receivers registered on that manager for AppHost.context get it. The QQ test relies on
     * MoneyActivity finishing after this arrives.
     */
    private fun qqResult(success: Boolean) = LocalBroadcastManager.getInstance(AppHost.context)
        .sendBroadcast(Intent("action_qq").putExtra("extra_result", success))

    @Test
    fun aQqPaymentFromTheVipScreenGoesToQqWhichDoesNotPay() {
        val (_, vip) = openVipOffer()
        signInFrom(vip)
        // Sign-in from the VIP screen completes asynchronously, so the loop polls until the QQ
        // choice is visible and the click below lands on a shown view.
        AppHost.runUntil { vip.findViewById<View>(R.id.btnQqPay).isShown }
        vip.findViewById<View>(R.id.btnQqPay).performClick()
        vip.findViewById<View>(R.id.btnPay).performClick()
        val payment = shadowOf(vip).nextStartedActivityForResult
        // purchase_directly records the chosen method: it is 1 after picking QQ here and 0 for the
        // untouched choice in payWithWeChat. The value -1 would mean the extra is absent.
        assertEquals(1, payment.intent.getIntExtra("purchase_directly", -1))

        // Cleared so the toast checks below see only the toasts MoneyActivity raises.
        ShadowToast.reset()
        // setup() takes the activity through create, start and resume. The order request then runs
        // in the background, which is why the next line waits.
        val money = Robolectric.buildActivity(MoneyActivity::class.java, payment.intent).setup().get()
        // The order came back in the QQ wallet's shape and went to the QQ stand-in: no QQ here.
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() == "没有安装QQ" }
        assertEquals("没有安装QQ", ShadowToast.getTextOfLatestToast())
        // Answers the QQ side with a failure. The activity then finishes with the failure toast
        // and without RESULT_OK.
        qqResult(false)
        AppHost.runUntil { money.isFinishing }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertNotEquals(Activity.RESULT_OK, shadowOf(money).resultCode)

        // The VIP screen gets MoneyActivity's code and data together with the original request
        // intent, as a real return would deliver them.
        shadowOf(vip).receiveResult(payment.intent, shadowOf(money).resultCode, shadowOf(money).resultIntent)
        // This is a fixed second rather than a condition because the test checks that nothing
        // happens. Neither finishing nor a VIP flag should appear in that time.
        AppHost.runUntil(java.time.Duration.ofSeconds(1))
        assertFalse(vip.isFinishing)
        // The !! requires the signed-in user to be loaded. isVip stays false because the failed QQ
        // payment changed nothing on the server.
        assertEquals(false, vip.viewModel.userLiveData.value!!.isVip)
    }

    /** The WeChat payment (the VIP screen's first choice) a signed-in user opens on the start's VIP offer. */
    private fun payWithWeChat(vip: VipActivity): Pair<Intent, MoneyActivity> {
        signInFrom(vip)
        vip.findViewById<View>(R.id.btnPay).performClick()
        val payment = shadowOf(vip).nextStartedActivityForResult
        assertEquals(0, payment.intent.getIntExtra("purchase_directly", -1))
        val money = Robolectric.buildActivity(MoneyActivity::class.java, payment.intent).setup().get()
        // The order is created and sent to WeChat, which is not on this device.
        AppHost.runUntil(Duration.ofSeconds(2))
        return payment.intent to money
    }

    @Test
    fun aWeChatPaymentAnsweredAsPaidLeadsToTheServerCheckWhichFindsNoVip() {
        val (main, vip) = openVipOffer()
        val (payment, money) = payWithWeChat(vip)
        // Delivers a PayResp with ERR_OK as if WeChat had returned it to WXPayEntryActivity.
        // MoneyActivity turns this into RESULT_OK, which the next lines check.
        answerForWeChat("WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        AppHost.runUntil { money.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(money).resultCode)

        // The result is passed up two levels by hand. MoneyActivity's result goes to the VIP
        // screen, which finishes, and then the VIP screen's own result goes to the main screen
        // with the intent that started it.
        shadowOf(vip).receiveResult(payment, shadowOf(money).resultCode, shadowOf(money).resultIntent)
        AppHost.runUntil { vip.isFinishing }
        shadowOf(main).receiveResult(vip.intent, shadowOf(vip).resultCode, shadowOf(vip).resultIntent)
        // The latest dialog is dismissed before the main screen's state is read.
        ShadowDialog.getLatestDialog().dismiss()
        // The main screen asks the server again; the server was never paid.
        val user = ViewModelProvider(main)[MainViewModel::class.java].userState
        // userState may first hold no user, so the wait lasts until a state with a user arrives,
        // and only then is isVip read.
        AppHost.runUntil { user.value?.user != null }
        // isVip is false although the client saw ERR_OK: the main screen's state follows the
        // server, and nothing paid the server.
        assertEquals(false, user.value!!.isVip)
    }

    @Test
    fun aWeChatPaymentAnsweredAsCancelledShowsTheFailure() {
        val (_, vip) = openVipOffer()
        val (_, money) = payWithWeChat(vip)
        ShadowToast.reset()
        // ERR_USER_CANCEL must end the same way as a failed payment: the failure toast appears and
        // no RESULT_OK is set.
        answerForWeChat("WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        AppHost.runUntil { money.isFinishing }

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertNotEquals(Activity.RESULT_OK, shadowOf(money).resultCode)
    }

    @Test
    fun ordersComeInTheShapeOfTheirPaymentMethod() = runBlocking {
        // A separate preferences file is shared by the TokenStore that sign-in writes and the one
        // the Retrofit lambda reads. The lambda reads authToken on every request, so the token
        // stored by signIn after Retrofit is built still reaches createOrder.
        val prefs = AppHost.context.getSharedPreferences("pay_test", Context.MODE_PRIVATE)
        val retrofit = testRetrofit(AppHost.server()) { TokenStore(prefs).authToken }
        signIn(retrofit, TokenStore(prefs), MemoryUserStore(), "money-shapes")
        val repository = PaymentRepositoryImpl(AppHost.context, prefs, retrofit, Resources2(), ProductDataMapper())
        // The second argument picks the method: 1 gives PaymentInfo.Alipay, 2 gives WeChat and 3
        // gives QQ. A parse into the wrong shape fails the cast with ClassCastException rather
        // than an assertion.
        val alipay = (repository.createOrder("vip_year", 1) as Result.Success).value as PaymentInfo.Alipay
        assertTrue(alipay.orderInfo.contains("out_trade_no="))
        val weChat = (repository.createOrder("vip_year", 2) as Result.Success).value as PaymentInfo.WeChat
        assertEquals("Sign=WXPay", weChat.packageValue)
        val qq = (repository.createOrder("vip_year", 3) as Result.Success).value as PaymentInfo.QQ
        assertTrue(qq.tokenId.startsWith("qq"))
        // An unknown product comes back as Result.Failure, not as a thrown exception.
        assertTrue(repository.createOrder("no-such-product", 1) is Result.Failure)
        // Creating three orders pays nothing, so checkPaid reports Success(false).
        assertEquals(Result.Success(false), repository.checkPaid())
    }

    @Test
    fun withoutSignInNoOrderIsCreated() {
        // The server is obtained before the activity starts, but nobody signs in.
        AppHost.server()
        // The intent comes from createIntent with a product id, a name and a source string. This
        // is the same route another screen would use.
        val activity = Robolectric.buildActivity(
            MoneyActivity::class.java, MoneyActivity.createIntent(AppHost.context, "vip_year", "年度会员", "banner")
        ).setup().get()
        ShadowToast.reset()
        // After the click the test waits for whichever toast comes first. It must not be the QQ
        // toast, and no OK result may be set, which the test takes as no order having reached a
        // payment SDK.
        activity.findViewById<View>(R.id.m).performClick()
        AppHost.runUntil { ShadowToast.shownToastCount() > 0 }
        assertNotEquals("没有安装QQ", ShadowToast.getTextOfLatestToast())
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutAProductTheScreenCloses() {
        AppHost.server()
        // The intent names only the class and carries no product extras, so the activity must
        // already be finishing when setup() returns.
        val activity = Robolectric.buildActivity(
            MoneyActivity::class.java, Intent().setClassName(AppHost.context, MoneyActivity::class.java.name)
        ).setup().get()
        assertTrue(activity.isFinishing)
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
