package com.valrobex.adlibrary

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ad.manager.AdManager
import com.renlalio.baselibrary.R

/**
 * The start_page splash shown again when the app returns to the foreground (App opens it);
 * AdManager finishes it when the splash is over.
 */
class SplashActivityAD : AppCompatActivity(R.layout.activity_splash) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad goes into the splashAd container; nothing here closes the activity, so it stays
        // open until AdManager finishes it.
        AdManager(this, "start_page").withContainer(findViewById<FrameLayout>(R.id.splashAd)).show()
    }
}
