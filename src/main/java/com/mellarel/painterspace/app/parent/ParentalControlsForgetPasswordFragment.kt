/*
 * Loads a fixed HTTPS page for parental password recovery in a transparent WebView. JavaScript and
 * DOM storage are on, mixed content is blocked, and file access and password saving are off. Every
 * setting is applied before loadUrl, so the first load already uses them.
 */
package com.mellarel.painterspace.app.parent

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.ParentalControlsForgetPasswordBinding
import unnamed.ViewCacheFragment

/**
 * 家长控制忘记密码页面
 */
class ParentalControlsForgetPasswordFragment : ViewCacheFragment(R.layout.parental_controls_forget_password) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ParentalControlsForgetPasswordBinding.bind(view)

        // 背景透明
        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // Forwards each navigation request to the two-argument overload with the URL as a
                // string, or null when the request or its URL is missing.
                return shouldOverrideUrlLoading(binding.webView, request?.url?.toString())
            }
        }
        @Suppress("SetJavaScriptEnabled") binding.webView.settings.javaScriptEnabled = true
        // 不允许混合内容（HTTPS 页面下不加载 HTTP 资源）
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 启用 DOM 存储
        binding.webView.settings.domStorageEnabled = true
        // 渲染优先级设为高
        try {
            // Any exception here is swallowed, so the file-access settings below are still
            // applied.
            binding.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        } catch (e: Exception) {
            // 忽略错误
        }
        binding.webView.settings.savePassword = false
        // 安全设置
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowFileAccess = false
        binding.webView.loadUrl("https://app.example/young-find-password.html")
    }
}
