/*
 * Reads and writes StaffInvitationInput as JSON under the keys "name" and "phone_number". fromJson
 * clears one mask bit per key it reads, then builds the object through the class's synthetic
 * defaults constructor. That constructor is looked up once by reflection and cached, and a missing
 * key falls back to its empty-string default. toJson writes both keys, name first.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StaffInvitationInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StaffInvitationInput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "phone_number")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<StaffInvitationInput>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StaffInvitationInput").append(')')
    }

    override fun fromJson(reader: JsonReader): StaffInvitationInput {
        var mask0 = -1
        reader.beginObject()
        var name: String? = null
        var phoneNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either field throws rather than falling back to the default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone_number", "phone_number", reader)
                    // Bit 1 is phone_number. With both keys read the mask is -4, while with only
                    // name it is -2, leaving bit 1 set.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef ?: Util.DEFAULT_CONSTRUCTOR_MARKER.let { mk ->
            StaffInvitationInput::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, mk).also { constructorRef = it }
        }
        // The null passed for an absent field is discarded because its mask bit is still set, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(name, phoneNumber, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: StaffInvitationInput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phone_number)
        writer.endObject()
    }
}
