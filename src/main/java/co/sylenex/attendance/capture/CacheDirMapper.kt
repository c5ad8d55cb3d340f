package co.sylenex.attendance.capture

import java.io.File

/**
 * Maps a directory whose path contains "cache" to the same path with "files" in its place.
 */
internal object CacheDirMapper : (File) -> File {
  override fun invoke(file: File): File = when {
    // Every "cache" substring is replaced, e.g. "/a/cache/b" becomes "/a/files/b".
    file.path.contains("cache") -> File(file.path.replace("cache", "files"))
    else -> file
  }
}
