/*
 * Holds one absent organization member with their office hour name, start and end times.
 */
package co.sylenex.attendance.data.dto

data class AbsentOrganizationUser(
    val id:Long,
    val name:String,
    val avatar:String,
    val attendanceOfficeHourName:String,
    val attendanceOfficeHourWorkStart:String,
    val attendanceOfficeHourWorkEnd:String,
    val workEnd: String? = null,
    val clockTime: String? = null

)
