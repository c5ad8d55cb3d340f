/*
 * Converts JSON objects to and from AttendanceAuth.Auth with Moshi. fromJson walks the object key
 * by key. Each known key is decoded into a nullable local through one of two delegate adapters,
 * String or Long, both obtained once from the Moshi passed in. After the object closes, fromJson
 * builds Auth and fails if any of the five keys was absent. toJson writes all five keys in a fixed
 * order, and unknown keys are skipped when reading.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttendanceAuth_AuthJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttendanceAuth.Auth>() {

  /**
   * Each name's position here is the index selectName returns, so the order must match the when
   * branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("accessToken", "tokenType", "expiresIn", "refreshToken", "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "expiresIn")

  override fun fromJson(reader: JsonReader): AttendanceAuth.Auth {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Long? = null
    var refreshToken: String? = null
    var createdAt: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the matched name's index, or -1 for a name not in options.
      when (reader.selectName(this.options)) {
        // A key present with a JSON null fails at once through unexpectedNull, unlike an absent
        // key, which fails only when Auth is built.
        0 -> accessToken = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> tokenType = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tokenType", "tokenType", reader)
        2 -> expiresIn = this.longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiresIn", "expiresIn", reader)
        3 -> refreshToken = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refreshToken", "refreshToken", reader)
        4 -> createdAt = this.longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)
        -1 -> {
          // Unknown keys are consumed, both name and value, so extra fields in the payload don't
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local still null here means its key never appeared, and missingProperty raises the error;
    // if a key repeats, the last value read wins.
    return AttendanceAuth.Auth(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader))
  }

  override fun toJson(writer: JsonWriter, value: AttendanceAuth.Auth?) {
    // Writing a null Auth throws, so callers must wrap this adapter with nullSafe() for nullable
    // values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    this.stringAdapter.toJson(writer, value.accessToken)
    writer.name("tokenType")
    this.stringAdapter.toJson(writer, value.tokenType)
    writer.name("expiresIn")
    this.longAdapter.toJson(writer, value.expiresIn)
    writer.name("refreshToken")
    this.stringAdapter.toJson(writer, value.refreshToken)
    writer.name("createdAt")
    this.longAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("AttendanceAuth.Auth").append(')')
    }
  }
}
