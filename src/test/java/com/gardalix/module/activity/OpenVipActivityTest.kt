/*
 * Pays a plan on the older VIP page with Alipay, which the test device lacks. The page toasts that
 * and starts a pay screen for result code 999, carrying the web pay address. That intent is built
 * into PlayActivity to check the address it loads. A canceled result and a pause and resume then
 * make the page fetch the user again, and the user stays unpaid.
 */
package com.gardalix.module.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.test.AccountKit
import app.test.TransKit
import com.gardalix.module.R
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.ui.PlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OpenVipActivityTest {

    @After
    fun logOut() = AccountKit.logOut()

    @Test
    fun oldVipPagePaysOnThePayPageAndTheUserStaysUnpaid() {
        val user = AccountKit.logIn()
        val controller = Robolectric.buildActivity(OpenVipActivity::class.java).setup()
        val page = controller.get()
        assertEquals("用户:${user.id}", page.findViewById<TextView>(R.id.user_info).text.toString())
        // item_vip2 selects the plan, which shows in the trade as VIP12 at 68.0.
        page.findViewById<View>(R.id.item_vip2).performClick()
        page.findViewById<View>(R.id.zfb_bug).performClick()
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
        val pay = shadowOf(page).nextStartedActivityForResult
        assertEquals(999, pay.requestCode)
        val url = pay.intent.getStringExtra("url_key")!!
        assertTrue(url, url.startsWith("https://www.shop.example/pay/aliv2/wappay/pay.php?trade=VIP12_${user.id}_UM_ALI_"))
        assertTrue(url, url.contains("&price=68.0&"))

        val play = Robolectric.buildActivity(PlayActivity::class.java, pay.intent).setup().get()
        // PlayActivity sets its WebView as the content's first child and loads the url from the
        // intent's url_key extra.
        val web = play.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // Kept so waitFor can spot a new user object by identity, even if its fields are equal.
        val before = LoginBean.getLiveData().value
        shadowOf(page).receiveResult(pay.intent, Activity.RESULT_CANCELED, null)
        // The canceled result reaches the page only through a pause and resume, and that is when
        // it asks the server for the user again.
        controller.pause().resume()
        TransKit.waitFor("the login after paying") { LoginBean.getLiveData().value !== before }
        assertFalse(LoginBean.isVip)
        assertFalse(page.isFinishing)
        // The controller is torn down explicitly, since this test built and kept the page itself.
        controller.pause().stop().destroy()
    }
}
