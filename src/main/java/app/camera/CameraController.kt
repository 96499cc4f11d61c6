package app.camera

import android.hardware.camera2.CameraAccessException
import android.media.ImageReader
import android.util.Size
import android.view.TextureView

/**
 * openCamera reports its outcome through onSuccess or onFail with a message, and may also throw
 * CameraAccessException.
 */
interface CameraController {
    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, onSuccess: () -> Unit, onFail: (String) -> Unit)
    fun releaseCamera()
    fun closeCamera()
    fun startPreview()
    fun stopPreview()
    fun isOpen():Boolean
    fun setupPreview(textureView: TextureView, previewSize: Size, imageReader: ImageReader)
    fun setFlashOn(on: Boolean)
}
