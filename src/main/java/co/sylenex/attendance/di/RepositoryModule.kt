/*
 * Wires the repository interfaces to their concrete implementations. Each implementation receives
 * the session store, the API interfaces and the DAOs it needs. Database-backed providers take the
 * shared AttendancePersistenceDatabase and pull DAOs through its getters, so several repositories
 * use the same getter; getOvertimeDao, for example, feeds four of them. Every method calls a
 * constructor directly and the class keeps no state, so each call yields a new repository.
 * Providers that take no database, such as the login-method, settings, places and verification
 * ones, work only through APIs or platform clients.
 */
package co.sylenex.attendance.di

import android.app.Application
import co.sylenex.attendance.auth.AttendanceClockRepositoryImpl
import co.sylenex.attendance.auth.AttendanceMonthRepositoryImpl
import co.sylenex.attendance.auth.AttendanceRequestRepositoryImpl2
import co.sylenex.attendance.auth.AttendanceRequestRepositoryImpl
import co.sylenex.attendance.auth.AuthRepositoryImpl
import co.sylenex.attendance.auth.FirebasePhoneAuthRepository
import co.sylenex.attendance.auth.IndustryRepositoryImpl
import co.sylenex.attendance.auth.LocationRepositoryImpl
import co.sylenex.attendance.auth.LoginMethodRepositoryImpl
import co.sylenex.attendance.auth.OrganizationUserRepositoryImpl
import co.sylenex.attendance.auth.PlaceRepositoryImpl
import co.sylenex.attendance.auth.ProfileRepositoryImpl
import co.sylenex.attendance.auth.RosterRepositoryImpl
import co.sylenex.attendance.auth.WorkScheduleRepositoryImpl2
import co.sylenex.attendance.auth.WorkHourRepositoryImpl
import co.sylenex.attendance.auth.WorkHourRosterRepositoryImpl
import co.sylenex.attendance.auth.WorkScheduleRepositoryImpl
import co.sylenex.attendance.auth.WorkScheduleRosterRepositoryImpl
import co.sylenex.attendance.api.AttendanceClockApi
import co.sylenex.attendance.api.AttendanceLogApi
import co.sylenex.attendance.api.AttendanceRequestApi
import co.sylenex.attendance.api.AuthApi
import co.sylenex.attendance.api.EmployeeApi
import co.sylenex.attendance.api.FilteredAbsentDashboardApi
import co.sylenex.attendance.api.IndustryApi
import co.sylenex.attendance.api.LocationApi
import co.sylenex.attendance.api.LoginMethodApi
import co.sylenex.attendance.api.OrganisationUserApi
import co.sylenex.attendance.api.RosterApi
import co.sylenex.attendance.api.RosterEmployeeApi
import co.sylenex.attendance.api.ScheduleApi
import co.sylenex.attendance.api.WorkHourApi
import co.sylenex.attendance.api.RosterApi2
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase
import co.sylenex.attendance.network.api.AttendanceMonthRepository
import co.sylenex.attendance.network.api.DepartmentRepository
import co.sylenex.attendance.network.api.AttendanceRequestRepository
import co.sylenex.attendance.network.api.AuthRepository
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.EmployeeRepository
import co.sylenex.attendance.network.api.GeoRepository
import co.sylenex.attendance.network.api.LoginMethodRepository
import co.sylenex.attendance.network.api.NotificationRepository
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.network.api.SettingsRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.network.api.StaffRepository
import co.sylenex.attendance.network.api.SyncRepository
import co.sylenex.attendance.network.api.TimesheetRepository
import co.sylenex.attendance.network.api.VerificationRepository
import com.google.android.libraries.places.api.net.PlacesClient
import com.squareup.moshi.Moshi

class RepositoryModule {
    /**
     * Backs DepartmentRepository with AttendanceRequestRepositoryImpl2, which is built from the
     * session store and AttendanceRequestApi only.
     */
    fun provideAttendanceRequestApprovalRepository(
        sessionPreference: SessionStore,
        attendanceRequestApi: AttendanceRequestApi
    ): DepartmentRepository =
        AttendanceRequestRepositoryImpl2(sessionPreference, attendanceRequestApi)

    /**
     * The constructor takes the API first and the session store second, the reverse of most
     * providers here.
     */
    fun provideAuthSessionRepository(
        authApi: AuthApi,
        sessionPreference: SessionStore
    ): AuthRepository =
        AuthRepositoryImpl(authApi, sessionPreference)

    /**
     * TimesheetRepository gets its DAO from getOrganisationUserDao, alongside RosterEmployeeApi.
     */
    fun provideRosterOrganizationUserRepository(
        sessionPreference: SessionStore,
        database: AttendancePersistenceDatabase,
        rosterOrganizationUserApi: RosterEmployeeApi
    ): TimesheetRepository = RosterRepositoryImpl(
        sessionPreference,
        database.getOrganisationUserDao(),
        rosterOrganizationUserApi
    )

    /**
     * OfficeRepository is backed by LocationRepositoryImpl, whose DAO comes from the database's
     * getLeaveDao getter.
     */
    fun provideLocationRepository(
        sessionPreference: SessionStore,
        locationApi: LocationApi,
        persistenceDatabase: AttendancePersistenceDatabase
    ): OfficeRepository = LocationRepositoryImpl(
        sessionPreference,
        locationApi,
        persistenceDatabase.getLeaveDao()
    )

    /**
     * Only LoginMethodApi is passed. This repository gets no session store and no DAO.
     */
    fun provideAuthRepository(authApi: LoginMethodApi): LoginMethodRepository = LoginMethodRepositoryImpl(authApi)

    /**
     * ProfileRepositoryImpl takes the API, the getOrganisationDao DAO and the session store, in
     * that positional order.
     */
    fun provideProfileRepository(
        profileApi: EmployeeApi,
        database: AttendancePersistenceDatabase,
        sessionPreference: SessionStore
    ): ProfileRepository = ProfileRepositoryImpl(profileApi, database.getOrganisationDao(), sessionPreference)

    /**
     * getOfficeHourDao is also passed by provideRosterSubordinateRepository and
     * provideRosterScheduleRepository, so three repositories share that getter.
     */
    fun provideWorkHourRepository(
        sessionPreference: SessionStore,
        database: AttendancePersistenceDatabase,
        workHourApi: WorkHourApi
    ) : CheckInRepository = WorkHourRepositoryImpl(
        sessionPreference,
        database.getOfficeHourDao(),
        workHourApi
    )

    /**
     * This is the only provider that takes two API interfaces. AttendanceClockApi goes second and
     * FilteredAbsentDashboardApi goes last, with the attendance-log and overtime DAOs between
     * them.
     */
    fun provideSummaryAttendanceRepository(
        api: AttendanceClockApi,
        sessionPreference: SessionStore,
        persistenceDatabase: AttendancePersistenceDatabase,
        summaryAttendanceClockApi: FilteredAbsentDashboardApi
    ): ClockInRepository = AttendanceClockRepositoryImpl(
        sessionPreference,
        api,
        persistenceDatabase.getAttendanceLogDao(),
        persistenceDatabase.getOvertimeDao(),
        summaryAttendanceClockApi
    )

    /**
     * AttendanceMonthRepository uses getScheduleDao and AttendanceLogApi. getAttendanceLogDao goes
     * to provideSummaryAttendanceRepository instead.
     */
    fun provideAttendanceLogRepository(
        sessionPreference: SessionStore,
        attendancePersistenceDatabase: AttendancePersistenceDatabase,
        logAttendanceClockApi: AttendanceLogApi
    ): AttendanceMonthRepository = AttendanceMonthRepositoryImpl(
        sessionPreference,
        attendancePersistenceDatabase.getScheduleDao(),
        logAttendanceClockApi
    )

    /**
     * This provider takes the most DAOs of any here, four in all: schedule-relation, overtime,
     * office-hour and relation. They are passed after RosterApi.
     */
    fun provideRosterSubordinateRepository(
        sessionPreference: SessionStore,
        rosterApi: RosterApi,
        database: AttendancePersistenceDatabase
    ): NotificationRepository = WorkHourRosterRepositoryImpl(
        sessionPreference,
        rosterApi,
        database.getScheduleRelationDao(),
        database.getOvertimeDao(),
        database.getOfficeHourDao(),
        database.getRelationDao()
    )

    /**
     * It takes the same two inputs as provideAttendanceRequestApprovalRepository but builds
     * AttendanceRequestRepositoryImpl, so the two share an API type yet are separate objects.
     */
    fun provideAttendanceRequestRepository(
        sessionPreference: SessionStore,
        attendanceRequestApi: AttendanceRequestApi
    ): AttendanceRequestRepository = AttendanceRequestRepositoryImpl(
        sessionPreference,
        attendanceRequestApi
    )

    /**
     * RosterApi2, not RosterApi, is passed here, together with the budget, overtime and
     * schedule-type DAOs.
     */
    fun provideWorkScheduleRosterRepository(
        sessionPreference: SessionStore,
        workScheduleRosterApi: RosterApi2,
        database: AttendancePersistenceDatabase
    ): SyncRepository = WorkScheduleRosterRepositoryImpl(
        sessionPreference,
        workScheduleRosterApi,
        database.getBudgetDao(),
        database.getOvertimeDao(),
        database.getScheduleTypeDao()
    )


    /**
     * Here the schedule-type DAO comes before the API, while provideRosterScheduleRepository
     * passes the same ScheduleApi type before its DAOs. The arguments are positional, so each call
     * follows its own constructor.
     */
    fun provideWorkScheduleRepository(
        sessionPreference: SessionStore,
        database: AttendancePersistenceDatabase,
        api: ScheduleApi
    ): StaffAssignmentRepository = WorkScheduleRepositoryImpl2(
        sessionPreference,
        database.getScheduleTypeDao(),
        api
    )

    /**
     * Shares ScheduleApi and getScheduleTypeDao with the provider above, and getOfficeHourDao and
     * getRelationDao with provideRosterSubordinateRepository.
     */
    fun provideRosterScheduleRepository(
        sessionPreference: SessionStore,
        api: ScheduleApi,
        database: AttendancePersistenceDatabase
    ): EmployeeRepository = WorkScheduleRepositoryImpl(
        sessionPreference,
        api,
        database.getScheduleTypeDao(),
        database.getOfficeHourDao(),
        database.getRelationDao()
    )

    /**
     * This is the only provider that takes Moshi. It is forwarded unchanged as the last
     * constructor argument, after the three DAOs and the API.
     */
    fun provideOrganizationUserRepository(
        sessionPreference: SessionStore,
        database: AttendancePersistenceDatabase,
        organizationUserApi: OrganisationUserApi,
        moshi: Moshi
    ): StaffRepository = OrganizationUserRepositoryImpl(
        sessionPreference, database.getOvertimeDao(),
        database.getShiftDao(),
        database.getScheduleOfficeHourDao(),
        organizationUserApi,
        moshi
    )

    /**
     * SettingsRepository depends on IndustryApi alone.
     */
    fun provideIndustryRepository(industryApi: IndustryApi): SettingsRepository = IndustryRepositoryImpl(
        industryApi
    )

    /**
     * Needs the Application as well as the PlacesClient. Neither the session store nor the
     * database is passed.
     */
    fun providePlacesRepository(
        application: Application,
        placesClient: PlacesClient
    ): GeoRepository = PlaceRepositoryImpl(application, placesClient)

    /**
     * FirebasePhoneAuthRepository is constructed with no arguments, so nothing from this module
     * reaches it, and each call yields a new instance.
     */
    fun provideDefaultRepository(): VerificationRepository = FirebasePhoneAuthRepository()

}
