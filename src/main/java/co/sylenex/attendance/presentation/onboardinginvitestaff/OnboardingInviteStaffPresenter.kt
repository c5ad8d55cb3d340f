/*
 * Sends the staff invitations and assigns the invited users afterwards. inviteStaff wraps the list
 * in a ContactList, turns it into JSON with Moshi and sends it through searchStaffs. The returned
 * organization users go to the view's onStaffInvited. assignStaff starts two independent requests,
 * one for the location and one for the scheduler. Each is skipped when its id is null, and each is
 * only added to disposables, so its result is not observed.
 */
package co.sylenex.attendance.presentation.onboardinginvitestaff

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.ContactList
import co.sylenex.attendance.data.dto.StaffInvitationInput
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.network.api.StaffRepository
import com.squareup.moshi.Moshi

class OnboardingInviteStaffPresenter (
    private val moshi: Moshi,
    private val organizationUserRepository: StaffRepository,
    private val scheduleRepository: StaffAssignmentRepository,
    private val locationRepository: OfficeRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<OnboardingInviteStaffView>(schedulerTransformers), InviteStaffPresenter {

    /**
     * Sends the invited staffs as JSON to the organizationUserRepository.
     *
     * @param staffList staff list to be invited
     */
    override fun inviteStaff(staffList: ArrayList<StaffInvitationInput>) {
        // Wrapping the list in ContactList makes the body a JSON object holding the list, not a
        // bare array.
        val contactList = ContactList(staffList)
        val body =
            moshi.adapter(ContactList::class.java).toJson(contactList)
        // The request carries INVITE_STAFF_RQ, the code the activity's setLoading matches.
        executeRequest(
            organizationUserRepository.searchStaffs(body),
            OnboardingInviteStaffActivity.INVITE_STAFF_RQ
        ) { makeText -> view?.onStaffInvited(makeText) }
    }


    /**
     * Assigns the invited users to specific location and scheduler
     *
     * @param organizationUserIdList staff id list
     * @param locationId id location
     * @param schedulerId id scheduler
     *
     */
    override fun assignStaff(organizationUserIdList: List<Long>, locationId: Long?, schedulerId: Long?) {
        // Neither call depends on the other, so one can run even when the other is skipped for a
        // null id.
        assignToLocation(organizationUserIdList, locationId)
        assignToSchedule(organizationUserIdList, schedulerId)
    }

    fun assignToLocation(organizationUserIdList: List<Long>, locationId: Long?){
        // A null locationId sends no request.
        locationId?.let {
            locationRepository.removeOffices(
                it,
                organizationUserIdList
            ).addToDisposable()
        }
    }

    fun assignToSchedule(organizationUserIdList: List<Long>, schedulerId: Long?){
        // A null schedulerId sends no request.
        schedulerId?.let {
            scheduleRepository.assignStaffs(
                it,
                organizationUserIdList
            ).addToDisposable()
        }
    }
}
