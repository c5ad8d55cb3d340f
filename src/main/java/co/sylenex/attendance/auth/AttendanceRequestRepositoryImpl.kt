/*
 * Sends attendance requests to the request API for the active organization held in the session
 * store, and turns each returned resource into an AttendanceRequest with the mapper from
 * createMapper, through mapToLocalData or mapListToLocalData. For reads and lists, the session's
 * owner flag picks the admin or the staff endpoint. The flag is read on every call, so a change in
 * the session shows up on the next call. Requesters and reviewers nested in a resource are mapped
 * by one StaffMapper that the repository holds. Every method returns a Single, so each call
 * answers once or fails.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
import co.sylenex.attendance.data.entity.remote.AttendanceRequestResource
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import co.sylenex.attendance.network.api.AttendanceRequestRepository
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.api.AttendanceRequestApi
import io.reactivex.Single
import java.util.Date

class AttendanceRequestRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val attendanceRequestApi: AttendanceRequestApi
) : SyncRepository<AttendanceRequestResource, AttendanceRequest>(),
    AttendanceRequestRepository {

    /**
     * One instance serves both the requester and the reviewer of every request that the mapper
     * from createMapper builds.
     */
    private val staffMapper: Mapper<OrganizationUserResource, OrganizationUser> = StaffMapper()

    /**
     * The caller's id, status and reviewer fields are not sent, so the returned request holds what
     * the server answered, not the values on the argument.
     */
    override fun saveRequest(attendanceRequest: AttendanceRequest): Single<AttendanceRequest> {
        return attendanceRequestApi.createRequest(
                sessionPreference.activeOrganizationId,
                attendanceRequest.scheduleOfficeHourId,
                attendanceRequest.officeHourName,
                attendanceRequest.scheduleDate,
                attendanceRequest.officeHourId,
                attendanceRequest.scheduleId,
                attendanceRequest.description,
                attendanceRequest.clockIn,
                attendanceRequest.clockOut,
                attendanceRequest.requestAt
            ).mapToLocalData()
    }

    /**
     * Sends a review decision for requestId. reviewerNote may be null and is passed on unchanged.
     */
    override fun submitRequest(
        requestId: Long,
        status: String,
        reviewerNote: String?
    ): Single<AttendanceRequest> {
        // The Z is a quoted literal, so it is added as text and does not come from a time zone.
        // Which zone the digits use depends on DateUtils.formatDate.
        val reviewAt = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        return attendanceRequestApi.updateRequestStatus(
                sessionPreference.activeOrganizationId,
                requestId,
                status,
                reviewerNote,
                reviewAt
            ).mapToLocalData()
    }

    /**
     * Each element of the returned list goes through the mapper from createMapper. An empty server
     * list gives an empty list.
     */
    override fun getRequests(
        query: String?,
        status: String?,
        startDate: String?,
        endDate: String?
    ): Single<List<AttendanceRequest>> {
        // Owners filter only by name and status, so the dates are dropped. Staff calls drop the
        // name instead. A null filter is sent empty.
        return (
            if (sessionPreference.isActiveOrganizationOwner) {
                attendanceRequestApi.getAdminRequests(
                    sessionPreference.activeOrganizationId,
                    query ?: "",
                    status ?: ""
                )
            } else {
                attendanceRequestApi.getStaffRequests(
                    sessionPreference.activeOrganizationId,
                    startDate ?: "",
                    endDate ?: "",
                    status ?: ""
                )
            }
        ).mapListToLocalData()
    }

    /**
     * Uses the same owner check as getRequests. Both endpoints take named arguments, so the two
     * ids cannot be swapped by position.
     */
    override fun getRequestById(requestId: Long): Single<AttendanceRequest> {
        return (
            if (sessionPreference.isActiveOrganizationOwner)
                attendanceRequestApi.getAdminRequest(
                    organizationId = sessionPreference.activeOrganizationId,
                    attendanceRequestId = requestId
                )
            else
                attendanceRequestApi.getStaffRequest(
                    organizationId = sessionPreference.activeOrganizationId,
                    attendanceRequestId = requestId
                )
        ).mapToLocalData()
    }

    /**
     * Each call builds a new anonymous mapper. The nested lookups it uses may return null, and it
     * passes that null on instead of failing.
     */
    override fun createMapper(): Mapper<AttendanceRequestResource, AttendanceRequest> {
        return object : Mapper<AttendanceRequestResource, AttendanceRequest>() {
            override fun map(value: AttendanceRequestResource): AttendanceRequest {
                // officeHourName comes from workHourName. scheduleOfficeHourId and scheduleId both
                // come from the schedule office hour resource, so they are null together when that
                // resource is absent. The same holds for reviewedBy and reviewer, which both come
                // from getReviewer.
                return AttendanceRequest(
                    id = value.id,
                    officeHourName = value.workHourName,
                    officeHourId = value.getAttendanceOfficeHour()?.id,
                    scheduleOfficeHourId = value.getAttendanceScheduleOfficeHours()?.id,
                    scheduleId = value.getAttendanceScheduleOfficeHours()?.attendanceScheduleId,
                    description = value.description,
                    status = value.status,
                    reviewerNotes = value.reviewerNotes,
                    reviewedBy = value.getReviewer()?.id,
                    reviewAt = value.reviewAt,
                    requestAt = value.requestAt,
                    clockIn = value.clockIn,
                    clockOut = value.clockOut,
                    user = value.getOrganisationUser()?.let {
                        staffMapper.map(it)
                    },
                    reviewer = value.getReviewer()?.let {
                        staffMapper.map(it)
                    },
                    scheduleDate = value.scheduleDate
                )
            }

        }
    }

    /**
     * A field-for-field copy. The resource's organisationId goes into organizationId, and jobLevel
     * goes into _jobLevel.
     */
    class StaffMapper : Mapper<OrganizationUserResource, OrganizationUser>() {
        override fun map(value: OrganizationUserResource): OrganizationUser {
            return OrganizationUser(
                id = value.id,
                userId = value.userId,
                organizationId = value.organisationId,
                name = value.name,
                avatar = value.avatar,
                isOwner = value.isOwner,
                isAdmin = value.isAdmin,
                status = value.status,
                _jobLevel = value.jobLevel
            )
        }
    }
}
