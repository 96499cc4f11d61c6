/*
 * Shows the newer VIP page to a user whose VIP has run out, and pays a plan on the web pay page
 * without finishing the payment. The page loads its plans from the server, and the test waits for
 * all four. The pay button adds a WebView with the pay address, and after some looper time a
 * dialog asks whether the payment went through. Confirming it removes the WebView and logs the
 * user in again, and the user stays unpaid.
 */
package com.gardalix.module.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.test.AccountKit
import app.test.TransKit
import com.gardalix.module.R
import com.renlalio.baselibrary.bean.LoginBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewOpenVipActivityTest {

    @After
    fun logOut() = AccountKit.logOut()

    @Test
    fun aFormerVipPaysAPlanOnTheWebPayPageAndStaysUnpaid() {
        // A user whose VIP ran out: no trial for them, the four plans only.
        val json = AccountKit.register(AccountKit.mobile(), "pw123456").put("vip", 1).put("vipexpiretime", "2001-01-01 00:00:00")
        LoginBean.updateUserInfo(json.toString())
        val page = Robolectric.buildActivity(NewOpenVipActivity::class.java).setup().get()
        val plans = page.findViewById<RecyclerView>(R.id.price_recycler)
        // The plan list fills once the server has answered on another thread.
        TransKit.waitFor("the plans") { plans.adapter?.itemCount == 4 }
        assertEquals("新用户专享：0.01元试用三天", page.findViewById<TextView>(R.id.tip).text.toString())

        page.findViewById<View>(R.id.btn).performClick()
        val web = page.findViewById<ViewGroup>(R.id.web)
        val url = shadowOf(web.getChildAt(0) as WebView).lastLoadedUrl
        // The default plan, with no plan picked, gives trade VIP13 with this user's id and a price
        // of 98.0.
        assertTrue(url, url.startsWith("https://www.shop.example/pay/aliv2/wappay/pay.php?trade=VIP13_${json.getLong("id")}_UM_ALI_"))
        assertTrue(url, url.contains("&price=98.0&"))

        // Eight seconds of looper time lets the page's delayed steps run, so the confirm dialog is
        // showing before its button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, web.childCount)
        // The new login answer shows vip 0, because the order was never paid.
        TransKit.waitFor("the login again") { LoginBean.getLiveData().value?.vip == 0 }
        assertFalse(LoginBean.isVip)
    }
}
