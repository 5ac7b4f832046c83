/*
 * Shows one URL in a WebView, taken from the "url" extra that newIntent writes. onCreate inflates
 * the binding and finishes at once when no URL is given. Otherwise it installs the chrome client,
 * the view client and the settings before loading the page. Network URLs stay in the WebView. Any
 * other scheme is turned into an intent by UrlIntents and started, after which the activity
 * closes. The hardware back key steps through the WebView history first, while the toolbar button
 * and up navigation close the activity.
 */
package com.mellarel.painterspace.app.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.ActivityWebViewBinding
import unnamed.BaseActivity
import unnamed.UrlIntents

class WebViewActivity : BaseActivity() {

    
    /**
     * Assigned before the URL check, so callbacks such as onKeyDown can read it even when the
     * activity finishes for lack of a URL.
     */
    private lateinit var binding: ActivityWebViewBinding

    
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears the window background so only the inflated layout draws behind the page.
        window?.setBackgroundDrawable(null)

        // Same key that newIntent writes through A_URL; a missing or null extra ends the activity
        // before any WebView setup happens.
        val url = intent.getStringExtra("url")
        if (url == null) {
            finish()
            return
        }

        binding.btnBack.setOnClickListener {
            onNavigationClick(it)
        }

        
        // Both clients and the settings are applied before loadUrl, so the first page load already
        // uses them.
        setupWebChromeClient()

        
        setupWebViewClient()

        
        setupWebSettings()

        
        binding.webView.loadUrl(url)
    }

    
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The back key is consumed only while the WebView has history to return to; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    
    @Suppress("DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebSettings() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            // With this mode a secure page will not load insecure subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            domStorageEnabled = true
            // Any exception from the deprecated render priority call is ignored, so the password
            // and file access settings below are still applied.
            try {
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            } catch (_: Exception) {
            }
            savePassword = false
            allowFileAccessFromFileURLs = false
            allowFileAccess = false
        }
    }

    private fun setupWebChromeClient() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(
                view: WebView?,
                title: String?
            ) {
                onTitleReceived(title)
            }

            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                // The progress bar is only hidden, at 100; nothing here shows it again for later
                // page loads.
                if (newProgress == 100) {
                    binding.progressBar.hide()
                }
            }
        }
    }

    private fun onTitleReceived(
        title: String?
    ) {
        handleTitle(title)
    }

    private fun handleTitle(
        title: String?
    ) {
        title?.startsWith("http")
    }

    private fun onNavigationClick(
        ignored: View
    ) {
        finish()
    }

    @Suppress("NAME_SHADOWING")
    private fun setupWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The page title is routed through the same path as onReceivedTitle once loading
                // finishes.
                onTitleReceived(view?.title)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Let webView handle network urls
                if (URLUtil.isNetworkUrl(url)) {
                    return false
                }
                // The intent from UrlIntents is launched in a new task. The activity finishes only
                // if startActivity succeeds, and a failure is swallowed. In both cases true is
                // returned, so the WebView never tries to load the URL itself.
                try {
                    startActivity(
                        UrlIntents.fromUrl(url).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                    finish()
                } catch (_: Exception) {
                }
                return true
            }

            // The newer overload forwards the request's URL string to the deprecated one, so both
            // callback versions follow one rule.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean =
                @Suppress("DEPRECATION")
                shouldOverrideUrlLoading(binding.webView, request?.url?.toString())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {

        private const val A_URL = "url"

        /**
         * A null url is accepted here, but the activity then finishes immediately in onCreate.
         */
        fun newIntent(
            context: Context,
            url: String?
        ): Intent = Intent(context, WebViewActivity::class.java)
            .putExtra(A_URL, url)
    }

    

}
