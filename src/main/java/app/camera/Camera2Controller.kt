/*
 * Runs camera2 behind the CameraController interface. The calls go in this order: openCamera;
 * then, after onSuccess, setupPreview with a ready TextureView and ImageReader, which builds the
 * session and starts the repeating preview; takePicture and setFlashOn then use that session.
 * device, session and both surfaces are shared fields set from main-thread callbacks. closeCamera
 * clears them and bumps openCount, so an open that completes late closes its own device.
 */
package app.camera

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView

/**
 * Back camera through the camera2 API. Callbacks run on the main thread. The preview shows on the
 * TextureView, and takePicture sends one still frame to the ImageReader given to setupPreview.
 */
class Camera2Controller(context: Context) : CameraController {
    private val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Every camera2 callback registered by this class is delivered through this main-looper
     * handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var device: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var previewSurface: Surface? = null
    /**
     * Only a reference: the ImageReader owns this surface, so closeCamera drops it without
     * releasing it.
     */
    private var readerSurface: Surface? = null
    private var flashOn = false
    /**
     * Changed by closeCamera, so a device that opens after its close is closed at once.
     */
    private var openCount = 0

    /**
     * Closes any camera still open, runs onPrepare, then opens the device; onSuccess follows once
     * it is open. A device that fails or disconnects is closed.
     */
    @SuppressLint("MissingPermission")
    @Throws(CameraAccessException::class)
    override fun openCamera(cameraId: String, onSuccess: () -> Unit, onPrepare: (String) -> Unit) {
        // Closing first keeps at most one device open here, and its openCount bump voids any open
        // still pending.
        closeCamera()
        onPrepare(cameraId)
        // Example: with openCount 3 captured, a closeCamera before onOpened makes it 4, so
        // onOpened sees 3 != 4 and closes the new device.
        val count = openCount
        manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                if (count != openCount) {
                    camera.close()
                    return
                }
                device = camera
                onSuccess()
            }

            override fun onDisconnected(camera: CameraDevice) {
                camera.close()
                // The field is cleared only if it holds this device, so a stale device from an
                // earlier open cannot null the current one.
                if (device == camera) device = null
            }

            override fun onError(camera: CameraDevice, error: Int) {
                Log.e("Camera2Controller", "camera $cameraId error $error")
                camera.close()
                if (device == camera) device = null
            }
        }, handler)
    }

    override fun releaseCamera() {
        closeCamera()
        // closeCamera alone keeps flashOn, so a reopen keeps the torch setting; release also
        // resets it.
        flashOn = false
    }

    override fun closeCamera() {
        // Bumped before anything closes, so an open still in flight is already void.
        openCount++
        session?.close()
        session = null
        device?.close()
        device = null
        // This surface was created in setupPreview, so it is released here, unlike readerSurface.
        previewSurface?.release()
        previewSurface = null
        readerSurface = null
    }

    /**
     * Repeats preview frames with the current flash setting; does nothing before the session is up.
     */
    override fun startPreview() {
        // Any missing piece returns silently, so setFlashOn can be called before the session
        // exists.
        val camera = device ?: return
        val current = session ?: return
        val surface = previewSurface ?: return
        try {
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(CaptureRequest.FLASH_MODE, if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
            }
            // A new repeating request replaces the running one, which is how a flash change takes
            // effect.
            current.setRepeatingRequest(request.build(), null, handler)
        } catch (e: CameraAccessException) {
            Log.e("Camera2Controller", "startPreview", e)
        } catch (e: IllegalStateException) {
            Log.e("Camera2Controller", "startPreview", e)
        }
    }

    override fun stopPreview() {
        try {
            session?.stopRepeating()
        } catch (e: CameraAccessException) {
            Log.e("Camera2Controller", "stopPreview", e)
        } catch (e: IllegalStateException) {
            Log.e("Camera2Controller", "stopPreview", e)
        }
    }

    override fun isOpen(): Boolean {
        return device != null
    }

    /**
     * Needs the open device. Makes a session with the view's texture, sized to previewSize, and the
     * reader's surface, then starts the preview.
     */
    @Suppress("DEPRECATION")
    override fun setupPreview(textureView: TextureView, previewSize: Size, imageReader: ImageReader) {
        val camera = device ?: throw IllegalStateException("camera is not open")
        val texture = textureView.surfaceTexture ?: throw IllegalStateException("no surface texture")
        // The buffer size is set before the Surface is made, so preview frames arrive at
        // previewSize.
        texture.setDefaultBufferSize(previewSize.width, previewSize.height)
        // The old session and preview surface are dropped before the new ones are made.
        session?.close()
        session = null
        previewSurface?.release()
        val surface = Surface(texture)
        previewSurface = surface
        readerSurface = imageReader.surface
        camera.createCaptureSession(listOf(surface, imageReader.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(configured: CameraCaptureSession) {
                // If closeCamera or another open changed device while the session was configuring,
                // the new session is closed and not kept.
                if (device != camera) {
                    configured.close()
                    return
                }
                session = configured
                startPreview()
            }

            override fun onConfigureFailed(failed: CameraCaptureSession) {
                // session stays null, so startPreview then does nothing and takePicture throws.
                Log.e("Camera2Controller", "preview session failed")
            }
        }, handler)
    }

    override fun setFlashOn(on: Boolean) {
        flashOn = on
        // The preview is reissued so the new flash mode applies at once.
        startPreview()
    }

    override fun isFlashOn(): Boolean {
        return flashOn
    }

    /**
     * Throws IllegalStateException while no preview session is up.
     */
    override fun takePicture() {
        val camera = device ?: throw IllegalStateException("camera is not open")
        val current = session ?: throw IllegalStateException("preview is not ready")
        val target = readerSurface ?: throw IllegalStateException("no image reader")
        val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
            addTarget(target)
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            set(CaptureRequest.FLASH_MODE, if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
        }
        // A single capture with no result callback; the frame reaches the caller only through the
        // ImageReader.
        current.capture(request.build(), null, handler)
    }
}
