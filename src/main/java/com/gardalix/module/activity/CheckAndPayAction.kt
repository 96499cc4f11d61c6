/*
 * Ticks the activity's agreement checkbox, then calls pay, so a trial purchase passes pay's
 * checkbox check.
 */
package com.gardalix.module.activity

import com.gardalix.module.R
import com.renlalio.baselibrary.widget.SmoothCheckBox

class CheckAndPayAction(private val activity: NewOpenVipActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<SmoothCheckBox>(R.id.smooth_check).isChecked = true
        activity.pay()
    }
}
