package com.mellarel.painterspace.app.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.mellarel.painterspace.app.third.AuthActivity
import com.mellarel.painterspace.app.third.MoneyActivity
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PainterSpaceServer
import unnamed.AvatarGlobals
import unnamed.ClearCacheUseCase
import unnamed.ConfigRepositoryImpl
import unnamed.FetchFillDb
import unnamed.GetPaymentConfig
import unnamed.GetUser
import unnamed.GetVipProductUseCase
import unnamed.LoginHelper
import unnamed.MemoryUserStore
import unnamed.PayTestApp
import unnamed.PaymentRepositoryImpl
import unnamed.PrefsUtils
import unnamed.ProductDataMapper
import unnamed.RequestDispatcher
import unnamed.Resources2
import unnamed.TokenRepositoryImpl
import unnamed.TokenStore
import unnamed.VipViewModel
import unnamed.idleUntil
import unnamed.payRetrofit
import unnamed.payViewModels
import unnamed.signIn
import unnamed.unused
import unnamed.usePlainEncryptedPreferences

/**
 * The VIP screen (J23) against the server stand-in: the product and prices, the pay button opening
 * the payment with the chosen method; an already-VIP user is sent back with OK, the exit prompt
 * shows at most three times, and login comes first when the code asks for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PayTestApp::class)
class VipActivityTest {

    private lateinit var server: PainterSpaceServer
    private val app: PayTestApp get() = RuntimeEnvironment.getApplication() as PayTestApp
    private val prefs get() = app.getSharedPreferences("pay_test", Context.MODE_PRIVATE)
    private val tokenStore get() = TokenStore(prefs)
    private val retrofit by lazy { payRetrofit(server, tokenStore) }
    private val users = MemoryUserStore()

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        usePlainEncryptedPreferences(app)
        val payments = PaymentRepositoryImpl(app, prefs, retrofit, Resources2(), ProductDataMapper())
        val dispatcher = RequestDispatcher(Dispatchers.IO, TokenRepositoryImpl(app, retrofit, tokenStore))
        app.inject = {
            if (it is VipActivity) {
                it.loginDialog = LoginHelper()
                it.viewModelFactory = payViewModels {
                    VipViewModel(
                        GetUser(Dispatchers.IO, users, payments, dispatcher),
                        GetVipProductUseCase(Dispatchers.IO, payments, dispatcher),
                        FetchFillDb(Dispatchers.IO, unused(), unused(), unused(), unused(), unused()),
                        ClearCacheUseCase(Dispatchers.IO, users),
                        GetPaymentConfig(Dispatchers.IO, ConfigRepositoryImpl(app, retrofit, prefs)),
                    )
                }
            }
        }
    }

    @After
    fun tearDown() {
        AvatarGlobals.refreshingFlag.set(false)
        server.shutdown()
    }

    private fun launch() = Robolectric.buildActivity(
        VipActivity::class.java, Intent(app, VipActivity::class.java).putExtra("from_position", "test")
    ).setup().get()

    @Test
    fun theProductIsShownAndPayingOpensThePayment() {
        signIn(retrofit, tokenStore, users, "vip-test")
        val activity = launch()
        idleUntil { activity.findViewById<TextView>(R.id.textPrice).text.contains("68.00") }
        idleUntil { activity.userName != null }

        assertEquals("限时价：68.00", activity.findViewById<TextView>(R.id.textPrice).text.toString())
        assertEquals("128.00", activity.findViewById<TextView>(R.id.textOriginalPrice).text.toString())
        activity.findViewById<TextView>(R.id.btnPay).performClick()
        val payment = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MoneyActivity::class.java.name, payment.intent.component!!.className)
        assertEquals(400, payment.requestCode)
        assertEquals("vip_year", payment.intent.getStringExtra("product_id"))
        assertEquals(0, payment.intent.getIntExtra("purchase_directly", -1))
        // Nothing was paid: the screen stays, the user is no VIP.
        assertFalse(activity.isFinishing)
        assertEquals(false, activity.viewModel.userLiveData.value!!.isVip)
    }

    @Test
    fun anAlreadyVipUserIsSentBackWithOk() {
        signIn(retrofit, tokenStore, users, "vip-paid")
        server.setPaid(tokenStore.authToken!!, true)
        val activity = launch()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theExitPromptShowsAtMostThreeTimes() {
        val activity = launch()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(1, PrefsUtils.getPreferences(app).getInt("asked_times", 0))

        PrefsUtils.putInt(PrefsUtils.getPreferences(app), "asked_times", 3)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loginComesFirstWhenTheCodeAsks() {
        AvatarGlobals.refreshingFlag.set(true)
        val activity = launch()
        idleUntil { activity.findViewById<TextView>(R.id.textPrice).text.isNotEmpty() }
        activity.findViewById<TextView>(R.id.btnPay).performClick()
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, next.intent.component!!.className)
        assertEquals(200, next.requestCode)
    }
}
