package com.ixravo.fanyi.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.test.TransKit
import com.ixravo.fanyi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanguageTypeFragmentTest {

    @Test
    fun typedTextIsNamedByItsLanguageAndTheDialogGivesTheButtonBack() {
        val home = TransKit.home()
        TransKit.tab(home, R.id.tab_text3)
        home.findViewById<EditText>(R.id.srcText).setText("Привет, как дела")
        val start = home.findViewById<View>(R.id.start_sb_btn)
        start.performClick()

        val dialog = ShadowDialog.getLatestDialog()
        val label = dialog.findViewById<TextView>(R.id.language_type_text)
        TransKit.waitFor("detected language") { label.text.toString() == "俄语" }
        assertEquals(View.GONE, start.visibility)
        dialog.findViewById<View>(R.id.resume_tran).performClick()
        assertEquals(View.VISIBLE, start.visibility)
    }
}
