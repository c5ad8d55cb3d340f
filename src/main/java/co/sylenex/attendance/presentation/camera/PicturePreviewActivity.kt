/*
 * Shows the byte array passed under imageBytesKey using Glide. Tapping done returns the same bytes
 * with RESULT_OK, and close goes back with no result. If the extra is missing, the screen finishes
 * at once.
 */
package co.sylenex.attendance.presentation.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.sylenex.attendance.R
import co.sylenex.attendance.util.glide.GlideWith
import kotlinx.android.synthetic.main.activity_picture_preview.*

class PicturePreviewActivity : Activity() {

    companion object {
        /**
         * CameraActivity uses this same key to send the bytes and to read them back.
         */
        var imageBytesKey: String = "image_bytes"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)
        val imageBytes = intent.getByteArrayExtra(imageBytesKey)
        if (imageBytes == null) {
            finish()
            return
        }
        imageBytes.let {
            GlideWith.with(this).load(it).into(image)
        }
        imgDone.setOnClickListener {
            val intent = Intent()
            intent.putExtra(imageBytesKey, imageBytes)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        imgClose.setOnClickListener { onBackPressed() }
    }
}
