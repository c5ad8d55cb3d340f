/*
 * Loads the data the invite screen needs and submits one invitation, reporting back through the
 * view. loadInitialData clears earlier subscriptions, then subscribes to office locations and to
 * the staff summary, which reach the view as showLocations and showInvitedStaff. saveInvitation
 * updates the staff record, then makes the office call only when a location id is given, and calls
 * showMessage with the phone number on success.
 */
package co.sylenex.attendance.presentation.invitestaff

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffRepository
import io.reactivex.Single
import timber.log.Timber

class InviteStaffPresenter(
    private val repository: StaffRepository,
    private val locationRepository: OfficeRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<InviteStaffView>(schedulerTransformers),
    InviteStaffPresenterContract {

    companion object {
        private const val LOAD_LOCATION_REQUEST = 103
        private const val LOAD_ORGANIZATION_INFO = 104
    }

    override fun saveInvitation(name: String, phoneNumber: String, locationId: Long?, twilio: Boolean) {
        // 101 must match the code InviteStaffActivity checks in setLoading and showErrorMessage.
        // The screen closes on success, which disposes what is still running, so the location is
        // assigned before that; a failed assignment is only logged.
        observeResult(repository.updateStaff(name, phoneNumber, twilio).flatMap { staff ->
                locationId?.let {
                    // A staff record with no id is passed as -1.
                    locationRepository.removeOffices(it, listOf(staff.id ?: -1L))
                        .doOnError { error -> Timber.e(error) }.onErrorComplete().toSingleDefault(staff)
                } ?: Single.just(staff)
            },
            101,
            onSuccess = { view?.showMessage(phoneNumber) }
        )
    }

    private fun loadLocations() {
        observeData(
                data = locationRepository.observeOffices(),
                requestCode = LOAD_LOCATION_REQUEST,
                onNext = { locations ->
                    view?.showLocations(locations)
                }
        )
        // Subscribed after observeOffices and kept as a disposable, so clearDisposables cancels it
        // too.
        addDisposable(locationRepository.clearOffices())
    }

    private fun loadOrganizationInfo() {
        observeData(
                data = repository.observeStaffSummary(),
                requestCode = LOAD_ORGANIZATION_INFO,
                onNext = { view?.showInvitedStaff(it) }
        )
    }

    override fun loadInitialData() {
        // Calling this again cancels the earlier subscriptions instead of stacking a second set.
        clearDisposables()
        loadLocations()
        loadOrganizationInfo()
    }
}
