package co.sylenex.attendance.auth

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.core.repository.BaseRepository
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.data.entity.remote.AttendanceRequestResource
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import co.sylenex.attendance.network.api.AttendanceRequestRepository
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.api.AttendanceRequestApi
import io.reactivex.Single
import java.util.Date

/**
 * Every call branches on the session role: owners use the admin endpoints and others the staff
 * ones. The organisation id always comes from the session.
 */
class AttendanceRequestRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val attendanceRequestApi: AttendanceRequestApi
) : BaseRepository<AttendanceRequestResource, AttendanceRequest>(),
    AttendanceRequestRepository {

    /**
     * One mapper instance serves both the requester and the reviewer of a request.
     */
    private val staffMapper: Mapper<OrganizationUserResource, OrganizationUser> = StaffMapper()

    override fun saveRequest(attendanceRequest: AttendanceRequest): Single<AttendanceRequest> {
        // The organisation is read from the session, never from attendanceRequest, so a request
        // always posts to the active organisation.
        return sync(
            attendanceRequestApi.createRequest(
                sessionPreference.activeOrganizationId,
                attendanceRequest.officeHourId,
                attendanceRequest.date,
                attendanceRequest.notes,
                attendanceRequest.scheduleId,
                attendanceRequest.officeScheduleId,
                attendanceRequest.requestAt,
                attendanceRequest.scheduleFrom,
                attendanceRequest.scheduleTo,
                attendanceRequest.officeHourName
            )
        )
    }

    override fun submitRequest(
        requestId: Long,
        status: String,
        reviewerNote: String?
    ): Single<AttendanceRequest> {
        // Date() is read when submitRequest is called, not when the result is used. The quoted 'Z'
        // is literal text in the pattern, not a zone offset.
        val reviewAt = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        return sync(
            attendanceRequestApi.updateRequestStatus(
                sessionPreference.activeOrganizationId,
                requestId,
                status,
                reviewerNote,
                reviewAt
            )
        )
    }

    override fun getRequests(
        status: String?,
        requestMonth: String?,
        userId: String?,
        searchKeyword: String?
    ): Single<List<AttendanceRequest>> {
        // Owners filter only by status and month, so userId and searchKeyword are dropped. Staff
        // calls drop status instead.
        return fetchList(
            if (sessionPreference.isActiveOrganizationOwner) {
                attendanceRequestApi.getAdminRequests(
                    sessionPreference.activeOrganizationId,
                    status,
                    requestMonth
                )
            } else {
                attendanceRequestApi.getStaffRequests(
                    sessionPreference.activeOrganizationId,
                    userId,
                    searchKeyword,
                    requestMonth
                )
            }
        )
    }

    /**
     * The parameter is named requestId here but id in the interface. Callers that use named
     * arguments through the interface must still write id.
     */
    override fun getRequestById(requestId: Long): Single<AttendanceRequest> {
        return sync(
            if (sessionPreference.isActiveOrganizationOwner)
                attendanceRequestApi.getAdminRequest(
                    organisationId = sessionPreference.activeOrganizationId,
                    requestId = requestId
                )
            else
                attendanceRequestApi.getStaffRequest(
                    organisationId = sessionPreference.activeOrganizationId,
                    requestId = requestId
                )
        )
    }

    override fun createMapper(): Mapper<AttendanceRequestResource, AttendanceRequest> {
        return object : Mapper<AttendanceRequestResource, AttendanceRequest>() {
            override fun map(value: AttendanceRequestResource): AttendanceRequest {
                // Nested objects may be null. Their ids and mapped details are then null as well,
                // with no defaults filled in.
                return AttendanceRequest(
                    requestId = value.requestId,
                    officeHourName = value.officeHourName,
                    officeHourId = value.officeHour?.id,
                    scheduleId = value.schedule?.id,
                    officeScheduleId = value.schedule?.officeScheduleId,
                    notes = value.notes,
                    status = value.status,
                    reviewerNotes = value.reviewerNotes,
                    reviewer = value.reviewer?.id,
                    reviewAt = value.reviewAt,
                    requestAt = value.requestAt,
                    scheduleFrom = value.scheduleFrom,
                    scheduleTo = value.scheduleTo,
                    organisationUser = value.organisationUser?.let {
                        staffMapper.map(it)
                    },
                    reviewerDetail = value.reviewer?.let {
                        staffMapper.map(it)
                    },
                    date = value.date
                )
            }

        }
    }

    /**
     * Copies every field one to one, so a null from the resource stays null.
     */
    class StaffMapper : Mapper<OrganizationUserResource, OrganizationUser>() {
        override fun map(value: OrganizationUserResource): OrganizationUser {
            return OrganizationUser(
                id = value.id,
                userId = value.userId,
                organisationId = value.organisationId,
                name = value.name,
                avatar = value.avatar,
                isOwner = value.isOwner,
                isAdmin = value.isAdmin,
                status = value.status,
                role = value.role
            )
        }
    }
}
