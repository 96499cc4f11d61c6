/*
 * Tests the voice tab. The left button records one speaker and the right button the other. Each
 * line is translated toward the other speaker's language and added to the talk list. The clear
 * button empties the list and brings back the start layout. The second test closes the home screen
 * while a spoken line may still be pending, then runs the main looper for about three seconds.
 */
package com.ixravo.fanyi.ui.fragment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.test.TransKit
import com.baidu.translate.asr.TransAsrClient
import com.ixravo.fanyi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceTranslationFragmentTest {

    @Test
    fun bothSpeakersAreTranslatedTheirWayAndClearEmptiesTheTalk() {
        val home = TransKit.home()
        TransKit.tab(home, R.id.tab_text2)
        val talk = home.findViewById<RecyclerView>(R.id.voice_recycler_view)

        home.findViewById<View>(R.id.leftVoice).performClick()
        assertTrue(TransAsrClient.speak("早上好"))
        TransKit.waitFor("first line") { talk.adapter!!.itemCount == 1 }
        home.findViewById<View>(R.id.rightVoice).performClick()
        assertTrue(TransAsrClient.speak("good morning"))
        // The test also waits for two laid-out children, so both rows exist as views before their
        // texts are read.
        TransKit.waitFor("second line") { talk.adapter!!.itemCount == 2 && talk.childCount == 2 }

        assertEquals(listOf("早上好", "good morning"), TransKit.texts(talk, R.id.speakVoice))
        // The left speaker's Chinese goes to en and the right speaker's English goes to zh.
        assertEquals(listOf("[en] 早上好", "[zh] good morning"), TransKit.texts(talk, R.id.translationText))
        // View type 1 marks the left speaker's row and 2 the right speaker's.
        assertEquals(listOf(1, 2), (0..1).map { talk.adapter!!.getItemViewType(it) })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.voice_result_layout).visibility)

        // Clearing empties the adapter, hides the result layout and shows the start layout again.
        home.findViewById<View>(R.id.voice_content_remove_btn).performClick()
        assertEquals(0, talk.adapter!!.itemCount)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.startLY).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.voice_result_layout).visibility)
    }

    @Test
    fun aResultThatComesAfterTheScreenClosedIsDropped() {
        val screen = TransKit.homeController().setup()
        TransKit.tab(screen.get(), R.id.tab_text2)
        screen.get().findViewById<View>(R.id.leftVoice).performClick()
        assertTrue(TransAsrClient.speak("晚安"))
        // The screen is paused, stopped and destroyed while recognition of the spoken line may
        // still be in flight.
        screen.pause().stop().destroy()
        // Thirty rounds of idling with 100 ms sleeps, about three seconds, let any late callback
        // run against the destroyed screen. The test has no assertion and fails only if something
        // throws.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }
}
