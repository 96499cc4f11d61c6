package com.valrobex.adlibrary

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.account.api.SpUtil
import app.ad.log.AdConfigRequester
import app.ad.manager.AdManager
import app.ad.shower.GdtAdProvider
import app.ad.shower.ToutiaoAdController
import app.dialog2.AgreementDialog
import app.main.AppSettings
import com.renlalio.baselibrary.R
import com.umeng.commonsdk.UMConfigure

/**
 * Launcher. The first run asks for the agreement: agreeing stores it and goes on, refusing
 * closes the app. Then the ad config is fetched for later starts and the start_page splash runs
 * through AdManager, which ends in startMainActivity().
 */
class SplashActivity : AppCompatActivity(R.layout.activity_splash) {

    private var mainStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isAgreed()) {
            showSplash()
            return
        }
        AgreementDialog(this).apply {
            // No back key or outside tap, so the user must choose.
            setCancelable(false)
            setYesListener {
                dismiss()
                // Stored before the SDKs start, so later launches skip the dialog and App starts
                // them.
                SpUtil.instance.putBoolean(AGREEMENT_KEY, true)
                initSdks(application)
                showSplash()
            }
            setNoListener {
                dismiss()
                // Refusing stores nothing, so the dialog comes back on the next launch.
                finish()
            }
            show()
        }
    }

    private fun showSplash() {
        // The answer is stored for AdManager; this start uses the config stored by an earlier one.
        AdConfigRequester.requestAdConfig()
        AdManager(this, "start_page").withContainer(findViewById<FrameLayout>(R.id.splashAd)).show()
    }

    /**
     * Called by AdManager once the splash is over, possibly more than once; opens the main
     * screen only the first time.
     */
    fun startMainActivity() {
        if (mainStarted) {
            return
        }
        mainStarted = true
        // With no main screen set this only closes the splash.
        AppSettings.mainActivity?.let { startActivity(Intent(this, it)) }
        finish()
    }

    companion object {
        private const val AGREEMENT_KEY = "agreement_agreed_k"
        /**
         * Lives for the process, so a new process starts the SDKs again.
         */
        private var sdkStarted = false

        fun isAgreed() = SpUtil.instance.getBoolean(AGREEMENT_KEY)

        /**
         * Starts the analytics and ad SDKs once per process; only after the agreement.
         */
        fun initSdks(application: Application) {
            if (sdkStarted) {
                return
            }
            sdkStarted = true
            UMConfigure.init(application, "YOUR_UMENG_APPKEY", AppSettings.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
            GdtAdProvider.init(application)
            ToutiaoAdController.init(application)
        }
    }
}
