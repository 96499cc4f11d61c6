/*
 * Runs two-way voice translation. Each side button checks the record permission and the free-use
 * quota, opens the recording dialog and starts recognition on the shared client in one direction.
 * Final results come back through the recognize listener, which adds a bubble to the list, keeps
 * the translation for speech playback and counts one free use. setRecordState switches the screen
 * between the start prompt, the recording state and the result list. The listener is bound in
 * onViewCreated and cleared in onDestroyView because the client lives in the companion object and
 * outlives each view.
 */
package com.ixravo.fanyi.ui.fragment

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.api.dLog
import app.account.api.iLog
import app.account.api.showToast
import app.dialog.PermissionDialog
import app.dialog.UpVipDialog
import app.main.AppSettings
import app.speech.TtsManager
import com.renlalio.baselibrary.bean.LoginBean
import com.baidu.translate.asr.TransAsrClient
import com.baidu.translate.asr.TransAsrConfig
import com.baidu.translate.asr.data.Language
import com.ixravo.fanyi.R
import com.ixravo.fanyi.adapter.VoiceTranslationAdapter
import com.ixravo.fanyi.bean.VoiceTranslationBean
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.renlalio.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_voice_modular.*

class VoiceTranslationFragment(layoutResId: Int = R.layout.fragment_voice_modular) : BaseFragment(layoutResId),View.OnClickListener {
    // These are the source and target for a left press; a right press swaps them, for example
    // Chinese to English versus English to Chinese.
    private var fromLanguage = Language.Chinese
    private var toLanguage = Language.English
    //识别结果汇总
    private val adapter = VoiceTranslationAdapter()

    companion object {
        // Pairs each supported language with its flag drawable.
        private val countryFlags = arrayOf(
            Language.Chinese to R.mipmap.ic_country_1,
            Language.English to R.mipmap.ic_country_2,
            Language.Cantonese to R.mipmap.ic_zh_yue,
            Language.Japanese to R.mipmap.ic_country_3,
            Language.Korean to R.mipmap.ic_country_4,
            Language.French to R.mipmap.ic_country_5,
            Language.German to R.mipmap.ic_country_6,
            Language.Spanish to R.mipmap.ic_country_7,
            Language.Thai to R.mipmap.ic_country_8,
            Language.Arabic to R.mipmap.ic_country_9,
            Language.Russian to R.mipmap.ic_country_10,
            Language.Portuguese to R.mipmap.ic_country_11,
            Language.Italian to R.mipmap.ic_country_12,
            Language.Greek to R.mipmap.ic_country_13,
            Language.Dutch to R.mipmap.ic_country_14,
            Language.Polish to R.mipmap.ic_country_15,
            Language.Bulgarian to R.mipmap.ic_country_16,
            Language.Estonian to R.mipmap.ic_country_17,
            Language.Danish to R.mipmap.ic_country_18,
            Language.Finnish to R.mipmap.ic_country_19,
            Language.Czech to R.mipmap.ic_country_20,
            Language.Romanian to R.mipmap.ic_country_21,
            Language.Slovene to R.mipmap.ic_country_22,
            Language.Swedish to R.mipmap.ic_country_23,
            Language.Hungarian to R.mipmap.ic_country_24,
            Language.Vietnamese to R.mipmap.ic_country_25
        )
        // Automatic speech after translation is turned off, so playback happens only through
        // TtsManager in onClick.
        private val asrConfig = TransAsrConfig("YOUR_APP_ID", "YOUR_SECRET_KEY").apply {
            setAutoPlayTts(false)
        }
        // Created on first use with the application context, so every fragment instance shares one
        // client and it survives view recreation.
        val asrClient: TransAsrClient by lazy {
            TransAsrClient(AppSettings.application,asrConfig)
        }

        fun newInstance() = VoiceTranslationFragment(
            R.layout.fragment_voice_modular
        )
    }

    // Built on the first button press, which needs the fragment attached because of context!!. The
    // window is stretched to full width and pinned to the bottom.
    private val recordingDialog: RecordingDialog by lazy {
        RecordingDialog(context!!, R.style.NoBackGroundDialog).apply {
            setContentView(R.layout.dialog_sound_recording)
            setCancelable(true)

            val lp = window?.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.BOTTOM
            // The stop button ends recognition and closes the dialog; RecordingDialog.dismiss also
            // stops the animation.
            findViewById<View>(R.id.stopRecognize).setOnClickListener {
                asrClient.stopRecognize()
                dismiss()
            }


        }
    }



    // Holds the direction of the current recording; it is copied into each result bean so the bean
    // records which button started it.
    private var isFromChinese = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        bindRecognizeListener()

        leftVoice.isSelected = true
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.voice_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        recyclerView.adapter = adapter
    }

    /**
     * 绑定点击事件监听器
     *
     */
    private fun bindClickListeners() {
        voice_content_remove_btn.setOnClickListener(::onRemoveClick)
        leftVoice.setOnClickListener(::onLeftVoiceClick)
        rightVoice.setOnClickListener(::onRightVoiceClick)
    }

    // The list is emptied first, so state 2 also hides the remove button; it hides the result
    // area and shows the start prompt again.
    private fun onRemoveClick(view: View) {
        adapter.setItems(emptyList())
        setRecordState(2)
    }

    private fun onLeftVoiceClick(view: View) {
        // Permission is checked before the quota, so a user without the permission sees the
        // permission dialog rather than the upgrade dialog.
        if (!checkRecordPermission()) return
        // Non-VIP users with no free uses left get the upgrade dialog and no recognition starts;
        // the count is consumed only after a successful result.
        if (!LoginBean.isVip && !NewHomeActivity.hasFreeCount()) {
            UpVipDialog(context!!).show()
            return
        }
        // Stops any playback still running before the microphone opens.
        asrClient.stopPlay()

        // State 1 hides the result area and the start prompt while recording.
        setRecordState(1)
        leftVoice.isSelected = true;
        rightVoice.isSelected = false;
        recordingDialog.apply {
            isFromChinese = true
            findViewById<TextView>(R.id.languageType).text = "请说${fromLanguage.language}"
            // With the default languages this recognizes Chinese and translates it to English; the
            // prompt names the language to speak.
            asrClient.startRecognize(fromLanguage.abbreviation, toLanguage.abbreviation)
            show()

        }
    }

    private fun onRightVoiceClick(view: View) {
        if (!checkRecordPermission()) return
        if (!LoginBean.isVip && !NewHomeActivity.hasFreeCount()) {
            UpVipDialog(context!!).show()
            return
        }
        asrClient.stopPlay()

        leftVoice.isSelected = false;
        rightVoice.isSelected = true;
        setRecordState(1)
        recordingDialog.apply {
            isFromChinese = false
            findViewById<TextView>(R.id.languageType).text = "请说${toLanguage.language}"
            // The arguments are reversed relative to the left button, so speech in toLanguage is
            // translated into fromLanguage.
            asrClient.startRecognize(toLanguage.abbreviation, fromLanguage.abbreviation)
            show()
        }
    }

    private fun bindRecognizeListener() {
        // 设置识别事件监听　TransAsrClient.OnRecognizeListener
        asrClient.setRecognizeListener { type, result ->
            when (type) {
                // Type 1 results are only logged; only type 0 changes the list or the screen.
                1 -> {
                    iLog(result.asrResult, "中间识别结果")
                }
                0 -> {


                    // Results can arrive after the host activity starts finishing or the fragment
                    // has left it; no views are touched then.
                    if (activity?.isFinishing != false) return@setRecognizeListener

                    // Error 0 means success here; any other code takes the error branch.
                    if (result.error == 0) {

                        // Kept so that onClick can read the latest translation aloud.
                        recognizedText=result.transResult
                        iLog(result.asrResult, "最终识别结果")
                        iLog(recognizedText, "翻译结果")

                        val bean = VoiceTranslationBean(isFromChinese, result.id).apply {
                            // 设置翻译结果
                            fromText = result.asrResult
                            toText = result.transResult
                        }
                        adapter.addItem(bean)

                        setRecordState(0)
                        // Scrolls to the new last index; for example, with 3 items it scrolls to
                        // position 2.
                        requireView().findViewById<RecyclerView>(R.id.voice_recycler_view).scrollToPosition(adapter.itemCount - 1)

                        // A free use is charged only here, after a successful translation.
                        NewHomeActivity.countFreeUse()
                    } else {

                        iLog(result.errorMsg, "语音翻译出错")
                        // Codes not listed fall back to the generic failure message.
                        val errorMsg = when (result.error) {
                            3001 -> "录音设备异常"
                            3004 -> "录音中断"
                            3002 -> "无录音权限"
                            3003 -> "录音不可用"
                            3103 -> "用户说话声音太短"
                            3099 -> "录音出错"
                            3101 -> "前端库异常"
                            3102 -> "未检测到声音"
                            else -> "语音翻译失败"
                        }
                        showToast(errorMsg)
                        // Closing the dialog also stops recognition and the animation through
                        // RecordingDialog.dismiss.
                        recordingDialog.dismiss()
                        setRecordState(0)
                    }
                }
            }
        }
    }

    // Returns true when RECORD_AUDIO is granted. Otherwise it shows an explanatory permission
    // dialog and returns false, so the caller starts nothing.
    private fun checkRecordPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.RECORD_AUDIO
            )
            == PERMISSION_GRANTED
        ) {
            return true
        }
        val message = "该功能需要获取录音权限录制音频才可以正常使用"
        val dialog = PermissionDialog(activity!!)
        dialog.configure(R.layout.dialog_one_power, 1)
        dialog.setPowerMessage(message, R.mipmap.voice_p)
        dialog.showDialog()
        return false
    }

    override fun loadData() {

    }
    // State 0 shows the results, 2 shows the start prompt, and any other value (1 while recording)
    // hides the results. The remove button follows whether the adapter is empty at the time of the
    // call.
    private fun setRecordState(state: Int) {
        if (adapter.isEmpty()) {
            voice_content_remove_btn.visibility = View.GONE
        } else {
            voice_content_remove_btn.visibility = View.VISIBLE
        }
        when (state) {
            0 -> {
                voice_result_layout.visibility = View.VISIBLE
                //动画
                voice_result_layout.animation =
                    AnimationUtils.makeInAnimation(context, true)

                top_lz_text.visibility = View.GONE
                bottom_lz_text.visibility = View.VISIBLE
            }

            // Returns early so startLY stays visible; states 0 and 1 fall through and hide it.
            2 -> {

                top_lz_text.visibility = View.VISIBLE
                bottom_lz_text.visibility = View.GONE
                startLY.visibility = View.VISIBLE
                voice_result_layout.visibility = View.GONE
                //动画
                voice_result_layout.animation =
                    AnimationUtils.makeOutAnimation(context, false)
                return
            }

            else -> {
                voice_result_layout.visibility = View.GONE
                //动画
                voice_result_layout.animation =
                    AnimationUtils.makeOutAnimation(context, false)
            }
        }
        startLY.visibility = View.GONE
    }

    private var recognizedText: String? = null//记录语音的翻译结果

    override fun onDestroyView() {
        super.onDestroyView()
        // The client is shared; onViewCreated sets the listener again.
        asrClient.setRecognizeListener(null)
    }

    // Speaks the latest translation. Before any successful result recognizedText is null and the
    // click does nothing.
    override fun onClick( v: View?) {
        if (recognizedText == null)return
        TtsManager.speak(recognizedText!!, {
            dLog("执行发音代码 111 ----------->")
        }, {

            dLog("执行发音代码 222  ----------->")
        })

    }
}
