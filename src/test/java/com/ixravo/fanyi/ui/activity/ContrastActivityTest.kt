/*
 * Checks the round trip from the contrast screen through the text editor and back. The contrast
 * screen is built from one zh→en TranslationBean. Its edit button starts EditTextActivity with the
 * source text. Saving the edited text starts a new ContrastActivity, whose rows arrive in the
 * "data_k" extra. The editor finishes with RESULT_OK, and handing that result to the first
 * contrast screen makes it finish too.
 */
package com.ixravo.fanyi.ui.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.test.TransKit
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.TranslationBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContrastActivityTest {

    @Test
    fun editedTextIsTranslatedAnewAndReplacesTheContrast() {
        val rows = listOf(TranslationBean("你好", "Hello", "zh", "en"))
        val contrast = Robolectric.buildActivity(ContrastActivity::class.java,
            ContrastActivity.createIntent(RuntimeEnvironment.getApplication(), rows, "zh", "en")).setup().get()
        TransKit.waitFor("contrast rows") { TransKit.texts(contrast.window.decorView, R.id.translationResult) == listOf("Hello") }

        contrast.findViewById<View>(R.id.editArticle).performClick()
        val editIntent = TransKit.started(EditTextActivity::class.java)
        val edit = Robolectric.buildActivity(EditTextActivity::class.java, editIntent).setup().get()
        val field = edit.findViewById<EditText>(R.id.editText)
        // The editor gets the source lines, each followed by a newline.
        assertEquals("你好\n", field.text.toString())
        field.setText("你好\n\n再见")
        edit.findViewById<View>(R.id.editArticle).performClick()

        // The unchanged line keeps its translation; the new one is translated.
        val next = TransKit.started(ContrastActivity::class.java).getParcelableArrayExtra("data_k")!!
        // The blank line yields no row: three input lines give two rows. New text comes back as
        // the target code in brackets before the source.
        assertEquals(listOf("Hello", "[en] 再见"), next.map { (it as TranslationBean).toText })
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Robolectric does not pass results between activities by itself, so the editor's result
        // is delivered to the first contrast screen here.
        shadowOf(contrast).receiveResult(editIntent, Activity.RESULT_OK, null)
        assertTrue(contrast.isFinishing)
    }
}
