/*
 * Lets the user type text, asks TranslateApi to detect its language and shows the result in a
 * bottom dialog. A click on the start button must first pass the VIP-or-free-quota gate and a
 * non-blank input check. It then starts detection, opens the dialog and hides the button. The
 * dialog's own dismiss makes the button visible again, so each way of closing it restores the
 * button.
 */
package com.ixravo.fanyi.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.account.api.dLog
import app.account.api.showToast
import app.translate.api.TranslateApi
import app.dialog.UpVipDialog
import com.renlalio.baselibrary.bean.LoginBean
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.activity.NewHomeActivity

class LanguageTypeFragment(layoutId: Int = R.layout.fragment_language_type) :Fragment(layoutId), View.OnClickListener {
    /**
     * Kept as a Lazy handle, not only a delegate, so onDestroyView can check isInitialized. The
     * dialog is built on first access, and context!! means that access must happen while the
     * fragment is attached.
     */
    private val dialogLazy: Lazy<LanguageDialog> = lazy {
        LanguageDialog(this, context!!, R.style.NoBackGroundDialog,).apply {
            this.setContentView(R.layout.dialog_language_type)
            this.setCancelable(true)
            this.window?.attributes?.apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.gravity = Gravity.BOTTOM // 设置显示位置
            }
            // startButton!! relies on onViewCreated having run, which holds because the dialog is
            // only reached from that button's click.
            findViewById<Button>(R.id.resume_tran).setOnClickListener {
                startButton!!.visibility = View.VISIBLE
                dismiss()
            }
        }
    }

    private val dialog: LanguageDialog by dialogLazy

    /**
     * Cached in onViewCreated. It is nullable because LanguageDialog.dismiss reads it with a safe
     * call.
     */
    private var startButton: Button? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.start_sb_btn).setOnClickListener(this)
        startButton = requireView().findViewById<Button>(R.id.start_sb_btn)
        dLog("VoiceTranslationFragment  ----------->")
    }

    /**
     * 识别输入内容的语言，并显示在对话框中
     */
    private fun detectLanguage(inputText: String) {
        // On success the icon and label views inside the dialog are filled from the detected
        // language. On failure the message is toasted, and dismissing the dialog also restores the
        // start button.
        TranslateApi.detectLanguage(inputText, { detectedLanguage ->
            dialog.findViewById<ImageView>(R.id.language_type_image).setImageResource(detectedLanguage.iconRes)
            dialog.findViewById<TextView>(R.id.language_type_text).text = detectedLanguage.label
            NewHomeActivity.countFreeUse()
        }, {
            showToast(context, it)
            dialog.dismiss()
        })
    }

    override fun onClick(v: View?) {
        // Non-VIP users are limited by NewHomeActivity.hasFreeCount. The quota is only counted in
        // countFreeUse, after detection succeeds.
        if (!LoginBean.isVip && !NewHomeActivity.hasFreeCount()) {
            UpVipDialog(context!!).show()
            return
        }
        val sourceText = requireView().findViewById<EditText>(R.id.srcText).text.toString()
        // Whitespace-only input is rejected here before any request is made. The quota gate above
        // only checks the count and consumes nothing.
        if (sourceText.isBlank()) {
            showToast(context, "请输入要识别的内容")
            return
        }
        detectLanguage(sourceText)
        // The dialog opens at once and its fields are filled when detection returns. On failure
        // the error is shown and the dialog closes.
        dialog.show()
        startButton!!.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this guard, touching dialog here would build it with context!! only to dismiss
        // it.
        if (dialogLazy.isInitialized()) dialog.dismiss()
    }

    companion object {
        fun newInstance(): LanguageTypeFragment {
            return LanguageTypeFragment(R.layout.fragment_language_type)
        }
    }

    /**
     * Holds the fragment so dismiss can make its start button visible again after any close.
     */
    class LanguageDialog constructor(private val fragment: LanguageTypeFragment, context: Context, style: Int,) : Dialog(context, style) {
        override fun show() {
            // The animation style is set before super.show so it applies to the opening
            // transition.
            this.window!!.setWindowAnimations(R.style.dialog_style)
            super.show()
        }

        override fun dismiss() {
            super.dismiss()
            fragment.startButton?.visibility = View.VISIBLE
        }
    }
}
