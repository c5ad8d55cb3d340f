package co.sylenex.attendance.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.showTopToast
import com.bumptech.glide.q.j.c
import com.bumptech.glide.q.k.b

/**
 * Simple custom class to return [Bitmap] object instance despite of any existing [SimpleTarget] class implementation
 */
class FileBitmapTarget(
  private val callback: (Bitmap) -> Unit,
  private val context: Context
) :
    c<Bitmap>() {
  /**
   * The callback receives only a loaded bitmap; the failure path shows a toast and never calls it.
   */
  override fun j(placeholder: Drawable?) {}

  /**
   * Failure is shown to the user as a toast only.
   */
  override fun f(errorDrawable: Drawable?) {
    super.f(errorDrawable)
    context.showTopToast(R.string.error_loading_image)
  }

  override fun d(
    resource: Bitmap,
    transition: b<in Bitmap>?
  ) {
    callback(resource)
  }
}
