/*
 * Shows LoadingDialog over a bare activity and checks that it holds the load_wait image, stays
 * open after back, and closes only on dismiss.
 */
package app.dialog

import android.app.Activity
import android.widget.ImageView
import com.ixravo.fanyi.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Test
    fun waitsUncancellableUntilDismissed() {
        val dialog = LoadingDialog(Robolectric.buildActivity(Activity::class.java).setup().get())
        dialog.show()
        assertNotNull(dialog.findViewById<ImageView>(R.id.load_wait))
        // Back does not close it, so the dialog is not cancelable.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.dismiss()
        assertFalse(dialog.isShowing)
    }
}
