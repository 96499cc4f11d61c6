/*
 * Drives LoadingDialogBuilder through repeated show and dismiss calls. A second show closes the
 * first dialog and opens another with the message, which stays open after back because cancelable
 * is false.
 */
package app.dialog.loading

import android.app.Activity
import android.widget.TextView
import com.renlalio.baselibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoadingDialogBuilderTest {

    @Test
    fun showsTheMessageUntilDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loading = LoadingDialogBuilder(activity).setMessage("登录中...").setCancelable(false)
        loading.show()
        val first = ShadowDialog.getLatestDialog()
        // Showing again replaces the dialog rather than reusing it: the first one is no longer
        // showing.
        loading.show()
        assertFalse(first.isShowing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("登录中...", dialog.findViewById<TextView>(R.id.loading_text).text.toString())
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        loading.dismiss()
        // A second dismiss after the first must not throw, and the dialog stays closed.
        loading.dismiss()
        assertFalse(dialog.isShowing)
    }
}
