/*
 * Converts OrganizationUserIds to and from a JSON object keyed organisation_user_ids. The property
 * has a default, so fromJson builds the object through Kotlin's synthetic default-argument
 * constructor. That constructor is found by reflection on first use and cached. fromJson passes it
 * a bit mask that records whether the list was read.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationUserIdsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrganizationUserIds>() {

  @Volatile
  private var constructorRef: Constructor<OrganizationUserIds>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("organisation_user_ids")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java,
          Long::class.javaObjectType), emptySet(), "organizationUserIds")

  override fun fromJson(reader: JsonReader): OrganizationUserIds {
    var organizationUserIds: List<Long>? = null
    // The value -1 sets every bit, meaning each defaultable parameter takes its default unless its
    // bit is cleared.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          organizationUserIds = this.listOfLongAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("organizationUserIds", "organisation_user_ids", reader)
          // Clear bit 0: the value was read, so the default is not used
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, with the key absent mask0 stays -1 and the constructor fills in emptyList();
    // with the key present mask0 becomes -2 and the list that was read is used.
    val localConstructor: Constructor<OrganizationUserIds> = this.constructorRef
        ?: OrganizationUserIds::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The last argument fills the constructor's marker parameter and is passed as null.
    return localConstructor.newInstance(organizationUserIds, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: OrganizationUserIds?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("organisation_user_ids")
    this.listOfLongAdapter.toJson(writer, value.organizationUserIds)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("OrganizationUserIds").append(')')
    }
  }
}
