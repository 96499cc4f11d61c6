/*
 * Drives the home screen's language picker under Robolectric. Tapping the language icon opens
 * SelectPicPopupWindow. Tapping a target row sets the target language, updates the title and
 * closes the popup. The swap icon then exchanges source and target. The test writes the shared
 * LanguageCL fields, so @After puts them back to zh and en for the tests that follow.
 */
package com.ixravo.fanyi.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.test.TransKit
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.LanguageCL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectPicPopupWindowTest {

    @After
    fun restore() {
        LanguageCL.currentFromLanguage = "zh"
        LanguageCL.currentToLanguage = "en"
    }

    @Test
    fun chosenTargetShowsInTheTitleAndSwapTurnsThePairAround() {
        val home = TransKit.home()
        val icon = home.findViewById<View>(R.id.language_choice_image)
        icon.performClick()
        // Robolectric keeps the most recently shown PopupWindow, and the cast fails if the icon
        // opened any other kind.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as SelectPicPopupWindow
        assertTrue(popup.isShowing && icon.isSelected)

        val targets = popup.contentView.findViewById<RecyclerView>(R.id.rightLanguageRecyclerView)
        // Rows may not be laid out yet when the popup first shows, so the test waits for more than
        // three before looking for the Japanese row.
        TransKit.waitFor("language rows") { targets.childCount > 3 }
        (0 until targets.childCount).map { targets.getChildAt(it) }
            .first { TransKit.texts(it, R.id.language_text_item) == listOf("日语") }.performClick()
        val from = home.findViewById<TextView>(R.id.top_title_fromLanguageTitle)
        val to = home.findViewById<TextView>(R.id.top_title_toLanguageTitle)
        assertEquals("jp", LanguageCL.currentToLanguage)
        assertEquals("日语", to.text.toString())
        // Picking a row both closes the popup and clears the icon's selected state.
        assertFalse(popup.isShowing || icon.isSelected)

        home.findViewById<View>(R.id.fan_Icon).performClick()
        // Going from zh to jp, a swap leaves jp as source and zh as target, and both titles
        // follow.
        assertEquals(listOf("jp", "zh"), listOf(LanguageCL.currentFromLanguage, LanguageCL.currentToLanguage))
        assertEquals(listOf("日语", "中文"), listOf(from.text.toString(), to.text.toString()))
    }
}
