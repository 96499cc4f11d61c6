/*
 * Runs a countdown on the UI thread, writing the remaining seconds into the TextView and restoring
 * it at zero.
 */
package com.renlalio.baselibrary.ui

import android.widget.TextView
import java.util.TimerTask

class CountdownTask(private val activity: RegisterActivity, private val verification: TextView) : TimerTask() {

    var remainingSeconds = 60

    override fun run() {
        activity.runOnUiThread {
            // Decrements before displaying, so the first tick shows 59s and the 60th reaches 0.
            remainingSeconds--
            verification.text = "${remainingSeconds}s"
            if (remainingSeconds == 0) {
                verification.text = "获取验证码"
                verification.isEnabled = true
                activity.countdownTask?.cancel()
            }
        }
    }
}
