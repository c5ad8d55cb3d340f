/*
 * Converts WorkScheduleForm objects to and from JSON objects through Moshi. fromJson matches each
 * key against options and reads its value with one of the per-type adapters. For each key it
 * finds, it clears a bit in mask0, so that only keys present in the JSON override constructor
 * defaults. It then builds the object through a cached reflective constructor that takes that
 * mask. toJson writes the same 13 keys in the same order, leaving out the one constructor
 * parameter that has no JSON key.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for adapting [WorkScheduleForm] to/from JSON using Moshi code generation.
 */
public class WorkScheduleFormJsonAdapter(moshi: Moshi) : JsonAdapter<WorkScheduleForm>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson and the bit each branch clears: index n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "name", "schedule_type", "schedule_view_type", "shift", "late_tolerance",
      "late_tolerance_minutes", "has_effective_end_date", "effective_date", "effective_end_date",
      "initial_position", "user_ids", "schedule_office_hours"
  )

  /**
   * The boxed Long type is what lets id hold a JSON null, unlike every other property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * This one String adapter serves every String property, including the date fields, even though
   * it is looked up under "name".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Serves shift, lateTolerance and hasEffectiveEndDate alike; intAdapter likewise serves both
   * lateToleranceMinutes and initialPosition.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "shift")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "lateToleranceMinutes")

  /**
   * The element type is the boxed Long, because a generic List cannot hold primitives.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Long::class.javaObjectType), emptySet(), "userIds")

  private val listOfScheduleOfficeHourFormAdapter: JsonAdapter<List<ScheduleOfficeHourForm>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleOfficeHourForm::class.java), emptySet(),
      "scheduleOfficeHours")

  /**
   * Filled on the first fromJson call and reused afterwards; if two threads look it up at once,
   * either result works.
   */
  @Volatile
  private var constructorRef: Constructor<WorkScheduleForm>? = null

  /**
   * The capacity 38 is the exact result length: 21 characters of prefix, 16 of the class name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WorkScheduleForm").append(')') }

  /**
   * An explicit JSON null for any key except id throws Moshi's JsonDataException from
   * Util.unexpectedNull, while an absent key never fails here and leaves that property to its
   * constructor default.
   */
  public override fun fromJson(reader: JsonReader): WorkScheduleForm {
    var id: Long? = null
    var name: String? = null
    var scheduleType: String? = null
    var scheduleViewType: String? = null
    // The primitive-typed slots start at false or 0 rather than null, because the reflective call
    // cannot unbox null into a primitive parameter; the value is ignored while its mask bit stays
    // set.
    var shift: Boolean? = false
    var lateTolerance: Boolean? = false
    var lateToleranceMinutes: Int? = 0
    var hasEffectiveEndDate: Boolean? = false
    var effectiveDate: String? = null
    var effectiveEndDate: String? = null
    var initialPosition: Int? = 0
    var userIds: List<Long>? = null
    var scheduleOfficeHours: List<ScheduleOfficeHourForm>? = null
    // Each cleared bit marks a property read from JSON; set bits take the constructor default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means a key not in options; a repeated key is read again, and its later
      // value wins.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // 0xfffffffe has only bit 0 cleared, which marks id as present; each later branch clears
          // the next bit in turn.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          scheduleType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduleType", "schedule_type",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          scheduleViewType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scheduleViewType", "schedule_view_type", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          shift = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shift", "shift", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          lateTolerance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lateTolerance", "late_tolerance",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          lateToleranceMinutes = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lateToleranceMinutes", "late_tolerance_minutes", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          hasEffectiveEndDate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasEffectiveEndDate", "has_effective_end_date", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          effectiveDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveDate", "effective_date",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          effectiveEndDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("effectiveEndDate", "effective_end_date", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          initialPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialPosition",
              "initial_position", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          userIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIds", "user_ids", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          scheduleOfficeHours = listOfScheduleOfficeHourFormAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scheduleOfficeHours", "schedule_office_hours", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the 13 JSON properties, one further Int with no JSON key, the Int mask,
    // and the marker type that selects the constructor which applies defaults.
    val localConstructor: Constructor<WorkScheduleForm> = this.constructorRef
        ?: WorkScheduleForm::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, List::class.java,
            List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, {"name":"A","user_ids":[1]} clears bits 1 and 11, giving mask0 0xfffff7fd;
    // every other property, and the extra parameter at bit 13, takes its default.
    return localConstructor.newInstance(
        id,
        name,
        scheduleType,
        scheduleViewType,
        shift,
        lateTolerance,
        lateToleranceMinutes,
        hasEffectiveEndDate,
        effectiveDate,
        effectiveEndDate,
        initialPosition,
        userIds,
        scheduleOfficeHours,
        // Placeholder for the parameter not mapped to JSON; its default is used.
        0,
        mask0,
        null
    )
  }

  /**
   * All 13 keys are written in the order of options, whatever their values; a null object is
   * refused unless the adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: WorkScheduleForm?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id is the only property written through an adapter typed to accept null.
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("schedule_type")
    stringAdapter.toJson(writer, value_.scheduleType)
    writer.name("schedule_view_type")
    stringAdapter.toJson(writer, value_.scheduleViewType)
    writer.name("shift")
    booleanAdapter.toJson(writer, value_.shift)
    writer.name("late_tolerance")
    booleanAdapter.toJson(writer, value_.lateTolerance)
    writer.name("late_tolerance_minutes")
    intAdapter.toJson(writer, value_.lateToleranceMinutes)
    writer.name("has_effective_end_date")
    booleanAdapter.toJson(writer, value_.hasEffectiveEndDate)
    writer.name("effective_date")
    stringAdapter.toJson(writer, value_.effectiveDate)
    writer.name("effective_end_date")
    stringAdapter.toJson(writer, value_.effectiveEndDate)
    writer.name("initial_position")
    intAdapter.toJson(writer, value_.initialPosition)
    writer.name("user_ids")
    listOfLongAdapter.toJson(writer, value_.userIds)
    writer.name("schedule_office_hours")
    listOfScheduleOfficeHourFormAdapter.toJson(writer, value_.scheduleOfficeHours)
    writer.endObject()
  }
}
