/*
 * Drives back presses on a Robolectric-built home activity: the first must show an ExitDialog
 * whose cancel leaves the activity running, and the second must finish it through confirm.
 */
package common.exit.ui

import android.os.Looper
import android.view.View
import app.account.api.SpUtil
import app.ad.manager.AdManager
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExitDialogTest {

    @After
    fun clearConfig() {
        SpUtil.instance.putString("exit_page", "")
    }

    @Test
    fun backAsksBeforeLeavingWithTheExitAd() {
        SpUtil.instance.putString("exit_page", """{"native_screen":{"status":true,"times":0}}""")
        // Zero here means no exit native ad was asked for yet, so the later check for a value
        // above zero passes only if showing the dialog recorded a request.
        SpUtil.instance.putLong("nativeexit_page", 0L)
        AdManager.getLiveData().value = true
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()

        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExitDialog && dialog.isShowing)
        // Runs the work queued on the main looper so whatever the dialog posted on showing has
        // happened before the check below.
        shadowOf(Looper.getMainLooper()).idle()
        // the exit_page native slot was asked for through AdManager
        assertTrue(SpUtil.instance.getLong("nativeexit_page", 0L) > 0L)
        dialog.findViewById<View>(R.id.cancelBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        // The latest dialog is fetched again because the second back press may show a new dialog
        // instance.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        assertTrue(home.isFinishing)
    }
}
