/*
 * Text translation screen: the user types or dictates text, sends it to TranslateApi, and the
 * result opens TranslationResultActivity. Both the translate button and the voice button pass the
 * same VIP-or-free-quota gate, and only a successful translation counts a free use. Voice input
 * needs the record-audio permission. It then starts AsrManager recognition in the current source
 * language, shows a recording dialog and appends each recognized result to the input field.
 * Closing the recording dialog stops recognition and shows the loading dialog, which the
 * recognition result or error callback later closes.
 */
package com.ixravo.fanyi.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.api.showToast
import app.translate.api.TranslateApi
import app.dialog.LoadingDialog
import app.dialog.PermissionDialog
import app.dialog.UpVipDialog
import app.speech.AsrManager
import com.renlalio.baselibrary.bean.LoginBean
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.LanguageCL
import com.ixravo.fanyi.bean.TranslationBean
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.ixravo.fanyi.ui.activity.TranslationResultActivity
import com.renlalio.baselibrary.base.BaseFragment

class TextTranslationFragment(layoutId: Int = R.layout.fragment_text_translation): BaseFragment(layoutId), View.OnClickListener {
    /**
     * Built on first use with context!!, so it must first be touched while the fragment is
     * attached.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(context!!)
    }
    private val recordingDialog: RecordingDialog by lazy {
        RecordingDialog(this, context!!, R.style.NoBackGroundDialog).apply {
            this.setContentView(R.layout.dialog_sound_recording)
            this.setCancelable(true)
            this.window?.attributes?.apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.gravity = Gravity.BOTTOM // 设置显示位置
            }

            // The stop button stops recognition and dismisses. RecordingDialog.dismiss then stops
            // it again and shows the loading dialog while the final result is pending.
            findViewById<View>(R.id.stopRecognize).setOnClickListener {
                AsrManager.client.stopRecognize()
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<android.widget.Button>(R.id.stopTran).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.voiceInputBtn).setOnClickListener(this)
    }

    /**
     * Linear search of PhotoTranslationFragment.countries, where the first entry whose language
     * equals the code wins. Its country value goes into the listening prompt. When nothing
     * matches, an empty string is returned.
     */
    private fun mapLanguageName(language: String): String {
        PhotoTranslationFragment.countries.forEach {
            if (it.language == language) {
                return it.country
            }
        }
        return ""
    }

    private fun startVoiceRecognition() {
        val currentFromLanguage = LanguageCL.currentFromLanguage
        val language = mapLanguageName(currentFromLanguage)
        // The recording dialog is shown only when startRecognition returns true. Otherwise this
        // click leaves the screen unchanged.
        if (AsrManager.startRecognition(LanguageCL.currentFromLanguage, { res ->
                // “asr”（语音识别结果监听）--- 识别的内容
                var finalRes = res
                // Each result is appended on a new line below the existing text, e.g. existing
                // "hello" plus result "world" becomes "hello\nworld". An empty field takes the
                // result as is.
                val inputText = view?.findViewById<EditText>(R.id.inputText)?.text?.toString()
                if (!inputText.isNullOrEmpty()) {
                    finalRes = "$inputText\n$finalRes"
                }
                view?.findViewById<EditText>(R.id.inputText)?.setText(finalRes)
                // Closes the loading dialog that RecordingDialog.dismiss opened when recording
                // stopped.
                loadingDialog.dismiss()
             }, { error ->
                activity!!.takeIf { !it.isFinishing }?.run {
                    this@TextTranslationFragment.showToast(error)
                    recordingDialog.dismiss()
                    loadingDialog.dismiss()
                }

             })) {
            recordingDialog.findViewById<TextView>(R.id.languageType)?.apply {
                this.text = "请说${language},正在聆听..."
            }

            recordingDialog.show()
        }
    }

    override fun onClick(v: View?) {
        // Only the two buttons registered in onViewCreated reach this listener.
        when (v!!.id) {
            R.id.stopTran -> {
                // 开始翻译
                if (!LoginBean.isVip && !NewHomeActivity.hasFreeCount()) {
                    UpVipDialog(context!!).show()
                    return
                }

                val input = requireView().findViewById<EditText>(R.id.inputText).text.toString()
                if (input.isNotEmpty()) {
                    loadingDialog.show()
                    TranslateApi.translate(input, LanguageCL.currentFromLanguage,
                        LanguageCL.currentToLanguage, { list, trans ->
                            val listBean = mutableListOf<TranslationBean>()
                            // Pairs source and translated segments by index into one
                            // TranslationBean each, tagged with the languages current when the
                            // callback runs. For example, two source lines and two translations
                            // give two beans.
                            for (i in 0 until (listOf(list.size, trans.size).maxOrNull() ?: 0)) {
                                val sourceText = list[i]
                                val targetText = trans[i]
                                listBean.add(TranslationBean(sourceText, targetText, LanguageCL.currentFromLanguage, LanguageCL.currentToLanguage))
                            }

                            loadingDialog.dismiss()
                            // Counted only here, after success, so failed translations do not use
                            // up the free quota.
                            NewHomeActivity.countFreeUse()
                            startActivity(TranslationResultActivity.createIntent(context!!, input, listBean))

                        }, {
                            this@TextTranslationFragment.showToast(it)
                            loadingDialog.dismiss()
                        })
                } else {
                    this@TextTranslationFragment.showToast("请输入需要翻译的内容")
                }
            }
            R.id.voiceInputBtn -> {
                if (!LoginBean.isVip && !NewHomeActivity.hasFreeCount()) {
                    UpVipDialog(context!!).show()
                    return
                }

                // With the permission already granted, recognition starts at once. Otherwise only
                // a PermissionDialog explaining the need to record audio is shown, and recognition
                // is not started from this click.
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                    startVoiceRecognition()
                    return
                }
                PermissionDialog(activity!!).apply {
                    this.configure(R.layout.dialog_one_power, 1)
                    this.setPowerMessage("该功能需要获取录音权限录制音频才可以正常使用", R.mipmap.voice_p)
                    this.showDialog()
                }
            }
        }
    }


    // 停止语音识别和播放
    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared AsrManager listening flag and stops both playback and recognition, so
        // the shared recognizer does not stay active once this screen is destroyed.
        AsrManager.apply {
            listening = false
            client.stopPlay()
            client.stopRecognize()
        }
    }

    /**
     * No data to load: all work starts from button clicks.
     */
    override fun loadData() {
    }

    companion object {
        fun newInstance(): TextTranslationFragment {
            return TextTranslationFragment(R.layout.fragment_text_translation)
        }
    }

    /**
     * Holds the fragment so dismiss can reach its loadingDialog.
     */
    class RecordingDialog constructor(private val fragment: TextTranslationFragment, context: Context, themeResId: Int) :
        Dialog(context, themeResId) {
        override fun show() {
            this.window?.setWindowAnimations(R.style.dialog_style)
            super.show()

            (findViewById<View>(R.id.speakAnimation)?.background as? AnimationDrawable)?.run {
                this.start()
            }
        }

        /**
         * 关闭时停止动画和语音识别，并显示加载框
         */
        override fun dismiss() {
            this.window?.setWindowAnimations(R.style.dialog_style)
            super.dismiss()
            (findViewById<View>(R.id.speakAnimation)?.background as? AnimationDrawable)?.run {
                this.stop()
            }

            // Recognition is stopped on every dismiss: stop button, cancel or error path. Loading
            // is then shown until a result or error callback closes it.
            AsrManager.client?.stopRecognize()

            fragment.loadingDialog.show()
        }
    }
}
