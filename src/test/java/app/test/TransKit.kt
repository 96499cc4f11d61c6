package app.test

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.api.SpUtil
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Waiting for answers of the stand-in server on the main looper, and reading what the views show. */
object TransKit {
    /** The home screen of a new user who allowed the camera and the microphone. */
    fun home(): NewHomeActivity = homeController().setup().get()

    /**
     * Permissions are granted before the activity is built, so it never stops to ask for them.
     * free_count_k is set to 0 before every build.
     */
    fun homeController(): ActivityController<NewHomeActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        SpUtil.instance.putInt("free_count_k", 0)
        return Robolectric.buildActivity(NewHomeActivity::class.java)
    }

    /** Opens a tab of the home screen as the user does. */
    fun tab(home: NewHomeActivity, tabId: Int) {
        home.findViewById<View>(tabId).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Runs the main looper until cond holds (network answers come from other threads). */
    fun waitFor(what: String, cond: () -> Boolean) {
        // The 90-second limit runs on the wall clock. idleFor moves only the looper's own clock,
        // while answers arrive in real time on other threads.
        val end = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            // Gives the network threads real time between rounds of looper work.
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** The next started activity of this class, waiting for it; others started before it are passed over. */
    fun started(cls: Class<*>): Intent = started { it.component?.className == cls.name }

    fun started(match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor("a started activity") {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Drains every intent started so far. Intents that don't match are consumed and cannot
            // be fetched again.
            while (found == null) {
                val next = app.nextStartedActivity ?: break
                if (match(next)) found = next
            }
            found != null
        }
        return found!!
    }

    /** Texts of the TextViews with this id under root, in layout order. */
    fun texts(root: View, id: Int): List<String> = when {
        root.id == id && root is TextView -> listOf(root.text.toString())
        // Depth first, children in index order, so the list follows layout order.
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), id) }
        else -> emptyList()
    }
}
