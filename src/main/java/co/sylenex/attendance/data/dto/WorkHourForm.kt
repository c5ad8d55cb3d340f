/*
 * Editable form model for a work hour, built from a WorkHour through fromWorkHour and passed
 * between Android components as a Parcelable. getDuration parses the hour and minute pairs,
 * computes the net working time and rewrites the overnight flag as a side effect. writeToParcel
 * then serializes that flag, so calling getDuration before parceling changes what is sent. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package co.sylenex.attendance.data.dto

import android.os.Parcel
import android.os.Parcelable
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.WorkHourValidator
import co.sylenex.attendance.model.WorkHour

data class WorkHourForm(
    var id:Long? = null,
    var name: String = "",
    var recess: Boolean = false,
    var workStart: String = "",
    var workEnd: String = "",
    var recessStart: String = "",
    var recessEnd: String = "",
    val deletable: Boolean = false,
    val editable: Boolean = false,
    var overnight: Boolean = false
) : Parcelable {

    /**
     * An int marker comes before id so that null can be told apart from a value. The string reads
     * use !!, which relies on the writer never writing null strings.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0) parcel.readLong() else null,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    // Working time minus the recess (when enabled); also refreshes the overnight flag.
    fun getDuration():Pair<Long, Long>{
        val workStartTime = DateUtils.parseHourMinute(workStart)
        val workEndTime  = DateUtils.parseHourMinute(workEnd)

        val recessStartTime = DateUtils.parseHourMinute(recessStart)
        val recessEndTime  = DateUtils.parseHourMinute(recessEnd)

        // This overwrites the stored overnight flag every time the duration is computed.
        overnight = WorkHourValidator.isEndBeforeStart(workStartTime,workEndTime)

        // An hour is borrowed when the end minutes are below the start minutes. For example, 22:30
        // to 06:15 gives 6 - 22 - 1 = -17 and 15 - 30 = -15 before wrapping.
        var totalHour = DateUtils.wrapHour(workEndTime.first - workStartTime.first - (if (workEndTime.second < workStartTime.second) 1 else 0))
        var totalMinute = DateUtils.wrapMinute(workEndTime.second-workStartTime.second)

        // The recess span is always computed but subtracted only when recess is enabled.
        val totalRecessHour = DateUtils.wrapHour(recessEndTime.first-recessStartTime.first - (if (recessEndTime.second < recessStartTime.second) 1 else 0))
        val totalRecessMinute = DateUtils.wrapMinute(recessEndTime.second-recessStartTime.second)
        if(recess){
            totalHour -= totalRecessHour
            totalMinute -= totalRecessMinute

            // This borrows an hour when the recess minutes exceed the remaining work minutes: 8h10
            // minus 1h30 gives 7h and -20, which becomes 6h40.
            if(totalMinute < 0) {
                totalHour -= 1
                totalMinute += 60
            }
        }
        return Pair(
            totalHour.toLong(),
            totalMinute.toLong()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 followed by the id, or a lone 0 when id is null.
        id.let{ id1 ->
            if (id1 != null) {
                parcel.writeInt(1)
                parcel.writeLong(id1)
            } else {
                parcel.writeInt(0)
            }
        }
        // From here on, each write must line up field for field with the Parcel constructor.
        parcel.writeString(name)
        parcel.writeInt(if (recess) 1 else 0)
        parcel.writeString(workStart)
        parcel.writeString(workEnd)
        parcel.writeString(recessStart)
        parcel.writeString(recessEnd)
        parcel.writeInt(if(deletable) 1 else 0)
        parcel.writeInt(if(editable) 1 else 0)
        parcel.writeInt(if(overnight) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkHourForm> {
        override fun createFromParcel(parcel: Parcel): WorkHourForm {
            return WorkHourForm(parcel)
        }

        override fun newArray(size: Int): Array<WorkHourForm?> {
            return arrayOfNulls(size)
        }

        /**
         * Null text fields on the WorkHour become empty strings, which keeps the non-null form
         * fields and the !! reads in the Parcel constructor satisfied.
         */
        fun fromWorkHour(workHour: WorkHour): WorkHourForm {
            return WorkHourForm(
                id = workHour.id,
                name = workHour.name.orEmpty(),
                recess = workHour.recess,
                workStart = workHour.workStart.orEmpty(),
                workEnd = workHour.workEnd.orEmpty(),
                recessStart = workHour.recessStart.orEmpty(),
                recessEnd = workHour.recessEnd.orEmpty(),
                deletable = workHour.deletable,
                editable = workHour.editable,
                overnight = workHour.overnight
            )
        }
    }
}
