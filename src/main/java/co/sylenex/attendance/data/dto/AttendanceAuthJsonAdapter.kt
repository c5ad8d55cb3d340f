/*
 * Converts AttendanceAuth to and from a JSON object of four fields, handing each field to an
 * adapter fetched from Moshi by type at construction. Reading gathers the fields in any order into
 * nullable locals and builds the object only after the closing brace. Writing emits the four names
 * in a fixed order.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttendanceAuthJsonAdapter(moshi: Moshi) : JsonAdapter<AttendanceAuth>() {
    /**
     * The order of names fixes the indices matched in fromJson: auth 0, userId 1,
     * totalOrganizations 2, isPinSet 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("auth", "userId", "totalOrganizations", "isPinSet")

    private val authAdapter: JsonAdapter<AttendanceAuth.Auth> =
        moshi.adapter(AttendanceAuth.Auth::class.java, emptySet(), "auth")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "userId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalOrganizations")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPinSet")

    override fun fromJson(reader: JsonReader): AttendanceAuth {
        var auth: AttendanceAuth.Auth? = null
        // Null marks a field not yet seen, and a repeated key overwrites the earlier value.
        var userId: Long? = null
        var totalOrganizations: Int? = null
        var isPinSet: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a null value fails here as an unexpected null, which is
                // reported separately from a missing key.
                0 -> auth = authAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)
                1 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "userId",
                    reader
                )
                2 -> totalOrganizations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalOrganizations",
                    "totalOrganizations",
                    reader
                )
                3 -> isPinSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPinSet",
                    "isPinSet",
                    reader
                )
            }
        }
        reader.endObject()
        // A field still null here was absent; for example, a body holding only auth and userId
        // fails on totalOrganizations.
        return AttendanceAuth(
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            totalOrganizations = totalOrganizations
                ?: throw Util.missingProperty("totalOrganizations", "totalOrganizations", reader),
            isPinSet = isPinSet ?: throw Util.missingProperty("isPinSet", "isPinSet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AttendanceAuth?) {
        // Null is refused here, so callers that need to write null wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("auth")
        authAdapter.toJson(writer, value.auth)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("totalOrganizations")
        intAdapter.toJson(writer, value.totalOrganizations)
        writer.name("isPinSet")
        booleanAdapter.toJson(writer, value.isPinSet)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AttendanceAuth").append(')')
    }
}
