package common.exit.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ad.manager.AdManager
import com.ixravo.fanyi.R

/**
 * Asks before leaving the app from the home screen, with the exit_page ad shown inside.
 * Confirming finishes the activity; cancelling keeps it.
 */
class ExitDialog(private val activity: FragmentActivity) : Dialog(activity, R.style.NoBackGroundDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exit)
        findViewById<View>(R.id.cancelBtn).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            // The dialog is closed first, so it does not outlive the activity it belongs to.
            dismiss()
            activity.finish()
        }
        // AdManager gets the host activity rather than the dialog. The ad is placed in frameAd
        // inside the dialog's own layout.
        AdManager(activity, "exit_page").withContainer(findViewById<FrameLayout>(R.id.frameAd)).show()
    }
}
