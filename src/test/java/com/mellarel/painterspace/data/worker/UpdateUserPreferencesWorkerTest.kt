/*
 * Runs UpdateUserPreferencesWorker in two ways. In the first, WorkManager runs it after a
 * signed-in start, with the shadow network reporting a connected, validated connection. In the
 * second, the worker is built directly from the app's worker factory with nobody signed in, and
 * doWork is called by hand. setUp clears WorkManager's held instance before each test, so
 * getInstance builds one for the current application.
 */
package com.mellarel.painterspace.data.worker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.mellarel.painterspace.host.AppHost
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.signedInHome

/**
 * The background refresh: signing in enqueues the worker, which the app's worker factory
 * makes; it fetches the coins and the avatar frame into the preferences, and asks WorkManager
 * to retry while nobody is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateUserPreferencesWorkerTest {

    /** WorkManager outlives each test's app here; it is forgotten, so it is set up from this test's app. */
    @Before
    fun setUp() {
        // Reflection sets the private static sDefaultInstance to null, and setDelegate(null)
        // clears the delegate. Without both, WorkManager.getInstance would return the instance
        // bound to an earlier test's application.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun signingInFromTheStartKeepsTheServersCoinsInThePreferences() {
        // The device is online, as the work's constraint asks.
        val connectivity = AppHost.context.getSystemService(ConnectivityManager::class.java)
        // A connected Wi-Fi NetworkInfo makes the device look online to callers that read the
        // active network.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // The capabilities of that active network carry INTERNET and VALIDATED, so checks based on
        // capabilities also see a usable network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val main = signedInHome()
        val work = WorkManager.getInstance(main)
        AppHost.runUntil {
            // singleOrNull is null until exactly one work item exists under the unique name. The
            // poll ends only once that item has SUCCEEDED.
            work.getWorkInfosForUniqueWork("update_user_preferences").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED
        }

        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("update_user_preferences").get().single().state)
        // -1 is the default for an unwritten key, so 0 here means the worker wrote the server's
        // coin count.
        assertEquals(0, AppHost.preferences.getInt("user_pref_coin_amount", -1))
    }

    @Test
    fun withoutSignInTheWorkIsRetried() {
        AppHost.server()
        val executor = Executors.newSingleThreadExecutor()
        val factory = (AppHost.context as Configuration.Provider).workManagerConfiguration.workerFactory
        // The parameters are built by hand: a random id, empty input, no tags, a run attempt count
        // and generation of 0, and one executor for both background and task work. The progress
        // and foreground updaters throw, so any use of them fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> error("no progress here") }, { _, _, _ -> error("no foreground here") },
        )
        // The app's factory is asked for the worker by class name. createWorkerWithDefaultFallback
        // creates it by reflection if that factory returns null.
        val worker = factory.createWorkerWithDefaultFallback(
            AppHost.context, UpdateUserPreferencesWorker::class.java.name, params
        ) as UpdateUserPreferencesWorker

        // Result.retry() values compare equal, so this asserts the worker asked to be retried.
        assertEquals(ListenableWorker.Result.retry(), runBlocking { worker.doWork() })
        // The key is still absent, so nothing was written to the preferences.
        assertEquals(-1, AppHost.preferences.getInt("user_pref_coin_amount", -1))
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
