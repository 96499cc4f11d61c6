/*
 * Runs the ad config fetch against the local server and checks where its answer lands in SpUtil. A
 * good answer fills every page key and copies the start_page splash switch, the splash period and
 * the provider ids into their own keys. The splash then reads that stored config, and an error
 * answer leaves every page empty.
 */
package app.ad.log

import android.os.Looper
import android.view.View
import app.account.api.SpUtil
import app.ad.manager.AdManager
import com.google.gson.Gson
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.valrobex.adlibrary.SplashActivity
import com.valrobex.adlibrary.bean.AdPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdConfigRequesterTest {
    private val sp get() = SpUtil.instance
    private val pages = listOf("start_page", "exit_page", "setting_page")
    /**
     * Agreement state read at the test's start, written back in clearConfig so that accepting the
     * dialog here does not carry into later tests.
     */
    private var agreed = false

    /**
     * Polls up to 100 times, running pending main-looper tasks and then sleeping 100 ms, so about
     * 10 seconds pass before it fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        fail("no answer from the ad config server")
    }

    @After
    fun clearConfig() {
        pages.forEach { sp.putString(it, "") }
        sp.putBoolean("ad_splash_status", false)
        sp.putBoolean("agreement_agreed_k", agreed)
    }

    @Test
    fun fetchedConfigIsStoredAndDrivesTheStartSplash() {
        agreed = SplashActivity.isAgreed()
        sp.putString("ad_config_host", "http://127.0.0.1:8080")
        pages.forEach { sp.putString(it, "") }
        AdConfigRequester.requestAdConfig()
        waitFor { pages.none { sp.getString(it).isNullOrEmpty() } }

        val splash = Gson().fromJson(sp.getString("start_page"), AdPager::class.java).spread_screen!!
        // The splash switch and period are copied out of start_page's spread_screen. The -1
        // default makes a missing period fail unless times itself is -1.
        assertEquals(splash.status, sp.getBoolean("ad_splash_status"))
        assertEquals(splash.times, sp.getInt("ad_spread_period", -1))
        assertTrue(sp.getString("kGDTMobSDKKaiPingKey")!!.matches(Regex("\\d+")))
        assertTrue(sp.getString("kTouTiaoKaiPing")!!.matches(Regex("\\d+")))

        // the splash reads the stored start_page; both origins answer "no ad", so it ends on home
        sp.putLong("insertstart_page", 0L)
        sp.putString("exit_page", "") // refilled by the fetch the splash starts
        AdManager.getLiveData().value = true
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The agreement dialog appears only while the agreement is not yet accepted, so "yes" is
        // clicked only then.
        if (!SplashActivity.isAgreed()) {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        }
        val shadow = shadowOf(controller.get())
        // The test also waits for exit_page to refill, so the fetch the splash started has
        // finished writing before the assertions and the cleanup.
        waitFor { shadow.peekNextStartedActivity() != null && !sp.getString("exit_page").isNullOrEmpty() }
        assertEquals(NewHomeActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        assertTrue(sp.getLong("insertstart_page", 0L) > 0L)
    }

    @Test
    fun anErrorReplyWithoutDataIsIgnored() {
        agreed = SplashActivity.isAgreed()
        sp.putString("ad_config_host", "http://127.0.0.1:8080")
        pages.forEach { sp.putString(it, "") }
        AdConfigRequester.requestAdConfig(name = "") // the server answers code 400 with data null
        // A fixed 3 seconds with no early exit, because success here means nothing gets written.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(pages.all { sp.getString(it).isNullOrEmpty() })
    }
}
