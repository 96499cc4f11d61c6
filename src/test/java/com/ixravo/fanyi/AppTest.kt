/*
 * Checks when coming back to the foreground starts the splash-ad screen. comeBack writes the
 * splash switch, the spread period and the ads flag, then takes the screen through pause, stop,
 * restart and resume, and reads which activity that started. Only with the switch on, a period of
 * 0 and ads on is the splash started. The switch is turned off after the test so later tests don't
 * get a splash.
 */
package com.ixravo.fanyi

import app.account.api.SpUtil
import app.ad.manager.AdManager
import com.gardalix.module.activity.KeFuActivity
import com.valrobex.adlibrary.SplashActivityAD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @After
    fun splashOff() {
        SpUtil.instance.putBoolean("ad_splash_status", false)
    }

    @Test
    fun returningToTheForegroundShowsTheSplashAsTheConfigSays() {
        // KeFuActivity serves as any screen the user could leave and come back to.
        val screen = Robolectric.buildActivity(KeFuActivity::class.java).setup()
        fun comeBack(status: Boolean, period: Int, ads: Boolean): String? {
            SpUtil.instance.putBoolean("ad_splash_status", status)
            SpUtil.instance.putInt("ad_spread_period", period)
            AdManager.getLiveData().value = ads
            // Pause, stop, restart and resume is the path of leaving the app and coming back.
            screen.pause().stop().restart().resume()
            // Returns null when coming back started no activity.
            return shadowOf(screen.get()).nextStartedActivity?.component?.className
        }
        // A period of 3600 is not yet over after this quick return, so nothing starts.
        assertNull(comeBack(true, 3600, true)) // back before the period is over
        assertNull(comeBack(false, 0, true)) // splash switched off
        assertNull(comeBack(true, 0, false)) // ads off (VIP or paid no-ad time)
        assertEquals(SplashActivityAD::class.java.name, comeBack(true, 0, true))
    }
}
