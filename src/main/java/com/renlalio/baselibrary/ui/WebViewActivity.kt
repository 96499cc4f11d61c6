/*
 * Shows a full-screen WebView built in code. It loads either an address given by the caller or a
 * policy page built from the package name, a type number and the app label. onCreate picks the
 * address from the intent, and loadPage configures the view before loading it. The back key walks
 * the WebView history before closing, and pause, resume and destroy are passed through to the
 * WebView.
 */
package com.renlalio.baselibrary.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

class WebViewActivity : AppCompatActivity() {
    class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false
        }
    }

    private val webView: WebView by lazy {
        WebView(this)
    }

    private fun getAppName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // Returns the launcher label. On NameNotFoundException the method returns null, which
            // then appears as the text "null" in the built address.
            return packageInfo.applicationInfo.loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    private fun loadPage(url: String) {
        webView.webChromeClient = WebChromeClient()
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true //设置使用够执行JS脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setter only exists from Lollipop on.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webSettings.setSupportZoom(true) //设置是否支持变焦
        webSettings.builtInZoomControls = true //设置是否使用内置的缩放机制
        webSettings.displayZoomControls = false //设置是否显示缩放按钮
        webSettings.domStorageEnabled = true //设置是否启用DOM与JavaScript存储机制
        // Every load skips the cache and goes to the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        // Set after the settings and before loadUrl, so the first navigation already goes through
        // it.
        webView.webViewClient = UrlOverrideClient()
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy WebView is created here with the activity as context and becomes the whole
        // content view.
        setContentView(webView)
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
        // A value of -1 means no type was supplied, so the url_key extra is used, with a fixed
        // fallback address. Any other value, such as 2, builds the policy address with type=2.
        val key = intent.getIntExtra("type_key", -1)
        val url = if (key == -1) {
            intent.getStringExtra("url_key") ?: "http://www.baidu.com"
        } else {
            "https://privacy.example/android/privacy_policy2.html?packageName=${packageName}&type=${key}&app_name=${getAppName(this)}"
        }
        loadPage(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }
}
