/*
 * Declares the two operations the report screen asks of its presenter: submitting a report and
 * loading locations.
 */
package co.sylenex.attendance.presentation.requestreport

import co.sylenex.attendance.base.presentation.MvpPresenter

interface RequestReportPresenterContract : MvpPresenter<RequestReportView> {
    fun submitReport(type: Int, startDate: String, endDate: String, emails: List<String>, locationId: Long, userIds: List<Long>)
    fun loadLocations()
}
