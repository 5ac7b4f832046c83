package com.mellarel.painterspace.app.base.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import com.mellarel.painterspace.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.FragmentHostActivity
import unnamed.UserAreaTestApp
import unnamed.openUrl

/**
 * J32: the web page loads its address, closes from its back button, and sends other schemes out
 * by intent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserAreaTestApp::class)
class WebViewActivityTest {

    private val url = "https://studio.example/contact-us.html"

    private fun launch(url: String?) = Robolectric.buildActivity(
        WebViewActivity::class.java,
        WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), url)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun openUrlLoadsThePageAndBackCloses() {
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        openUrl(host, url)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)

        val activity = launch(started.getStringExtra("url"))
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        activity.findViewById<ImageView>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherSchemesGoOutByIntent() {
        val activity = launch(url)
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient

        @Suppress("DEPRECATION")
        assertEquals(false, client.shouldOverrideUrlLoading(webView, "https://studio.example/next"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@mail.example"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("mailto:support@mail.example"), started.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAnAddressItCloses() {
        assertTrue(launch(null).isFinishing)
    }
}
