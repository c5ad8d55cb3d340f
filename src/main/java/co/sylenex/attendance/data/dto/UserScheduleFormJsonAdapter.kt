/*
 * Reads and writes UserScheduleForm as JSON under "schedule_office_hour_id" and "user_ids".
 * fromJson gathers both values and clears a mask bit for each key present. It then builds the
 * object through the synthetic defaults constructor, which is looked up once by reflection and
 * cached in a volatile field. toJson hands both values to their adapters in a fixed order, id
 * first.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserScheduleFormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserScheduleForm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("schedule_office_hour_id",
        "user_ids")

    /**
     * Unlike the list adapter, this one accepts JSON null, so an explicit null id is read without
     * error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "scheduleOfficeHourId")

    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "userIds")

    @Volatile
    private var constructorRef: Constructor<UserScheduleForm>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserScheduleForm").append(')')
    }

    override fun fromJson(reader: JsonReader): UserScheduleForm {
        var scheduleOfficeHourId: Long? = null
        var userIds: List<Long>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scheduleOfficeHourId = nullableLongAdapter.fromJson(reader)
                    // Clearing bit 0 marks the id as supplied even when it was null, which matches
                    // the null default anyway.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null user_ids throws, while a missing key keeps bit 1 set so the
                    // empty-list default is used. For example, only the id present gives mask -2.
                    userIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIds",
                            "user_ids", reader)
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
        // Int::class.java here is primitive int, the type of the mask parameter.
        val localConstructor = constructorRef ?: UserScheduleForm::class.java.getDeclaredConstructor(Long::class.javaObjectType, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(scheduleOfficeHourId, userIds, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserScheduleForm?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedule_office_hour_id")
        nullableLongAdapter.toJson(writer, value.scheduleOfficeHourId)
        writer.name("user_ids")
        listOfLongAdapter.toJson(writer, value.userIds)
        writer.endObject()
    }
}
