/*
 * Runs a back-camera preview on a TextureView and turns a capture into an on-screen bitmap for
 * translation screens. onViewCreated picks Camera2Controller on API 21+ or Camera1Controller below
 * it, then setupPreviewForPermission installs a surface listener. When the surface is ready,
 * startCamera opens the camera. One callback fills imageReader and previewSize through
 * setUpCameraOutputs and configureTransform, and the other starts the preview with them, so the
 * preview callback must run after the setup one. takePicture arms the ImageReader listener, which
 * switches the UI and, depending on mode, passes a frame taken from the TextureView to
 * onBitmapCaptured or to the coating card.
 */
package com.ixravo.fanyi.ui.fragment

import app.camera.Camera1Controller
import app.camera.Camera2Controller
import app.camera.CameraController
import app.dialog.LoadingDialog
import app.account.api.dLog
import app.account.api.logText
import app.account.api.showToast
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import com.ixravo.fanyi.R
import com.ixravo.fanyi.ui.activity.NewHomeActivity
import com.ixravo.fanyi.view.AutoDrawImageView
import com.ixravo.fanyi.view.AutoFitTextureView
import com.ixravo.fanyi.view.CoatingCardView
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import android.content.res.Configuration

/**
 * Open so subclasses can override onBitmapCaptured; the layout given by contentLayoutId must hold
 * every view id looked up below, or requireView().findViewById will fail at the call that uses it.
 */
open class CameraFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * Built on first access to loadingDialog; getContext()!! throws if the fragment is detached at
     * that moment.
     */
    private val dialogLazy: Lazy<LoadingDialog> = lazy {
        LoadingDialog(getContext()!!)

    }
    /**
     * Picks what the image-available listener does: FULL hands the frame to onBitmapCaptured and
     * the full-screen bottom view, and PART shows it on the coating card for the user to paint
     * over.
     */
    enum class PreviewMode { FULL, PART }
    var mode: PreviewMode = PreviewMode.FULL

    private var imageReader: ImageReader? = null
    /**
     * Upper bounds for the preview size; setUpCameraOutputs clamps the display size to these
     * before choosing.
     */
    private val maxWidth = 1920
    private val maxHeight = 1080
    /**
     * Set true by startCamera and showPreviewUi and false by takePicture; read only through
     * isPreviewing().
     */
    private var isPreviewing = false
    private var previewSize: Size? = null
    private var context: Context? = null
    /**
     * Sensor mounting angle in degrees, refreshed on each setUpCameraOutputs call and used there
     * to decide whether width and height swap.
     */
    private var sensorOrientation = 0
    private var cameraController: CameraController? = null
    /**
     * Holds the last FULL-mode frame so restoreCapturedResult can show and deliver it again.
     */
    private var capturedBitmap: Bitmap? = null;

    /**
     * Orders sizes by pixel area; the Long product keeps large sizes from overflowing Int, and
     * signum reduces the difference to -1, 0 or 1.
     */
    class SizeAreaComparator : Comparator<Size> {
        @RequiresApi(21)
        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong()* rhs.height )
        }
    }

    /**
     * Keeps sizes within the max bounds whose height equals width*h/w, then returns the smallest
     * one covering the view, else the largest that falls short. Example: aspect 4032x3024, view
     * 1440x1080, max 1920x1080: 1440x1080 passes (1440*3024/4032 = 1080) and covers the view,
     * while 1920x1440 exceeds the max height, so 1440x1080 is returned.
     */
    @RequiresApi(21)
    fun chooseOptimalSize(choices: Array<Size>, textureViewWidth: Int, textureViewHeight: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size): Size {
        val bigEnough: MutableList<Size> = ArrayList()
        val notBigEnough: MutableList<Size> = ArrayList()
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (option in choices) {
            // Integer division truncates, so an option matches when its height equals the
            // truncated scaled value.
            if (option.width <= maxWidth && option.height <= maxHeight && option.height == option.width * h / w) {
                if (option.width >= textureViewWidth && option.height >= textureViewHeight) bigEnough.add(option) else notBigEnough.add(option)
            }
        }
        return when {
            bigEnough.size > 0 -> Collections.min(bigEnough, SizeAreaComparator())
            notBigEnough.size > 0 -> Collections.max(notBigEnough, SizeAreaComparator())
            else -> {
                // Falls back to the first size with no bound or ratio check; an empty choices
                // array throws here.
                Log.e("TAG", "Couldn't find any suitable preview size")
                choices[0]
            }
        }
    }

    /**
     * Uses the first camera that is not front-facing and has a stream map, then returns; its
     * largest JPEG size sets both the reader size and the aspect ratio for the preview choice.
     */
    @RequiresApi(21)
    private fun setUpCameraOutputs(width: Int, height: Int) {
        val manager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (cameraId in manager.cameraIdList) {
                val characteristics = manager.getCameraCharacteristics(cameraId)
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) continue
                val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: continue
                val largest = Collections.max(listOf(*map.getOutputSizes(ImageFormat.JPEG)), SizeAreaComparator())
                // 初始化 imageReader. The camera is closed before this runs, so the previous reader
                // is released first.
                imageReader?.close()
                // maxImages of 2 lets at most two JPEG images be held at once; setImageListener
                // closes each one straight away.
                imageReader = ImageReader.newInstance(
                    largest.width, largest.height,
                    ImageFormat.JPEG, 2
                )

                val displayRotation = activity?.windowManager?.defaultDisplay?.rotation
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                var swappedDimensions = false
                // A swap is needed when display and sensor axes differ, e.g. a portrait display at
                // ROTATION_0 with a 90 degree sensor, where a 1080x1920 view is compared as
                // 1920x1080 against the landscape sensor sizes.
                when (displayRotation) {
                    Surface.ROTATION_0, Surface.ROTATION_180 -> if (sensorOrientation == 90 || sensorOrientation == 270) {
                        swappedDimensions = true
                    }
                    Surface.ROTATION_90, Surface.ROTATION_270 -> if (sensorOrientation == 0 || sensorOrientation == 180) {
                        swappedDimensions = true
                    }
                    else -> logText("Display rotation is invalid: $displayRotation")
                }
                val displaySize = Point()
                activity?.windowManager?.defaultDisplay?.getSize(displaySize)
                var rotatedPreviewWidth = width
                var rotatedPreviewHeight = height
                var maxPreviewWidth = displaySize.x
                var maxPreviewHeight = displaySize.y
                if (swappedDimensions) {
                    rotatedPreviewWidth = height
                    rotatedPreviewHeight = width
                    maxPreviewWidth = displaySize.y
                    maxPreviewHeight = displaySize.x
                }
                // Clamped after the swap so the bounds apply to the sensor-oriented axes.
                if (maxPreviewWidth > maxWidth) maxPreviewWidth = maxWidth
                if (maxPreviewHeight > maxHeight) maxPreviewHeight = maxHeight
                previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture::class.java), rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest)
                // In portrait the ratio is given as height:width because previewSize is in
                // landscape sensor terms.
                val orientation = activity?.resources?.configuration!!.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    view?.findViewById<AutoFitTextureView>(R.id.textureView)?.setAspectRatio(previewSize!!.width, previewSize!!.height)
                    view?.findViewById<AutoDrawImageView>(R.id.takeImage)?.setAspectRatio(previewSize!!.width, previewSize!!.height)
                } else {
                    view?.findViewById<AutoFitTextureView>(R.id.textureView)?.setAspectRatio(previewSize!!.height, previewSize!!.width)
                    view?.findViewById<AutoDrawImageView>(R.id.takeImage)?.setAspectRatio(previewSize!!.height, previewSize!!.width)
                    logText(" ${previewSize!!.height}：<<height width:>> ${previewSize!!.width}")
                }
                return
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            logText("NullPointerException")
        }
    }

    /**
     * Only acts once the view, previewSize and activity exist. ROTATION_0 leaves the matrix
     * identity, which resets any earlier transform, and ROTATION_180 only rotates.
     */
    @RequiresApi(21)
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val activity: Activity? = activity
        val textureView = view?.findViewById<AutoFitTextureView>(R.id.textureView)
        if (null != textureView && null != previewSize && null != activity) {
            val rotation = activity.windowManager.defaultDisplay.rotation
            val matrix = Matrix()
            val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            // Width and height are swapped because the buffer is in sensor orientation, landscape
            // relative to a rotated display.
            val bufferRect = RectF(0f, 0f, previewSize!!.height.toFloat(), previewSize!!.width.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                // The larger ratio makes the preview fill the view, cropping whatever overflows
                // rather than leaving bars.
                val scale = Math.max(
                    viewHeight.toFloat() / previewSize!!.height,
                    viewWidth.toFloat() / previewSize!!.width
                )
                matrix.postScale(scale, scale, centerX, centerY)
                // Surface.ROTATION_90 is 1 and ROTATION_270 is 3, giving -90 and 90 degrees
                // respectively.
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            } else if (Surface.ROTATION_180 == rotation) {
                matrix.postRotate(180f, centerX, centerY)
            }
            textureView.setTransform(matrix)
        }
    }

    /** onDestroy和关闭摄像头方法 */
    fun closeCamera() {
        view?.findViewById<AutoFitTextureView>(R.id.textureView)?.surfaceTextureListener = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraController?.closeCamera()
        }
    }

    /**
     * The reader is closed after the camera and then nulled, so a later setUpCameraOutputs does
     * not close it a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeCamera()
        imageReader?.let {
            it.close()
            imageReader = null
        }
    }

    /** 生命周期方法 */
    override fun onPause() {
        super.onPause()
        logText("onPause  Camera----------->")
        cameraController?.let { controller ->
            controller.stopPreview()
        }
    }

    /**
     * Restarts the preview stopped in onPause on the same controller.
     */
    override fun onResume() {
        super.onResume()
        logText("onResume Camera ----------->")
        cameraController?.let { controller ->
            controller.startPreview()
        }
    }

    /**
     * The controller must exist before setupPreviewForPermission, since the surface callbacks it
     * installs call into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = getContext()
        cameraController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Camera2Controller(context!!)
        } else {
            Camera1Controller()
        }
        setupPreviewForPermission()
    }

    /**
     * Replaces any earlier listener on the reader. The JPEG image is closed unread, which frees a
     * reader slot, and the shown bitmap is the TextureView's current frame. A null handler runs
     * the callback on the calling thread's Looper.
     */
    private fun setImageListener(imageReader: ImageReader) {
        imageReader.setOnImageAvailableListener({ reader ->
            reader.acquireLatestImage().close()
            requireView().findViewById<AutoDrawImageView>(R.id.takeImage).visibility = View.VISIBLE
            requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.previewBlock).visibility = View.INVISIBLE
            dLog("initImageAvailableListener  ----------->")
            when (mode) {
                PreviewMode.FULL -> {
                    // Each getBitmap call returns a separate bitmap, so the kept copy is
                    // independent of the one displayed and delivered.
                    capturedBitmap = requireView().findViewById<AutoFitTextureView>(R.id.textureView).getBitmap()
                    val btm = requireView().findViewById<AutoFitTextureView>(R.id.textureView).getBitmap()
                    btm?.let { raw ->
                        requireView().findViewById<AutoDrawImageView>(R.id.takeImage).apply { setImageBitmap(raw) }
                        onBitmapCaptured(raw)
                    }
                    val vs = requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher)
                    // A ViewSwitcher toggles between its two children, so showNext runs only when
                    // the full-screen bottom view is not already current.
                    if (vs.currentView != requireView().findViewById<View>(R.id.fullScreenBottomView)) vs.showNext()
                    (activity as? NewHomeActivity)?.apply { showNextView(1); updateLanguageTitles() }
                }
                PreviewMode.PART -> {
                    val btm = requireView().findViewById<AutoFitTextureView>(R.id.textureView).getBitmap()
                    btm?.let { raw ->
                        requireView().findViewById<AutoDrawImageView>(R.id.takeImage).setImageBitmap(raw)
                        requireView().findViewById<CoatingCardView>(R.id.coatingCard).apply { visibility = View.VISIBLE; preBitmap = btm; }
                    }
                    requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher).apply { if (currentView != requireView().findViewById<LinearLayout>(R.id.partScreenBottomView)) showNext(); }
                    // Only PART mode dismisses the dialog opened by takePicture here; the FULL
                    // branch leaves it shown.
                    if (loadingDialog.isShowing) loadingDialog.dismiss()
                    showToast("请涂抹需要翻译的地方后单击 翻译 按钮")
                }
            }
        }, null)
    }

    /**
     * Does not request the permission; without it the preview views are hidden and the
     * open_power_btn button is shown instead.
     */
    fun setupPreviewForPermission() {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            requireView().findViewById<AutoFitTextureView>(R.id.textureView).visibility = View.VISIBLE
            requireView().findViewById<AutoDrawImageView>(R.id.takeImage).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.main_content).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.open_power_btn).visibility = View.GONE
            requireView().findViewById<AutoFitTextureView>(R.id.textureView).surfaceTextureListener =
                object: TextureView.SurfaceTextureListener {
                    @RequiresApi(21)
                    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                        logText("预览的宽$width" + "预览的高$height")
                        // The reader is armed only if startCamera has already filled imageReader
                        // by this point.
                        startCamera(width,height)
                        imageReader?.let { setImageListener(it) }
                    }

                    @RequiresApi(21)
                    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                        configureTransform(width, height)
                    }

                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
                }
        } else {
            requireView().findViewById<AutoFitTextureView>(R.id.textureView).visibility = View.GONE
            requireView().findViewById<AutoDrawImageView>(R.id.takeImage).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.main_content).visibility = View.GONE
            requireView().findViewById<Button>(R.id.open_power_btn).visibility = View.VISIBLE
        }
    }

    fun isPreviewing():Boolean {
        return isPreviewing
    }

    /**
     * Opens camera id "0" with two callbacks: the first sets up the preview, and the second
     * computes outputs and the transform. The outer try catches only exceptions thrown while
     * openCamera itself runs.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startCamera(width:Int,height: Int) {
        isPreviewing = true
        requireView().findViewById<FrameLayout>(R.id.fullTranslationResult).removeAllViews()
        requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher).visibility = View.GONE

        try {
            cameraController?.openCamera(
                "0",
                {
                    try {
                        cameraController?.setupPreview(
                            requireView().findViewById<AutoFitTextureView>(R.id.textureView),
                            previewSize!!,
                            imageReader ?: return@openCamera
                        )
                    } catch (e: Exception) {
                        showToast("预览失败")
                    }
                },
                {
                    setUpCameraOutputs(width, height)
                    configureTransform(width, height)
                    logText("初始化预览参数")
                }
            )
        } catch (e: Exception) {
            showToast("打开相机失败")
        }
    }

    /** 闪光灯控制 */
    fun toggleFlash() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraController?.let {
                if (it.isFlashOn()) it.setFlashOn(false) else it.setFlashOn(true)
            }
        }
    }

    /** 拍照功能 */
    @RequiresPermission(Manifest.permission.CAMERA)
    fun takePicture(): Boolean {
        loadingDialog.show()
        isPreviewing = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val reader = imageReader ?: return false
            setImageListener(reader)
            try { cameraController?.takePicture();
                NewHomeActivity.countFreeUse()}
            catch (e: Exception) { showToast("拍照失败,请重试"); loadingDialog.dismiss() }
        }
        return true
    }

    /** 其他辅助功能 */
    fun showPreviewUi() {
        isPreviewing = true
        requireView().findViewById<FrameLayout>(R.id.fullTranslationResult).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.previewBlock).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.fullTranslationResultBg).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.arBg).visibility = View.GONE
        requireView().findViewById<CoatingCardView>(R.id.coatingCard).visibility = View.GONE
        requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher).visibility = View.GONE
        requireView().findViewById<AutoDrawImageView>(R.id.takeImage).visibility = View.GONE
    }

    /**
     * Does nothing when the view is gone; otherwise it drops the old listener and re-runs the
     * permission check, which installs a new one when the permission is granted.
     */
    fun restartPreview() {
        val preview = view?.findViewById<AutoFitTextureView>(R.id.textureView) ?: return
        preview.surfaceTextureListener = null
        setupPreviewForPermission()
    }
    /**
     * Acts only after a FULL-mode capture; it clears earlier results, shows the dialog and
     * delivers the kept bitmap again.
     */
    fun restoreCapturedResult() {
        capturedBitmap?.let {
            requireView().findViewById<FrameLayout>(R.id.fullTranslationResult).removeAllViews();
            loadingDialog.show()
            requireView().findViewById<AutoDrawImageView>(R.id.takeImage).apply {
                setImageBitmap(it)
            }
            onBitmapCaptured(it)
            logText("内部执行")
        }
        logText("外部执行")
    }
    /**
     * Hook for subclasses, called from FULL-mode captures and from restoreCapturedResult; the
     * default does nothing.
     */
    open fun onBitmapCaptured(bitmap: Bitmap) {}
    fun setReserved(reserved: String){}
    val loadingDialog: LoadingDialog by dialogLazy
    /**
     * drawToBitmap throws IllegalStateException if the coating card has not been laid out yet.
     */
    fun captureCoatingCardBitmap(): Bitmap =
        requireView().findViewById<CoatingCardView>(R.id.coatingCard).drawToBitmap()


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
