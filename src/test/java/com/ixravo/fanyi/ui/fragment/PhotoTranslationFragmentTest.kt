/*
 * Exercises the home screen's photo page with native graphics, so text drawn into a test picture
 * is really there to be read. Each test starts with English as source and Chinese as target. It
 * feeds a drawn two-line picture in where the app receives it. It then checks that the HELLO line
 * comes back translated into Chinese, either as overlay labels or as rows given to
 * ContrastActivity. @Before and @After set and restore the shared LanguageCL pair and clear the
 * logged-in user.
 */
package com.ixravo.fanyi.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.test.TransKit
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.LanguageCL
import com.ixravo.fanyi.bean.TranslationBean
import com.ixravo.fanyi.ui.activity.ContrastActivity
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.ixravo.fanyi.view.CoatingCardView
import com.renlalio.baselibrary.bean.LoginBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Photo translation: the camera gives no frames here, so the jobs start where the app gets the picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTranslationFragmentTest {
    private lateinit var home: NewHomeActivity
    private lateinit var photo: PhotoTranslationFragment

    @Before
    fun openPhotoPage() {
        LanguageCL.currentFromLanguage = "en"
        LanguageCL.currentToLanguage = "zh"
        home = TransKit.home()
        // Takes the first PhotoTranslationFragment that has a view, skipping any the fragment
        // manager holds without one.
        photo = home.supportFragmentManager.fragments.filterIsInstance<PhotoTranslationFragment>().first { it.view != null }
    }

    @After
    fun restore() {
        LanguageCL.currentFromLanguage = "zh"
        LanguageCL.currentToLanguage = "en"
        // Clearing the user info undoes the login done by the gallery test.
        LoginBean.updateUserInfo("")
    }

    /** A picture with two printed lines, as the camera or the gallery would give it. */
    private fun printed(): Bitmap = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).also {
        Canvas(it).apply {
            drawColor(Color.WHITE)
            val ink = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 120f; color = Color.BLACK }
            // The baselines at y=120 and y=340 with 120 px text put GOODBYE at about rows 30–120
            // and HELLO WORLD at about rows 250–340. A band from 30% to 70% of the 600 px height,
            // rows 180–420, covers only the second line.
            drawText("GOODBYE", 60f, 120f, ink)
            drawText("HELLO WORLD", 60f, 340f, ink)
        }
    }

    /**
     * Reads the rows that the page passed to ContrastActivity in the "data_k" extra.
     */
    private fun contrastRows(): List<TranslationBean> =
        TransKit.started(ContrastActivity::class.java).getParcelableArrayExtra("data_k")!!.map { it as TranslationBean }

    /**
     * Passes if any line starts with the zh marker and holds HELLO. The whole list is the failure
     * message, so a miss shows what came back.
     */
    private fun assertTranslatedHello(lines: List<String>) =
        assertTrue(lines.toString(), lines.any { it.startsWith("[zh] ") && "HELLO" in it })

    @Test
    fun fullFramePhotoIsOverlaidWithItsTranslationAndOpensTheContrast() {
        photo.onBitmapCaptured(printed())
        val overlay = home.findViewById<FrameLayout>(R.id.fullTranslationResult)
        // The overlay labels are added only once translation returns, hence the wait on the child
        // count.
        TransKit.waitFor("overlay labels") { overlay.childCount > 0 }
        assertTranslatedHello(TransKit.texts(overlay, View.NO_ID))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fullTranslationResultBg).visibility)

        // The AR switch shows the AR background and marks itself selected.
        home.findViewById<View>(R.id.arNewSwitch).performClick()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.arBg).visibility)
        assertTrue(home.findViewById<View>(R.id.arNewSwitch).isSelected)
        // The contrast button opens ContrastActivity with the translated lines.
        home.findViewById<View>(R.id.contrast).performClick()
        assertTranslatedHello(contrastRows().map { it.toText })
    }

    @Test
    fun smearedPartIsTranslatedAlone() {
        home.findViewById<View>(R.id.partScreen).performClick()
        // The part-screen button puts the page in PART mode, where the user smears over the region
        // to translate.
        assertEquals(CameraFragment.PreviewMode.PART, photo.mode)
        // What the frame handler does with a PART photo: the card lies over the frame.
        val card = home.findViewById<CoatingCardView>(R.id.coatingCard)
        card.visibility = View.VISIBLE
        card.preBitmap = printed()
        // The card has no size until a layout pass, and the touch positions below are fractions of
        // its size.
        TransKit.waitFor("card laid out") { card.width > 0 }

        // The finger runs along the lower printed line, row under row.
        val t = SystemClock.uptimeMillis()
        // Every event shares one timestamp, since only their positions matter here.
        fun touch(action: Int, x: Float, y: Float) = card.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        // Strokes run every 15 px from 30% to 70% of the card height. Each stroke is one down,
        // eight moves across the full width and one up.
        for (y in (card.height * 3 / 10)..(card.height * 7 / 10) step 15) {
            touch(MotionEvent.ACTION_DOWN, 0f, y.toFloat())
            for (x in 1..8) touch(MotionEvent.ACTION_MOVE, card.width * x / 8f, y.toFloat())
            touch(MotionEvent.ACTION_UP, card.width.toFloat(), y.toFloat())
        }
        // Only the smeared band is translated, so the GOODBYE line above it must be missing from
        // the rows.
        home.findViewById<View>(R.id.translationBtn).performClick()
        val lines = contrastRows().map { it.toText }
        assertTranslatedHello(lines)
        assertTrue(lines.toString(), lines.none { "GOODBYE" in it })
    }

    @Test
    fun galleryPictureOpensTheContrast() {
        // The gallery path is taken with a logged-in user, id 7.
        LoginBean.updateUserInfo("""{"id":7}""")
        home.findViewById<View>(R.id.localPhoto).performClick()
        // The gallery button starts a GET_CONTENT picker rather than a screen of the app.
        val pick = TransKit.started { it.action == Intent.ACTION_GET_CONTENT }
        // The gallery hands back a content URI of the picture it holds.
        val picture = Uri.parse("content://media/external/images/media/1")
        // The picture is stored as JPEG, so the app must decode it from the stream like any
        // gallery file.
        val jpeg = ByteArrayOutputStream().also { printed().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Robolectric's content resolver serves these bytes for that URI.
        shadowOf(home.contentResolver).registerInputStream(picture, ByteArrayInputStream(jpeg.toByteArray()))
        // Returning the URI as the picker result sends the picture to translation.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture))
        assertTranslatedHello(contrastRows().map { it.toText })
    }
}
