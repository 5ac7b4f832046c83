package com.mellarel.painterspace.app.third

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.PainterSpaceServer
import unnamed.ConfigRepositoryImpl
import unnamed.CreateOrderUseCase
import unnamed.GetPaymentConfig
import unnamed.MemoryUserStore
import unnamed.PayTestApp
import unnamed.PaymentInfo
import unnamed.PaymentRepositoryImpl
import unnamed.ProductDataMapper
import unnamed.RequestDispatcher
import unnamed.Resources2
import unnamed.Result
import unnamed.TokenRepositoryImpl
import unnamed.TokenStore
import unnamed.TreasureViewModel
import unnamed.createOrder
import unnamed.idleUntil
import unnamed.payRetrofit
import unnamed.signIn

/**
 * Payment (J24) from MoneyActivity against the server stand-in: the order is created with the
 * chosen method and parsed into its SDK's shape; the payment SDKs here never complete, so the
 * screen never answers OK and the user stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PayTestApp::class)
class MoneyActivityTest {

    private lateinit var server: PainterSpaceServer
    private val app: PayTestApp get() = RuntimeEnvironment.getApplication() as PayTestApp
    private val prefs get() = app.getSharedPreferences("pay_test", Context.MODE_PRIVATE)
    private val tokenStore get() = TokenStore(prefs)
    private val retrofit by lazy { payRetrofit(server, tokenStore) }
    private val repository by lazy { PaymentRepositoryImpl(app, prefs, retrofit, Resources2(), ProductDataMapper()) }

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        app.inject = { if (it is MoneyActivity) it.viewModelFactory = factory() }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun factory() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TreasureViewModel(
            CreateOrderUseCase(
                Dispatchers.IO, repository,
                RequestDispatcher(Dispatchers.IO, TokenRepositoryImpl(app, retrofit, tokenStore))
            ),
            GetPaymentConfig(Dispatchers.IO, ConfigRepositoryImpl(app, retrofit, prefs)),
        ) as T
    }

    private fun launch(purchaseDirectly: Int = -1) = Robolectric.buildActivity(
        MoneyActivity::class.java,
        MoneyActivity.createIntent(app, "vip_year", "年度会员", "test", purchaseDirectly)
    ).setup().get().also { activity ->
        idleUntil { activity.payViewModel.paymentConfig.value != null }
    }

    private fun qqResult(success: Boolean) = LocalBroadcastManager.getInstance(app)
        .sendBroadcast(Intent("action_qq").putExtra("extra_result", success))

    @Test
    fun qqOrderIsCreatedAndHandedToQqWhichDoesNotPay() {
        signIn(retrofit, tokenStore, MemoryUserStore(), "money-test")
        val activity = launch()
        assertEquals("年度会员", activity.findViewById<TextView>(R.id.t).text.toString())

        activity.findViewById<android.view.View>(R.id.m).performClick()
        // The order came back in the QQ wallet's shape and went to the QQ stand-in: no QQ here.
        idleUntil { ShadowToast.getTextOfLatestToast() == "没有安装QQ" }
        assertEquals("没有安装QQ", ShadowToast.getTextOfLatestToast())
        qqResult(false)
        idleUntil { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())

        assertFalse(activity.isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(Result.Success(false), runBlocking { repository.checkPaid() })
    }

    @Test
    fun ordersComeInTheShapeOfTheirPaymentMethod() = runBlocking {
        signIn(retrofit, tokenStore, MemoryUserStore(), "money-shapes")
        val alipay = (repository.createOrder("vip_year", 1) as Result.Success).value as PaymentInfo.Alipay
        assertTrue(alipay.orderInfo.contains("out_trade_no="))
        val weChat = (repository.createOrder("vip_year", 2) as Result.Success).value as PaymentInfo.WeChat
        assertEquals("Sign=WXPay", weChat.packageValue)
        val qq = (repository.createOrder("vip_year", 3) as Result.Success).value as PaymentInfo.QQ
        assertTrue(qq.tokenId.startsWith("qq"))
        assertTrue(repository.createOrder("no-such-product", 1) is Result.Failure)
    }

    @Test
    fun aDirectPurchaseThatFailsClosesWithoutOk() {
        signIn(retrofit, tokenStore, MemoryUserStore(), "money-direct")
        val activity = launch(purchaseDirectly = 1)
        idleUntil { ShadowToast.getTextOfLatestToast() == "没有安装QQ" }
        assertEquals("没有安装QQ", ShadowToast.getTextOfLatestToast())
        qqResult(false)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutSignInNoOrderIsCreated() {
        val activity = launch()
        ShadowToast.reset()
        activity.findViewById<android.view.View>(R.id.m).performClick()
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertNotEquals("没有安装QQ", ShadowToast.getTextOfLatestToast())
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutAProductTheScreenCloses() {
        val activity = Robolectric.buildActivity(MoneyActivity::class.java, Intent(app, MoneyActivity::class.java))
            .setup().get()
        assertTrue(activity.isFinishing)
    }
}
