package co.sylenex.attendance.di

import co.sylenex.attendance.data.remote.api.AbsentStaffApi
import co.sylenex.attendance.api.AttendanceClockApi
import co.sylenex.attendance.api.AttendanceRequestApi
import co.sylenex.attendance.api.AuthApi
import co.sylenex.attendance.data.remote.api.AuthMethodApi
import co.sylenex.attendance.api.DashboardApi
import co.sylenex.attendance.api.FcmTokenApi
import co.sylenex.attendance.api.FeedbackApi
import co.sylenex.attendance.api.IndustryApi
import co.sylenex.attendance.api.LocationApi
import co.sylenex.attendance.data.remote.api.LogAttendanceClockApi
import co.sylenex.attendance.data.remote.api.NpsApi
import co.sylenex.attendance.data.remote.api.OrganizationUserApi
import co.sylenex.attendance.api.PinApi
import co.sylenex.attendance.data.remote.api.ProfileApi
import co.sylenex.attendance.api.ReportApi
import co.sylenex.attendance.api.RosterApi
import co.sylenex.attendance.data.remote.api.RosterOrganizationUserApi
import co.sylenex.attendance.api.SelfieSettingsApi
import co.sylenex.attendance.data.remote.api.SummaryAttendanceClockApi
import co.sylenex.attendance.api.WorkHourApi
import co.sylenex.attendance.data.remote.api.WorkScheduleApi
import co.sylenex.attendance.data.remote.api.WorkScheduleRosterApi
import retrofit2.Retrofit

/**
 * Builds Retrofit proxies for the attendance API interfaces. The class holds no state and caches
 * nothing, so each call returns a new proxy bound to the base URL, client and converters of the
 * Retrofit passed in.
 */
class ApiServices {
    /**
     * Interfaces come from both the api and data.remote.api packages, but every proxy uses the one
     * Retrofit instance it is given. Retrofit.create rejects any type that is not an interface.
     */
    fun getAbsentStaffApi(retrofit: Retrofit): AbsentStaffApi {
        return retrofit.create(AbsentStaffApi::class.java)
    }

    fun getAttendanceClockApi(retrofit: Retrofit): AttendanceClockApi {
        return retrofit.create(AttendanceClockApi::class.java)
    }

    /**
     * Retrofit checks the endpoint annotations on an interface when a method is first called, not
     * when the proxy is created here.
     */
    fun getLogAttendanceClockApi(retrofit: Retrofit): LogAttendanceClockApi {
        return retrofit.create(LogAttendanceClockApi::class.java)
    }

    fun getAttendanceRequestApi(retrofit: Retrofit): AttendanceRequestApi {
        return retrofit.create(AttendanceRequestApi::class.java)
    }

    fun getAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    fun getAuthMethodApi(retrofit: Retrofit): AuthMethodApi {
        return retrofit.create(AuthMethodApi::class.java)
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

    fun getNpsApi(retrofit: Retrofit): NpsApi {
        return retrofit.create(NpsApi::class.java)
    }

    fun getOrganizationUserApi(retrofit: Retrofit): OrganizationUserApi {
        return retrofit.create(OrganizationUserApi::class.java)
    }

    fun getPinApi(retrofit: Retrofit): PinApi {
        return retrofit.create(PinApi::class.java)
    }

    fun getProfileApi(retrofit: Retrofit): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    fun getReportApi(retrofit: Retrofit): ReportApi {
        return retrofit.create(ReportApi::class.java)
    }

    fun getRosterApi(retrofit: Retrofit): RosterApi {
        return retrofit.create(RosterApi::class.java)
    }

    fun getRosterOrganizationUserApi(retrofit: Retrofit): RosterOrganizationUserApi {
        return retrofit.create(RosterOrganizationUserApi::class.java)
    }

    fun getSelfieSettingsApi(retrofit: Retrofit): SelfieSettingsApi {
        return retrofit.create(SelfieSettingsApi::class.java)
    }

    fun getSummaryAttendanceClockApi(retrofit: Retrofit): SummaryAttendanceClockApi {
        return retrofit.create(SummaryAttendanceClockApi::class.java)
    }

    fun getWorkHourApi(retrofit: Retrofit): WorkHourApi {
        return retrofit.create(WorkHourApi::class.java)
    }

    fun getWorkScheduleApi(retrofit: Retrofit): WorkScheduleApi {
        return retrofit.create(WorkScheduleApi::class.java)
    }

    fun getWorkScheduleRosterApi(retrofit: Retrofit): WorkScheduleRosterApi {
        return retrofit.create(WorkScheduleRosterApi::class.java)
    }
}
