package app.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.api.SpUtil
import app.main.AppSettings
import org.robolectric.RuntimeEnvironment
import com.ixravo.fanyi.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): launches the app from its manifest's launcher as a user would,
 * accepts the first-run agreement, follows the splash to the main screen (leaving closed the trial page,
 * SubscriptionActivity, that it opens on top for a new user), saves that screen as target/home.png and prints
 * its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The ad config's address setting points at the stand-in server on this machine.
        SpUtil.instance.putString("ad_config_host", "http://127.0.0.1:8080")
        val context = RuntimeEnvironment.getApplication()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The cast is unchecked, because the launcher class is only known at run time from the
        // manifest.
        var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The agreement dialog appears only on a first run. When it is absent or already closed,
        // the ?. chain does nothing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.yes)?.performClick()
        // Followed until the main screen; the trial page it opens on top (SubscriptionActivity) is left closed.
        while (activity.javaClass != AppSettings.mainActivity) {
            // Five seconds of looper time lets the splash timers and ad fallbacks run before the
            // next started activity is read. If none has started, the run fails on the null
            // intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            intent = shadowOf(activity).nextStartedActivity
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must have been laid out
        // by setup() and the idle before it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name} -> ${png.absolutePath}")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // Hidden subtrees are skipped, so only what the screen actually shows is printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
