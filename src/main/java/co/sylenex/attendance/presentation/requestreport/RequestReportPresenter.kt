/*
 * Backs the report request screen. submitReport checks the recipient emails first and only then
 * calls the detailed or summary report endpoint for the session's active organization, telling the
 * view on success. loadLocations subscribes to the office stream and pushes each list to the view,
 * then runs clearOffices and logs when it completes. Failures are passed to handleError, and every
 * call carries a request code.
 */
package co.sylenex.attendance.presentation.requestreport

import android.util.Patterns
import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.api.ReportApi
import co.sylenex.attendance.capture.SessionStore
import timber.log.Timber

class RequestReportPresenter(private val reportApi: ReportApi,
                             private val locationRepository: OfficeRepository,
                             private val sessionPreference: SessionStore,
                             schedulerTransformers: SchedulerTransformers)
    : BasePresenter<RequestReportView>(schedulerTransformers), RequestReportPresenterContract {

    /**
     * If validation fails, no request is sent. Only type REPORT_DETAILED (1) selects the detail
     * endpoint, and any other value sends a summary request.
     */
    override fun submitReport(type: Int, startDate: String, endDate: String, emails: List<String>, locationId: Long, userIds: List<Long>) {
        val errorInvalidEmailMsg = validateEmails(emails)
        if (!errorInvalidEmailMsg) {
            return
        }
        val apiObservable = if (type == REPORT_DETAILED) {
            reportApi.requestDetailReport(sessionPreference.activeOrganizationId, startDate, endDate, emails, userIds, organisationLocationIds = getLocationArray(locationId))
        } else {
            reportApi.requestSummaryReport(sessionPreference.activeOrganizationId, startDate, endDate, emails, userIds, organisationLocationIds = getLocationArray(locationId))
        }
        execute(apiObservable, REQUEST_REPORT_REQUEST_CODE) {
            view?.onReportSuccess()
        }
    }

    /**
     * Registers the office observer before running clearOffices. Both calls use request code 103.
     */
    override fun loadLocations() {
        observe(locationRepository.observeOffices(),
            GET_LOCATION_LIST_REQUEST_CODE,
            {locations: List<OrganizationLocation> ->
                view?.showLocations(locations)}
        )
        execute(locationRepository.clearOffices(), GET_LOCATION_LIST_REQUEST_CODE, {
            Timber.d("Location List successfully synced")
        })
    }

    /**
     * Returns true only for a non-empty list in which every entry is matched by
     * Patterns.EMAIL_ADDRESS. An empty list is reported as an error with the message
     * "empty_email".
     */
    private fun validateEmails(emails: List<String>) : Boolean {
        if (emails.isEmpty()) {
            val error = Throwable("empty_email")
            handleError(REQUEST_REPORT_ON_VALIDATE_EMAIL_CODE, error)
            return false
        }

        val invalidEmails = mutableListOf<String>()
        for (email in emails) {
            val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            if (!isValidEmail) {
                invalidEmails.add(email)
            }
        }

        val invalidEmailText = invalidEmails.joinToString("\n")
        if (invalidEmailText.isNotEmpty()) {
            val error = Throwable(invalidEmailText)
            handleError(REQUEST_REPORT_ON_VALIDATE_EMAIL_CODE, error)
            return false
        } else {
            return true
        }
    }

    // A negative id means no location filter
    private fun getLocationArray(locationId: Long) : List<Long> {
        // Zero counts as a real id: 0 gives [0], while -1 gives an empty list.
        return if (locationId >= 0) {
            return listOf(locationId)
        } else {
            listOf()
        }
    }

    /**
     * Request codes tag each call: 101 for email validation errors, 102 for report submission and
     * 103 for location loading.
     */
    companion object {
        const val REPORT_DETAILED = 1
        const val REQUEST_REPORT_REQUEST_CODE = 102
        const val REQUEST_REPORT_ON_VALIDATE_EMAIL_CODE = 101
        const val GET_LOCATION_LIST_REQUEST_CODE = 103
    }
}
