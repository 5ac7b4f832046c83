package com.mellarel.painterspace.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.mellarel.painterspace.app.launch.SplashActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.PainterSpaceServer

/**
 * The test host: the server stand-in, the device's key store stand-in, and the steps a user takes
 * to start the app.
 */
object AppHost {
    /**
     * Starts a server stand-in and points the app at it; call before the app is created.
     */
    fun startServer(): PainterSpaceServer = PainterSpaceServer().start().also {
        AndroidKeyStoreStandIn.install()
        System.setProperty("painterspace.baseUrl", it.baseUrl)
    }

    val context: Context
        get() = RuntimeEnvironment.getApplication()

    val preferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * What the launcher sends.
     */
    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(context, SplashActivity::class.java.name)

    fun launchSplash(taskRoot: Boolean = true): ActivityController<SplashActivity> {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent())
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        return controller.setup()
    }

    /**
     * Runs the main thread while the app's background work (network, database) goes on, until
     * [done] or about [timeout].
     */
    fun runUntil(timeout: Duration = Duration.ofSeconds(10), done: () -> Boolean = { false }) {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Lets [duration] of the main thread's clock pass, as a user waits.
     */
    fun wait(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        runUntil(Duration.ofMillis(500))
    }

    fun privacyDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * Taps a button of the privacy dialog when it shows.
     */
    fun answerPrivacy(agree: Boolean) {
        runUntil { privacyDialog()?.isShowing == true }
        privacyDialog()?.getButton(if (agree) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE)?.performClick()
        runUntil(Duration.ofSeconds(2))
    }

    /**
     * The screen [activity] asked to open next, or null.
     */
    fun nextScreen(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
