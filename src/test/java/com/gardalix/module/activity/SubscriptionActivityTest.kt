/*
 * Checks the subscription page, whose trial offer and renewal terms come from subscription info
 * fetched from the server. trialPage builds the page and waits until the tip shows the 0.01 trial
 * and the policies text names renewal at 48.00 a month. One test orders the trial and reads the
 * server's log to see the order stay unpaid. The other backs out of the page, which shows a
 * countdown offer before the page may close.
 */
package com.gardalix.module.activity

import android.view.View
import android.widget.TextView
import app.countdown.VipCountdownDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @After
    fun logOut() = AccountKit.logOut()

    /** The trial page once the subscription info is shown. */
    private fun trialPage(): SubscriptionActivity {
        val page = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val tip = page.findViewById<TextView>(R.id.title_tip)
        // The tip changes once the subscription info arrives, so its text tells the test the fetch
        // is done.
        TransKit.waitFor("the subscription info") { tip.text.toString() == "新用户专享：0.01元试用三天" }
        assertTrue(page.findViewById<TextView>(R.id.tv_policies).text.contains("试用到期后以48.00元/月自动续费"))
        return page
    }

    @Test
    fun theTrialPlanOfTheSubscriptionInfoIsOrderedButStaysUnpaid() {
        val user = AccountKit.logIn()
        val page = trialPage()
        val buy = page.findViewById<View>(R.id.btn)
        buy.performClick()
        // The buy button only toasts until the agreement box below it is ticked.
        assertEquals("请先勾选下方按钮", ShadowToast.getTextOfLatestToast())
        page.findViewById<View>(R.id.smooth_check).performClick()
        val before = LoginBean.getLiveData().value
        buy.performClick()
        TransKit.waitFor("the login after paying") { LoginBean.getLiveData().value !== before }
        // The server writes its log under the directory named by STUB_DIR; an order line names the
        // trade, the pay channel and whether it was paid.
        val log = File(System.getenv("STUB_DIR"), "server.log").readText()
        // The trade is VIP104, the user id, UM_ALI and a run of digits, created by Alipay and left
        // unpaid.
        assertTrue(Regex("order VIP104_${user.id}_UM_ALI_\\d+ \\(ALI\\) created, unpaid").containsMatchIn(log))
        assertFalse(LoginBean.isVip)
        assertFalse(page.isFinishing)
    }

    @Test
    fun leavingShowsTheCountdownOfferWhichAsksALoggedOutUserToLogIn() {
        // Logged out before the page is built, so the offer's button must send the user to sign
        // in.
        AccountKit.logOut()
        val page = trialPage()
        // The first back press shows the countdown offer instead of closing the page.
        page.onBackPressed()
        val offer = ShadowDialog.getLatestDialog() as VipCountdownDialog
        // The offer carries the same prices as the subscription info: 0.01 for the trial and 48.00
        // a month after.
        assertEquals("￥0.01", offer.findViewById<TextView>(R.id.first_price).text.toString())
        assertEquals("￥48.00", offer.findViewById<TextView>(R.id.origin_price).text.toString())
        offer.findViewById<View>(R.id.btn).performClick()
        assertFalse(offer.isShowing)
        // Waits until UserSignActivity is started, passing over any other started activities.
        TransKit.started(UserSignActivity::class.java)
        assertFalse(page.isFinishing)
        // Once the offer has been shown, a second back press finishes the page.
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
