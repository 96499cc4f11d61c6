/*
 * Shows a pay page in a WebView added to the container, and sends non-web links to other apps.
 * show adds the view, makes the container visible and loads the URL. dismiss removes and destroys
 * the WebView, so a WebPayDialog cannot be shown again after it.
 */
package app.web.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.account.api.showToast

/**
 * A pay page shown in a WebView over the given container until dismiss().
 */
class WebPayDialog(private val activity: Activity, private val container: ViewGroup) {

    private val webView = WebView(activity)

    @SuppressLint("SetJavaScriptEnabled")
    fun show(url: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PayClient(activity)
        container.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        webView.loadUrl(url)
    }

    fun dismiss() {
        webView.stopLoading()
        container.removeView(webView)
        container.visibility = View.GONE
        webView.destroy()
    }

    /**
     * Web pages stay in the WebView; the pay page's hand-over to the pay app (alipays://,
     * weixin://) goes to that app.
     */
    private class PayClient(private val activity: Activity) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            if (uri.scheme == "http" || uri.scheme == "https") {
                // Returning false lets the WebView load http and https pages itself.
                return false
            }
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                activity.showToast("未安装支付应用")
            }
            // Any other scheme is consumed whether an app was found or not, so the WebView never
            // tries to load it.
            return true
        }
    }
}
