/*
 * Runs a camera and gallery translation screen on top of CameraFragment. Images arrive three ways:
 * a full-screen capture through onBitmapCaptured, a cropped region from the translationBtn click,
 * or a gallery pick handled in onActivityResult. Each image goes to the shared OCR client along
 * with the current source and target languages from LanguageCL. Recognized contents become a
 * TranslationBean list stored in translations, which is handed to ContrastActivity. Full-screen
 * results are also drawn as white TextViews over each recognized rect, and failures go to a toast
 * or to the temporary null_content label.
 */
package com.ixravo.fanyi.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.PermissionDialog
import app.dialog.UpVipDialog
import app.main.AppSettings
import app.account.api.pxToDp
import app.account.api.dLog
import app.account.api.eLog
import app.account.api.iLog
import app.account.api.showToast
import com.baidu.translate.ocr.OcrClient
import com.baidu.translate.ocr.OcrClientFactory
import com.baidu.translate.ocr.entity.OcrContent
import com.baidu.translate.ocr.entity.OcrResult
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.LanguageCL
import com.ixravo.fanyi.bean.TranslationBean
import com.ixravo.fanyi.ui.activity.ContrastActivity
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.renlalio.baselibrary.ui.BaseActivity
import java.io.FileNotFoundException

/**
 * The fragment is itself the click listener for every control wired in bindClickListeners, so a
 * new button needs both a findViewById line there and a branch in onClick.
 */
class PhotoTranslationFragment(layoutResId: Int = R.layout.fragment_photo_translation) : CameraFragment(layoutResId), View.OnClickListener {

    /**
     * Holds a language code, its display name and a flag drawable id, as used by the countries
     * table.
     */
    class CountryItem(val language: String, val country: String, val flagResId: Int)

    /**
     * Built lazily because requireContext only works once the fragment is attached; all three
     * recognition paths share this one client.
     */
    private val ocrClient: OcrClient by lazy {
        OcrClientFactory.create(
            requireContext(),
            "YOUR_APP_ID",
            "YOUR_SECRET_KEY"
        )
    }
    /**
     * Holds the latest list from any recognition path. Null means no result has arrived yet, which
     * openContrastPage reports as still recognizing; an empty list means recognition found no
     * text.
     */
    private var translations: List<TranslationBean>? = null
    private var selectCallbackTag: String? = null
    private var photoCallbackTag: String? = null


    /**
     * Does nothing for error 0. Otherwise it logs the code and message, then sends each listed
     * code either to the inline null_content label (hidden two seconds later) or to a toast; any
     * unlisted code gets a generic network-failure toast. Only the cropped-region and full-screen
     * paths call this.
     */
    private fun handleOcrError(ocrResult: OcrResult) {
        if (ocrResult.error != 0) {
            eLog("错误码：${ocrResult.error},描述:${ocrResult.errorMsg}")
            when (ocrResult.error) {
                -1006 -> "网络请求超时失败 ".showNullContentMessage()
                52001 -> "请求超时，请重试 ".showNullContentMessage()
                52002 -> showToast("请求超时请重试 ")
                54003 -> showToast("访问频率受限 ")
                54004 -> "账户余额不足".showNullContentMessage()
                54005 -> "请稍后再试 ".showNullContentMessage()
                -1010 -> showToast("HTTP请求失败(errorMsg中会有statusCode)")
                -1002 -> showToast("本地图片文件无效")
                -1004 -> showToast("图片大小超过最大支持50M")
                69005 -> showToast("图片大小超限（超过4M）")
                69006 -> showToast("图片尺寸不符合标准（最短边至少30px，最长边最大4096px）")
                69007 -> showToast("图片格式不支持（png/jpg）")
                69002 -> showToast("图片识别超时")
                69003 -> showToast("内容识别失败")
                69004 -> "未识别到内容".showNullContentMessage()
                else -> showToast("请求失败，可能是网络原因哦")
            }
        }
    }

    /**
     * Only shows the permission dialog; openCamera still checks the CAMERA permission on its own
     * and returns silently while it is missing.
     */
    private fun requestCameraPermission(){
        if (activity is BaseActivity) {
            // The dialog appears only when hasPermissions(0) reports that permissions are
            // missing, and only for BaseActivity hosts.
            if (!(activity as BaseActivity).hasPermissions(0)) {
                val dialog = PermissionDialog(activity!!)
                dialog.configure(R.layout.dialog_one_power,0)
                dialog.setPowerMessage("该功能需要获取相机权限拍摄图片才可以正常使用",R.mipmap.camera_p)
                dialog.showDialog()
            }
        }
    }

    /**
     * Needs the inflated view, which is why onViewCreated calls it. It marks the full-screen
     * option as selected at start.
     */
    private fun bindClickListeners() {
        val fullScreen = requireView().findViewById<LinearLayout>(R.id.fullScreen)
        fullScreen.isSelected = true
        requireView().findViewById<ImageView>(R.id.localPhoto).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.other).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.takePicture).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.remake).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.arNewSwitch).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.contrast).setOnClickListener(this)
        fullScreen.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.partScreen).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.translationBtn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.closeTranslationBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.open_power_btn).setOnClickListener(this)
    }

    private fun openGallery() {
        // The upgrade dialog blocks the gallery only when the user is neither VIP nor logged in,
        // the same gate openCamera uses.
        if (!AppSettings.isVip && !NewHomeActivity.isLoggedIn()) {
            UpVipDialog(requireContext()).show()
            return
        }
        var intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Request code 22 is matched in onActivityResult, which decodes the picked image and
        // passes it to recognizeLocalPhoto.
        startActivityForResult(intent, 22)
    }

    private fun recognizeLocalPhoto(bitmap: Bitmap) {
        loadingDialog.show()
        ocrClient.getOcrResult(
            LanguageCL.currentFromLanguage,
            LanguageCL.currentToLanguage,
            bitmap
        ) { result ->
            photoCallbackTag = "本地照片，结果回调"
            loadingDialog.dismiss()
            // Unlike recognizePartPhoto, this path toasts result.errorMsg directly instead of
            // using handleOcrError, and it does not drop results that arrive while previewing.
            if (result.error == 0) {
                val tmp = mutableListOf<TranslationBean>()
                // Only OcrContent entries are kept. The languages are read again inside the
                // callback, so each bean records the languages selected when the result arrives.
                result.contents.forEach { content ->
                    if (content is OcrContent) {
                        tmp.add(
                            TranslationBean(
                                content.src,
                                content.dst,
                                LanguageCL.currentFromLanguage,
                                LanguageCL.currentToLanguage
                            )
                        )
                    }
                }
                translations = tmp
                // translations is assigned before the empty check, so an empty result still
                // replaces the previous list.
                if (tmp.isEmpty()) {
                    showToast("未识别到文字")
                    return@getOcrResult
                }
                // A free use is counted only on the local-photo path before opening the contrast
                // page.
                NewHomeActivity.countFreeUse()
                startActivity(
                    ContrastActivity.createIntent(
                        requireContext(), tmp,
                        LanguageCL.currentFromLanguage, LanguageCL.currentToLanguage
                    )
                )
            } else {
                showToast(result.errorMsg)
            }
        }
    }

    private fun openCamera() {
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        )

        // A missing permission returns without any message; the prompt is reached through
        // open_power_btn instead.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (!AppSettings.isVip && !NewHomeActivity.isLoggedIn()) {
            UpVipDialog(requireContext()).show()
            return
        }
        // On success the image arrives later through onBitmapCaptured; a false return dismisses
        // the loading dialog and shows a camera-failed toast.
        val takePictureSucceed = takePicture()
        if (!takePictureSucceed) {
            loadingDialog.dismiss()
            showToast("相机没有成功打开")
        }
    }

    /**
     * Any text other than the full-screen label selects PART. The chosen option gets 14dp text and
     * the other 12dp.
     */
    private fun switchRecognitionMode(text: String) {
        if (text == "全屏识别") {
            requireView().findViewById<LinearLayout>(R.id.fullScreen).isSelected = true
            requireView().findViewById<LinearLayout>(R.id.partScreen).isSelected = false
            requireView().findViewById<TextView>(R.id.fullText).setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
            requireView().findViewById<TextView>(R.id.partText).setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
            mode = PreviewMode.FULL
        } else {
            requireView().findViewById<LinearLayout>(R.id.partScreen).isSelected = true
            requireView().findViewById<LinearLayout>(R.id.fullScreen).isSelected = false
            requireView().findViewById<TextView>(R.id.fullText).setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
            requireView().findViewById<TextView>(R.id.partText).setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
            mode = PreviewMode.PART
        }
    }

    /**
     * Recognizes the region cropped in the translationBtn branch of onClick. The loading dialog is
     * shown only if it is not already up, so a second tap does not show it twice.
     */
    private fun recognizePartPhoto(bitmap: Bitmap) {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        ocrClient.getOcrResult(
            LanguageCL.currentFromLanguage,
            LanguageCL.currentToLanguage,
            bitmap
        ) { result ->
            selectCallbackTag = "选取识别，结果回调"
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            // While the preview is up again, the result is dropped without opening the contrast
            // page or showing errors.
            if (isPreviewing()) {
                return@getOcrResult
            }
            if (result.error == 0) {
                val tmp = mutableListOf<TranslationBean>()
                result.contents.forEach { content ->
                    if (content is OcrContent) {
                        tmp.add(
                            TranslationBean(
                                content.src,
                                content.dst,
                                LanguageCL.currentFromLanguage,
                                LanguageCL.currentToLanguage
                            )
                        )
                    }
                }
                translations = tmp
                // An empty list shows a toast instead of opening ContrastActivity; non-zero errors
                // are routed to handleOcrError.
                if (tmp.isNullOrEmpty()) {
                    showToast("未识别到文字")
                    return@getOcrResult
                }
                startActivity(
                    ContrastActivity.createIntent(
                        requireContext(), tmp,
                        LanguageCL.currentFromLanguage, LanguageCL.currentToLanguage
                    )
                )
            } else {
                handleOcrError(result)
            }
        }
    }

    /**
     * The please-wait toast when fullTranslationResultBg is hidden does not stop the toggle. arBg
     * flips visibility, arNewSwitch's selected state mirrors the new value, and then every direct
     * TextView child of fullTranslationResult is recolored white.
     */
    private fun toggleArOverlay() {
        if (requireView().findViewById<FrameLayout>(R.id.fullTranslationResultBg).visibility != View.VISIBLE) {
            showToast("请稍后")
        }

        val arBg = requireView().findViewById<FrameLayout>(R.id.arBg)

        // Any state other than VISIBLE, including INVISIBLE, flips to VISIBLE.
        val innerVisibility = when (arBg.visibility) {
            View.VISIBLE -> {
                View.GONE
            }
            else -> View.VISIBLE
        }

        if (innerVisibility == View.VISIBLE) {
            requireView().findViewById<ImageView>(R.id.arNewSwitch).isSelected = true
        } else {
            requireView().findViewById<ImageView>(R.id.arNewSwitch).isSelected = false
            dLog("bu BB")
        }

        arBg.visibility = innerVisibility

        requireView().findViewById<FrameLayout>(R.id.fullTranslationResult).run {
            for (i in 0 until childCount) {
                val innerChild = getChildAt(i)
                if (innerChild is TextView) {
                    innerChild.setTextColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * An extension on String? so an error text can call message.showNullContentMessage(). It shows
     * the text in null_content, then posts a hide two seconds later on the shared main handler.
     */
    private fun String?.showNullContentMessage() {
        requireView().findViewById<TextView>(R.id.null_content).run {
            visibility = View.VISIBLE
            text = this@showNullContentMessage
        }
        AppSettings.mainHandler.postDelayed({
            // The nullable view is used because the fragment's view may be gone when the delay
            // ends; in that case the hide does nothing.
            view?.findViewById<TextView>(R.id.null_content)?.visibility = View.INVISIBLE
        }, 2 * 1000L)
    }

    /**
     * Checks run in order: still previewing, no result yet (null), then an empty result. Only a
     * non-empty list opens ContrastActivity.
     */
    private fun openContrastPage() {
        if (isPreviewing()) {
            showToast("请先拍照或选择一张照片")
            return
        }
        if (translations == null) {
            showToast("正在识别中...")
            return
        }

        // Copied to a local because a mutable property cannot be smart-cast. isNullOrEmpty then
        // narrows tmp to a non-null list for createIntent.
        val tmp = translations

        if (tmp.isNullOrEmpty()) {
            showToast("未识别到结果")
            return
        }

        startActivity(
            ContrastActivity.createIntent(
                requireContext(), tmp,
                LanguageCL.currentFromLanguage, LanguageCL.currentToLanguage
            )
        )
    }

    /**
     * This is the full-screen capture path: the base class handles the bitmap first, then
     * recognition runs. Any result that arrives after the preview is showing again is dropped.
     */
    override fun onBitmapCaptured(bitmap: Bitmap) {
        super.onBitmapCaptured(bitmap)
        ocrClient.getOcrResult(
            LanguageCL.currentFromLanguage,
            LanguageCL.currentToLanguage,
            bitmap
        ) { result ->
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            if (isPreviewing()) {
                return@getOcrResult
            }
            setReserved("全屏识别，结果回调")

            if (result.error == 0) {
                // The result background is made visible before drawing; toggleArOverlay checks
                // this visibility.
                requireView().findViewById<FrameLayout>(R.id.fullTranslationResultBg).visibility = View.VISIBLE
                val tmp = mutableListOf<TranslationBean>()

                // A single Paint is reused to measure the longest line of every content.
                val paint = Paint()
                result.contents.forEach { content ->
                    if (content is OcrContent) {
                        tmp.add(
                            TranslationBean(
                                content.src,
                                content.dst,
                                LanguageCL.currentFromLanguage,
                                LanguageCL.currentToLanguage
                            )
                        )
                        val textView = TextView(context)
                        textView.text = content.dst
                        // Width is judged by the line with the most characters after splitting the
                        // translation on newlines.
                        val longestLine = content.dst.split("\n").maxBy { it.length } ?: ""

                        // Shrink the text size until the longest line fits the recognized area
                        var textSize = 14
                        val rect = Rect()
                        // Sizes from 13sp down to 7sp are tried. The decrement comes before
                        // measuring, so 14 is never used, and when 8sp still does not fit, the
                        // loop decrements once more and exits at 7. For example, if the line first
                        // fits at 11sp, it measures at 13, 12 and 11 and stops with textSize 11.
                        do {
                            textSize -= 1
                            paint.textSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                textSize.toFloat(),
                                resources.displayMetrics
                            )
                            paint.getTextBounds(
                                longestLine,
                                0,
                                longestLine.length,
                                rect
                            )
                            // The measured text width in pixels is compared with the width of the
                            // recognized content.rect.
                            if (rect.width() <= content.rect.width()) {
                                break
                            }
                        } while (textSize >= 8)

                        textView.setTextColor(Color.WHITE)

                        // The chosen size is applied in sp, the same unit used for measuring, so
                        // the view renders at the tested size.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())

                        // Selectable so the translated text can be copied straight from the
                        // overlay.
                        textView.setTextIsSelectable(true)

                        iLog(" anyDst：${content.dst}")
                        textView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        textView.iLog(" anyRectTop：${content.rect.top}")
                        val dp = pxToDp(textView.context!!, 8f)

                        // The label is shifted up and left by pxToDp(8f) from the
                        // recognized rect's corner, so it sits over the source text in the
                        // overlay.
                        textView.translationX = (content.rect.left - dp).toFloat()
                        textView.translationY = (content.rect.top - dp).toFloat()
                        requireView().findViewById<FrameLayout>(R.id.fullTranslationResult).addView(
                            textView
                        )
                    }
                }
                // Assigned only after all overlay views are added; the error branch leaves
                // translations unchanged.
                translations = tmp
            } else {
                handleOcrError(result)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 22 matches the request code used in openGallery.
        if (requestCode == 22 && Activity.RESULT_OK == resultCode) {
            // A RESULT_OK reply without a data URI is ignored.
            val result = data?.data ?: return
            try {
                // use closes the stream after decoding. A FileNotFoundException from
                // openInputStream gets its own toast, while exceptions thrown while decoding or
                // starting recognition are reported as a read failure.
                requireContext().contentResolver.openInputStream(result).use { bis ->
                    try {
                        val bitmap = BitmapFactory.decodeStream(bis)

                        recognizeLocalPhoto(bitmap)
                    } catch (e: java.lang.Exception) {
                        showToast("读取照片失败")
                    }
                }
            } catch (e: FileNotFoundException) {
                showToast("没有找到文件")
            }
        }
    }

    /**
     * The single dispatch point for the controls bound in bindClickListeners; any id without a
     * branch is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.localPhoto -> {
                openGallery()
            }

            R.id.other -> {
                toggleFlash()
            }
            R.id.takePicture -> {
                openCamera()
            }
            R.id.remake -> {
                // Acts only inside NewHomeActivity, asking it to show view 0.
                if (activity is NewHomeActivity) {
                    (activity as NewHomeActivity).showNextView(0)
                }
            }
            R.id.closeTranslationBtn -> {
                // Returns the screen to the camera preview, so late results from onBitmapCaptured
                // and recognizePartPhoto are then dropped.
                showPreviewUi()
            }
            R.id.arNewSwitch -> {
                toggleArOverlay()
            }
            R.id.contrast -> {
                openContrastPage()
            }
            R.id.fullScreen -> {
                switchRecognitionMode("全屏识别")
            }
            R.id.partScreen -> {
                switchRecognitionMode("部分识别")
            }
            R.id.translationBtn -> {
                // Crops the current preview and sends the result straight to recognizePartPhoto.
                val bitmap = captureCoatingCardBitmap()
                recognizePartPhoto(bitmap)
            }
            R.id.open_power_btn ->{
                requestCameraPermission()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    companion object {
        /**
         * Passes the default layout explicitly.
         */
        fun createFragment(): PhotoTranslationFragment {
            return PhotoTranslationFragment(R.layout.fragment_photo_translation)
        }
        /**
         * Ten entries, each pairing a language code with a Chinese display name and a flag
         * drawable.
         */
        val countries = arrayOf(
            CountryItem(
                "zh",
                "中文",
                R.mipmap.ic_country_1
            ),
            CountryItem(
                "en",
                "英语",
                R.mipmap.ic_country_2
            ),
            CountryItem(
                "jp",
                "日语",
                R.mipmap.ic_country_3
            ),
            CountryItem(
                "kor",
                "韩语",
                R.mipmap.ic_country_4
            ),
            CountryItem(
                "pt",
                "葡萄牙语",
                R.mipmap.ic_country_11
            ),
            CountryItem(
                "fra",
                "法语",
                R.mipmap.ic_country_5
            ),
            CountryItem(
                "de",
                "德语",
                R.mipmap.ic_country_6
            ),
            CountryItem(
                "it",
                "意大利语",
                R.mipmap.ic_country_12
            ),
            CountryItem(
                "spa",
                "西班牙语",
                R.mipmap.ic_country_7
            ),
            CountryItem(
                "ru",
                "俄语",
                R.mipmap.ic_country_10
            )
        )
    }
}
