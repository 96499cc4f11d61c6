/*
 * Checks when AdManager shows page slots, keyed by page name in SpUtil. Each slot keeps its last
 * show time under the slot name plus the page name, and a slot is skipped while its cooldown in
 * seconds has not passed. VIP status and no_ad_time switch the shared live data off.
 */
package app.ad.manager

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.account.api.SpUtil
import com.gardalix.module.activity.KeFuActivity
import com.renlalio.baselibrary.bean.LoginBean
import com.valrobex.adlibrary.SplashActivityAD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val sp get() = SpUtil.instance
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The stored login is saved before each test so that restore can put it back.
     */
    private var login: String? = null

    @Before
    fun adsOn() {
        login = sp.getString("login_info_key")
        sp.putLong("no_ad_time", 0L)
        LoginBean.updateUserInfo("")
        // No-ad time and the user are cleared first, so initNoAdState starts with ads on, as
        // vipAndNoAdTimeTurnAdsOff asserts.
        AdManager.initNoAdState()
    }

    @After
    fun restore() {
        sp.putLong("no_ad_time", 0L)
        LoginBean.updateUserInfo(login ?: "")
        listOf("start_page", "exit_page").forEach { sp.putString(it, "") }
        AdManager.getLiveData().value = true
    }

    /**
     * Stores config as exit_page, gives a fresh KeFuActivity an empty FrameLayout as its content,
     * and returns a manager bound to that container.
     */
    private fun page(config: String): Pair<AdManager, FrameLayout> {
        sp.putString("exit_page", config)
        val activity = Robolectric.buildActivity(KeFuActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        return AdManager(activity, "exit_page").withContainer(container) to container
    }

    @Test
    fun splashFallsBackToTheOtherOriginThenLeaves() {
        sp.putString("start_page", """{"spread_screen":{"status":true,"times":0}}""")
        val splash = Robolectric.buildActivity(SplashActivityAD::class.java).create().get()
        // queued after the first origin's "no ad", which asks the other origin: still on the splash
        var leftAfterFirstAnswer = true
        Handler(Looper.getMainLooper()).post { leftAfterFirstAnswer = splash.isFinishing }
        looper.idle()
        // The post ran while the splash was still open, yet after the idle the splash is
        // finishing.
        assertFalse(leftAfterFirstAnswer)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun slotsWaitOutTheirCooldownAndSwitchedOffSlotsStayOff() {
        val now = System.currentTimeMillis()
        sp.putLong("insertexit_page", now - 20_000)
        sp.putLong("nativeexit_page", now - 40_000)
        sp.putLong("bannerexit_page", 0L)
        // With times 30, insert was shown 20 s ago, so 10 s remain and its time stays. Native was
        // shown 40 s ago, which is past 30, so it shows and its time is stamped now or later.
        // Banner's status is false, so its time stays 0.
        val (ads, container) = page(
            """{"insert_screen":{"status":true,"times":30},"native_screen":{"status":true,"times":30},""" +
                """"banner_screen":{"status":false,"times":0}}"""
        )
        ads.show()
        looper.idle()
        assertEquals(now - 20_000, sp.getLong("insertexit_page", 0L))
        assertTrue(sp.getLong("nativeexit_page", 0L) >= now)
        assertEquals(0L, sp.getLong("bannerexit_page", 0L))

        // showNative called directly skips the cooldown
        sp.putLong("nativeexit_page", now - 1_000)
        // Called directly, native shows even 1 s after the last show.
        ads.showNative(container)
        assertTrue(sp.getLong("nativeexit_page", 0L) >= now)
    }

    @Test
    fun aBannerWithNoPlaceToShowStartsNoCooldown() {
        sp.putLong("bannerexit_page", 0L)
        page("""{"banner_screen":{"status":true,"times":30}}""").first.show()
        // The banner is on and has no previous time, yet show() leaves its time at 0.
        assertEquals(0L, sp.getLong("bannerexit_page", 0L))
    }

    @Test
    fun vipAndNoAdTimeTurnAdsOff() {
        assertEquals(true, AdManager.getLiveData().value)
        val (ads, container) = page("""{"native_screen":{"status":true,"times":0}}""")
        ads.show()
        // The user turns VIP after the slot has shown. Once the looper runs, the live data turns
        // false and the container is gone.
        LoginBean.updateUserInfo("""{"id":7,"vip":1}""")
        looper.idle()
        assertEquals(false, AdManager.getLiveData().value)
        assertEquals(View.GONE, container.visibility)

        // paid no-ad time still ahead: the foreground splash asks for no slot and leaves
        LoginBean.updateUserInfo("")
        sp.putLong("no_ad_time", System.currentTimeMillis() + 3_600_000)
        AdManager.initNoAdState()
        assertEquals(false, AdManager.getLiveData().value)
        sp.putString("start_page", """{"insert_screen":{"status":true,"times":0}}""")
        sp.putLong("insertstart_page", 0L)
        val splash = Robolectric.buildActivity(SplashActivityAD::class.java).setup().get()
        // After 2 s the splash has finished and insertstart_page is still 0, so the insert slot
        // never ran.
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        assertEquals(0L, sp.getLong("insertstart_page", 0L))
    }
}
