/*
 * Reads and writes WorkShift JSON objects through Moshi. fromJson matches each of the five keys
 * against options, reads its value with a nullable Long or String adapter, and clears that key's
 * bit in mask0. The object is then built through a cached reflective constructor that fills in the
 * defaults for set bits. toJson writes all five keys back in the same order.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WorkShiftJsonAdapter(moshi: Moshi) : JsonAdapter<WorkShift>() {
  /**
   * A key's position in this list is both its selectName result and the bit cleared in fromJson,
   * so the order must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attendance_schedule_office_hour_id",
      "attendance_office_hour_work_start", "attendance_office_hour_work_end",
      "attendance_office_hour_name", "schedule_date")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "attendanceScheduleOfficeHourId")

  /**
   * This one adapter is shared by all four String properties, and it accepts a JSON null for each
   * of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "workStart")

  @Volatile
  private var constructorRef: Constructor<WorkShift>? = null

  /**
   * 31 is the exact result length: 21 prefix characters, 9 for WorkShift and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WorkShift").append(')') }

  /**
   * No key is required and no null fails here: an explicit null and an absent key both end up as
   * null, since every constructor default is null, and they differ only in mask0.
   */
  public override fun fromJson(reader: JsonReader): WorkShift {
    var attendanceScheduleOfficeHourId: Long? = null
    var workStart: String? = null
    var workEnd: String? = null
    var shiftName: String? = null
    var scheduleDate: String? = null
    // Each cleared bit marks a property read from JSON; set bits take the constructor default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attendanceScheduleOfficeHourId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          workStart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          workEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          shiftName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          scheduleDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the five properties, the Int mask, and the marker type selecting the
    // constructor that applies defaults; the result is cached in constructorRef.
    val localConstructor: Constructor<WorkShift> = this.constructorRef
        ?: WorkShift::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, {"schedule_date":"x"} clears only bit 4, so mask0 is 0xffffffef and the other
    // four properties take their null defaults.
    return localConstructor.newInstance(
        attendanceScheduleOfficeHourId,
        workStart,
        workEnd,
        shiftName,
        scheduleDate,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WorkShift?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attendance_schedule_office_hour_id")
    nullableLongAdapter.toJson(writer, value_.attendanceScheduleOfficeHourId)
    writer.name("attendance_office_hour_work_start")
    nullableStringAdapter.toJson(writer, value_.workStart)
    writer.name("attendance_office_hour_work_end")
    nullableStringAdapter.toJson(writer, value_.workEnd)
    writer.name("attendance_office_hour_name")
    nullableStringAdapter.toJson(writer, value_.shiftName)
    writer.name("schedule_date")
    nullableStringAdapter.toJson(writer, value_.scheduleDate)
    writer.endObject()
  }
}
