/*
 * Tests CountdownTask on RegisterActivity's verification-code button, running each one-second step
 * by hand instead of waiting on a clock. The task is attached to the screen before it runs. Each
 * run is followed by idling the main looper, so any work it puts on the main thread is done before
 * the next check.
 */
package com.renlalio.baselibrary.ui

import android.os.Looper
import android.widget.TextView
import com.renlalio.baselibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountdownTaskTest {

    @Test
    fun theCodeButtonCountsDownSixtySecondsThenComesBack() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val button = screen.findViewById<TextView>(R.id.verification)
        // The button starts disabled, as after a send, and the countdown ends by enabling it.
        button.isEnabled = false
        val task = CountdownTask(screen, button)
        screen.countdownTask = task
        fun tick(times: Int) = repeat(times) { task.run(); shadowOf(Looper.getMainLooper()).idle() }
        tick(1)
        // One run takes 60 down to 59s. After 59 runs it shows 1s and is still disabled.
        assertEquals("59s", button.text.toString())
        tick(58)
        assertEquals("1s", button.text.toString())
        assertFalse(button.isEnabled)
        tick(1)
        // The sixtieth run restores the original label and enables the button.
        assertEquals("获取验证码", button.text.toString())
        assertTrue(button.isEnabled)
    }
}
