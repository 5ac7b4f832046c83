package com.mellarel.painterspace.data.worker

import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PainterSpaceServer
import unnamed.AppWorkerFactory
import unnamed.ChildWorkerFactory
import unnamed.InstanceProvider
import unnamed.MemoryUserStore
import unnamed.PayTestApp
import unnamed.PointsApi
import unnamed.RefreshUserPreferences
import unnamed.RequestDispatcher
import unnamed.SyncUserPreferences
import unnamed.TokenRepositoryImpl
import unnamed.TokenStore
import unnamed.UserPreferencesMapper
import unnamed.UserRepo2Impl
import unnamed.payRetrofit
import unnamed.signIn

/**
 * The background refresh (J33): the worker, made by the app's worker factory, fetches the coins
 * and the avatar frame (E29) into the preferences; a failure asks WorkManager to retry; signing in
 * enqueues it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PayTestApp::class)
class UpdateUserPreferencesWorkerTest {

    private lateinit var server: PainterSpaceServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("pay_test", Context.MODE_PRIVATE)
    private val tokenStore get() = TokenStore(prefs)
    private val retrofit by lazy { payRetrofit(server, tokenStore) }

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun workerFactory(): AppWorkerFactory {
        val refresh = RefreshUserPreferences(
            Dispatchers.IO,
            UserRepo2Impl(app, retrofit, prefs, UserPreferencesMapper()),
            RequestDispatcher(Dispatchers.IO, TokenRepositoryImpl(app, retrofit, tokenStore)),
        )
        val child: ChildWorkerFactory<out ListenableWorker> = UpdateUserPreferencesWorker.WorkerFactory2({ app }, { refresh })
        val provider = InstanceProvider<ChildWorkerFactory<out ListenableWorker>> { child }
        return AppWorkerFactory(mapOf(UpdateUserPreferencesWorker::class.java to provider))
    }

    private fun runWorker(): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), workerFactory(),
            { _, _, _ -> error("no progress here") }, { _, _, _ -> error("no foreground here") },
        )
        val worker = workerFactory().createWorkerWithDefaultFallback(
            app, UpdateUserPreferencesWorker::class.java.name, params
        ) as UpdateUserPreferencesWorker
        return runBlocking { worker.doWork() }
    }

    @Test
    fun theWorkerKeepsTheServersCoinsInThePreferences() {
        signIn(retrofit, tokenStore, MemoryUserStore(), "worker-test")
        val api = retrofit.create(PointsApi::class.java)
        val today = runBlocking { api.getDailyBonus() }.signinList.first { it.dayType == 2 }
        runBlocking { api.dailyBonus(today.signinId.toString()) }

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(today.gold, prefs.getInt("user_pref_coin_amount", -1))
    }

    @Test
    fun withoutSignInTheWorkIsRetried() {
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(-1, prefs.getInt("user_pref_coin_amount", -1))
    }

    @Test
    fun syncingEnqueuesTheWorker() {
        try {
            WorkManager.initialize(
                app,
                Configuration.Builder().setWorkerFactory(workerFactory()).setExecutor(Executors.newSingleThreadExecutor()).build()
            )
        } catch (e: IllegalStateException) {
            // Already set up by an earlier test in this process.
        }
        SyncUserPreferences(app)()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("update_user_preferences").get()
        assertEquals(1, work.size)
        assertTrue(work[0].tags.contains(UpdateUserPreferencesWorker::class.java.name))
    }
}
