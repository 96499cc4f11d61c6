package app.countdown

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.account.api.SpUtil
import com.gardalix.module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipCountdownDialogTest {

    /**
     * Hour and minute the dialog shows as it opens, the offer having started ago ms before. Read
     * after the looper ran on: the countdown of a closed dialog stops where it was (under
     * Robolectric a running ValueAnimator jumps to its end on the next frame).
     */
    private fun shownAtOpening(activity: Activity, ago: Long): List<String> {
        // start_kay holds when the offer started; the key keeps that spelling.
        SpUtil.instance.putLong("start_kay", System.currentTimeMillis() - ago)
        val dialog = VipCountdownDialog(activity) {}
        dialog.show()
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return listOf(R.id.tv_hour, R.id.tv_minute).map { dialog.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun countsDownWhatIsLeftOfTheThreeHoursAndRestartsAnOfferThatRanOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Started 1 h ago, so 3 h − 1 h leaves just under 2 h: 1:59:59 and a fraction, shown as 01
        // and 59.
        assertEquals(listOf("01", "59"), shownAtOpening(activity, 3_600_000L))
        // Started 4 h ago, past the three hours: the offer restarts at 03:00 and start_kay is
        // reset to now, which the next line checks.
        assertEquals(listOf("03", "00"), shownAtOpening(activity, 4 * 3_600_000L))
        assertTrue(System.currentTimeMillis() - SpUtil.instance.getLong("start_kay", 0) < 5_000)
    }
}
