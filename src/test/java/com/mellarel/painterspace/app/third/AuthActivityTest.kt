package com.mellarel.painterspace.app.third

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import unnamed.AuthViewModel
import unnamed.ClearCacheUseCase
import unnamed.ClearTokenUseCase
import unnamed.LoginUseCase
import unnamed.MemoryUserStore
import unnamed.PayTestApp
import unnamed.PrefsUtils
import unnamed.StoreUserUseCase
import unnamed.SyncUserPreferences
import unnamed.TokenRepositoryImpl
import unnamed.TokenStore
import unnamed.UserEntity
import unnamed.idleUntil
import unnamed.payRetrofit
import unnamed.payViewModels
import unnamed.usePlainEncryptedPreferences

/**
 * Login and logout (J25) from AuthActivity: QQ sign-in through the QQ stand-in, the account
 * authorised on the server, its token kept and the user stored; logging out clears them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PayTestApp::class)
class AuthActivityTest {

    private lateinit var server: PainterSpaceServer
    private val app: PayTestApp get() = RuntimeEnvironment.getApplication() as PayTestApp
    private val prefs get() = app.getSharedPreferences("pay_test", Context.MODE_PRIVATE)
    private val tokenStore get() = TokenStore(prefs)
    private val users = MemoryUserStore()

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        usePlainEncryptedPreferences(app)
        // Analytics consent was given earlier, so no privacy dialog shows.
        PrefsUtils.putBoolean(PrefsUtils.getPreferences(app), "enable_umeng", true)
        try {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        } catch (e: IllegalStateException) {
            // Already set up by an earlier test in this process.
        }
        val retrofit = payRetrofit(server, tokenStore)
        val tokens = TokenRepositoryImpl(app, retrofit, tokenStore)
        app.inject = {
            if (it is AuthActivity) it.viewModelFactory = payViewModels {
                AuthViewModel(
                    LoginUseCase(Dispatchers.IO, retrofit, tokenStore, StoreUserUseCase(Dispatchers.IO, users)),
                    tokens,
                    ClearTokenUseCase(Dispatchers.IO, tokens),
                    users,
                    SyncUserPreferences(app),
                )
            }
        }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun qqSignInKeepsTheTokenAndTheUser() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.imageQq).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNotNull(tokenStore.authToken)
        assertTrue(users.user!!.userName.startsWith("用户"))
    }

    @Test
    fun logOutClearsTokenAndUser() {
        tokenStore.authToken = "some-token"
        tokenStore.accessToken = "some-access-token"
        users.user = UserEntity("1", "Tester", "", "2")
        val activity = Robolectric.buildActivity(
            AuthActivity::class.java, Intent(app, AuthActivity::class.java).putExtra("log_out", true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(tokenStore.authToken)
        assertNull(tokenStore.accessToken)
        assertNull(users.user)
    }

    @Test
    fun aRefusedSignInLeavesNoToken() {
        server.shutdown()
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.imageQq).performClick()
        idleUntil { users.user != null }
        assertNull(tokenStore.authToken)
        assertNull(users.user)
        assertEquals(false, activity.isFinishing)
    }
}
