/*
 * Same shape of Glide target, used by the file-based resize load. On success the decoded bitmap
 * goes to the callback; on failure a top toast is shown and the callback is not called.
 */
package co.sylenex.attendance.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.showTopToast
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Simple custom class to return [Bitmap] object instance despite of any existing [SimpleTarget] class implementation
 */
class FileBitmapTarget(
  private val callback: (Bitmap) -> Unit,
  private val context: Context
) :
    CustomTarget<Bitmap>() {
  /**
   * Nothing to release here, since the bitmap is only passed on and never stored.
   */
  override fun onLoadCleared(placeholder: Drawable?) {}

  override fun onLoadFailed(errorDrawable: Drawable?) {
    super.onLoadFailed(errorDrawable)
    context.showTopToast(R.string.error_loading_image)
  }

  override fun onResourceReady(
    resource: Bitmap,
    transition: Transition<in Bitmap>?
  ) {
    callback(resource)
  }
}
