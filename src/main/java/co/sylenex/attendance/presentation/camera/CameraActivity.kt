/*
 * Shows a live camera preview, takes a picture snapshot when the capture button is tapped, and
 * returns the captured bytes to whoever started this screen. CameraEventListener.onPictureTaken
 * receives each snapshot and starts PicturePreviewActivity with the bytes under request code 120.
 * onActivityResult takes the confirmed bytes back from that preview, returns them with RESULT_OK
 * and finishes. The camera is bound to the activity lifecycle, and every message passed to
 * logMessage also shows as a top toast.
 */
package co.sylenex.attendance.presentation.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.showTopToast
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.size.SizeSelectors
import kotlinx.android.synthetic.main.activity_camera.*

class CameraActivity : AppCompatActivity() {

    companion object {
        /**
         * Logger shared by the listener and logMessage; the verbose level set in onCreate also
         * makes the camera library's own logs visible.
         */
        private val logger = CameraLogger.create("DemoApp")
    }

    // Inner class so the callbacks can use the activity's camera view, start activities and call
    // logMessage.
    private inner class CameraEventListener : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            logMessage("Got CameraException #${exception.reason}", true)
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // A snapshot taken during a recording is only logged, so no preview screen opens
            // mid-recording.
            if (camera.isTakingVideo) {
                logMessage("Captured while taking video. Size=${result.size}", false)
                return
            }
            val intent = Intent(this@CameraActivity, PicturePreviewActivity::class.java)
            intent.putExtra(PicturePreviewActivity.imageBytesKey, result.data)
            // Request code 120 must match the check in onActivityResult, or the confirmed picture
            // is never passed back.
            startActivityForResult(intent, 120)
            logger.w("onPictureTaken called! Launched activity.")
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            logger.w("onVideoRecordingStart!")
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            logger.w("onVideoRecordingEnd!")
        }

        override fun onCameraOpened(options: CameraOptions) {
            // Nothing to do once the camera is open.
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            logger.w("onVideoTaken called! Launching activity.")
        }

        override fun onZoomChanged(zoom: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onZoomChanged(zoom, bounds, fingers)
            logMessage("Zoom:$zoom", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)

        // Binding to the lifecycle lets the view open and close the camera as the activity resumes
        // and pauses, so onCreate never calls open itself.
        camera.setLifecycleOwner(this)

        val sizeSelector = SizeSelectors.maxWidth(800)
        camera.setPreviewStreamSize(SizeSelectors.and(sizeSelector, sizeSelector))
        camera.addCameraListener(CameraEventListener())

        imgCapture.setOnClickListener { capturePicture() }

        imgClose.setOnClickListener { onBackPressed() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Folding from true means an empty result array counts as granted, and a single denied
        // entry makes the result false.
        val granted = grantResults.fold(true) { acc, it -> acc && it == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            showTopToast("Permission denied")
            finish()
            return
        }

        // Opens only if the lifecycle binding has not already opened the camera.
        if (!camera.isOpened) camera.open()
    }

    private fun capturePicture() {
        // Taps are ignored while a snapshot is still in progress.
        if (camera.isTakingPicture) return
        if (camera.getPreview() != Preview.GL_SURFACE) {
            logMessage("Picture snapshots are only allowed with the GL_SURFACE preview.", true)
            return
        }
        logMessage("Capturing picture snapshot...", false)
        camera.takePictureSnapshot()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or back press from the preview leaves this screen open so the user can take the
        // picture again.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            // If the preview sent no bytes, the caller still gets RESULT_OK, with a null array
            // under the key.
            val imageBytes = data?.getByteArrayExtra(PicturePreviewActivity.imageBytesKey)
            val intent = Intent()
            intent.putExtra(PicturePreviewActivity.imageBytesKey, imageBytes)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // isError chooses warning or info level, and both kinds reach the user as a toast, including
    // each zoom change.
    private fun logMessage(message: String, isError: Boolean) {
        if (isError) {
            logger.w(message)
        } else {
            logger.i(message)
        }
        showTopToast(message)
    }
}
