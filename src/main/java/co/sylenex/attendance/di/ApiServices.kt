/*
 * Turns endpoint interfaces into callable HTTP clients by handing each interface class to the
 * Retrofit instance the caller passes in. ApiServices holds no fields and caches nothing, so the
 * getters can be called in any order. The base URL, converters and HTTP client of every proxy come
 * from that argument. The caller builds the Retrofit first, then calls the getter for each
 * interface it needs.
 */
package co.sylenex.attendance.di

import co.sylenex.attendance.api.AbsentDashboardApi
import co.sylenex.attendance.api.AttendanceClockApi
import co.sylenex.attendance.api.AttendanceRequestApi
import co.sylenex.attendance.api.AuthApi
import co.sylenex.attendance.api.LoginMethodApi
import co.sylenex.attendance.api.DashboardApi
import co.sylenex.attendance.api.FcmTokenApi
import co.sylenex.attendance.api.FeedbackApi
import co.sylenex.attendance.api.IndustryApi
import co.sylenex.attendance.api.LocationApi
import co.sylenex.attendance.api.AttendanceLogApi
import co.sylenex.attendance.api.NetPromoterScoreApi
import co.sylenex.attendance.api.OrganisationUserApi
import co.sylenex.attendance.api.PinApi
import co.sylenex.attendance.api.EmployeeApi
import co.sylenex.attendance.api.ReportApi
import co.sylenex.attendance.api.RosterApi
import co.sylenex.attendance.api.RosterEmployeeApi
import co.sylenex.attendance.api.SelfieSettingsApi
import co.sylenex.attendance.api.FilteredAbsentDashboardApi
import co.sylenex.attendance.api.WorkHourApi
import co.sylenex.attendance.api.ScheduleApi
import co.sylenex.attendance.api.RosterApi2
import retrofit2.Retrofit

/**
 * The class has no state, so every instance behaves the same. Retrofit checks an interface's
 * method annotations when a method is first called, unless the Retrofit was built with eager
 * validation, so a bad endpoint declaration fails at call time rather than in these getters.
 */
class ApiServices {
    /**
     * Every proxy uses the one Retrofit instance it is given. Retrofit.create rejects any type that
     * is not an interface.
     */
    fun getAbsentStaffApi(retrofit: Retrofit): AbsentDashboardApi {
        return retrofit.create(AbsentDashboardApi::class.java)
    }

    fun getAttendanceClockApi(retrofit: Retrofit): AttendanceClockApi {
        return retrofit.create(AttendanceClockApi::class.java)
    }

    /**
     * The getter name and the returned type differ here and in several getters below, so when
     * tracing callers, search by the returned interface rather than the getter name.
     */
    fun getLogAttendanceClockApi(retrofit: Retrofit): AttendanceLogApi {
        return retrofit.create(AttendanceLogApi::class.java)
    }

    fun getAttendanceRequestApi(retrofit: Retrofit): AttendanceRequestApi {
        return retrofit.create(AttendanceRequestApi::class.java)
    }

    fun getAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    /**
     * Returns LoginMethodApi, which is separate from the AuthApi that getAuthApi returns.
     */
    fun getAuthMethodApi(retrofit: Retrofit): LoginMethodApi {
        return retrofit.create(LoginMethodApi::class.java)
    }

    fun getDashboardApi(retrofit: Retrofit): DashboardApi {
        return retrofit.create(DashboardApi::class.java)
    }

    fun getFcmTokenApi(retrofit: Retrofit): FcmTokenApi {
        return retrofit.create(FcmTokenApi::class.java)
    }

    fun getFeedbackApi(retrofit: Retrofit): FeedbackApi {
        return retrofit.create(FeedbackApi::class.java)
    }

    fun getIndustryApi(retrofit: Retrofit): IndustryApi {
        return retrofit.create(IndustryApi::class.java)
    }

    fun getLocationApi(retrofit: Retrofit): LocationApi {
        return retrofit.create(LocationApi::class.java)
    }

    fun getNpsApi(retrofit: Retrofit): NetPromoterScoreApi {
        return retrofit.create(NetPromoterScoreApi::class.java)
    }

    fun getOrganizationUserApi(retrofit: Retrofit): OrganisationUserApi {
        return retrofit.create(OrganisationUserApi::class.java)
    }

    fun getPinApi(retrofit: Retrofit): PinApi {
        return retrofit.create(PinApi::class.java)
    }

    fun getProfileApi(retrofit: Retrofit): EmployeeApi {
        return retrofit.create(EmployeeApi::class.java)
    }

    fun getReportApi(retrofit: Retrofit): ReportApi {
        return retrofit.create(ReportApi::class.java)
    }

    /**
     * RosterApi and RosterApi2 are separate interfaces, and this getter and
     * getWorkScheduleRosterApi each return a different one.
     */
    fun getRosterApi(retrofit: Retrofit): RosterApi {
        return retrofit.create(RosterApi::class.java)
    }

    fun getRosterOrganizationUserApi(retrofit: Retrofit): RosterEmployeeApi {
        return retrofit.create(RosterEmployeeApi::class.java)
    }

    fun getSelfieSettingsApi(retrofit: Retrofit): SelfieSettingsApi {
        return retrofit.create(SelfieSettingsApi::class.java)
    }

    /**
     * Returns FilteredAbsentDashboardApi, which is distinct from the AbsentDashboardApi that
     * getAbsentStaffApi returns.
     */
    fun getSummaryAttendanceClockApi(retrofit: Retrofit): FilteredAbsentDashboardApi {
        return retrofit.create(FilteredAbsentDashboardApi::class.java)
    }

    fun getWorkHourApi(retrofit: Retrofit): WorkHourApi {
        return retrofit.create(WorkHourApi::class.java)
    }

    fun getWorkScheduleApi(retrofit: Retrofit): ScheduleApi {
        return retrofit.create(ScheduleApi::class.java)
    }

    fun getWorkScheduleRosterApi(retrofit: Retrofit): RosterApi2 {
        return retrofit.create(RosterApi2::class.java)
    }
}
