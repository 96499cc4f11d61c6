/*
 * Tests the app's start. On a first run, SplashActivity shows the agreement dialog. Agreeing
 * records consent and leads to NewHomeActivity, while refusing finishes the splash. On home, a
 * user who may take the trial is sent on to SubscriptionActivity, while a VIP is not. @Before
 * stores a local ad config host and clears the agreement flag in SpUtil, so every test starts as a
 * first run, and @After logs out.
 */
package com.valrobex.adlibrary

import android.widget.TextView
import app.account.api.SpUtil
import app.test.AccountKit
import com.gardalix.module.activity.SubscriptionActivity
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.renlalio.baselibrary.bean.LoginBean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun firstRun() {
        // The ad config host is set to a local address for these tests.
        SpUtil.instance.putString("ad_config_host", "http://127.0.0.1:8080")
        SpUtil.instance.putBoolean("agreement_agreed_k", false)
    }

    @After
    fun logOut() = AccountKit.logOut()

    @Test
    fun firstRunAgreementThenSplashEndsOnHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = ShadowDialog.getLatestDialog()
        agreement.findViewById<TextView>(R.id.yes).performClick()
        assertTrue(SplashActivity.isAgreed())
        // Ten seconds of looper time covers whatever the splash waits for before it starts the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val next = shadowOf(splash).nextStartedActivity
        // The intent the splash started is used to build the home screen, so home starts as it
        // would from the splash.
        assertEquals(NewHomeActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(NewHomeActivity::class.java, next).setup().get()
        val tabs = listOf(R.id.tab_text1, R.id.tab_text2, R.id.tab_text3, R.id.tab_text4)
            .map { home.findViewById<TextView>(it).text.toString() }
        // All four tabs must have non-empty titles.
        assertEquals(4, tabs.filter { it.isNotEmpty() }.size)
        // A new user can take the trial: its page opens on top of home.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVipsHomeOpensNoTrialPage() {
        // A VIP whose expiry is still ahead is stored before home starts.
        LoginBean.updateUserInfo(JSONObject().put("id", 7).put("vip", 1).put("vipexpiretime", "2099-01-01 00:00:00").toString())
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        // Nothing is started, so no trial page opens for a VIP.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun refusingTheAgreementFinishes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.no).performClick()
        assertTrue(splash.isFinishing)
        // Refusing leaves the agreement unrecorded.
        assertTrue(!SplashActivity.isAgreed())
    }
}
