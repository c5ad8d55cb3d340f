/*
 * Shows a bottom sheet where the user can take a new profile photo, pick one from the gallery, or
 * delete the current one. A tap first checks the runtime permission it needs. If the permission is
 * missing, it asks for it and resumes in onRequestPermissionsResult; otherwise it opens the camera
 * or gallery at once. A camera photo is written to a file whose path is kept until
 * onActivityResult reads it back, while a gallery pick arrives as a content Uri that is decoded to
 * a bitmap. Either image is resized by PhotoHelper and handed to the host activity through
 * AvatarEditorCallback, and then the sheet dismisses itself.
 */
package co.sylenex.attendance.presentation.profile

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.capture.PhotoHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_avatar_editor.*
import timber.log.Timber
import java.io.File

class AvatarEditorDialog : BottomSheetDialogFragment(), View.OnClickListener {

  companion object {
    fun create(): AvatarEditorDialog = AvatarEditorDialog()
  }

  interface AvatarEditorCallback {
    fun onImageReady(compressedBitmap: Bitmap)
    fun onAvatarDeleted()
  }

  /**
   * Set by launchCamera before the capture starts and read back for request code 1. While it is
   * null, a camera result is ignored.
   */
  private var currentPhotoPath: String? = null
  /**
   * Stays null if the host does not implement the interface, so every call uses ?. and the sheet
   * works but reports nothing.
   */
  private var callback: AvatarEditorCallback? = null

  /**
   * Returns null when the stream cannot be opened or decoded; the exception is logged and not
   * rethrown.
   */
  private fun decodeBitmap(imageUri: Uri, contentResolver: ContentResolver): Bitmap? {
    var bitmap: Bitmap? = null
    try {
      val imageStream = contentResolver.openInputStream(imageUri)
      bitmap = BitmapFactory.decodeStream(imageStream)
      imageStream?.close()
    } catch (e: Exception) {
      Timber.e(e)
    }
    return bitmap
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    txvCancel.setOnClickListener(this)
    llCamera.setOnClickListener(this)
    llGallery.setOnClickListener(this)
    llDeletePicture.setOnClickListener(this)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // Casts the attached context, which is the activity, so a parent fragment that implements
      // the interface is not found here.
      callback = context as AvatarEditorCallback
    } catch (e: Exception) {
      Timber.e("Caller context/parent fragment doesn't implement AvatarEditorCallback")
    }
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.txvCancel -> dismiss()
      R.id.llCamera -> requestCameraPermission()
      R.id.llGallery -> requestGalleryPermission()
      R.id.llDeletePicture -> callback?.onAvatarDeleted()
    }
  }

  /**
   * When the fragment is detached, activity is null and the comparison is false, so the permission
   * counts as not granted and a request follows.
   */
  private fun hasPermission(permission: String) =
    activity?.let { ContextCompat.checkSelfPermission(it, permission) } == PackageManager.PERMISSION_GRANTED


  private fun requestCameraPermission() {
    if (!hasPermission(Manifest.permission.CAMERA)) {
      // Request code 1 sends a grant back to launchCamera through onRequestPermissionsResult.
      requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), 1)
    } else {
      launchCamera()
    }
  }

  private fun requestGalleryPermission() {
    if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2)
    } else
      PhotoHelper.pickImageFromGallery(this)
  }

  private fun launchCamera() {
    val photoFile = PhotoHelper.createImageFile(activity, "AVATAR")
    currentPhotoPath = photoFile.absolutePath
    PhotoHelper.captureImage(this, photoFile)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only the first result is checked; for the camera request that is CAMERA. On denial nothing
    // happens and the sheet stays open.
    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      when (requestCode) {
        1 -> launchCamera()
        2 -> PhotoHelper.pickImageFromGallery(this)
      }
    }
  }

  // request code 1: camera capture, 2: gallery pick
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        1 -> {
          currentPhotoPath?.let { path ->
            val file = File(path)
            // The photo was written to this file by the camera app, so it is loaded from the path
            // saved in launchCamera.
            PhotoHelper.loadResizedBitmapFromFile(requireContext(), file) {
              callback?.onImageReady(it)
            }
          }
        }
        2 -> {
          val originalImageUri = data?.data
          if (originalImageUri != null) {
            activity?.contentResolver?.let {
              decodeBitmap(originalImageUri, it)
                ?.let { imgBitmap ->
                  PhotoHelper.loadResizedBitmap(requireContext(), imgBitmap) {
                    callback?.onImageReady(it)
                  }
                }
            }
          }
        }
      }
    }
    // Runs for every result, including a cancelled one, so the sheet closes after any camera or
    // gallery return.
    dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.dialog_avatar_editor, container, false)
}
