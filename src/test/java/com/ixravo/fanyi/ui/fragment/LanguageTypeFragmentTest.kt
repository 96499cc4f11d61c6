/*
 * Tests the language-detection tab. Text typed into srcText and sent with the start button opens a
 * dialog that names the detected language. While the dialog shows, the start button is hidden.
 * Closing the dialog by hand or a failed detection both bring the button back.
 */
package com.ixravo.fanyi.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.test.TransKit
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LanguageTypeFragmentTest {

    /** Types text on the language tab and taps start; answers the detection dialog. */
    private fun detect(home: NewHomeActivity, text: String): View {
        TransKit.tab(home, R.id.tab_text3)
        home.findViewById<EditText>(R.id.srcText).setText(text)
        home.findViewById<View>(R.id.start_sb_btn).performClick()
        // Robolectric keeps the most recently shown dialog. Its decor view holds the label and
        // buttons the tests look up.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun typedTextIsNamedByItsLanguageAndTheDialogGivesTheButtonBack() {
        val home = TransKit.home()
        val dialog = detect(home, "Привет, как дела")
        val start = home.findViewById<View>(R.id.start_sb_btn)
        val label = dialog.findViewById<TextView>(R.id.language_type_text)
        // Cyrillic text is expected to be named as Russian.
        TransKit.waitFor("detected language") { label.text.toString() == "俄语" }
        // The start button stays hidden as long as the dialog is open.
        assertEquals(View.GONE, start.visibility)
        dialog.findViewById<View>(R.id.resume_tran).performClick()
        assertEquals(View.VISIBLE, start.visibility)
    }

    @Test
    fun aFailedDetectionIsToldAndClosesTheDialog() {
        val home = TransKit.home()
        // Digits alone name no language, so detection fails with a toast instead of a label.
        detect(home, "12345")
        TransKit.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "语种检测失败" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.start_sb_btn).visibility)
    }

}
