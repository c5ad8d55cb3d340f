/*
 * Reads and writes ScheduleOfficeHourForm as JSON, handling only the "office_hours" key. fromJson
 * collects the list and records in a bit mask whether it appeared. It then calls the data class's
 * synthetic defaults constructor, found once by reflection and cached, so id, name and position
 * take their declared defaults. toJson emits just the list, so the transient fields never reach
 * JSON.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleOfficeHourFormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleOfficeHourForm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("office_hours")

    private val listOfWorkHourPatternFormAdapter: JsonAdapter<List<WorkHourPatternForm>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WorkHourPatternForm::class.java), emptySet(), "officeHours")

    @Volatile
    private var constructorRef: Constructor<ScheduleOfficeHourForm>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ScheduleOfficeHourForm").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduleOfficeHourForm {
        var officeHours: List<WorkHourPatternForm>? = null
        // Set bits tell the defaults constructor to ignore the passed argument and use the
        // declared default. Starting at -1 leaves every parameter defaulted, so an absent
        // office_hours yields an empty list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    officeHours = listOfWorkHourPatternFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull("officeHours",
                            "office_hours", reader)
                    // Bit 3 is officeHours, the fourth parameter after id, name and position: -1
                    // and not 8 gives -9, so only the list comes from JSON.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("RemoveExplicitTypeArguments")
        val localConstructor: Constructor<ScheduleOfficeHourForm> =
        this.constructorRef ?: ScheduleOfficeHourForm::class.java.getDeclaredConstructor(Int::class.java, String::class.java, Int::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(0, null, 0, officeHours, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ScheduleOfficeHourForm?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("office_hours")
        listOfWorkHourPatternFormAdapter.toJson(writer, value.officeHours)
        writer.endObject()
    }
}
