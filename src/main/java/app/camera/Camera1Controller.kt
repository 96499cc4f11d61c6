/*
 * Satisfies the CameraController contract with no behaviour: every command returns at once,
 * openCamera never calls onPrepare or onSuccess, and isOpen and isFlashOn always report false, so
 * callers see a closed camera with the flash off.
 */
package app.camera

import android.media.ImageReader
import android.util.Size
import android.view.TextureView

class Camera1Controller() : CameraController {
    override fun setupPreview(textureView: TextureView, previewSize: Size, imageReader: ImageReader) {
    }

    override fun isOpen(): Boolean {
        return false
    }

    override fun releaseCamera() {
    }

    override fun closeCamera() {
    }

    override fun stopPreview() {
    }

    override fun startPreview() {
    }

    override fun openCamera(cameraId: String, onSuccess: () -> Unit, onPrepare: (String) -> Unit) {
    }

    override fun setFlashOn(on: Boolean) {
    }

    override fun isFlashOn(): Boolean {
        return false
    }

    override fun takePicture() {
    }
}
