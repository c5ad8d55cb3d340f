/*
 * Carries a work schedule form, a view-mode flag, the previous start and end dates and a list of
 * work hours between Android components as a Parcelable. writeToParcel flattens these fields in a
 * fixed order, and the nested creator rebuilds them in that same order, so the two methods must
 * change together.
 */
package co.sylenex.attendance.data.dto

import android.os.Parcel
import android.os.Parcelable
import co.sylenex.attendance.model.WorkHour

data class ExtraSchedulePlan (
    val workScheduleForm: WorkScheduleForm,
    val isViewMode: Boolean = false,
    val oldStartDate: String? = null,
    val oldEndDate: String? = null,
    val workHours: List<WorkHour> = listOf()
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraSchedulePlan> = ExtraSchedulePlanCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        workScheduleForm.writeToParcel(parcel, 0)
        // The Boolean is written as an int, 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isViewMode) 1 else 0)
        parcel.writeString(oldStartDate)
        parcel.writeString(oldEndDate)
        // The count goes before the items so the reader knows how many WorkHour entries to
        // rebuild; an empty list writes only 0.
        parcel.writeInt(workHours.size)
        workHours.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class ExtraSchedulePlanCreator: Parcelable.Creator<ExtraSchedulePlan>{
        override fun createFromParcel(parcel: Parcel): ExtraSchedulePlan {
            // Reads must follow writeToParcel's exact order; moving one read shifts every field
            // after it.
            // WorkScheduleForm is @Parcelize, so its CREATOR is reached through reflection.
            @Suppress("UNCHECKED_CAST")
            val workScheduleForm = (WorkScheduleForm::class.java.getField("CREATOR").get(null) as Parcelable.Creator<WorkScheduleForm>).createFromParcel(parcel)
            val viewMode = parcel.readInt() != 0
            val oldStartDate = parcel.readString()
            val oldEndDate = parcel.readString()
            val size = parcel.readInt()
            // Sizing the list to the count avoids regrowth; a count of zero gives an empty list
            // and no item reads.
            val workHours = ArrayList<WorkHour>(size)
            for (i in 0 until size){
                workHours.add(WorkHour.CREATOR.createFromParcel(parcel))
            }
            return ExtraSchedulePlan(
                workScheduleForm,
                viewMode,
                oldStartDate,
                oldEndDate,
                workHours
            )
        }

        override fun newArray(size: Int): Array<ExtraSchedulePlan?> {
            return arrayOfNulls(size = size)
        }
    }
}
