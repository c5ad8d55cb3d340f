package co.sylenex.attendance.capture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import co.sylenex.attendance.util.glide.GlideWith
import java.io.File
import java.util.Date

/**
 * Helper class to manage photos taken by camera OR selected in gallery
 */
object PhotoHelper {

  /**
   * create intent to pick image from gallery
   * @return intent to pick image
   */
  private fun createPickImageIntent(): Intent {
    // Gallery results arrive with request code 2.
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return intent
  }

  /**
   * create temporary file to store photo
   * @param context
   * @return File object as a result of image file creation
   * @throws IOException
   */
  fun createImageFile(context: Context?, prefix: String): File {
    // A null directory, from no context or no external storage, makes createTempFile use the
    // default temp directory.
    val fileLocation = getPhotoDirectory(context)
    // createTempFile adds random characters between prefix and suffix, e.g.
    // "IMG_1700000000000_123.jpg" for prefix "IMG".
    return File.createTempFile(
        // write photo file as [prefix]_[date]_.jpg
        "${prefix}_${Date().time}_",
        ".jpg",
        fileLocation
    )
  }

  /**
   * load Bitmap object from original bitmap and resize to smaller
   * @param context context used to load the bitmap
   * @param originalBitmap source of original bitmap
   * @param callback bitmap callback
   */
  fun loadResizedBitmap(
    context: Context,
    originalBitmap: Bitmap,
    callback: (Bitmap) -> Unit
  ) {
    GlideWith.with(context)
        .asBitmap()
        .load(originalBitmap)
        .override(800)
        .into(BitmapTarget(callback, context))
  }

  /**
   * load Bitmap object from photo file and resize to smaller
   * @param context context used to load the bitmap
   * @param file source of original bitmap
   * @param callback bitmap callback
   */
  fun loadResizedBitmapFromFile(
    context: Context,
    file: File,
    callback: (Bitmap) -> Unit
  ) {
    GlideWith.with(context)
        .asBitmap()
        .load(file)
        .override(800)
        .into(FileBitmapTarget(callback, context))
  }

  /**
   * show gallery app and take pickImageRequest
   * @param callerFragment caller fragment
   */
  fun pickImageFromGallery(callerFragment: Fragment) {
    val pickImageIntent = createPickImageIntent()
    // Callers must match request code 2 in onActivityResult.
    callerFragment.startActivityForResult(pickImageIntent, 2)
  }

  /**
   * show camera app and take captureImageRequest
   * @param callerFragment caller fragment
   * @param file temporary file to be saved with taken image
   */
  fun captureImage(callerFragment: Fragment, file: File) {
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
      val context = callerFragment.requireContext()
      // If no camera app resolves the intent, nothing is started and no result ever arrives.
      takePictureIntent.resolveActivity(callerFragment.requireContext().packageManager)?.also {
        val photoURI = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        // Camera results arrive with request code 1; the photo is written to the given file, not
        // returned in the intent.
        callerFragment.startActivityForResult(takePictureIntent, 1)
      }
    }
  }

  private fun getPhotoDirectory(context: Context?): File? =
      context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let(CacheDirMapper)
}
