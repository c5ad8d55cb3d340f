/*
 * Reads and writes `WorkHourPatternForm` as a JSON object with five keys. `fromJson` collects the
 * keys it finds and records which were present in a bit mask. It then calls the Kotlin
 * default-argument constructor, found once by reflection and cached, so absent keys and the
 * transient properties take their declared defaults. `toJson` writes the same five keys and
 * nothing else.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkHourPatternFormJsonAdapter(moshi: Moshi) : JsonAdapter<WorkHourPatternForm>() {
  /**
   * The index of each name here is the value `selectName` returns, so the order must match the
   * `when` branches in `fromJson`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "attendance_office_hour_id",
      "attendance_schedule_id", "position")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      setOf(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "position")

  /**
   * Caches the reflected constructor after the first `fromJson`. If two threads race on that first
   * call, both may look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<WorkHourPatternForm>? = null

  override fun fromJson(reader: JsonReader): WorkHourPatternForm {
    var formId: Long? = null
    var name: String? = null
    var attendanceOfficeHourId: Long? = null
    var attendanceScheduleId: Long? = null
    var position: Int = 0
    // Each bit still set marks a constructor parameter that falls back to its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          formId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null for "name" throws. An absent "name" leaves bit 1 set, so the
          // constructor uses the default empty string.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          attendanceOfficeHourId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          attendanceScheduleId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null for "position" throws, while an absent key leaves the default 0.
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          // Clears bit 5, not bit 4, because mask bits follow constructor parameter order and bit
          // 4 belongs to `workHourName`. Bits 4 and 6 to 9 are never cleared, so the transient
          // properties always take their defaults.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature lists the ten properties in order, then the int mask and the
    // default-constructor marker. This is the synthetic constructor Kotlin generates for default
    // arguments.
    val localConstructor: Constructor<WorkHourPatternForm> = this.constructorRef
        ?: WorkHourPatternForm::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The null, false and 0 arguments are placeholders. Their mask bits stay set, so the
    // constructor replaces them with the declared defaults, and the trailing null fills the marker
    // slot.
    return localConstructor.newInstance(
        formId,
        name,
        attendanceOfficeHourId,
        attendanceScheduleId,
        null,
        position,
        false,
        null,
        false,
        0,
        mask0,
        null
    )
  }

  /**
   * The transient properties are never written, so a JSON round trip resets them to their
   * defaults.
   */
  override fun toJson(writer: JsonWriter, value: WorkHourPatternForm?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("attendance_office_hour_id")
    nullableLongAdapter.toJson(writer, value.attendanceOfficeHourId)
    writer.name("attendance_schedule_id")
    nullableLongAdapter.toJson(writer, value.attendanceScheduleId)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.endObject()
  }

  /**
   * 41 is the exact length of "GeneratedJsonAdapter(WorkHourPatternForm)": 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WorkHourPatternForm").append(')')
    }
}
