/*
 * Opens MoreActivity, clicks three of its entries and builds each started intent into its target
 * screen, then checks what each screen shows. The agreement and privacy entries both open
 * AgreementContentActivity, so only the intent tells them apart: one shows text, the other loads a
 * web address. A WebViewActivity started with type_key 0 is checked for the address its WebView
 * loads.
 */
package com.gardalix.module.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.gardalix.module.R
import com.renlalio.baselibrary.ui.AboutActivity
import com.renlalio.baselibrary.ui.AgreementContentActivity
import com.renlalio.baselibrary.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {

    @Test
    fun moreLinksOpenTheAgreementPrivacyAndAboutPagesAndTheWebPageLoadsItsAddress() {
        val more = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        // Reading nextStartedActivity takes the intent off the shadow's queue, so each call
        // returns the one started by that click.
        fun open(id: Int): Intent = more.findViewById<View>(id).performClick().let { shadowOf(more).nextStartedActivity }
        fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

        val service = Robolectric.buildActivity(AgreementContentActivity::class.java, open(R.id.more_xy)).setup().get()
        assertEquals("服务协议", text(service, R.id.titleText))
        assertTrue(text(service, R.id.agreementContent).contains("拍照翻译"))

        val privacy = Robolectric.buildActivity(AgreementContentActivity::class.java, open(R.id.more_ys)).setup().get()
        assertEquals("隐私政策", text(privacy, R.id.titleText))
        // The privacy variant loads a page whose query names the app and the package instead of
        // showing text.
        assertEquals("https://policy.example/android/privacy_policy.html?app_name=拍照翻译&pack_name=com.gardalix.phototranslation",
            shadowOf(privacy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val about = Robolectric.buildActivity(AboutActivity::class.java, open(R.id.info)).setup().get()
        assertEquals("关于我们", text(about, R.id.titleText))
        assertEquals("拍照翻译", text(about, R.id.appName))
        assertEquals("1.0", text(about, R.id.version))

        val app = RuntimeEnvironment.getApplication()
        // No entry of the more screen is clicked here; the intent is built by hand with type_key
        // 0.
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("type_key", 0)).setup().get()
        // The WebView is read as the first child of the content frame, so the page must set it
        // there directly.
        val page = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://privacy.example/android/privacy_policy2.html?packageName=com.gardalix.phototranslation&type=0&app_name=拍照翻译",
            shadowOf(page).lastLoadedUrl)
    }
}
