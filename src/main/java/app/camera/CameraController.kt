package app.camera

import android.hardware.camera2.CameraAccessException
import android.media.ImageReader
import android.util.Size
import android.view.TextureView

/**
 * openCamera first hands the camera id to onPrepare, so outputs sized for that camera exist before
 * onSuccess sets up the preview once the device is open. It may also throw CameraAccessException.
 */
interface CameraController {
    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, onSuccess: () -> Unit, onPrepare: (String) -> Unit)
    fun releaseCamera()
    fun closeCamera()
    fun startPreview()
    fun stopPreview()
    fun isOpen():Boolean
    fun setupPreview(textureView: TextureView, previewSize: Size, imageReader: ImageReader)
    fun setFlashOn(on: Boolean)
    fun isFlashOn(): Boolean
    fun takePicture()
}
