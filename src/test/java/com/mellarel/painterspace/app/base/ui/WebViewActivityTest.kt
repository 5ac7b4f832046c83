/*
 * Opens WebViewActivity three ways: from a tap on a home banner, directly through newIntent with
 * an address, and with a null address. The banner test carries the recorded intent into a real
 * activity, then checks the address loaded, the JavaScript setting and the back button. The scheme
 * test calls the installed WebViewClient directly, to see which links stay in the page and which
 * go to another app by intent.
 */
package com.mellarel.painterspace.app.base.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mellarel.painterspace.R
import com.mellarel.painterspace.host.AppHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.shownScreen

/**
 * A home banner's in-app link opens the web page at its address; it closes from its back
 * button, and sends other schemes out by intent.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Builds the activity through newIntent, then runs 200 ms of clock so work posted during setup
     * has run before the caller checks.
     */
    private fun launch(url: String?) = Robolectric.buildActivity(
        WebViewActivity::class.java, WebViewActivity.newIntent(AppHost.context, url)
    ).setup().get().also { AppHost.runUntil(java.time.Duration.ofMillis(200)) }

    @Test
    fun aHomeBannerOpensItsPageWhichLoadsAndBackCloses() {
        val main = AppHost.startHome()
        // The banner pager is found in the screen currently shown on the main activity.
        val banners = shownScreen(main)!!.requireView().findViewById<ViewPager2>(com.mellarel.painterspace.app.list.R.id.c0)
        // The banners arrive from the server, so the test waits until the pager holds both before
        // it taps the first.
        AppHost.runUntil { (banners.adapter?.itemCount ?: 0) == 2 }
        (banners.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = AppHost.nextScreen(main)!!
        assertEquals(WebViewActivity::class.java.name, page.component?.className)

        // Robolectric only records started activities, so the recorded intent is used to build the
        // page activity here.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The shadow keeps the last address passed to loadUrl, which is the address the banner
        // carried.
        assertEquals("https://app.example/sea-week.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        activity.findViewById<ImageView>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherSchemesGoOutByIntent() {
        val activity = launch("https://studio.example/contact-us.html")
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient

        @Suppress("DEPRECATION")
        assertEquals(false, client.shouldOverrideUrlLoading(webView, "https://studio.example/next"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@mail.example"))

        // The handling is an ACTION_VIEW intent for the same URI, after which the activity
        // finishes.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("mailto:support@mail.example"), started.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAnAddressItCloses() {
        // With no address the activity finishes during setup.
        assertTrue(launch(null).isFinishing)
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
