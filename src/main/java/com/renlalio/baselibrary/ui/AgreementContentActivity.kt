/*
 * A screen that shows one of three agreements, chosen by the "agreement_flag" intent extra. The
 * service agreement and the subscription agreement are formatted string resources placed in a text
 * view. The privacy policy makes the WebView visible and loads a remote page. WebView lifecycle
 * calls (resume, pause, destroy) are forwarded from the activity, and back presses walk WebView
 * history before the activity closes.
 */
package com.renlalio.baselibrary.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.model.AgreementType
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.R
import kotlinx.android.synthetic.main.activity_agreement_content_base.*

class AgreementContentActivity : AppCompatActivity() {

    // Returning false from shouldOverrideUrlLoading keeps link navigation inside this WebView
    // rather than handing it to another app.
    class AgreementWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_content_base)
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)  //状态栏颜色，不写默认透明色
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .init()
        val agreementFlag = intent.getStringExtra("agreement_flag")
        // A missing extra falls back to the service agreement. valueOf throws
        // IllegalArgumentException for any string that is not an exact enum constant name.
        val agreementType: AgreementType = if (agreementFlag == null) {
            AgreementType.fuwu
        } else {
            AgreementType.valueOf(agreementFlag)
        }
        when (agreementType) {
            AgreementType.fuwu -> {
                titleText.text = "服务协议"
                showServiceAgreement()
            }
            AgreementType.yinsi -> {
                titleText.text = "隐私政策"
                showPrivacyPolicy()
            }
            AgreementType.subscripton -> {
                titleText.text = "增值服务购买协议"
                showSubscriptionAgreement()
            }
        }
        goBack.setOnClickListener {
            finishOnClick(this, it)
        }

    }

    /**
     * 显示订阅协议
     */
    fun showSubscriptionAgreement() {
        // Fills the string resource's format arguments with the app label followed by two fixed
        // strings, a name and a mail address.
        agreementContent.text = getString(
            R.string.xuFei,
            packageManager.getApplicationLabel(applicationInfo),
            "Example Co.",
            "support@mail.example"
        )
    }

    /**
     * 返回上一页
     */
    override fun onBackPressed() {
        // When a text agreement is shown, no page has been loaded, so canGoBack is false and the
        // activity finishes.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * 显示隐私政策
     */
    fun showPrivacyPolicy() {
        webView.visibility = View.VISIBLE
        loadPrivacyPolicy()
    }


    /**
     * 加载隐私策略地址
     */
    fun loadPrivacyPolicy() {
        webView.webChromeClient = WebChromeClient()
        val mWebSettings = webView.settings
        mWebSettings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        mWebSettings.setSupportZoom(true)
        mWebSettings.builtInZoomControls = true
        mWebSettings.displayZoomControls = false
        mWebSettings.domStorageEnabled = true
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebSettings.allowFileAccess = true
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.loadsImagesAutomatically = true
        mWebSettings.defaultTextEncodingName = "utf-8"
        webView.webViewClient = AgreementWebViewClient()
        // The query carries the application label and the package name, joined as plain strings.
        webView.loadUrl("https://policy.example/android/privacy_policy.html?app_name=" + packageManager.getApplicationLabel(
            applicationInfo
        ) + "&pack_name=" + packageName)
    }

    /**
     * 显示网络服务协议
     */
    @SuppressLint("SetTextI18n")
    fun showServiceAgreement() {
        // Formats the string resource with the app label and a fixed name; no web page is loaded
        // for this agreement.
        agreementContent.text = getString(
            R.string.userAgreement,
            packageManager.getApplicationLabel(applicationInfo),
            "Example Co."
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources after the activity is gone; it must not be used
        // afterwards.
        webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Resuming and pausing the WebView along with the activity resumes and pauses its page
        // processing.
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    // The clicked view is ignored; the call only closes the given activity.
    private fun finishOnClick(agreementContentActivity: AgreementContentActivity, view: View) {
        agreementContentActivity.finish()
    }
}
