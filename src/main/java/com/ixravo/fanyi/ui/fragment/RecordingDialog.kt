/*
 * A bottom-anchored recording dialog that runs a frame animation while it is visible and ends
 * speech recognition on the shared client whenever it closes.
 */
package com.ixravo.fanyi.ui.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.ixravo.fanyi.R

/**录音对话框*/
class RecordingDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    override fun dismiss() {
        window?.setWindowAnimations(R.style.dialog_style)
        super.dismiss()
        val animationDrawable = findViewById<View>(R.id.speakAnimation)?.background as? AnimationDrawable
        animationDrawable?.stop()
        // Cancelling also goes through dismiss, so recognition stops however the dialog closes,
        // not only from the stop button.
        VoiceTranslationFragment.asrClient.stopRecognize()
    }

    override fun show() {
        window?.setWindowAnimations(R.style.dialog_style)
        super.show()
        val animationDrawable = findViewById<View>(R.id.speakAnimation)?.background as? AnimationDrawable
        animationDrawable?.start()

    }

}
