package com.ixravo.fanyi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account.api.SpUtil
import app.ad.manager.AdManager
import app.main.AppSettings
import com.gardalix.module.activity.NewOpenVipActivity
import com.gardalix.module.activity.UserSignActivity
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.renlalio.baselibrary.BaseApplication
import com.renlalio.baselibrary.ui.WebViewActivity
import com.valrobex.adlibrary.SplashActivity
import com.valrobex.adlibrary.SplashActivityAD

/**
 * The start: wires the screens the shared code opens through AppSettings, the no-ad state, and
 * the splash shown again when the app comes back to the foreground.
 */
class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Set here, before any activity starts, so shared code that opens these screens finds
        // them.
        AppSettings.mainActivity = NewHomeActivity::class.java
        AppSettings.vipActivity = NewOpenVipActivity::class.java
        AppSettings.loginActivity = UserSignActivity::class.java
        AppSettings.webActivity = WebViewActivity::class.java
        AdManager.initNoAdState()
        // Before the agreement the SDKs stay off; on the first run SplashActivity starts them.
        if (SplashActivity.isAgreed()) {
            SplashActivity.initSdks(this)
        }
        // Registered in onCreate so it sees every activity of the process.
        registerActivityLifecycleCallbacks(ForegroundSplash())
    }

    /**
     * Opens SplashActivityAD when the app returns to the foreground after at least
     * ad_spread_period seconds in the background, while ad_splash_status (both stored by
     * AdConfigRequester from start_page's spread_screen) is on and ads are not switched off.
     */
    private class ForegroundSplash : ActivityLifecycleCallbacks {
        private var startedCount = 0
        /**
         * 0 means there is no background period to measure, as before the first stop.
         */
        private var backgroundSince = 0L

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount != 1 || backgroundSince == 0L) {
                return
            }
            val seconds = (System.currentTimeMillis() - backgroundSince) / 1000
            // Cleared so one background period opens at most one splash.
            backgroundSince = 0L
            // A splash coming to the front never opens another one.
            if (activity is SplashActivity || activity is SplashActivityAD) {
                return
            }
            // A missing ad_spread_period reads as 0, so any return qualifies. With a period of 60,
            // coming back after 90 s shows the splash.
            if (SpUtil.instance.getBoolean("ad_splash_status")
                && seconds >= SpUtil.instance.getInt("ad_spread_period", 0)
                && AdManager.getLiveData().value == true
            ) {
                activity.startActivity(Intent(activity, SplashActivityAD::class.java))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            // A rotation stops and restarts the screen without leaving the app.
            if (startedCount == 0 && !activity.isChangingConfigurations) {
                backgroundSince = System.currentTimeMillis()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
