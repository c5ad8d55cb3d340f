/*
 * Loads offices and staff assignments into id-keyed checkbox maps for the attached view, and sends
 * profile updates and terminations through the repositories. Each operation hands its stream and
 * its own request code to a BasePresenter helper, then reports success through a view callback.
 * Because every callback goes through view?., a result that arrives while no view is attached is
 * dropped.
 */
package co.sylenex.attendance.presentation.editprofile

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.CheckBoxField
import co.sylenex.attendance.data.dto.ProfileForm
import co.sylenex.attendance.data.dto.ScheduleType
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.network.api.StaffRepository

class EditProfilePresenter(
    private val workScheduleRepository: StaffAssignmentRepository,
    private val locationRepository: OfficeRepository,
    private val profileRepository: ProfileRepository,
    private val organizationUserRepository: StaffRepository,
    schedulerTransformer: SchedulerTransformers
) : BasePresenter<EditProfileView>(schedulerTransformer), EditProfileContract {

    override fun loadWorkSchedules() {
        executeSingle(
            observable = workScheduleRepository.getAllAssignments(),
            requestCode = REQUEST_WORK_SCHEDULE_CODE,
            onSuccess = { result ->
                result
                    // Remove Flexible Work Schedule
                    .filter {
                        // Assignments whose scheduleType equals the FLEXIBLE value never reach the
                        // view; every other type passes through.
                        it.scheduleType != ScheduleType.FLEXIBLE.value
                    }
                    .associateBy({ it.id ?: 0L }, {
                        CheckBoxField(it.id, it.name
                        )
                    })
                    .run {
                        view?.showWorkSchedules(this)
                    }
            }
        )
    }

    override fun loadLocations() {
        // observeOffices is a Flowable, so each emission rebuilds the map and calls showLocations
        // again, unlike the one-shot schedule load.
        executeFlowable(
            observable = locationRepository.observeOffices(),
            requestCode = REQUEST_LOCATION_CODE,
            onSuccess = { result ->
                result.associateBy({ it.id ?: 0L }, {
                    CheckBoxField(
                        it.id, it.name
                    )
                })
                    .run {
                        view?.showLocations(this)
                    }
            }
        )
    }

    override fun saveProfile(profileForm: ProfileForm) =
        executeSingle(
            observable = profileRepository.updateProfile(profileForm),
            onSuccess = {
                view?.onProfileSaved()
            },
            requestCode = REQUEST_SAVE_PROFILE_CODE
        )

    override fun terminate(id: Long) {
        // andThen subscribes to removeStaff only after deleteProfile completes, so a failed
        // profile deletion leaves the staff record untouched, and the combined Completable
        // finishes only after both steps succeed.
        val singleObservable = profileRepository.deleteProfile(id)
            .andThen(organizationUserRepository.removeStaff(id))

        executeCompletable(
            observable = singleObservable,
            onSuccess = {
                view?.onTerminated()
            },
            requestCode = REQUEST_TERMINATE_PROFILE_CODE
        )
    }

    /**
     * Each operation gets its own code, from 100 through 103.
     */
    companion object {
        private const val REQUEST_LOCATION_CODE = 101
        private const val REQUEST_WORK_SCHEDULE_CODE = 102
        private const val REQUEST_SAVE_PROFILE_CODE = 100
        private const val REQUEST_TERMINATE_PROFILE_CODE = 103
    }
}
