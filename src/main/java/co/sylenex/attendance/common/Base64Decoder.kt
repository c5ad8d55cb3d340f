/*
 * Decodes a Base64 string with default flags and reads the bytes as UTF-8.
 */
package co.sylenex.attendance.common

import android.util.Base64

object Base64Decoder {
    fun decodeBase64(str: String): String {
        val decode = Base64.decode(str, Base64.DEFAULT)
        return String(decode, charset = Charsets.UTF_8)
    }
}
