package com.mellarel.painterspace

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.mellarel.painterspace.app.settings.VipActivity
import com.mellarel.painterspace.host.AppHost
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the server stand-in, launches the app from the launcher as a
 * user does (agreeing to the privacy policy, waiting for the splash countdown), follows it to each
 * screen it opens, and writes what the last one shows to target/start/: screen.png and
 * view-tree.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AppHost.server()
        try {
            val splash = AppHost.launchSplash()
            AppHost.answerPrivacy(agree = true)
            AppHost.wait(Duration.ofSeconds(7))
            var screen: Activity = splash.get()
            while (true) {
                val next = AppHost.nextScreen(screen) ?: break
                val screenClass = runCatching { Class.forName(next.component!!.className) }.getOrNull() ?: run {
                    println("StartApp: ${next.component?.className} is not in the build; the last screen shown is ${screen.javaClass.name}")
                    null
                } ?: break
                @Suppress("UNCHECKED_CAST")
                val opened = Robolectric.buildActivity(screenClass as Class<Activity>, next).setup().get()
                AppHost.runUntil(Duration.ofSeconds(5))
                if (opened is VipActivity) {
                    // The VIP offer over the main screen: the user declines it and goes back.
                    AppHost.leaveVipOffer(screen, next, opened)
                    continue
                }
                screen = opened
            }
            write(screen)
        } finally {
            AppHost.stopServer()
        }
    }

    companion object {
        /**
         * Points the app at the server's port before the app is created; the server itself starts
         * in the test, once the native graphics runtime is loaded.
         */
        @JvmStatic
        @BeforeClass
        fun pointAppAtServer() = AppHost.pointAtServer()
    }

    private fun write(activity: Activity) {
        val dir = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "view-tree.txt").writeText(
            "${activity.javaClass.name}\n" + buildString { appendTree(root, 0) }
        )
        println("StartApp: wrote ${File(dir, "screen.png").absolutePath} and view-tree.txt for ${activity.javaClass.name}")
    }

    private fun StringBuilder.appendTree(view: View, depth: Int) {
        append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        }
        append(" ").append(view.width).append('x').append(view.height)
        if (view.visibility != View.VISIBLE) append(if (view.visibility == View.GONE) " gone" else " invisible")
        (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }?.let { append(" \"").append(it).append('"') }
        append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) appendTree(view.getChildAt(i), depth + 1)
        }
    }
}
