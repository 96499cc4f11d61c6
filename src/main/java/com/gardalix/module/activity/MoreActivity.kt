/*
 * Menu screen: two rows open the agreement page, one for the service agreement and one for the
 * privacy policy, a third row opens the about page, and the back icon closes the screen.
 */
package com.gardalix.module.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.model.AgreementType
import com.gardalix.module.R
import com.renlalio.baselibrary.ui.AboutActivity
import com.renlalio.baselibrary.ui.AgreementContentActivity
import com.renlalio.baselibrary.ui.StateActivity

/**
 * 更多: the service agreement, the privacy policy and the about page.
 */
class MoreActivity : StateActivity(R.layout.activity_more) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.admin_goBack).setOnClickListener { finish() }
        findViewById<View>(R.id.more_xy).setOnClickListener { openAgreement(AgreementType.fuwu) }
        findViewById<View>(R.id.more_ys).setOnClickListener { openAgreement(AgreementType.yinsi) }
        findViewById<View>(R.id.info).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
    }

    private fun openAgreement(type: AgreementType) {
        // The agreement page gets the constant's name under "agreement_flag", for example "fuwu"
        // for the service agreement, so renaming a constant changes what is sent.
        startActivity(Intent(this, AgreementContentActivity::class.java).putExtra("agreement_flag", type.name))
    }
}
