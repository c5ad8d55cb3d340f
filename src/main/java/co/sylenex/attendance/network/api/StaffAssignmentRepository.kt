package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.WorkSchedule
import h.a.b
import h.a.g_2
import h.a.x
import java.util.Date

interface StaffAssignmentRepository {

    fun getAllAssignments(): x<List<WorkSchedule>>

    fun assignStaffs(id: Long, assignee: List<Long>, date: Date? = null): b

    fun getAssignment(assignmentId: Long, month: String): x<WorkSchedule>

    fun getAssignmentByCode(month: String): x<WorkSchedule>

    fun observeAssignments(): g_2<List<WorkSchedule>>

    fun removeAssignment(assignmentId: Long): b
}
