/*
 * Tests the text tab of the home screen. Typed text sent with the translate button opens
 * TranslationResultActivity, which lists each input line beside its translation. The voice button
 * opens a recording dialog. Text given to the speech client is written into the input field once
 * recording is stopped.
 */
package com.ixravo.fanyi.ui.fragment

import android.view.View
import android.widget.EditText
import app.test.TransKit
import com.baidu.translate.asr.TransAsrClient
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.activity.TranslationResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TextTranslationFragmentTest {

    @Test
    fun typedLinesOpenTheResultListLineByLine() {
        val home = TransKit.home()
        TransKit.tab(home, R.id.tab_text4)
        // Two lines separated by a newline must become two result rows, in input order.
        home.findViewById<EditText>(R.id.inputText).setText("你好\n世界")
        home.findViewById<View>(R.id.stopTran).performClick()

        val result = Robolectric.buildActivity(TranslationResultActivity::class.java,
            TransKit.started(TranslationResultActivity::class.java)).setup().get()
        // Rows come in after the screen is set up, so the test waits for both source texts.
        TransKit.waitFor("result rows") { TransKit.texts(result.window.decorView, R.id.srcText).size == 2 }
        val list = result.findViewById<View>(R.id.translateResult)
        assertEquals(listOf("你好", "世界"), TransKit.texts(list, R.id.srcText))
        // Each line is translated on its own into the target, en.
        assertEquals(listOf("[en] 你好", "[en] 世界"), TransKit.texts(list, R.id.translationResult))
    }

    @Test
    fun dictationWritesWhatWasSaidIntoTheField() {
        val home = TransKit.home()
        TransKit.tab(home, R.id.tab_text4)
        home.findViewById<View>(R.id.voiceInputBtn).performClick()
        val recording = ShadowDialog.getLatestDialog()
        assertTrue(recording.isShowing)

        // The spoken text is given to the speech client while the dialog records. The test then
        // stops recording and waits for the text to reach the field.
        assertTrue(TransAsrClient.speak("今天天气很好"))
        recording.findViewById<View>(R.id.stopRecognize).performClick()
        val input = home.findViewById<EditText>(R.id.inputText)
        TransKit.waitFor("dictated text") { input.text.toString() == "今天天气很好" }
    }
}
