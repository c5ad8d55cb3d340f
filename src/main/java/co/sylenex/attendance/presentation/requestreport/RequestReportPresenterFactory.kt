/*
 * Builds a RequestReportPresenter from its four dependencies and returns it typed as
 * RequestReportPresenterContract, so callers see only the contract's methods.
 */
package co.sylenex.attendance.presentation.requestreport

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.api.ReportApi
import co.sylenex.attendance.capture.SessionStore

class RequestReportPresenterFactory {
    fun create(reportApi: ReportApi, locationRepository: OfficeRepository, sessionPreference: SessionStore, schedulerTransformers: SchedulerTransformers): RequestReportPresenterContract = RequestReportPresenter(reportApi, locationRepository, sessionPreference, schedulerTransformers)
}
