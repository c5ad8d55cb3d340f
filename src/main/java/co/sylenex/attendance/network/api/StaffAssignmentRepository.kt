/*
 * Lists, fetches, streams, assigns and removes work schedules. Assigning staff and removing a
 * schedule only complete, with no value.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.WorkSchedule
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

interface StaffAssignmentRepository {

    fun getAllAssignments(): Single<List<WorkSchedule>>

    /**
     * date defaults to null, so callers may leave it out.
     */
    fun assignStaffs(id: Long, assignee: List<Long>, date: Date? = null): Completable

    fun getAssignment(assignmentId: Long, month: String): Single<WorkSchedule>

    /**
     * Looks up a schedule by month alone, with no assignment id.
     */
    fun getAssignmentByCode(month: String): Single<WorkSchedule>

    fun observeAssignments(): Flowable<List<WorkSchedule>>

    fun removeAssignment(assignmentId: Long): Completable
}
