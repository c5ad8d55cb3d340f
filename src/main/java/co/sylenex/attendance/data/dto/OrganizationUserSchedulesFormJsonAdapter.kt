/*
 * Converts OrganizationUserSchedulesForm to and from a JSON object with one key,
 * organisation_user_schedules. That key holds an array whose elements are decoded one by one by
 * the UserScheduleForm adapter. fromJson records in a bit mask whether the key was read, then
 * calls the synthetic default-argument constructor, so a missing key yields the default empty
 * list. toJson always writes the key.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationUserSchedulesFormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrganizationUserSchedulesForm>() {

  @Volatile
  private var constructorRef: Constructor<OrganizationUserSchedulesForm>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("organisation_user_schedules")

  private val listOfUserScheduleFormAdapter: JsonAdapter<List<UserScheduleForm>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, UserScheduleForm::class.java),
      emptySet(),
      "organizationUserSchedules"
    )

  override fun fromJson(reader: JsonReader): OrganizationUserSchedulesForm {
    var organizationUserSchedules: List<UserScheduleForm>? = null
    // Bit 0 set means organizationUserSchedules takes its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          organizationUserSchedules =
            this.listOfUserScheduleFormAdapter.fromJson(reader) ?: throw
              // A key that is present but null is an error, unlike an absent key, which falls back
              // to the default.
              Util.unexpectedNull("organizationUserSchedules", "organisation_user_schedules",
                reader)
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
    // The constructor signature is (List, int mask, marker), the form Kotlin emits for default
    // arguments. Mask -1 gives emptyList(), and mask -2 uses the list that was read.
    val localConstructor: Constructor<OrganizationUserSchedulesForm> = this.constructorRef
      ?: OrganizationUserSchedulesForm::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(organizationUserSchedules, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: OrganizationUserSchedulesForm?) {
    // Null input throws; wrap this adapter with nullSafe() to write nullable values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("organisation_user_schedules")
    this.listOfUserScheduleFormAdapter.toJson(writer, value.organizationUserSchedules)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(51) {
      append("GeneratedJsonAdapter(").append("OrganizationUserSchedulesForm").append(')')
    }
  }
}
