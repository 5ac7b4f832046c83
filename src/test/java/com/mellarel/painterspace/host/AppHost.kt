package com.mellarel.painterspace.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import com.mellarel.painterspace.app.base.R
import com.mellarel.painterspace.app.launch.SplashActivity
import com.mellarel.painterspace.app.settings.VipActivity
import com.mellarel.painterspace.ui.MainActivity
import java.net.ServerSocket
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
    private var port = 0
    private var server: PainterSpaceServer? = null

    /**
     * Reserves a port for the server stand-in and points the app and its uploads at it; call
     * before the app is created (@BeforeClass), where Android does not run yet.
     */
    fun pointAtServer() {
        AndroidKeyStoreStandIn.install()
        port = ServerSocket(0).use { it.localPort }
        System.setProperty("painterspace.baseUrl", "http://127.0.0.1:$port/v1/")
        System.setProperty("painterspace.uploadUrl", "http://127.0.0.1:$port/upload")
    }

    /**
     * The server stand-in on the port [pointAtServer] reserved, started on first use (in a test).
     */
    fun server(): PainterSpaceServer = server ?: PainterSpaceServer().start(port).also { server = it }

    fun stopServer() {
        server?.shutdown()
        server = null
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
     * Starts the app from the launcher as a user does (agrees to the privacy policy, waits out the
     * splash countdown) and returns the main screen it opens.
     */
    fun startMain(): MainActivity {
        server()
        forgetSharedFolders()
        val splash = launchSplash()
        answerPrivacy(agree = true)
        wait(Duration.ofSeconds(7))
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(splash.get())).setup().get()
        runUntil(Duration.ofSeconds(5))
        return main
    }

    /**
     * Robolectric gives each test its own data folder, while FileProvider keeps the folders it
     * first served for the rest of the process; each start has it look them up again.
     */
    private fun forgetSharedFolders() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * [startMain], then declines the VIP offer the main screen shows to a user who is not VIP.
     */
    fun startHome(): MainActivity = startMain().also { main ->
        nextScreen(main)?.let { leaveVipOffer(main, it, Robolectric.buildActivity(VipActivity::class.java, it).setup().get()) }
    }

    /**
     * Declines the VIP offer [vip] that [opener] opened with [intent]: back, then the prompt's
     * leave button; the offer's result goes back to [opener].
     */
    fun leaveVipOffer(opener: Activity, intent: Intent, vip: Activity) {
        vip.onBackPressed()
        runUntil(Duration.ofSeconds(2)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.e).performClick()
        runUntil(Duration.ofSeconds(1))
        shadowOf(opener).receiveResult(intent, shadowOf(vip).resultCode, shadowOf(vip).resultIntent)
        runUntil(Duration.ofSeconds(5))
    }

    /**
     * Where [view] shows, if it shows whole: as tall as it asks to be at its width (not squeezed
     * by its parents), not cut off by them, within its window, and the window within the display
     * (Robolectric's default screen, 320x470 dp).
     */
    fun shownWhole(view: View): Rect? {
        val shown = Rect()
        val window = view.rootView
        val display = view.resources.displayMetrics
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        return shown.takeIf {
            view.isShown && view.measuredHeight <= view.height && view.getGlobalVisibleRect(it) &&
                it.width() == view.width && it.height() == view.height &&
                Rect(0, 0, window.width, window.height).contains(it) &&
                window.width <= display.widthPixels && window.height <= display.heightPixels
        }
    }

    /**
     * The screen [activity] asked to open next, or null.
     */
    fun nextScreen(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
