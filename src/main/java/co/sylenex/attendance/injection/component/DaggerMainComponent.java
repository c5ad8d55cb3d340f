/*
 * Builds the application's object graph and gives each Android entry point its dependencies.
 * factory().create(application) builds AttendanceComponentImpl from fresh module objects, and its
 * constructor runs initialize, which assigns every provider field in dependency order.
 * inject(application) installs a dispatcher that maps 43 activity and service classes to providers
 * of per-class factories. Each factory builds a short-lived subcomponent whose inject method fills
 * shared base members, a presenter built through its module, and any extra members. Fragments
 * resolve through a separate 18-entry map, which three activities extend with entries of their
 * own.
 */
package co.sylenex.attendance.injection.component;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import androidx.room.migration.Migration;
import co.sylenex.attendance.AttendanceApplication;
import co.sylenex.attendance.AttendanceApplicationInjector;
import co.sylenex.attendance.analytics.AnalyticsTracker;
import co.sylenex.attendance.api.AbsentDashboardApi;
import co.sylenex.attendance.api.AttendanceClockApi;
import co.sylenex.attendance.api.AttendanceLogApi;
import co.sylenex.attendance.api.AttendanceRequestApi;
import co.sylenex.attendance.api.AuthApi;
import co.sylenex.attendance.api.DashboardApi;
import co.sylenex.attendance.api.EmployeeApi;
import co.sylenex.attendance.api.FcmTokenApi;
import co.sylenex.attendance.api.FeedbackApi;
import co.sylenex.attendance.api.FilteredAbsentDashboardApi;
import co.sylenex.attendance.api.IndustryApi;
import co.sylenex.attendance.api.LocationApi;
import co.sylenex.attendance.api.LoginMethodApi;
import co.sylenex.attendance.api.NetPromoterScoreApi;
import co.sylenex.attendance.api.OrganisationUserApi;
import co.sylenex.attendance.api.PinApi;
import co.sylenex.attendance.api.ReportApi;
import co.sylenex.attendance.api.RosterApi;
import co.sylenex.attendance.api.RosterApi2;
import co.sylenex.attendance.api.RosterEmployeeApi;
import co.sylenex.attendance.api.ScheduleApi;
import co.sylenex.attendance.api.SelfieSettingsApi;
import co.sylenex.attendance.api.WorkHourApi;
import co.sylenex.attendance.base.presentation.BaseActivityMembersInjector;
import co.sylenex.attendance.base.presentation.BaseFragmentMembersInjector;
import co.sylenex.attendance.base.presentation.ListPresenterMembersInjector;
import co.sylenex.attendance.base.presentation.ModelPresenterMembersInjector;
import co.sylenex.attendance.base.presentation.PagedPresenterMembersInjector;
import co.sylenex.attendance.base.presentation.PresenterMembersInjector;
import co.sylenex.attendance.base.presentation.ViewPresenterMembersInjector;
import co.sylenex.attendance.capture.AppUpdateGateway;
import co.sylenex.attendance.capture.AttendanceView;
import co.sylenex.attendance.capture.LocationTracker;
import co.sylenex.attendance.capture.NpsSurveyManager;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.configuration.ui.OthersFragment;
import co.sylenex.attendance.configuration.ui.SessionInjector;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.di.AbsenceRepositoryFactory;
import co.sylenex.attendance.di.ApiServices;
import co.sylenex.attendance.di.AttendanceApiFactory;
import co.sylenex.attendance.di.AttendanceDatabaseFactory;
import co.sylenex.attendance.di.AttendanceMigrations;
import co.sylenex.attendance.di.ClockApiFactory;
import co.sylenex.attendance.di.ConfigRepositoryFactory;
import co.sylenex.attendance.di.DataRepositoryFactory;
import co.sylenex.attendance.di.DatabaseNameFactory;
import co.sylenex.attendance.di.DatabaseRepositoryFactory;
import co.sylenex.attendance.di.DepartmentRepositoryFactory;
import co.sylenex.attendance.di.LeaveApiFactory;
import co.sylenex.attendance.di.LocationApiFactory;
import co.sylenex.attendance.di.Migration1Factory;
import co.sylenex.attendance.di.Migration2Factory;
import co.sylenex.attendance.di.Migration3Factory;
import co.sylenex.attendance.di.Migration4Factory;
import co.sylenex.attendance.di.Migration5Factory;
import co.sylenex.attendance.di.Migration6Factory;
import co.sylenex.attendance.di.Migration7Factory;
import co.sylenex.attendance.di.Migration8Factory;
import co.sylenex.attendance.di.NetPromoterScoreApiFactory;
import co.sylenex.attendance.di.NotificationApiFactory;
import co.sylenex.attendance.di.OrganisationUserApiFactory;
import co.sylenex.attendance.di.OvertimeApiFactory;
import co.sylenex.attendance.di.PayrollApiFactory;
import co.sylenex.attendance.di.PayrollRepositoryFactory;
import co.sylenex.attendance.di.PersistenceModule;
import co.sylenex.attendance.di.ProfileApiFactory;
import co.sylenex.attendance.di.ProvideAttendanceApiFactory;
import co.sylenex.attendance.di.ProvideAttendanceDaoFactory;
import co.sylenex.attendance.di.ProvideAttendanceLocalRepositoryFactory;
import co.sylenex.attendance.di.ProvideAttendanceMapperFactory;
import co.sylenex.attendance.di.ProvideAttendanceRemoteDataSourceFactory;
import co.sylenex.attendance.di.ProvideAttendanceRepositoryFactory;
import co.sylenex.attendance.di.ProvideAttendanceSettingsRepositoryFactory;
import co.sylenex.attendance.di.ProvideAttendanceStatusApiFactory;
import co.sylenex.attendance.di.ProvideAttendanceSummaryRepositoryFactory;
import co.sylenex.attendance.di.ProvideAttendanceSyncerFactory;
import co.sylenex.attendance.di.ProvideHolidayApiFactory;
import co.sylenex.attendance.di.ProvideLeaveApiFactory;
import co.sylenex.attendance.di.ProvideLeaveDataSourceApiFactory;
import co.sylenex.attendance.di.ProvideLeaveRepositoryFactory;
import co.sylenex.attendance.di.ProvideOvertimeApiFactory;
import co.sylenex.attendance.di.ProvideOvertimeRepositoryFactory;
import co.sylenex.attendance.di.ProvidePayrollApiFactory;
import co.sylenex.attendance.di.ProvidePlacesRepositoryFactory;
import co.sylenex.attendance.di.ProvideShiftApiFactory;
import co.sylenex.attendance.di.ProvideShiftMapperFactory;
import co.sylenex.attendance.di.ReportApiFactory;
import co.sylenex.attendance.di.RepositoryModule;
import co.sylenex.attendance.di.SettingsApiFactory;
import co.sylenex.attendance.di.ShiftApiFactory;
import co.sylenex.attendance.di.StoreRepositoryFactory;
import co.sylenex.attendance.di.factory.FirstServiceFactory;
import co.sylenex.attendance.di.factory.SchedulerProvider;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.di.factory.SecondServiceFactory;
import co.sylenex.attendance.di.factory.ThirdServiceFactory;
import co.sylenex.attendance.injection.AnalyticsTrackerFactory;
import co.sylenex.attendance.injection.AppDataModule;
import co.sylenex.attendance.injection.AppModule;
import co.sylenex.attendance.injection.AppSingletonFactory;
import co.sylenex.attendance.injection.ApplicationStringFactory;
import co.sylenex.attendance.injection.AssignScheduleSubcomponentModule;
import co.sylenex.attendance.injection.AssignStaffSubcomponentModule;
import co.sylenex.attendance.injection.AttendanceComponent;
import co.sylenex.attendance.injection.AttendanceDetailSubcomponentModule;
import co.sylenex.attendance.injection.AttendanceRequestDetailSubcomponentModule;
import co.sylenex.attendance.injection.AttendanceRequestListSubcomponentModule;
import co.sylenex.attendance.injection.CallAdapterProviderFactory;
import co.sylenex.attendance.injection.ConnectivityManagerFactory;
import co.sylenex.attendance.injection.CreateAttendanceRequestSubcomponentModule;
import co.sylenex.attendance.injection.CreateLocationSubcomponentModule;
import co.sylenex.attendance.injection.CreateOrganizationSubcomponentModule;
import co.sylenex.attendance.injection.CreateSchedulePlanSubcomponentModule;
import co.sylenex.attendance.injection.CreateScheduleSubcomponentModule;
import co.sylenex.attendance.injection.CreateWorkHoursSubcomponentModule;
import co.sylenex.attendance.injection.EditProfileSubcomponentModule;
import co.sylenex.attendance.injection.FilterSubcomponent;
import co.sylenex.attendance.injection.FirebaseAnalyticsFactory;
import co.sylenex.attendance.injection.FirebaseMessagingSubcomponentModule;
import co.sylenex.attendance.injection.InviteStaffSubcomponent;
import co.sylenex.attendance.injection.JsonConfigFactory;
import co.sylenex.attendance.injection.JsonConverterFactory;
import co.sylenex.attendance.injection.LocationListSubcomponent;
import co.sylenex.attendance.injection.LoginOtpSubcomponent;
import co.sylenex.attendance.injection.LoginPhoneNumberSubcomponent;
import co.sylenex.attendance.injection.LoginPinSubcomponent;
import co.sylenex.attendance.injection.MainSubcomponent;
import co.sylenex.attendance.injection.MoshiFactory;
import co.sylenex.attendance.injection.NetworkStatusHelperFactory;
import co.sylenex.attendance.injection.OnboardingInviteStaffSubcomponent;
import co.sylenex.attendance.injection.OnboardingLocationSubcomponent;
import co.sylenex.attendance.injection.OnboardingPreviewInviteStaffSubcomponent;
import co.sylenex.attendance.injection.OnboardingScheduleSubcomponent;
import co.sylenex.attendance.injection.OnboardingWorkHourSubcomponentModule;
import co.sylenex.attendance.injection.OrganizationListSubcomponentModule;
import co.sylenex.attendance.injection.PinSubcomponentModule;
import co.sylenex.attendance.injection.PlacesClientFactory;
import co.sylenex.attendance.injection.PreferenceStoreFactory;
import co.sylenex.attendance.injection.ProfileSubcomponentModule;
import co.sylenex.attendance.injection.ProvideApiServiceFactory;
import co.sylenex.attendance.injection.ProvideAppPreferencesFactory;
import co.sylenex.attendance.injection.ProvideBaseUrlFactory;
import co.sylenex.attendance.injection.ProvideCacheFactory;
import co.sylenex.attendance.injection.ProvideDatabaseFactory;
import co.sylenex.attendance.injection.ProvideLocalDataSourceFactory;
import co.sylenex.attendance.injection.ProvideRepositoryFactory;
import co.sylenex.attendance.injection.ProvideServiceFactory;
import co.sylenex.attendance.injection.ProvideSharedPreferencesFactory;
import co.sylenex.attendance.injection.ProvideStoreFactory;
import co.sylenex.attendance.injection.ProvideTokenStoreFactory;
import co.sylenex.attendance.injection.ReportTypeSubcomponentModule;
import co.sylenex.attendance.injection.RequestReportSubcomponentModule;
import co.sylenex.attendance.injection.RetrofitFactory;
import co.sylenex.attendance.injection.RosterOverviewSubcomponentModule;
import co.sylenex.attendance.injection.RosterWeeklySubcomponentModule;
import co.sylenex.attendance.injection.ScheduleSubcomponentModule;
import co.sylenex.attendance.injection.SelfieSettingSubcomponentModule;
import co.sylenex.attendance.injection.SessionProviderFactory;
import co.sylenex.attendance.injection.SharedPreferencesFactory;
import co.sylenex.attendance.injection.SplashSubcomponentModule;
import co.sylenex.attendance.injection.StaffAttendanceListSubcomponentModule;
import co.sylenex.attendance.injection.StaffSelectionSubcomponent;
import co.sylenex.attendance.injection.UserAttendanceLogsSubcomponentModule;
import co.sylenex.attendance.injection.UserClockActivitiesSubcomponentModule;
import co.sylenex.attendance.injection.VersionCodeFactory;
import co.sylenex.attendance.injection.WalkthroughSubcomponent;
import co.sylenex.attendance.injection.WebViewSubcomponent;
import co.sylenex.attendance.injection.WorkHoursPatternSubcomponent;
import co.sylenex.attendance.injection.WorkScheduleDetailSubcomponentModule;
import co.sylenex.attendance.interceptor.AuthInterceptor;
import co.sylenex.attendance.interceptor.ConnectivityInterceptor;
import co.sylenex.attendance.interceptor.ErrorInterceptor;
import co.sylenex.attendance.network.api.AttendanceMonthRepository;
import co.sylenex.attendance.network.api.AttendanceRequestRepository;
import co.sylenex.attendance.network.api.AuthRepository;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.ClockInRepository;
import co.sylenex.attendance.network.api.DepartmentRepository;
import co.sylenex.attendance.network.api.EmployeeRepository;
import co.sylenex.attendance.network.api.GeoRepository;
import co.sylenex.attendance.network.api.LoginMethodRepository;
import co.sylenex.attendance.network.api.NotificationRepository;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.network.api.ProfileRepository;
import co.sylenex.attendance.network.api.SettingsRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import co.sylenex.attendance.network.api.SyncRepository;
import co.sylenex.attendance.network.api.TimesheetRepository;
import co.sylenex.attendance.network.api.VerificationRepository;
import co.sylenex.attendance.presentation.assignschedule.AssignScheduleActivity;
import co.sylenex.attendance.presentation.assignschedule.AssignSchedulePresenterFactory;
import co.sylenex.attendance.presentation.assignschedule.ProvideAssignSchedulePresenterFactory;
import co.sylenex.attendance.presentation.assignstaff.AssignStaffActivity;
import co.sylenex.attendance.presentation.assignstaff.AssignStaffActivityInjector;
import co.sylenex.attendance.presentation.assignstaff.AssignStaffModule;
import co.sylenex.attendance.presentation.assignstaff.AssignStaffPresenterFactory;
import co.sylenex.attendance.presentation.attendance.AttendanceActivity;
import co.sylenex.attendance.presentation.attendance.AttendanceMembersInjector;
import co.sylenex.attendance.presentation.attendance.AttendancePresenterFactory;
import co.sylenex.attendance.presentation.attendance.AttendancePresenter_Factory;
import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity;
import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailPresenterFactory;
import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailPresenter_Factory;
import co.sylenex.attendance.presentation.attendancelog.AttendanceLogFragment;
import co.sylenex.attendance.presentation.attendancelog.AttendanceLogPresenterProvider;
import co.sylenex.attendance.presentation.attendancelog.AttendanceLogPresenter_Factory;
import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity;
import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailModule;
import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailPresenter_Factory;
import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity;
import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListPresenterProvider;
import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListPresenter_Factory;
import co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestActivity;
import co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestPresenterFactory;
import co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestPresenter_Factory;
import co.sylenex.attendance.presentation.createlocation.CreateLocationActivity;
import co.sylenex.attendance.presentation.createlocation.CreateLocationMembersInjector;
import co.sylenex.attendance.presentation.createlocation.CreateLocationPresenterFactory;
import co.sylenex.attendance.presentation.createlocation.CreateLocationPresenter_Factory;
import co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity;
import co.sylenex.attendance.presentation.createorganization.CreateOrganizationPresenterFactory;
import co.sylenex.attendance.presentation.createorganization.CreateOrganizationPresenter_Factory;
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity;
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivityInjector;
import co.sylenex.attendance.presentation.createschedule.CreateScheduleModule;
import co.sylenex.attendance.presentation.createschedule.CreateSchedulePresenterFactory;
import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivity;
import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivityInjector;
import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanModule;
import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanPresenterFactory;
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity;
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursPresenterFactory;
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursPresenterFactory2;
import co.sylenex.attendance.presentation.csat.CsatFragment;
import co.sylenex.attendance.presentation.csat.CsatPresenterFactory;
import co.sylenex.attendance.presentation.csat.CsatPresenterFactory2;
import co.sylenex.attendance.presentation.dashboardadmin.DashboardAdminModule;
import co.sylenex.attendance.presentation.dashboardadmin.DashboardAdminPresenterFactory;
import co.sylenex.attendance.presentation.dashboardadmin.LegacyDashboardAdminFragment;
import co.sylenex.attendance.presentation.dashboardadmin.StaffAbsentInjector;
import co.sylenex.attendance.presentation.dashboardadmin.StaffActivitiesInjector;
import co.sylenex.attendance.presentation.dashboardstaff.AttendanceInjector;
import co.sylenex.attendance.presentation.dashboardstaff.DashboardStaffFragment;
import co.sylenex.attendance.presentation.dashboardstaff.DashboardStaffMembersInjector;
import co.sylenex.attendance.presentation.dashboardstaff.DashboardStaffPresenterFactory;
import co.sylenex.attendance.presentation.dashboardstaff.DashboardStaffPresenterFactory2;
import co.sylenex.attendance.presentation.editprofile.EditProfileActivity;
import co.sylenex.attendance.presentation.editprofile.EditProfileFactory;
import co.sylenex.attendance.presentation.editprofile.EditProfilePresenterFactory;
import co.sylenex.attendance.presentation.feedback.FeedbackFactory;
import co.sylenex.attendance.presentation.feedback.FeedbackFragment;
import co.sylenex.attendance.presentation.feedback.FeedbackModule;
import co.sylenex.attendance.presentation.filter.FilterActivity;
import co.sylenex.attendance.presentation.filter.FilterFactory;
import co.sylenex.attendance.presentation.filter.FilterPresenterFactory;
import co.sylenex.attendance.presentation.inputemail.InputEmailFactory;
import co.sylenex.attendance.presentation.inputemail.InputEmailFragment;
import co.sylenex.attendance.presentation.inputemail.InputEmailPresenterFactory;
import co.sylenex.attendance.presentation.invitestaff.InviteStaffActivity;
import co.sylenex.attendance.presentation.invitestaff.InviteStaffFactory;
import co.sylenex.attendance.presentation.invitestaff.InviteStaffPresenterProvider;
import co.sylenex.attendance.presentation.listlocation.ListLocationFactory;
import co.sylenex.attendance.presentation.listlocation.LocationListActivity;
import co.sylenex.attendance.presentation.listlocation.LocationListPresenterFactory;
import co.sylenex.attendance.presentation.listorganization.ListOrganizationFactory;
import co.sylenex.attendance.presentation.listorganization.OrganizationListActivity;
import co.sylenex.attendance.presentation.listorganization.OrganizationListPresenterFactory;
import co.sylenex.attendance.presentation.loginotp.LoginOtpActivity;
import co.sylenex.attendance.presentation.loginotp.LoginOtpFactory;
import co.sylenex.attendance.presentation.loginotp.LoginOtpPresenterFactory;
import co.sylenex.attendance.presentation.loginphonenumber.LoginPhoneNumberActivity;
import co.sylenex.attendance.presentation.loginphonenumber.LoginPhoneNumberFactory;
import co.sylenex.attendance.presentation.loginphonenumber.LoginPhoneNumberPresenterFactory;
import co.sylenex.attendance.presentation.loginpin.LoginPinActivity;
import co.sylenex.attendance.presentation.loginpin.LoginPinFactory;
import co.sylenex.attendance.presentation.loginpin.LoginPinPresenterFactory;
import co.sylenex.attendance.presentation.main.DashboardAdminSubcomponent;
import co.sylenex.attendance.presentation.main.DashboardStaffSubcomponent;
import co.sylenex.attendance.presentation.main.InputEmailSubcomponent;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.main.MainActivityMembersInjector;
import co.sylenex.attendance.presentation.main.MainPresenterFactory;
import co.sylenex.attendance.presentation.main.MainPresenterFactory2;
import co.sylenex.attendance.presentation.main.ModuleSubcomponent;
import co.sylenex.attendance.presentation.main.NewDashboardAdminSubcomponent;
import co.sylenex.attendance.presentation.main.NpsSubcomponent;
import co.sylenex.attendance.presentation.main.RosterSubcomponent;
import co.sylenex.attendance.presentation.main.StaffListSubcomponent;
import co.sylenex.attendance.presentation.newdashboardadmin.DashboardAdminFragment;
import co.sylenex.attendance.presentation.newdashboardadmin.DashboardAdminPresenterModule;
import co.sylenex.attendance.presentation.newdashboardadmin.NewDashboardAdminPresenterFactory;
import co.sylenex.attendance.presentation.nps.NpsActivityMembersInjector;
import co.sylenex.attendance.presentation.nps.NpsDialogFragment;
import co.sylenex.attendance.presentation.nps.NpsPresenterFactory;
import co.sylenex.attendance.presentation.nps.NpsPresenterFactory2;
import co.sylenex.attendance.presentation.onboardinginvitestaff.OnboardingInviteStaffActivity;
import co.sylenex.attendance.presentation.onboardinginvitestaff.OnboardingInviteStaffPresenterFactory;
import co.sylenex.attendance.presentation.onboardinginvitestaff.OnboardingInviteStaffPresenterFactory2;
import co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationActivity;
import co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationPresenterFactory;
import co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationPresenterFactory2;
import co.sylenex.attendance.presentation.onboardingpreviewinvitestaff.OnboardingPreviewInviteStaffActivity;
import co.sylenex.attendance.presentation.onboardingpreviewinvitestaff.OnboardingPreviewInviteStaffPresenterFactory;
import co.sylenex.attendance.presentation.onboardingpreviewinvitestaff.OnboardingPreviewInviteStaffPresenterFactory2;
import co.sylenex.attendance.presentation.onboardingschedule.OnboardingScheduleActivity;
import co.sylenex.attendance.presentation.onboardingschedule.OnboardingScheduleFactory;
import co.sylenex.attendance.presentation.onboardingschedule.OnboardingSchedulePresenterFactory;
import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourActivity;
import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourFactory;
import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourPresenterFactory;
import co.sylenex.attendance.presentation.pinactivity.PinActivity;
import co.sylenex.attendance.presentation.pinactivity.PinActivityFactory;
import co.sylenex.attendance.presentation.pinactivity.PinPresenterFactory;
import co.sylenex.attendance.presentation.profile.ProfileActivity;
import co.sylenex.attendance.presentation.profile.ProfileAttendanceLogSubcomponent;
import co.sylenex.attendance.presentation.profile.ProfileFactory;
import co.sylenex.attendance.presentation.profile.ProfileInfoSubcomponent;
import co.sylenex.attendance.presentation.profile.ProfilePresenter;
import co.sylenex.attendance.presentation.profile.ProfilePresenterFactory;
import co.sylenex.attendance.presentation.profileinfo.ProfileInfoFactory;
import co.sylenex.attendance.presentation.profileinfo.ProfileInfoFragment;
import co.sylenex.attendance.presentation.profileinfo.ProfileInfoPresenterFactory;
import co.sylenex.attendance.presentation.reporttype.ReportTypeActivity;
import co.sylenex.attendance.presentation.reporttype.ReportTypeActivity_MembersInjector;
import co.sylenex.attendance.presentation.requestreport.RequestReportActivity;
import co.sylenex.attendance.presentation.requestreport.RequestReportFactory;
import co.sylenex.attendance.presentation.requestreport.RequestReportPresenterFactory;
import co.sylenex.attendance.presentation.roster.RosterFactory;
import co.sylenex.attendance.presentation.roster.RosterFragment;
import co.sylenex.attendance.presentation.rosteroverview.RosterOverviewActivity;
import co.sylenex.attendance.presentation.rosteroverview.RosterOverviewFactory;
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyActivity;
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyFactory;
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyFragment;
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyPresenterFactory;
import co.sylenex.attendance.presentation.schedule.ScheduleActivity;
import co.sylenex.attendance.presentation.schedule.WorkHoursSubcomponent;
import co.sylenex.attendance.presentation.schedule.WorkScheduleSubcomponent;
import co.sylenex.attendance.presentation.selfiesetting.SelfieSettingActivity;
import co.sylenex.attendance.presentation.selfiesetting.SelfieSettingMembersInjector;
import co.sylenex.attendance.presentation.selfiesetting.SelfieSettingModule;
import co.sylenex.attendance.presentation.selfiesetting.SelfieSettingPresenterFactory;
import co.sylenex.attendance.presentation.splash.SplashActivity;
import co.sylenex.attendance.presentation.splash.SplashMembersInjector;
import co.sylenex.attendance.presentation.splash.SplashPresenterFactory;
import co.sylenex.attendance.presentation.splash.SplashPresenterFactory2;
import co.sylenex.attendance.presentation.staffabsent.StaffAbsentFragment;
import co.sylenex.attendance.presentation.staffabsent.StaffAbsentModule;
import co.sylenex.attendance.presentation.staffabsent.StaffAbsentPresenterFactory;
import co.sylenex.attendance.presentation.staffactivities.StaffActivitiesFragment;
import co.sylenex.attendance.presentation.staffactivities.StaffActivitiesModule;
import co.sylenex.attendance.presentation.staffactivities.StaffActivitiesPresenterFactory;
import co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListActivity;
import co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListModule;
import co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListPresenterFactory;
import co.sylenex.attendance.presentation.stafflist.StaffListFragment;
import co.sylenex.attendance.presentation.stafflist.StaffListModule;
import co.sylenex.attendance.presentation.stafflist.StaffListPresenterFactory;
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity;
import co.sylenex.attendance.presentation.staffselection.StaffSelectionModule;
import co.sylenex.attendance.presentation.staffselection.StaffSelectionPresenterFactory;
import co.sylenex.attendance.presentation.userattendancelogs.AttendanceLogFragmentSubcomponent;
import co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsActivity;
import co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsModule;
import co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsPresenterFactory;
import co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesActivity;
import co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesPresenterFactory;
import co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesPresenterFactory2;
import co.sylenex.attendance.presentation.walkthrough.WalkthroughActivity;
import co.sylenex.attendance.presentation.web.WebViewActivity;
import co.sylenex.attendance.presentation.workhours.WorkHoursFragment;
import co.sylenex.attendance.presentation.workhours.WorkHoursPresenterFactory;
import co.sylenex.attendance.presentation.workhours.WorkHoursPresenterFactory2;
import co.sylenex.attendance.presentation.workhourspattern.WorkHoursPatternActivity;
import co.sylenex.attendance.presentation.workhourspattern.WorkHoursPatternPresenterFactory;
import co.sylenex.attendance.presentation.workhourspattern.WorkHoursPatternPresenterFactory2;
import co.sylenex.attendance.presentation.workschedule.WorkScheduleFragment;
import co.sylenex.attendance.presentation.workschedule.WorkScheduleInjector;
import co.sylenex.attendance.presentation.workschedule.WorkSchedulePresenterFactory;
import co.sylenex.attendance.presentation.workschedule.WorkSchedulePresenterModule;
import co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailActivity;
import co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailPresenterFactory;
import co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailPresenterFactory2;
import co.sylenex.attendance.tour.ActivityTracker;
import co.sylenex.attendance.tour.AdminTourStarter;
import co.sylenex.attendance.util.fcm.AttendanceFirebaseMessagingService;
import co.sylenex.attendance.util.fcm.FcmServiceInjector;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.moshi.Moshi;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import moe.banana.jsonapi2.JsonApiConverterFactory;
import moe.banana.jsonapi2.ResourceAdapterFactory;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The component behind {@link co.sylenex.attendance.injection.AttendanceComponent}, written out in
 * Dagger's generated form: AppModule, AppDataModule, SchedulerProvider, ApiServices,
 * RepositoryModule, PersistenceModule and AttendanceMigrations through their factories, one
 * AndroidInjector per activity, fragment and service subcomponent, @Singleton bindings held in
 * DoubleCheck.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMainComponent {
  // Private, so the class only holds factory() and the nested types; nothing creates an instance
  // of it.
  private DaggerMainComponent() {
  }

  // Each call returns a new Factory, and each create on it builds an independent graph whose
  // DoubleCheck singletons are not shared with any other component.
  public static AttendanceComponent.Builder factory() {
    return new Factory();
  }

  // Builder for the root component. Its single create method takes the AttendanceApplication and
  // supplies every module itself.
  private static final class Factory extends AttendanceComponent.Builder {
    @Override
    public AttendanceComponent create(AttendanceApplication arg0) {
      // A null application fails here with a NullPointerException, before any module or provider
      // exists.
      Preconditions.checkNotNull(arg0);
      // All seven modules are constructed here with no arguments, so a caller cannot pass
      // pre-configured module instances through this path.
      return new AttendanceComponentImpl(new AppModule(), new AppDataModule(), new SchedulerProvider(), new ApiServices(), new RepositoryModule(),
          new PersistenceModule(), new AttendanceMigrations(), arg0);
    }
  }

  // Provider target for the SplashActivity entry of the activity map. The provider in initialize
  // returns a new one of these on every get, so nothing is cached between activity launches.
  private static final class SplashSubcomponentModuleFactory implements SplashSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    /**
     * Keeps only the parent component. Through that reference every subcomponent built here
     * reaches the shared providers.
     */
    private SplashSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public SplashSubcomponentModule create(SplashActivity arg0) {
      // Rejects a null activity with a NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(arg0);
      // Creates a new SplashPresenterFactory module for each injection, so any state that module
      // object holds starts fresh for each activity instance.
      return new SplashSubcomponentModuleImpl(attendanceComponentImpl, new SplashPresenterFactory(), arg0);
    }
  }

  // Short-lived graph for one SplashActivity. It holds the parent component for shared bindings
  // and the module used to build the presenter.
  private static final class SplashSubcomponentModuleImpl implements SplashSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final SplashPresenterFactory module;

    private SplashSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, SplashPresenterFactory module, SplashActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Builds a new fragment dispatcher on each call from the component's 18-entry fragment map. It
     * becomes the activity's child dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    /**
     * The activity dispatcher reaches this method after creating the subcomponent for the same
     * instance. It delegates, so the member order lives in one place.
     */
    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    /**
     * Sets members in this order: four shared base members, then the presenter, then two
     * SplashActivity members. The AttendanceView and AnalyticsTracker come from DoubleCheck
     * providers and are app-wide singletons. The Scheduler passed to injectDisposables comes from
     * an unscoped provider, so each get goes back to the SchedulerProvider factory.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Calls the module method directly on every inject, with the SessionStore singleton, an
      // AuthRepository, an FcmTokenApi and a SchedulerTransformers. No scope caches the result
      // here, so a recreated activity receives a newly built presenter.
      ViewPresenterMembersInjector.injectPresenter(instance, SplashPresenterFactory2.provideSplashPresenter(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.provideAttendanceSyncerProvider.get(), attendanceComponentImpl.provideAttendanceStatusApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      // injectDeviceId receives the String that ApplicationStringFactory derives from the
      // Application. That binding is unscoped and is fetched again for every injection.
      SplashMembersInjector.injectDeviceId(instance, attendanceComponentImpl.applicationStringProvider.get());
      // SplashMembersInjector.injectRouter receives the AppUpdateGateway singleton, a different
      // binding from the AttendanceView given to the base injectRouter above.
      SplashMembersInjector.injectRouter(instance, attendanceComponentImpl.provideTokenStoreProvider.get());
      return instance;
    }
  }

  // Factory for WalkthroughActivity. Unlike most factories it creates no module, because nothing
  // injected into this activity needs one.
  private static final class WalkthroughSubcomponentFactory implements WalkthroughSubcomponent.WalkthroughSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WalkthroughSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public WalkthroughSubcomponent create(WalkthroughActivity arg0) {
      // A null activity is rejected here, before the subcomponent exists.
      Preconditions.checkNotNull(arg0);
      return new WalkthroughSubcomponentImpl(attendanceComponentImpl, arg0);
    }
  }

  // Subcomponent that holds only the parent reference. Its members all come from component-wide
  // bindings.
  private static final class WalkthroughSubcomponentImpl implements WalkthroughSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WalkthroughSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, WalkthroughActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Gives the walkthrough the component-wide fragment dispatcher, built fresh per call.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(WalkthroughActivity arg0) {
      injectWalkthroughActivity(arg0);
    }

    /**
     * Sets only the four shared base members. WalkthroughActivity gets no presenter from this
     * graph.
     */
    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory registered for LoginPhoneNumberActivity. Each create pairs the activity with a new
  // LoginPhoneNumberPresenterFactory module.
  private static final class LoginPhoneNumberSubcomponentFactory implements LoginPhoneNumberSubcomponent.LoginPhoneNumberSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private LoginPhoneNumberSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public LoginPhoneNumberSubcomponent create(LoginPhoneNumberActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The module is created here rather than in the component, so it is never shared between two
      // injections.
      return new LoginPhoneNumberSubcomponentImpl(attendanceComponentImpl, new LoginPhoneNumberPresenterFactory(), arg0);
    }
  }

  // Keeps the module instance so that the inject method can pass it to the presenter-building
  // method.
  private static final class LoginPhoneNumberSubcomponentImpl implements LoginPhoneNumberSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final LoginPhoneNumberPresenterFactory module;

    private LoginPhoneNumberSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, LoginPhoneNumberPresenterFactory module, LoginPhoneNumberActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Same component-wide fragment dispatcher as most activities. This activity adds no fragment
     * entries of its own.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(LoginPhoneNumberActivity arg0) {
      injectLoginPhoneNumberActivity(arg0);
    }

    /**
     * Sets the shared base members first, then the presenter.
     */
    private LoginPhoneNumberActivity injectLoginPhoneNumberActivity(LoginPhoneNumberActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Builds the presenter from SchedulerTransformers and a LoginMethodRepository. That
      // repository is unscoped and wraps the LoginMethodApi made from the shared Retrofit.
      ViewPresenterMembersInjector.injectPresenter(instance, LoginPhoneNumberFactory.proxyProvideLoginPhoneNumber(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideAttendanceMapperProvider.get()));
      return instance;
    }
  }

  // Factory for LoginOtpActivity. Each create makes a new LoginOtpPresenterFactory module.
  private static final class LoginOtpSubcomponentFactory implements LoginOtpSubcomponent.LoginOtpSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private LoginOtpSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public LoginOtpSubcomponent create(LoginOtpActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // A new module and subcomponent are made for every LoginOtpActivity instance injected.
      return new LoginOtpSubcomponentImpl(attendanceComponentImpl, new LoginOtpPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one LoginOtpActivity injection. It holds the module that the presenter call
  // below needs.
  private static final class LoginOtpSubcomponentImpl implements LoginOtpSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final LoginOtpPresenterFactory module;

    private LoginOtpSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, LoginOtpPresenterFactory module, LoginOtpActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Hands the activity a new dispatcher over the 18 shared fragment entries.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(LoginOtpActivity arg0) {
      injectLoginOtpActivity(arg0);
    }

    /**
     * Sets the shared base members, then the presenter built on the final line.
     */
    private LoginOtpActivity injectLoginOtpActivity(LoginOtpActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: a VerificationRepository that ConfigRepositoryFactory makes from the
      // repository module alone, an AuthRepository built from AuthApi and the SessionStore
      // singleton, and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, LoginOtpFactory.proxyProvideLoginOtp(module, attendanceComponentImpl.configRepositoryProvider.get(), attendanceComponentImpl.provideAttendanceSyncerProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for LoginPinActivity. It creates a LoginPinPresenterFactory module each time.
  private static final class LoginPinSubcomponentFactory implements LoginPinSubcomponent.LoginPinSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private LoginPinSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public LoginPinSubcomponent create(LoginPinActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The module passed here is used only by this subcomponent's presenter call.
      return new LoginPinSubcomponentImpl(attendanceComponentImpl, new LoginPinPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one LoginPinActivity injection.
  private static final class LoginPinSubcomponentImpl implements LoginPinSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final LoginPinPresenterFactory module;

    private LoginPinSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, LoginPinPresenterFactory module, LoginPinActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Fragment dispatcher over the shared 18-entry map, rebuilt per call.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(LoginPinActivity arg0) {
      injectLoginPinActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private LoginPinActivity injectLoginPinActivity(LoginPinActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: the PinApi from the shared Retrofit, an AuthRepository and
      // SchedulerTransformers. The same PinApi binding also feeds PinActivity's presenter.
      ViewPresenterMembersInjector.injectPresenter(instance, LoginPinFactory.proxyProvideLoginPin(module, attendanceComponentImpl.attendanceApiProvider.get(), attendanceComponentImpl.provideAttendanceSyncerProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for PinActivity, with a new PinPresenterFactory module per create.
  private static final class PinSubcomponentModuleFactory implements PinSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private PinSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public PinSubcomponentModule create(PinActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // One module per PinActivity instance, so injections never share it.
      return new PinSubcomponentModuleImpl(attendanceComponentImpl, new PinPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one PinActivity injection.
  private static final class PinSubcomponentModuleImpl implements PinSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final PinPresenterFactory module;

    private PinSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, PinPresenterFactory module, PinActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher. PinActivity has no fragment overrides.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(PinActivity arg0) {
      injectPinActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private PinActivity injectPinActivity(PinActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Builds the presenter from the PinApi and SchedulerTransformers only; PinActivity gets no
      // repository.
      ViewPresenterMembersInjector.injectPresenter(instance, PinActivityFactory.proxyProvidePinActivity(module, attendanceComponentImpl.attendanceApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for MainActivity. Each create pairs a new MainPresenterFactory module with the
  // activity.
  private static final class MainSubcomponentFactory implements MainSubcomponent.MainSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private MainSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public MainSubcomponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // A new module is made for each MainActivity instance.
      return new MainSubcomponentImpl(attendanceComponentImpl, new MainPresenterFactory(), arg0);
    }
  }

  // Subcomponent for MainActivity. Beyond the usual members it fills three extra fields from
  // component singletons.
  private static final class MainSubcomponentImpl implements MainSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final MainPresenterFactory module;

    private MainSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, MainPresenterFactory module, MainActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Uses the component-wide fragment map, so CsatFragment, FeedbackFragment and
     * RosterWeeklyFragment injected through this dispatcher go to the main-package subcomponents,
     * not the schedule or rosterweekly ones.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    /**
     * Dispatcher entry point for MainActivity; it delegates to the private method below.
     */
    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Besides the shared base members and the presenter, MainActivity receives three more
     * singletons through its own injector, all from DoubleCheck providers.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: the SessionStore singleton, the FeedbackApi, the FcmTokenApi and
      // SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, MainPresenterFactory2.provideInstance(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.providePayrollApiProvider.get(), attendanceComponentImpl.provideAttendanceStatusApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      // injectFragmentInjector here receives the ActivityTracker singleton, not a dispatcher. The
      // fragment dispatcher already went in through the base injectChildInjector.
      MainActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      // injectViewModelFactory on MainActivityMembersInjector receives the NpsSurveyManager
      // singleton, which is built from the DoubleCheck-cached SharedPreferences.
      MainActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.provideStoreProvider.get());
      // injectNavigator receives the AdminTourStarter singleton, built from the Application and
      // the shared SharedPreferences. DashboardStaffFragment gets the same instance.
      MainActivityMembersInjector.injectNavigator(instance, attendanceComponentImpl.provideCacheProvider.get());
      return instance;
    }
  }

  // Factory for OrganizationListActivity, with a new OrganizationListPresenterFactory module per
  // create.
  private static final class OrganizationListSubcomponentModuleFactory implements OrganizationListSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private OrganizationListSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public OrganizationListSubcomponentModule create(OrganizationListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Module and subcomponent both live only as long as this one injection.
      return new OrganizationListSubcomponentModuleImpl(attendanceComponentImpl, new OrganizationListPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one OrganizationListActivity injection.
  private static final class OrganizationListSubcomponentModuleImpl implements OrganizationListSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final OrganizationListPresenterFactory module;

    private OrganizationListSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, OrganizationListPresenterFactory module, OrganizationListActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher, rebuilt per call.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(OrganizationListActivity arg0) {
      injectOrganizationListActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private OrganizationListActivity injectOrganizationListActivity(OrganizationListActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers and a StaffRepository, which is built from
      // SessionStore, the database, the OrganisationUserApi and Moshi.
      ViewPresenterMembersInjector.injectPresenter(instance, ListOrganizationFactory.proxyProvideListOrganization(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for CreateOrganizationActivity, with a new CreateOrganizationPresenterFactory module
  // per create.
  private static final class CreateOrganizationSubcomponentModuleFactory implements CreateOrganizationSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private CreateOrganizationSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public CreateOrganizationSubcomponentModule create(CreateOrganizationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // A fresh module per activity instance.
      return new CreateOrganizationSubcomponentModuleImpl(attendanceComponentImpl, new CreateOrganizationPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one CreateOrganizationActivity injection.
  private static final class CreateOrganizationSubcomponentModuleImpl implements CreateOrganizationSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CreateOrganizationPresenterFactory module;

    private CreateOrganizationSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, CreateOrganizationPresenterFactory module, CreateOrganizationActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(CreateOrganizationActivity arg0) {
      injectCreateOrganizationActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private CreateOrganizationActivity injectCreateOrganizationActivity(CreateOrganizationActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers, a SettingsRepository built from the IndustryApi,
      // and a StaffRepository.
      ViewPresenterMembersInjector.injectPresenter(instance, CreateOrganizationPresenter_Factory.proxyProvideCreateOrganizationPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideShiftMapperProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for OnboardingLocationActivity, with a new OnboardingLocationPresenterFactory module
  // per create.
  private static final class OnboardingLocationSubcomponentFactory implements OnboardingLocationSubcomponent.OnboardingLocationSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private OnboardingLocationSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public OnboardingLocationSubcomponent create(OnboardingLocationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The module goes only to this subcomponent's presenter call.
      return new OnboardingLocationSubcomponentImpl(attendanceComponentImpl, new OnboardingLocationPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one OnboardingLocationActivity injection.
  private static final class OnboardingLocationSubcomponentImpl implements OnboardingLocationSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final OnboardingLocationPresenterFactory module;

    private OnboardingLocationSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, OnboardingLocationPresenterFactory module, OnboardingLocationActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(OnboardingLocationActivity arg0) {
      injectOnboardingLocationActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private OnboardingLocationActivity injectOnboardingLocationActivity(OnboardingLocationActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers, a GeoRepository built from the Application and
      // the PlacesClient singleton, and an OfficeRepository built from SessionStore, the
      // LocationApi and the database.
      ViewPresenterMembersInjector.injectPresenter(instance, OnboardingLocationPresenterFactory2.provideInstance(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.providePlacesRepositoryProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for OnboardingWorkHourActivity, with a new OnboardingWorkHourPresenterFactory module
  // per create.
  private static final class OnboardingWorkHourSubcomponentModuleFactory implements OnboardingWorkHourSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private OnboardingWorkHourSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public OnboardingWorkHourSubcomponentModule create(OnboardingWorkHourActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new OnboardingWorkHourSubcomponentModuleImpl(attendanceComponentImpl, new OnboardingWorkHourPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one OnboardingWorkHourActivity injection.
  private static final class OnboardingWorkHourSubcomponentModuleImpl implements OnboardingWorkHourSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final OnboardingWorkHourPresenterFactory module;

    private OnboardingWorkHourSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, OnboardingWorkHourPresenterFactory module, OnboardingWorkHourActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(OnboardingWorkHourActivity arg0) {
      injectOnboardingWorkHourActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private OnboardingWorkHourActivity injectOnboardingWorkHourActivity(OnboardingWorkHourActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: a CheckInRepository, built from SessionStore, the database and the
      // WorkHourApi, and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, OnboardingWorkHourFactory.proxyProvideOnboardingWorkHour(module, attendanceComponentImpl.payrollRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for OnboardingScheduleActivity, with a new OnboardingSchedulePresenterFactory module
  // per create.
  private static final class OnboardingScheduleSubcomponentFactory implements OnboardingScheduleSubcomponent.OnboardingScheduleSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private OnboardingScheduleSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public OnboardingScheduleSubcomponent create(OnboardingScheduleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The module is not shared with any other screen.
      return new OnboardingScheduleSubcomponentImpl(attendanceComponentImpl, new OnboardingSchedulePresenterFactory(), arg0);
    }
  }

  // Subcomponent for one OnboardingScheduleActivity injection.
  private static final class OnboardingScheduleSubcomponentImpl implements OnboardingScheduleSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final OnboardingSchedulePresenterFactory module;

    private OnboardingScheduleSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, OnboardingSchedulePresenterFactory module, OnboardingScheduleActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(OnboardingScheduleActivity arg0) {
      injectOnboardingScheduleActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private OnboardingScheduleActivity injectOnboardingScheduleActivity(OnboardingScheduleActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: the Moshi singleton, a StaffAssignmentRepository built from
      // SessionStore, the database and the ScheduleApi, a CheckInRepository, and
      // SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, OnboardingScheduleFactory.proxyProvideOnboardingSchedule(module, attendanceComponentImpl.moshiProvider.get(), attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.payrollRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for OnboardingInviteStaffActivity, with a new OnboardingInviteStaffPresenterFactory
  // module per create.
  private static final class OnboardingInviteStaffSubcomponentFactory implements OnboardingInviteStaffSubcomponent.OnboardingInviteStaffSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private OnboardingInviteStaffSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public OnboardingInviteStaffSubcomponent create(OnboardingInviteStaffActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new OnboardingInviteStaffSubcomponentImpl(attendanceComponentImpl, new OnboardingInviteStaffPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one OnboardingInviteStaffActivity injection.
  private static final class OnboardingInviteStaffSubcomponentImpl implements OnboardingInviteStaffSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final OnboardingInviteStaffPresenterFactory module;

    private OnboardingInviteStaffSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, OnboardingInviteStaffPresenterFactory module, OnboardingInviteStaffActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(OnboardingInviteStaffActivity arg0) {
      injectOnboardingInviteStaffActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private OnboardingInviteStaffActivity injectOnboardingInviteStaffActivity(OnboardingInviteStaffActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Passes Moshi, StaffRepository, StaffAssignmentRepository, OfficeRepository and
      // SchedulerTransformers, in that order, to the module method. The order must follow the
      // method's parameters, since two of these are repositories built over the same database.
      ViewPresenterMembersInjector.injectPresenter(instance, OnboardingInviteStaffPresenterFactory2.provideInstance(module, attendanceComponentImpl.moshiProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get(), attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for OnboardingPreviewInviteStaffActivity, with a new module per create.
  private static final class OnboardingPreviewInviteStaffSubcomponentFactory implements OnboardingPreviewInviteStaffSubcomponent.OnboardingPreviewInviteStaffSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private OnboardingPreviewInviteStaffSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public OnboardingPreviewInviteStaffSubcomponent create(OnboardingPreviewInviteStaffActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new OnboardingPreviewInviteStaffSubcomponentImpl(attendanceComponentImpl, new OnboardingPreviewInviteStaffPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one OnboardingPreviewInviteStaffActivity injection.
  private static final class OnboardingPreviewInviteStaffSubcomponentImpl implements OnboardingPreviewInviteStaffSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final OnboardingPreviewInviteStaffPresenterFactory module;

    private OnboardingPreviewInviteStaffSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, OnboardingPreviewInviteStaffPresenterFactory module, OnboardingPreviewInviteStaffActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(OnboardingPreviewInviteStaffActivity arg0) {
      injectOnboardingPreviewInviteStaffActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private OnboardingPreviewInviteStaffActivity injectOnboardingPreviewInviteStaffActivity(OnboardingPreviewInviteStaffActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: StaffAssignmentRepository, OfficeRepository and SchedulerTransformers.
      // Both repositories are unscoped and are fetched anew for this injection.
      ViewPresenterMembersInjector.injectPresenter(instance, OnboardingPreviewInviteStaffPresenterFactory2.provideInstance(module, attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for AssignScheduleActivity. Its module type is AssignSchedulePresenterFactory.
  private static final class AssignScheduleSubcomponentModuleFactory implements AssignScheduleSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private AssignScheduleSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public AssignScheduleSubcomponentModule create(AssignScheduleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new AssignScheduleSubcomponentModuleImpl(attendanceComponentImpl, new AssignSchedulePresenterFactory(), arg0);
    }
  }

  // Subcomponent for one AssignScheduleActivity injection.
  private static final class AssignScheduleSubcomponentModuleImpl implements AssignScheduleSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AssignSchedulePresenterFactory module;

    private AssignScheduleSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, AssignSchedulePresenterFactory module, AssignScheduleActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(AssignScheduleActivity arg0) {
      injectAssignScheduleActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private AssignScheduleActivity injectAssignScheduleActivity(AssignScheduleActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // The module method comes from ProvideAssignSchedulePresenterFactory, while the module
      // object is an AssignSchedulePresenterFactory. The inputs are StaffAssignmentRepository,
      // StaffRepository and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, ProvideAssignSchedulePresenterFactory.provideAssignSchedulePresenter(module, attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for AssignStaffActivity, with a new AssignStaffModule per create.
  private static final class AssignStaffSubcomponentModuleFactory implements AssignStaffSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private AssignStaffSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public AssignStaffSubcomponentModule create(AssignStaffActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new AssignStaffSubcomponentModuleImpl(attendanceComponentImpl, new AssignStaffModule(), arg0);
    }
  }

  // Subcomponent for one AssignStaffActivity injection. It fills one extra member after the
  // presenter.
  private static final class AssignStaffSubcomponentModuleImpl implements AssignStaffSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AssignStaffModule module;

    private AssignStaffSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, AssignStaffModule module, AssignStaffActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(AssignStaffActivity arg0) {
      injectAssignStaffActivity(arg0);
    }

    /**
     * Sets the base members, the presenter and then the ActivityTracker member.
     */
    private AssignStaffActivity injectAssignStaffActivity(AssignStaffActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Sets the presenter through PresenterMembersInjector. It is built from
      // SchedulerTransformers, Moshi and the ScheduleApi directly, with no repository in between.
      PresenterMembersInjector.injectPresenter(instance, AssignStaffPresenterFactory.provideAssignStaffPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.moshiProvider.get(), attendanceComponentImpl.settingsApiProvider.get()));
      // injectSessionStore receives the ActivityTracker singleton.
      AssignStaffActivityInjector.injectSessionStore(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Factory for AttendanceDetailActivity, with a new AttendanceDetailPresenterFactory module per
  // create.
  private static final class AttendanceDetailSubcomponentModuleFactory implements AttendanceDetailSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private AttendanceDetailSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public AttendanceDetailSubcomponentModule create(AttendanceDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new AttendanceDetailSubcomponentModuleImpl(attendanceComponentImpl, new AttendanceDetailPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one AttendanceDetailActivity injection.
  private static final class AttendanceDetailSubcomponentModuleImpl implements AttendanceDetailSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AttendanceDetailPresenterFactory module;

    private AttendanceDetailSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, AttendanceDetailPresenterFactory module, AttendanceDetailActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(AttendanceDetailActivity arg0) {
      injectAttendanceDetailActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private AttendanceDetailActivity injectAttendanceDetailActivity(AttendanceDetailActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Sets the presenter through PresenterMembersInjector. Its inputs are SchedulerTransformers,
      // a ClockInRepository built from the AttendanceClockApi, SessionStore, the database and the
      // FilteredAbsentDashboardApi, and a GeoRepository.
      PresenterMembersInjector.injectPresenter(instance, AttendanceDetailPresenter_Factory.proxyProvideDetailPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get(), attendanceComponentImpl.providePlacesRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for AttendanceRequestDetailActivity, with a new AttendanceRequestDetailModule per
  // create.
  private static final class AttendanceRequestDetailSubcomponentModuleFactory implements AttendanceRequestDetailSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private AttendanceRequestDetailSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public AttendanceRequestDetailSubcomponentModule create(AttendanceRequestDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new AttendanceRequestDetailSubcomponentModuleImpl(attendanceComponentImpl, new AttendanceRequestDetailModule(), arg0);
    }
  }

  // Subcomponent for one AttendanceRequestDetailActivity injection.
  private static final class AttendanceRequestDetailSubcomponentModuleImpl implements AttendanceRequestDetailSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AttendanceRequestDetailModule module;

    private AttendanceRequestDetailSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, AttendanceRequestDetailModule module, AttendanceRequestDetailActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(AttendanceRequestDetailActivity arg0) {
      injectAttendanceRequestDetailActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private AttendanceRequestDetailActivity injectAttendanceRequestDetailActivity(AttendanceRequestDetailActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers and an AttendanceRequestRepository, which wraps
      // SessionStore and the AttendanceRequestApi.
      PresenterMembersInjector.injectPresenter(instance, AttendanceRequestDetailPresenter_Factory.proxyProvidePresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideAttendanceRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for AttendanceRequestListActivity. Its module type is
  // AttendanceRequestListPresenterProvider.
  private static final class AttendanceRequestListSubcomponentModuleFactory implements AttendanceRequestListSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private AttendanceRequestListSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public AttendanceRequestListSubcomponentModule create(AttendanceRequestListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new AttendanceRequestListSubcomponentModuleImpl(attendanceComponentImpl, new AttendanceRequestListPresenterProvider(), arg0);
    }
  }

  // Subcomponent for one AttendanceRequestListActivity injection.
  private static final class AttendanceRequestListSubcomponentModuleImpl implements AttendanceRequestListSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AttendanceRequestListPresenterProvider module;

    private AttendanceRequestListSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, AttendanceRequestListPresenterProvider module, AttendanceRequestListActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(AttendanceRequestListActivity arg0) {
      injectAttendanceRequestListActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private AttendanceRequestListActivity injectAttendanceRequestListActivity(AttendanceRequestListActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Takes the same inputs as the request detail screen, SchedulerTransformers and an
      // AttendanceRequestRepository, each from its own provider get.
      PresenterMembersInjector.injectPresenter(instance, AttendanceRequestListPresenter_Factory.proxyProvideListPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideAttendanceRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for CreateAttendanceRequestActivity, with a new
  // CreateAttendanceRequestPresenterFactory module per create.
  private static final class CreateAttendanceRequestSubcomponentModuleFactory implements CreateAttendanceRequestSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private CreateAttendanceRequestSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public CreateAttendanceRequestSubcomponentModule create(CreateAttendanceRequestActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new CreateAttendanceRequestSubcomponentModuleImpl(attendanceComponentImpl, new CreateAttendanceRequestPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one CreateAttendanceRequestActivity injection.
  private static final class CreateAttendanceRequestSubcomponentModuleImpl implements CreateAttendanceRequestSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CreateAttendanceRequestPresenterFactory module;

    private CreateAttendanceRequestSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, CreateAttendanceRequestPresenterFactory module, CreateAttendanceRequestActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(CreateAttendanceRequestActivity arg0) {
      injectCreateAttendanceRequestActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private CreateAttendanceRequestActivity injectCreateAttendanceRequestActivity(CreateAttendanceRequestActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers, a DepartmentRepository and an
      // AttendanceRequestRepository. Both repositories are built from SessionStore and the
      // AttendanceRequestApi.
      PresenterMembersInjector.injectPresenter(instance, CreateAttendanceRequestPresenter_Factory.proxyProvidePresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.departmentRepositoryProvider.get(), attendanceComponentImpl.provideAttendanceRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for CreateLocationActivity, with a new CreateLocationPresenterFactory module per
  // create.
  private static final class CreateLocationSubcomponentModuleFactory implements CreateLocationSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private CreateLocationSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public CreateLocationSubcomponentModule create(CreateLocationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new CreateLocationSubcomponentModuleImpl(attendanceComponentImpl, new CreateLocationPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one CreateLocationActivity injection. It adds an ActivityTracker member after
  // the presenter.
  private static final class CreateLocationSubcomponentModuleImpl implements CreateLocationSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CreateLocationPresenterFactory module;

    private CreateLocationSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, CreateLocationPresenterFactory module, CreateLocationActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(CreateLocationActivity arg0) {
      injectCreateLocationActivity(arg0);
    }

    /**
     * Sets the base members, the presenter and then the helper member.
     */
    private CreateLocationActivity injectCreateLocationActivity(CreateLocationActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers, an OfficeRepository and a GeoRepository.
      ViewPresenterMembersInjector.injectPresenter(instance, CreateLocationPresenter_Factory.proxyProvideCreatePresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.providePlacesRepositoryProvider.get()));
      // injectHelper receives the ActivityTracker singleton once the presenter is in place.
      CreateLocationMembersInjector.injectHelper(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Factory for CreateSchedulePlanActivity, with a new CreateSchedulePlanModule per create.
  private static final class CreateSchedulePlanSubcomponentModuleFactory implements CreateSchedulePlanSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private CreateSchedulePlanSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public CreateSchedulePlanSubcomponentModule create(CreateSchedulePlanActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new CreateSchedulePlanSubcomponentModuleImpl(attendanceComponentImpl, new CreateSchedulePlanModule(), arg0);
    }
  }

  // Subcomponent for one CreateSchedulePlanActivity injection.
  private static final class CreateSchedulePlanSubcomponentModuleImpl implements CreateSchedulePlanSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CreateSchedulePlanModule module;

    private CreateSchedulePlanSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, CreateSchedulePlanModule module, CreateSchedulePlanActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(CreateSchedulePlanActivity arg0) {
      injectCreateSchedulePlanActivity(arg0);
    }

    /**
     * Sets the base members, the presenter and then one ActivityTracker member.
     */
    private CreateSchedulePlanActivity injectCreateSchedulePlanActivity(CreateSchedulePlanActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs, in order: Moshi, CheckInRepository, StaffAssignmentRepository and
      // SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, CreateSchedulePlanPresenterFactory.provideSchedulePlanPresenter(module, attendanceComponentImpl.moshiProvider.get(), attendanceComponentImpl.payrollRepositoryProvider.get(), attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      // injectSchedulePlanField receives the ActivityTracker singleton.
      CreateSchedulePlanActivityInjector.injectSchedulePlanField(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Factory for CreateScheduleActivity, with a new CreateScheduleModule per create.
  private static final class CreateScheduleSubcomponentModuleFactory implements CreateScheduleSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private CreateScheduleSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public CreateScheduleSubcomponentModule create(CreateScheduleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new CreateScheduleSubcomponentModuleImpl(attendanceComponentImpl, new CreateScheduleModule(), arg0);
    }
  }

  // Subcomponent for one CreateScheduleActivity injection.
  private static final class CreateScheduleSubcomponentModuleImpl implements CreateScheduleSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CreateScheduleModule module;

    private CreateScheduleSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, CreateScheduleModule module, CreateScheduleActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(CreateScheduleActivity arg0) {
      injectCreateScheduleActivity(arg0);
    }

    /**
     * Sets the base members, the presenter and then one ActivityTracker member.
     */
    private CreateScheduleActivity injectCreateScheduleActivity(CreateScheduleActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: Moshi, StaffAssignmentRepository, an EmployeeRepository from
      // attendanceRepositoryProvider2 (built from SessionStore, the ScheduleApi and the database),
      // CheckInRepository and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, CreateSchedulePresenterFactory.provideSchedulePresenter(module, attendanceComponentImpl.moshiProvider.get(), attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.attendanceRepositoryProvider2.get(), attendanceComponentImpl.payrollRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      // injectActivityField receives the ActivityTracker singleton.
      CreateScheduleActivityInjector.injectActivityField(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Factory for CreateWorkHoursActivity, with a new CreateWorkHoursPresenterFactory module per
  // create.
  private static final class CreateWorkHoursSubcomponentModuleFactory implements CreateWorkHoursSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private CreateWorkHoursSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public CreateWorkHoursSubcomponentModule create(CreateWorkHoursActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new CreateWorkHoursSubcomponentModuleImpl(attendanceComponentImpl, new CreateWorkHoursPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one CreateWorkHoursActivity injection.
  private static final class CreateWorkHoursSubcomponentModuleImpl implements CreateWorkHoursSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CreateWorkHoursPresenterFactory module;

    private CreateWorkHoursSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, CreateWorkHoursPresenterFactory module, CreateWorkHoursActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(CreateWorkHoursActivity arg0) {
      injectCreateWorkHoursActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private CreateWorkHoursActivity injectCreateWorkHoursActivity(CreateWorkHoursActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Builds the presenter from a CheckInRepository and SchedulerTransformers. The module object
      // comes from CreateWorkHoursPresenterFactory and the method from
      // CreateWorkHoursPresenterFactory2.
      ViewPresenterMembersInjector.injectPresenter(instance, CreateWorkHoursPresenterFactory2.provideWorkHoursPresenter(module, attendanceComponentImpl.payrollRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for EditProfileActivity, with a new EditProfilePresenterFactory module per create.
  private static final class EditProfileSubcomponentModuleFactory implements EditProfileSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private EditProfileSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public EditProfileSubcomponentModule create(EditProfileActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new EditProfileSubcomponentModuleImpl(attendanceComponentImpl, new EditProfilePresenterFactory(), arg0);
    }
  }

  // Subcomponent for one EditProfileActivity injection.
  private static final class EditProfileSubcomponentModuleImpl implements EditProfileSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final EditProfilePresenterFactory module;

    private EditProfileSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, EditProfilePresenterFactory module, EditProfileActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(EditProfileActivity arg0) {
      injectEditProfileActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: StaffAssignmentRepository, OfficeRepository, a ProfileRepository built
      // from the EmployeeApi, the database and SessionStore, StaffRepository, and
      // SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, EditProfileFactory.proxyProvideEditProfile(module, attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.provideAttendanceSummaryRepositoryProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for FilterActivity, with a new FilterPresenterFactory module per create.
  private static final class FilterSubcomponentFactory implements FilterSubcomponent.FilterSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private FilterSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public FilterSubcomponent create(FilterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new FilterSubcomponentImpl(attendanceComponentImpl, new FilterPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one FilterActivity injection.
  private static final class FilterSubcomponentImpl implements FilterSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final FilterPresenterFactory module;

    private FilterSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, FilterPresenterFactory module, FilterActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(FilterActivity arg0) {
      injectFilterActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private FilterActivity injectFilterActivity(FilterActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: StaffAssignmentRepository, OfficeRepository and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, FilterFactory.proxyProvideFilter(module, attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for InviteStaffActivity. Its module type is InviteStaffPresenterProvider.
  private static final class InviteStaffSubcomponentFactory implements InviteStaffSubcomponent.InviteStaffSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private InviteStaffSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public InviteStaffSubcomponent create(InviteStaffActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new InviteStaffSubcomponentImpl(attendanceComponentImpl, new InviteStaffPresenterProvider(), arg0);
    }
  }

  // Subcomponent for one InviteStaffActivity injection.
  private static final class InviteStaffSubcomponentImpl implements InviteStaffSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final InviteStaffPresenterProvider module;

    private InviteStaffSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, InviteStaffPresenterProvider module, InviteStaffActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(InviteStaffActivity arg0) {
      injectInviteStaffActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private InviteStaffActivity injectInviteStaffActivity(InviteStaffActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: StaffRepository, OfficeRepository and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, InviteStaffFactory.proxyProvideInviteStaff(module, attendanceComponentImpl.provideOvertimeRepositoryProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for LocationListActivity, with a new LocationListPresenterFactory module per create.
  private static final class LocationListSubcomponentFactory implements LocationListSubcomponent.LocationListSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private LocationListSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public LocationListSubcomponent create(LocationListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new LocationListSubcomponentImpl(attendanceComponentImpl, new LocationListPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one LocationListActivity injection.
  private static final class LocationListSubcomponentImpl implements LocationListSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final LocationListPresenterFactory module;

    private LocationListSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, LocationListPresenterFactory module, LocationListActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(LocationListActivity arg0) {
      injectLocationListActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private LocationListActivity injectLocationListActivity(LocationListActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers and an OfficeRepository.
      ViewPresenterMembersInjector.injectPresenter(instance, ListLocationFactory.proxyProvideListLocation(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for ProfileActivity, with a new ProfilePresenterFactory module per create.
  private static final class ProfileSubcomponentModuleFactory implements ProfileSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ProfileSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public ProfileSubcomponentModule create(ProfileActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new ProfileSubcomponentModuleImpl(attendanceComponentImpl, new ProfilePresenterFactory(), arg0);
    }
  }

  // Subcomponent for one ProfileActivity injection.
  private static final class ProfileSubcomponentModuleImpl implements ProfileSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final ProfilePresenterFactory module;

    private ProfileSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, ProfilePresenterFactory module, ProfileActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher. ProfileInfoFragment and AttendanceLogFragment resolve
     * through its default entries.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(ProfileActivity arg0) {
      injectProfileActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // The module method's result is cast to ProfilePresenter before injection, so a different
      // returned type would throw ClassCastException here at inject time. The inputs are
      // ProfileRepository and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, (ProfilePresenter) ProfileFactory.proxyProvideProfilePresenter(module, attendanceComponentImpl.provideAttendanceSummaryRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for ReportTypeActivity. No module is created, because every member comes straight from
  // component bindings.
  private static final class ReportTypeSubcomponentModuleFactory implements ReportTypeSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ReportTypeSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public ReportTypeSubcomponentModule create(ReportTypeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Only the parent component and the activity reach the subcomponent.
      return new ReportTypeSubcomponentModuleImpl(attendanceComponentImpl, arg0);
    }
  }

  // Subcomponent for one ReportTypeActivity injection.
  private static final class ReportTypeSubcomponentModuleImpl implements ReportTypeSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ReportTypeSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, ReportTypeActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(ReportTypeActivity arg0) {
      injectReportTypeActivity(arg0);
    }

    /**
     * Sets the base members, then one screen member.
     */
    private ReportTypeActivity injectReportTypeActivity(ReportTypeActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // ReportTypeActivity_MembersInjector.injectPresenter receives the ActivityTracker singleton.
      // No presenter module builds anything for this screen.
      ReportTypeActivity_MembersInjector.injectPresenter(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Factory for RequestReportActivity, with a new RequestReportPresenterFactory module per create.
  private static final class RequestReportSubcomponentModuleFactory implements RequestReportSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private RequestReportSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public RequestReportSubcomponentModule create(RequestReportActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new RequestReportSubcomponentModuleImpl(attendanceComponentImpl, new RequestReportPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one RequestReportActivity injection.
  private static final class RequestReportSubcomponentModuleImpl implements RequestReportSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final RequestReportPresenterFactory module;

    private RequestReportSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, RequestReportPresenterFactory module, RequestReportActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(RequestReportActivity arg0) {
      injectRequestReportActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private RequestReportActivity injectRequestReportActivity(RequestReportActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: the ReportApi, OfficeRepository, the SessionStore singleton and
      // SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, RequestReportFactory.proxyProvideRequestReportPresenter(module, attendanceComponentImpl.overtimeApiProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for RosterOverviewActivity.
  private static final class RosterOverviewSubcomponentModuleFactory implements RosterOverviewSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private RosterOverviewSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public RosterOverviewSubcomponentModule create(RosterOverviewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Uses the rosteroverview package's RosterPresenterFactory, written with its full name
      // because the roster package has a class with the same simple name.
      return new RosterOverviewSubcomponentModuleImpl(attendanceComponentImpl, new co.sylenex.attendance.presentation.rosteroverview.RosterPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one RosterOverviewActivity injection.
  private static final class RosterOverviewSubcomponentModuleImpl implements RosterOverviewSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final co.sylenex.attendance.presentation.rosteroverview.RosterPresenterFactory module;

    private RosterOverviewSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, co.sylenex.attendance.presentation.rosteroverview.RosterPresenterFactory module, RosterOverviewActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(RosterOverviewActivity arg0) {
      injectRosterOverviewActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private RosterOverviewActivity injectRosterOverviewActivity(RosterOverviewActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: a SyncRepository, built from SessionStore, the RosterApi2 and the
      // database, and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, RosterOverviewFactory.proxyProvideRosterOverviewPresenter(module, attendanceComponentImpl.storeRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for RosterWeeklyActivity. No module, because this activity receives no presenter.
  private static final class RosterWeeklySubcomponentModuleFactory implements RosterWeeklySubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private RosterWeeklySubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public RosterWeeklySubcomponentModule create(RosterWeeklyActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Only the parent component is kept. The activity's difference lies in its dispatcher.
      return new RosterWeeklySubcomponentModuleImpl(attendanceComponentImpl, arg0);
    }
  }

  // Subcomponent for one RosterWeeklyActivity injection.
  private static final class RosterWeeklySubcomponentModuleImpl implements RosterWeeklySubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private RosterWeeklySubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, RosterWeeklyActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Copies the 18 fragment entries, then puts RosterWeeklyFragment again. The later put replaces
     * the earlier value, so under this activity that fragment is injected by the
     * rosterweekly-package subcomponent instead of the main-package one. The size 2 is only a
     * capacity hint.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
              .putAll(attendanceComponentImpl.mapOfFragmentInjectorFactories())
              .put(RosterWeeklyFragment.class, (Provider) attendanceComponentImpl.rosterweeklyRosterWeeklySubcomponentFactoryProvider)
              .build(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(RosterWeeklyActivity arg0) {
      injectRosterWeeklyActivity(arg0);
    }

    /**
     * Sets only the base members. The extended dispatcher above is what sets this activity apart.
     */
    private RosterWeeklyActivity injectRosterWeeklyActivity(RosterWeeklyActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for ScheduleActivity. No module, because the activity has no presenter.
  private static final class ScheduleSubcomponentModuleFactory implements ScheduleSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ScheduleSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public ScheduleSubcomponentModule create(ScheduleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Only the parent component is passed on.
      return new ScheduleSubcomponentModuleImpl(attendanceComponentImpl, arg0);
    }
  }

  // Subcomponent for one ScheduleActivity injection.
  private static final class ScheduleSubcomponentModuleImpl implements ScheduleSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ScheduleSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, ScheduleActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Overrides two of the 18 fragment entries, sending CsatFragment and FeedbackFragment to the
     * schedule-package subcomponents while this activity is their dispatcher. Both replacements
     * wire the same dependencies as the main-package ones; only their subcomponent types differ.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
              .putAll(attendanceComponentImpl.mapOfFragmentInjectorFactories())
              .put(CsatFragment.class, (Provider) attendanceComponentImpl.scheduleCsatSubcomponentFactoryProvider)
              .put(FeedbackFragment.class, (Provider) attendanceComponentImpl.scheduleFeedbackSubcomponentFactoryProvider)
              .build(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(ScheduleActivity arg0) {
      injectScheduleActivity(arg0);
    }

    /**
     * Sets only the base members, passing the extended dispatcher as the child injector.
     */
    private ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for SelfieSettingActivity, with a new SelfieSettingModule per create.
  private static final class SelfieSettingSubcomponentModuleFactory implements SelfieSettingSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private SelfieSettingSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public SelfieSettingSubcomponentModule create(SelfieSettingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new SelfieSettingSubcomponentModuleImpl(attendanceComponentImpl, new SelfieSettingModule(), arg0);
    }
  }

  // Subcomponent for one SelfieSettingActivity injection. It adds a session member after the
  // presenter.
  private static final class SelfieSettingSubcomponentModuleImpl implements SelfieSettingSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final SelfieSettingModule module;

    private SelfieSettingSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, SelfieSettingModule module, SelfieSettingActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(SelfieSettingActivity arg0) {
      injectSelfieSettingActivity(arg0);
    }

    /**
     * Sets the base members, the presenter and then the session member.
     */
    private SelfieSettingActivity injectSelfieSettingActivity(SelfieSettingActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: SchedulerTransformers, Moshi, the OrganisationUserApi and the
      // SelfieSettingsApi, taken directly rather than through a repository.
      PresenterMembersInjector.injectPresenter(instance, SelfieSettingPresenterFactory.provideSelfieSettingPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.moshiProvider.get(), attendanceComponentImpl.organisationUserApiProvider.get(), attendanceComponentImpl.profileApiProvider.get()));
      // injectSession receives the ActivityTracker singleton.
      SelfieSettingMembersInjector.injectSession(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Factory for StaffAttendanceListActivity, with a new StaffAttendanceListModule per create.
  private static final class StaffAttendanceListSubcomponentModuleFactory implements StaffAttendanceListSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private StaffAttendanceListSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public StaffAttendanceListSubcomponentModule create(StaffAttendanceListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new StaffAttendanceListSubcomponentModuleImpl(attendanceComponentImpl, new StaffAttendanceListModule(), arg0);
    }
  }

  // Subcomponent for one StaffAttendanceListActivity injection.
  private static final class StaffAttendanceListSubcomponentModuleImpl implements StaffAttendanceListSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final StaffAttendanceListModule module;

    private StaffAttendanceListSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, StaffAttendanceListModule module, StaffAttendanceListActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(StaffAttendanceListActivity arg0) {
      injectStaffAttendanceListActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private StaffAttendanceListActivity injectStaffAttendanceListActivity(StaffAttendanceListActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Sets the presenter through PresenterMembersInjector, from SchedulerTransformers and a
      // ClockInRepository.
      PresenterMembersInjector.injectPresenter(instance, StaffAttendanceListPresenterFactory.provideStaffAttendanceListPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for StaffSelectionActivity, with a new StaffSelectionModule per create.
  private static final class StaffSelectionSubcomponentFactory implements StaffSelectionSubcomponent.StaffSelectionSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private StaffSelectionSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public StaffSelectionSubcomponent create(StaffSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new StaffSelectionSubcomponentImpl(attendanceComponentImpl, new StaffSelectionModule(), arg0);
    }
  }

  // Subcomponent for one StaffSelectionActivity injection.
  private static final class StaffSelectionSubcomponentImpl implements StaffSelectionSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final StaffSelectionModule module;

    private StaffSelectionSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, StaffSelectionModule module, StaffSelectionActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(StaffSelectionActivity arg0) {
      injectStaffSelectionActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private StaffSelectionActivity injectStaffSelectionActivity(StaffSelectionActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Builds the presenter from SchedulerTransformers and a StaffRepository.
      PresenterMembersInjector.injectPresenter(instance, StaffSelectionPresenterFactory.provideStaffSelectionPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for UserAttendanceLogsActivity, with a new UserAttendanceLogsModule per create.
  private static final class UserAttendanceLogsSubcomponentModuleFactory implements UserAttendanceLogsSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private UserAttendanceLogsSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public UserAttendanceLogsSubcomponentModule create(UserAttendanceLogsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new UserAttendanceLogsSubcomponentModuleImpl(attendanceComponentImpl, new UserAttendanceLogsModule(), arg0);
    }
  }

  // Subcomponent for one UserAttendanceLogsActivity injection. Its dispatcher differs from the
  // shared one.
  private static final class UserAttendanceLogsSubcomponentModuleImpl implements UserAttendanceLogsSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final UserAttendanceLogsModule module;

    private UserAttendanceLogsSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, UserAttendanceLogsModule module, UserAttendanceLogsActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Overrides the AttendanceLogFragment entry, so under this activity that fragment goes to
      // AttendanceLogFragmentSubcomponent instead of ProfileAttendanceLogSubcomponent. Both build
      // the log presenter from the same three inputs.
      return DispatchingAndroidInjector_Factory.newInstance(
          MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
              .putAll(attendanceComponentImpl.mapOfFragmentInjectorFactories())
              .put(AttendanceLogFragment.class, (Provider) attendanceComponentImpl.attendanceLogFragmentSubcomponentFactoryProvider)
              .build(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(UserAttendanceLogsActivity arg0) {
      injectUserAttendanceLogsActivity(arg0);
    }

    /**
     * Sets the base members, passing the extended dispatcher, then the presenter.
     */
    private UserAttendanceLogsActivity injectUserAttendanceLogsActivity(UserAttendanceLogsActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Builds the presenter from SchedulerTransformers alone. The per-user data comes through the
      // fragment injected by the dispatcher above.
      ViewPresenterMembersInjector.injectPresenter(instance, UserAttendanceLogsPresenterFactory.provideUserAttendanceLogsPresenter(module, attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for UserClockActivitiesActivity, with a new UserClockActivitiesPresenterFactory module
  // per create.
  private static final class UserClockActivitiesSubcomponentModuleFactory implements UserClockActivitiesSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private UserClockActivitiesSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public UserClockActivitiesSubcomponentModule create(UserClockActivitiesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new UserClockActivitiesSubcomponentModuleImpl(attendanceComponentImpl, new UserClockActivitiesPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one UserClockActivitiesActivity injection.
  private static final class UserClockActivitiesSubcomponentModuleImpl implements UserClockActivitiesSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final UserClockActivitiesPresenterFactory module;

    private UserClockActivitiesSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, UserClockActivitiesPresenterFactory module, UserClockActivitiesActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(UserClockActivitiesActivity arg0) {
      injectUserClockActivitiesActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private UserClockActivitiesActivity injectUserClockActivitiesActivity(UserClockActivitiesActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Presenter inputs: StaffRepository, ClockInRepository and SchedulerTransformers.
      ViewPresenterMembersInjector.injectPresenter(instance, UserClockActivitiesPresenterFactory2.provideUserClockActivitiesPresenter(module, attendanceComponentImpl.provideOvertimeRepositoryProvider.get(), attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for WebViewActivity. No module, because the screen has no presenter.
  private static final class WebViewSubcomponentFactory implements WebViewSubcomponent.WebViewSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WebViewSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public WebViewSubcomponent create(WebViewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Only the parent component goes into the subcomponent.
      return new WebViewSubcomponentImpl(attendanceComponentImpl, arg0);
    }
  }

  // Subcomponent for one WebViewActivity injection.
  private static final class WebViewSubcomponentImpl implements WebViewSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WebViewSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, WebViewActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(WebViewActivity arg0) {
      injectWebViewActivity(arg0);
    }

    /**
     * Sets only the four base members.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Factory for WorkHoursPatternActivity, with a new WorkHoursPatternPresenterFactory module per
  // create.
  private static final class WorkHoursPatternSubcomponentFactory implements WorkHoursPatternSubcomponent.WorkHoursPatternSubcomponentBuilder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WorkHoursPatternSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public WorkHoursPatternSubcomponent create(WorkHoursPatternActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new WorkHoursPatternSubcomponentImpl(attendanceComponentImpl, new WorkHoursPatternPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one WorkHoursPatternActivity injection.
  private static final class WorkHoursPatternSubcomponentImpl implements WorkHoursPatternSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final WorkHoursPatternPresenterFactory module;

    private WorkHoursPatternSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, WorkHoursPatternPresenterFactory module, WorkHoursPatternActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Shared fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(WorkHoursPatternActivity arg0) {
      injectWorkHoursPatternActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private WorkHoursPatternActivity injectWorkHoursPatternActivity(WorkHoursPatternActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // Sets the presenter through PresenterMembersInjector, from a CheckInRepository and
      // SchedulerTransformers.
      PresenterMembersInjector.injectPresenter(instance, WorkHoursPatternPresenterFactory2.provideWorkHoursPattern(module, attendanceComponentImpl.payrollRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for WorkScheduleDetailActivity, with a new WorkScheduleDetailPresenterFactory module
  // per create.
  private static final class WorkScheduleDetailSubcomponentModuleFactory implements WorkScheduleDetailSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WorkScheduleDetailSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public WorkScheduleDetailSubcomponentModule create(WorkScheduleDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per activity instance.
      return new WorkScheduleDetailSubcomponentModuleImpl(attendanceComponentImpl, new WorkScheduleDetailPresenterFactory(), arg0);
    }
  }

  // Subcomponent for one WorkScheduleDetailActivity injection.
  private static final class WorkScheduleDetailSubcomponentModuleImpl implements WorkScheduleDetailSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final WorkScheduleDetailPresenterFactory module;

    private WorkScheduleDetailSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, WorkScheduleDetailPresenterFactory module, WorkScheduleDetailActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    /**
     * Component-wide fragment dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return attendanceComponentImpl.dispatchingAndroidInjectorOfFragments();
    }

    @Override
    public void inject(WorkScheduleDetailActivity arg0) {
      injectWorkScheduleDetailActivity(arg0);
    }

    /**
     * Sets the base members, then the presenter.
     */
    private WorkScheduleDetailActivity injectWorkScheduleDetailActivity(WorkScheduleDetailActivity instance) {
      BaseFragmentMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseFragmentMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseFragmentMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseFragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjectorOfObject());
      // The largest presenter call in this class takes SchedulerTransformers, Moshi,
      // StaffAssignmentRepository, EmployeeRepository, CheckInRepository and the ScheduleApi, in
      // that order.
      ViewPresenterMembersInjector.injectPresenter(instance, WorkScheduleDetailPresenterFactory2.provideWorkScheduleDetail(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.moshiProvider.get(), attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.attendanceRepositoryProvider2.get(), attendanceComponentImpl.payrollRepositoryProvider.get(), attendanceComponentImpl.settingsApiProvider.get()));
      return instance;
    }
  }

  // Factory for the messaging service. It sits in the same 43-entry map as the activities, because
  // the application's dispatcher also serves services.
  private static final class FirebaseMessagingSubcomponentModuleFactory implements FirebaseMessagingSubcomponentModule.Factory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private FirebaseMessagingSubcomponentModuleFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public FirebaseMessagingSubcomponentModule create(AttendanceFirebaseMessagingService arg0) {
      Preconditions.checkNotNull(arg0);
      // Only the parent component is passed. The service needs no module.
      return new FirebaseMessagingSubcomponentModuleImpl(attendanceComponentImpl, arg0);
    }
  }

  // Has no dispatcher method, because the service receives none of the base members and no child
  // injector.
  private static final class FirebaseMessagingSubcomponentModuleImpl implements FirebaseMessagingSubcomponentModule {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private FirebaseMessagingSubcomponentModuleImpl(AttendanceComponentImpl attendanceComponentImpl, AttendanceFirebaseMessagingService arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Called by the application dispatcher when the service is injected.
     */
    @Override
    public void inject(AttendanceFirebaseMessagingService arg0) {
      injectAttendanceFirebaseMessagingService(arg0);
    }

    /**
     * Sets three members only, in this order through FcmServiceInjector: the FcmTokenApi,
     * SchedulerTransformers and the SessionStore singleton.
     */
    private AttendanceFirebaseMessagingService injectAttendanceFirebaseMessagingService(AttendanceFirebaseMessagingService instance) {
      FcmServiceInjector.injectPrimaryDependency(instance, attendanceComponentImpl.provideAttendanceStatusApiProvider.get());
      FcmServiceInjector.injectSecondaryDependency(instance, attendanceComponentImpl.compositeServiceProvider.get());
      FcmServiceInjector.injectTertiaryDependency(instance, attendanceComponentImpl.provideLocalDataSourceProvider.get());
      return instance;
    }
  }

  // Used wherever CsatFragment is injected through the component-wide fragment dispatcher.
  // ScheduleActivity's own dispatcher maps that class elsewhere.
  private static final class MainCsatSubcomponentFactory implements co.sylenex.attendance.presentation.main.CsatSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private MainCsatSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public co.sylenex.attendance.presentation.main.CsatSubcomponent create(CsatFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh CsatPresenterFactory module per fragment instance.
      return new MainCsatSubcomponentImpl(attendanceComponentImpl, new CsatPresenterFactory(), arg0);
    }
  }

  // Holds the module for one CsatFragment injection.
  private static final class MainCsatSubcomponentImpl implements co.sylenex.attendance.presentation.main.CsatSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CsatPresenterFactory module;

    private MainCsatSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, CsatPresenterFactory module, CsatFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(CsatFragment arg0) {
      injectCsatFragment(arg0);
    }

    /**
     * Uses PagedPresenterMembersInjector for all four members and sets no child dispatcher on the
     * fragment.
     */
    private CsatFragment injectCsatFragment(CsatFragment instance) {
      PagedPresenterMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      PagedPresenterMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      PagedPresenterMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      // Presenter inputs: SessionStore, FeedbackApi and SchedulerTransformers, identical to the
      // schedule-package version.
      PagedPresenterMembersInjector.injectPresenter(instance, CsatPresenterFactory2.provideCsatPresenter(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.providePayrollApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Used wherever FeedbackFragment resolves through the shared fragment map. ScheduleActivity
  // swaps in its own.
  private static final class MainFeedbackSubcomponentFactory implements co.sylenex.attendance.presentation.main.FeedbackSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private MainFeedbackSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public co.sylenex.attendance.presentation.main.FeedbackSubcomponent create(FeedbackFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh FeedbackModule per fragment instance.
      return new MainFeedbackSubcomponentImpl(attendanceComponentImpl, new FeedbackModule(), arg0);
    }
  }

  // Holds the module for one FeedbackFragment injection.
  private static final class MainFeedbackSubcomponentImpl implements co.sylenex.attendance.presentation.main.FeedbackSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final FeedbackModule module;

    private MainFeedbackSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, FeedbackModule module, FeedbackFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(FeedbackFragment arg0) {
      injectFeedbackFragment(arg0);
    }

    /**
     * Uses PagedPresenterMembersInjector, with no child dispatcher.
     */
    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      PagedPresenterMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      PagedPresenterMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      PagedPresenterMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      // Presenter inputs: SessionStore, FeedbackApi and SchedulerTransformers. The
      // schedule-package feedback subcomponent makes the same call.
      PagedPresenterMembersInjector.injectPresenter(instance, FeedbackFactory.proxyProvideFeedback(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.providePayrollApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Default injector for RosterWeeklyFragment in the shared map. RosterWeeklyActivity replaces it.
  private static final class MainRosterWeeklySubcomponentFactory implements co.sylenex.attendance.presentation.main.RosterWeeklySubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private MainRosterWeeklySubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public co.sylenex.attendance.presentation.main.RosterWeeklySubcomponent create(RosterWeeklyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh RosterWeeklyPresenterFactory module per fragment instance.
      return new MainRosterWeeklySubcomponentImpl(attendanceComponentImpl, new RosterWeeklyPresenterFactory(), arg0);
    }
  }

  // Holds the module for one RosterWeeklyFragment injection.
  private static final class MainRosterWeeklySubcomponentImpl implements co.sylenex.attendance.presentation.main.RosterWeeklySubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final RosterWeeklyPresenterFactory module;

    private MainRosterWeeklySubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, RosterWeeklyPresenterFactory module, RosterWeeklyFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(RosterWeeklyFragment arg0) {
      injectRosterWeeklyFragment(arg0);
    }

    /**
     * Uses BaseActivityMembersInjector and gives the fragment the component-wide fragment
     * dispatcher, not the one specific to RosterWeeklyActivity.
     */
    private RosterWeeklyFragment injectRosterWeeklyFragment(RosterWeeklyFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Presenter inputs: a TimesheetRepository, built from SessionStore, the database and the
      // RosterEmployeeApi, plus SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, RosterWeeklyFactory.proxyProvideRosterWeeklyPresenter(module, attendanceComponentImpl.provideAttendanceSettingsRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for DashboardStaffFragment, keyed in the shared fragment map.
  private static final class DashboardStaffSubcomponentFactory implements DashboardStaffSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private DashboardStaffSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public DashboardStaffSubcomponent create(DashboardStaffFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh DashboardStaffPresenterFactory module per fragment instance.
      return new DashboardStaffSubcomponentImpl(attendanceComponentImpl, new DashboardStaffPresenterFactory(), arg0);
    }
  }

  // Holds the module for one DashboardStaffFragment injection.
  private static final class DashboardStaffSubcomponentImpl implements DashboardStaffSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final DashboardStaffPresenterFactory module;

    private DashboardStaffSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, DashboardStaffPresenterFactory module, DashboardStaffFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(DashboardStaffFragment arg0) {
      injectDashboardStaffFragment(arg0);
    }

    /**
     * Sets the base members, the fragment dispatcher, the presenter and then the user member.
     */
    private DashboardStaffFragment injectDashboardStaffFragment(DashboardStaffFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Presenter inputs: SchedulerTransformers, StaffRepository and ClockInRepository.
      ModelPresenterMembersInjector.injectPresenter(instance, DashboardStaffPresenterFactory2.provideDashboardStaffPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get(), attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get()));
      // injectUser receives the AdminTourStarter singleton, the same instance MainActivity gets
      // through injectNavigator.
      DashboardStaffMembersInjector.injectUser(instance, attendanceComponentImpl.provideCacheProvider.get());
      return instance;
    }
  }

  // Factory for the dashboard fragment keyed under LegacyDashboardAdminFragment.
  private static final class DashboardAdminSubcomponentFactory implements DashboardAdminSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private DashboardAdminSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Builds the injector for LegacyDashboardAdminFragment. The DashboardAdminFragment class goes
     * to NewDashboardAdminSubcomponent instead.
     */
    @Override
    public DashboardAdminSubcomponent create(LegacyDashboardAdminFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DashboardAdminSubcomponentImpl(attendanceComponentImpl, new DashboardAdminModule(), arg0);
    }
  }

  // Holds a DashboardAdminModule for one injection.
  private static final class DashboardAdminSubcomponentImpl implements DashboardAdminSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final DashboardAdminModule module;

    private DashboardAdminSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, DashboardAdminModule module, LegacyDashboardAdminFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(LegacyDashboardAdminFragment arg0) {
      injectLegacyDashboardAdminFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private LegacyDashboardAdminFragment injectLegacyDashboardAdminFragment(LegacyDashboardAdminFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Builds the presenter from an OfficeRepository and SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, DashboardAdminPresenterFactory.provideDashboardAdminPresenter(module, attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for DashboardAdminFragment, keyed in the shared fragment map.
  private static final class NewDashboardAdminSubcomponentFactory implements NewDashboardAdminSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private NewDashboardAdminSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public NewDashboardAdminSubcomponent create(DashboardAdminFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh DashboardAdminPresenterModule per fragment instance.
      return new NewDashboardAdminSubcomponentImpl(attendanceComponentImpl, new DashboardAdminPresenterModule(), arg0);
    }
  }

  // Holds the module for one DashboardAdminFragment injection.
  private static final class NewDashboardAdminSubcomponentImpl implements NewDashboardAdminSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final DashboardAdminPresenterModule module;

    private NewDashboardAdminSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, DashboardAdminPresenterModule module, DashboardAdminFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(DashboardAdminFragment arg0) {
      injectDashboardAdminFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private DashboardAdminFragment injectDashboardAdminFragment(DashboardAdminFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Presenter inputs: SchedulerTransformers, OfficeRepository and the DashboardApi.
      ModelPresenterMembersInjector.injectPresenter(instance, NewDashboardAdminPresenterFactory.provideInstance(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideLeaveRepositoryProvider.get(), attendanceComponentImpl.provideLeaveDataSourceApiProvider.get()));
      return instance;
    }
  }

  // Factory for InputEmailFragment, keyed in the shared fragment map.
  private static final class InputEmailSubcomponentFactory implements InputEmailSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private InputEmailSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public InputEmailSubcomponent create(InputEmailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh InputEmailPresenterFactory module per fragment instance.
      return new InputEmailSubcomponentImpl(attendanceComponentImpl, new InputEmailPresenterFactory(), arg0);
    }
  }

  // Holds the module for one InputEmailFragment injection.
  private static final class InputEmailSubcomponentImpl implements InputEmailSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final InputEmailPresenterFactory module;

    private InputEmailSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, InputEmailPresenterFactory module, InputEmailFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(InputEmailFragment arg0) {
      injectInputEmailFragment(arg0);
    }

    /**
     * Uses ListPresenterMembersInjector for all members, with no child dispatcher.
     */
    private InputEmailFragment injectInputEmailFragment(InputEmailFragment instance) {
      ListPresenterMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      ListPresenterMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      ListPresenterMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      // Presenter inputs: SessionStore, ProfileRepository and SchedulerTransformers.
      ListPresenterMembersInjector.injectPresenter(instance, InputEmailFactory.proxyProvideInputEmail(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.provideAttendanceSummaryRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for OthersFragment, keyed under that class in the fragment map. No module is needed,
  // because the fragment gets no presenter.
  private static final class ModuleSubcomponentFactory implements ModuleSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ModuleSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public ModuleSubcomponent create(OthersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Only the parent component is kept.
      return new ModuleSubcomponentImpl(attendanceComponentImpl, arg0);
    }
  }

  // Subcomponent for one OthersFragment injection.
  private static final class ModuleSubcomponentImpl implements ModuleSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ModuleSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, OthersFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public void inject(OthersFragment arg0) {
      injectOthersFragment(arg0);
    }

    /**
     * Sets the base members, the fragment dispatcher and then one session member.
     */
    private OthersFragment injectOthersFragment(OthersFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // SessionInjector.injectSessionStore receives the ActivityTracker singleton.
      SessionInjector.injectSessionStore(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Factory for NpsDialogFragment, keyed in the shared fragment map.
  private static final class NpsSubcomponentFactory implements NpsSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private NpsSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public NpsSubcomponent create(NpsDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh NpsPresenterFactory module per fragment instance.
      return new NpsSubcomponentImpl(attendanceComponentImpl, new NpsPresenterFactory(), arg0);
    }
  }

  // Holds the module for one NpsDialogFragment injection.
  private static final class NpsSubcomponentImpl implements NpsSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final NpsPresenterFactory module;

    private NpsSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, NpsPresenterFactory module, NpsDialogFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(NpsDialogFragment arg0) {
      injectNpsDialogFragment(arg0);
    }

    /**
     * Uses PagedPresenterMembersInjector, with no child dispatcher, then sets one extra member.
     */
    private NpsDialogFragment injectNpsDialogFragment(NpsDialogFragment instance) {
      PagedPresenterMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      PagedPresenterMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      PagedPresenterMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      // Presenter inputs: SessionStore, the NetPromoterScoreApi and SchedulerTransformers.
      PagedPresenterMembersInjector.injectPresenter(instance, NpsPresenterFactory2.provideInstance(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.netPromoterScoreApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      // injectAnalyticsTracker receives the NpsSurveyManager singleton, not the AnalyticsTracker
      // set above through injectViewModelFactory.
      NpsActivityMembersInjector.injectAnalyticsTracker(instance, attendanceComponentImpl.provideStoreProvider.get());
      return instance;
    }
  }

  // Factory for RosterFragment, keyed in the shared fragment map.
  private static final class RosterSubcomponentFactory implements RosterSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private RosterSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public RosterSubcomponent create(RosterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // The full name is needed because this is the roster package's RosterPresenterFactory,
      // distinct from the rosteroverview one.
      return new RosterSubcomponentImpl(attendanceComponentImpl, new co.sylenex.attendance.presentation.roster.RosterPresenterFactory(), arg0);
    }
  }

  // Holds the module for one RosterFragment injection.
  private static final class RosterSubcomponentImpl implements RosterSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final co.sylenex.attendance.presentation.roster.RosterPresenterFactory module;

    private RosterSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, co.sylenex.attendance.presentation.roster.RosterPresenterFactory module, RosterFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(RosterFragment arg0) {
      injectRosterFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private RosterFragment injectRosterFragment(RosterFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Presenter inputs: StaffAssignmentRepository, a NotificationRepository built from
      // SessionStore, the RosterApi and the database, EmployeeRepository and
      // SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, RosterFactory.proxyProvideRosterPresenter(module, attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.databaseRepositoryProvider.get(), attendanceComponentImpl.attendanceRepositoryProvider2.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for StaffListFragment, keyed in the shared fragment map.
  private static final class StaffListSubcomponentFactory implements StaffListSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private StaffListSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public StaffListSubcomponent create(StaffListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh StaffListModule per fragment instance.
      return new StaffListSubcomponentImpl(attendanceComponentImpl, new StaffListModule(), arg0);
    }
  }

  // Holds the module for one StaffListFragment injection.
  private static final class StaffListSubcomponentImpl implements StaffListSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final StaffListModule module;

    private StaffListSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, StaffListModule module, StaffListFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(StaffListFragment arg0) {
      injectStaffListFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private StaffListFragment injectStaffListFragment(StaffListFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Builds the presenter from SchedulerTransformers and StaffRepository.
      ModelPresenterMembersInjector.injectPresenter(instance, StaffListPresenterFactory.provideStaffListPresenter(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.provideOvertimeRepositoryProvider.get()));
      return instance;
    }
  }

  // Default injector for AttendanceLogFragment in the shared map. UserAttendanceLogsActivity's
  // dispatcher replaces it with AttendanceLogFragmentSubcomponent.
  private static final class ProfileAttendanceLogSubcomponentFactory implements ProfileAttendanceLogSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ProfileAttendanceLogSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public ProfileAttendanceLogSubcomponent create(AttendanceLogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh AttendanceLogPresenterProvider module per fragment instance.
      return new ProfileAttendanceLogSubcomponentImpl(attendanceComponentImpl, new AttendanceLogPresenterProvider(), arg0);
    }
  }

  // Holds the module for one AttendanceLogFragment injection.
  private static final class ProfileAttendanceLogSubcomponentImpl implements ProfileAttendanceLogSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AttendanceLogPresenterProvider module;

    private ProfileAttendanceLogSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, AttendanceLogPresenterProvider module, AttendanceLogFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(AttendanceLogFragment arg0) {
      injectAttendanceLogFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private AttendanceLogFragment injectAttendanceLogFragment(AttendanceLogFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Presenter inputs: an AttendanceMonthRepository built from SessionStore, the database and
      // the AttendanceLogApi, a ClockInRepository, and SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, AttendanceLogPresenter_Factory.proxyProvideLogPresenter(module, attendanceComponentImpl.absenceRepositoryProvider.get(), attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for ProfileInfoFragment, keyed in the shared fragment map.
  private static final class ProfileInfoSubcomponentFactory implements ProfileInfoSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ProfileInfoSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public ProfileInfoSubcomponent create(ProfileInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh ProfileInfoPresenterFactory module per fragment instance.
      return new ProfileInfoSubcomponentImpl(attendanceComponentImpl, new ProfileInfoPresenterFactory(), arg0);
    }
  }

  // Holds the module for one ProfileInfoFragment injection.
  private static final class ProfileInfoSubcomponentImpl implements ProfileInfoSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final ProfileInfoPresenterFactory module;

    private ProfileInfoSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, ProfileInfoPresenterFactory module, ProfileInfoFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(ProfileInfoFragment arg0) {
      injectProfileInfoFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private ProfileInfoFragment injectProfileInfoFragment(ProfileInfoFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Builds the presenter from ProfileRepository and SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, ProfileInfoFactory.proxyProvideProfileInfoPresenter(module, attendanceComponentImpl.provideAttendanceSummaryRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Reachable only through RosterWeeklyActivity's extended dispatcher; it is not among the 18
  // shared entries.
  private static final class RosterweeklyRosterWeeklySubcomponentFactory implements co.sylenex.attendance.presentation.rosterweekly.RosterWeeklySubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private RosterweeklyRosterWeeklySubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public co.sylenex.attendance.presentation.rosterweekly.RosterWeeklySubcomponent create(RosterWeeklyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh module per fragment instance, the same module type as the main-package version.
      return new RosterweeklyRosterWeeklySubcomponentImpl(attendanceComponentImpl, new RosterWeeklyPresenterFactory(), arg0);
    }
  }

  // Holds the module for one RosterWeeklyFragment injection made under RosterWeeklyActivity.
  private static final class RosterweeklyRosterWeeklySubcomponentImpl implements co.sylenex.attendance.presentation.rosterweekly.RosterWeeklySubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final RosterWeeklyPresenterFactory module;

    private RosterweeklyRosterWeeklySubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, RosterWeeklyPresenterFactory module, RosterWeeklyFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(RosterWeeklyFragment arg0) {
      injectRosterWeeklyFragment(arg0);
    }

    /**
     * Passes the component-wide fragment dispatcher, not the activity's extended one.
     */
    private RosterWeeklyFragment injectRosterWeeklyFragment(RosterWeeklyFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Takes the same inputs as the main-package roster weekly subcomponent, TimesheetRepository
      // and SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, RosterWeeklyFactory.proxyProvideRosterWeeklyPresenter(module, attendanceComponentImpl.provideAttendanceSettingsRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Reachable only through ScheduleActivity's dispatcher.
  private static final class ScheduleCsatSubcomponentFactory implements co.sylenex.attendance.presentation.schedule.CsatSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ScheduleCsatSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public co.sylenex.attendance.presentation.schedule.CsatSubcomponent create(CsatFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh CsatPresenterFactory module per fragment instance.
      return new ScheduleCsatSubcomponentImpl(attendanceComponentImpl, new CsatPresenterFactory(), arg0);
    }
  }

  // Holds the module for one CsatFragment injection made under ScheduleActivity.
  private static final class ScheduleCsatSubcomponentImpl implements co.sylenex.attendance.presentation.schedule.CsatSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final CsatPresenterFactory module;

    private ScheduleCsatSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, CsatPresenterFactory module, CsatFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(CsatFragment arg0) {
      injectCsatFragment(arg0);
    }

    /**
     * Uses PagedPresenterMembersInjector, with no child dispatcher.
     */
    private CsatFragment injectCsatFragment(CsatFragment instance) {
      PagedPresenterMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      PagedPresenterMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      PagedPresenterMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      // Same presenter inputs as the main-package Csat subcomponent.
      PagedPresenterMembersInjector.injectPresenter(instance, CsatPresenterFactory2.provideCsatPresenter(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.providePayrollApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Reachable only through ScheduleActivity's dispatcher, alongside the Csat entry.
  private static final class ScheduleFeedbackSubcomponentFactory implements co.sylenex.attendance.presentation.schedule.FeedbackSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private ScheduleFeedbackSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public co.sylenex.attendance.presentation.schedule.FeedbackSubcomponent create(FeedbackFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh FeedbackModule per fragment instance.
      return new ScheduleFeedbackSubcomponentImpl(attendanceComponentImpl, new FeedbackModule(), arg0);
    }
  }

  // Holds the module for one FeedbackFragment injection made under ScheduleActivity.
  private static final class ScheduleFeedbackSubcomponentImpl implements co.sylenex.attendance.presentation.schedule.FeedbackSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final FeedbackModule module;

    private ScheduleFeedbackSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, FeedbackModule module, FeedbackFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(FeedbackFragment arg0) {
      injectFeedbackFragment(arg0);
    }

    /**
     * Uses PagedPresenterMembersInjector, with no child dispatcher.
     */
    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      PagedPresenterMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      PagedPresenterMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      PagedPresenterMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      // Same presenter inputs as the main-package feedback subcomponent.
      PagedPresenterMembersInjector.injectPresenter(instance, FeedbackFactory.proxyProvideFeedback(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.providePayrollApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for WorkHoursFragment, keyed in the shared fragment map.
  private static final class WorkHoursSubcomponentFactory implements WorkHoursSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WorkHoursSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public WorkHoursSubcomponent create(WorkHoursFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh WorkHoursPresenterFactory module per fragment instance.
      return new WorkHoursSubcomponentImpl(attendanceComponentImpl, new WorkHoursPresenterFactory(), arg0);
    }
  }

  // Holds the module for one WorkHoursFragment injection.
  private static final class WorkHoursSubcomponentImpl implements WorkHoursSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final WorkHoursPresenterFactory module;

    private WorkHoursSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, WorkHoursPresenterFactory module, WorkHoursFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(WorkHoursFragment arg0) {
      injectWorkHoursFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private WorkHoursFragment injectWorkHoursFragment(WorkHoursFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Builds the presenter from SchedulerTransformers and a CheckInRepository. Here
      // SchedulerTransformers comes first, unlike the CreateWorkHours call.
      ModelPresenterMembersInjector.injectPresenter(instance, WorkHoursPresenterFactory2.provideWorkHours(module, attendanceComponentImpl.compositeServiceProvider.get(), attendanceComponentImpl.payrollRepositoryProvider.get()));
      return instance;
    }
  }

  // Factory for WorkScheduleFragment, keyed in the shared fragment map.
  private static final class WorkScheduleSubcomponentFactory implements WorkScheduleSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private WorkScheduleSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public WorkScheduleSubcomponent create(WorkScheduleFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh WorkSchedulePresenterModule per fragment instance.
      return new WorkScheduleSubcomponentImpl(attendanceComponentImpl, new WorkSchedulePresenterModule(), arg0);
    }
  }

  // Holds the module for one WorkScheduleFragment injection.
  private static final class WorkScheduleSubcomponentImpl implements WorkScheduleSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final WorkSchedulePresenterModule module;

    private WorkScheduleSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, WorkSchedulePresenterModule module, WorkScheduleFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(WorkScheduleFragment arg0) {
      injectWorkScheduleFragment(arg0);
    }

    /**
     * Sets the base members, the fragment dispatcher, the presenter and then one extra member.
     */
    private WorkScheduleFragment injectWorkScheduleFragment(WorkScheduleFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Builds the presenter from StaffAssignmentRepository and SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, WorkSchedulePresenterFactory.provideWorkSchedule(module, attendanceComponentImpl.dataRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      // injectWorkScheduleDependency receives the ActivityTracker singleton.
      WorkScheduleInjector.injectWorkScheduleDependency(instance, attendanceComponentImpl.preferenceStoreProvider.get());
      return instance;
    }
  }

  // Reachable only through UserAttendanceLogsActivity's dispatcher.
  private static final class AttendanceLogFragmentSubcomponentFactory implements AttendanceLogFragmentSubcomponent.Builder {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private AttendanceLogFragmentSubcomponentFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public AttendanceLogFragmentSubcomponent create(AttendanceLogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh AttendanceLogPresenterProvider module per fragment instance.
      return new AttendanceLogFragmentSubcomponentImpl(attendanceComponentImpl, new AttendanceLogPresenterProvider(), arg0);
    }
  }

  // Holds the module for one AttendanceLogFragment injection made under
  // UserAttendanceLogsActivity.
  private static final class AttendanceLogFragmentSubcomponentImpl implements AttendanceLogFragmentSubcomponent {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AttendanceLogPresenterProvider module;

    private AttendanceLogFragmentSubcomponentImpl(AttendanceComponentImpl attendanceComponentImpl, AttendanceLogPresenterProvider module, AttendanceLogFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(AttendanceLogFragment arg0) {
      injectAttendanceLogFragment(arg0);
    }

    /**
     * Sets the base members and the shared fragment dispatcher, then the presenter.
     */
    private AttendanceLogFragment injectAttendanceLogFragment(AttendanceLogFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Wired the same way as ProfileAttendanceLogSubcomponentImpl, so the fragment receives the
      // same kinds of dependencies under either host; only the subcomponent type differs.
      ModelPresenterMembersInjector.injectPresenter(instance, AttendanceLogPresenter_Factory.proxyProvideLogPresenter(module, attendanceComponentImpl.absenceRepositoryProvider.get(), attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for StaffAbsentFragment, keyed in the shared fragment map.
  private static final class StaffAbsentInjectorFactory implements StaffAbsentInjector.StaffAbsentInjectorFactory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private StaffAbsentInjectorFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public StaffAbsentInjector create(StaffAbsentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh StaffAbsentModule per fragment instance.
      return new StaffAbsentInjectorImpl(attendanceComponentImpl, new StaffAbsentModule(), arg0);
    }
  }

  // Holds the module for one StaffAbsentFragment injection.
  private static final class StaffAbsentInjectorImpl implements StaffAbsentInjector {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final StaffAbsentModule module;

    private StaffAbsentInjectorImpl(AttendanceComponentImpl attendanceComponentImpl, StaffAbsentModule module, StaffAbsentFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(StaffAbsentFragment arg0) {
      injectStaffAbsentFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private StaffAbsentFragment injectStaffAbsentFragment(StaffAbsentFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Presenter inputs: SessionStore, the AbsentDashboardApi and SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, StaffAbsentPresenterFactory.provideStaffAbsentPresenter(module, attendanceComponentImpl.provideLocalDataSourceProvider.get(), attendanceComponentImpl.provideAttendanceApiProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory for StaffActivitiesFragment, keyed in the shared fragment map.
  private static final class StaffActivitiesInjectorFactory implements StaffActivitiesInjector.StaffActivitiesInjectorFactory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private StaffActivitiesInjectorFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    @Override
    public StaffActivitiesInjector create(StaffActivitiesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Fresh StaffActivitiesModule per fragment instance.
      return new StaffActivitiesInjectorImpl(attendanceComponentImpl, new StaffActivitiesModule(), arg0);
    }
  }

  // Holds the module for one StaffActivitiesFragment injection.
  private static final class StaffActivitiesInjectorImpl implements StaffActivitiesInjector {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final StaffActivitiesModule module;

    private StaffActivitiesInjectorImpl(AttendanceComponentImpl attendanceComponentImpl, StaffActivitiesModule module, StaffActivitiesFragment arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(StaffActivitiesFragment arg0) {
      injectStaffActivitiesFragment(arg0);
    }

    /**
     * Sets the base members and the fragment dispatcher, then the presenter.
     */
    private StaffActivitiesFragment injectStaffActivitiesFragment(StaffActivitiesFragment instance) {
      BaseActivityMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      BaseActivityMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      BaseActivityMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(instance, attendanceComponentImpl.dispatchingAndroidInjectorOfFragments());
      // Builds the presenter from ClockInRepository and SchedulerTransformers.
      ModelPresenterMembersInjector.injectPresenter(instance, StaffActivitiesPresenterFactory.provideStaffActivitiesPresenter(module, attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      return instance;
    }
  }

  // Factory keyed under AttendanceActivity in the fragment map.
  private static final class AttendanceInjectorFactory implements AttendanceInjector.AttendanceInjectorFactory {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private AttendanceInjectorFactory(AttendanceComponentImpl attendanceComponentImpl) {
      this.attendanceComponentImpl = attendanceComponentImpl;
    }

    /**
     * Takes an AttendanceActivity but is keyed in the fragment map, so only a fragment-level
     * dispatcher can find it; the activity map has no AttendanceActivity entry.
     */
    @Override
    public AttendanceInjector create(AttendanceActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AttendanceInjectorImpl(attendanceComponentImpl, new AttendancePresenterFactory(), arg0);
    }
  }

  // Holds an AttendancePresenterFactory module for one injection.
  private static final class AttendanceInjectorImpl implements AttendanceInjector {
    private final AttendanceComponentImpl attendanceComponentImpl;

    private final AttendancePresenterFactory module;

    private AttendanceInjectorImpl(AttendanceComponentImpl attendanceComponentImpl, AttendancePresenterFactory module, AttendanceActivity arg0) {
      this.attendanceComponentImpl = attendanceComponentImpl;
      this.module = module;
    }

    @Override
    public void inject(AttendanceActivity arg0) {
      injectAttendanceActivity(arg0);
    }

    /**
     * Sets the members through PagedPresenterMembersInjector, then one helper member.
     */
    private AttendanceActivity injectAttendanceActivity(AttendanceActivity instance) {
      PagedPresenterMembersInjector.injectRouter(instance, attendanceComponentImpl.provideRepositoryProvider.get());
      PagedPresenterMembersInjector.injectViewModelFactory(instance, attendanceComponentImpl.analyticsTrackerProvider.get());
      PagedPresenterMembersInjector.injectDisposables(instance, attendanceComponentImpl.thirdServiceProvider.get());
      // Builds the presenter from ClockInRepository and SchedulerTransformers.
      PagedPresenterMembersInjector.injectPresenter(instance, AttendancePresenter_Factory.proxyProvidePresenter(module, attendanceComponentImpl.provideAttendanceLocalRepositoryProvider.get(), attendanceComponentImpl.compositeServiceProvider.get()));
      // injectHelper receives the LocationTracker singleton, which is built from the Application
      // and the same Scheduler binding used for injectDisposables.
      AttendanceMembersInjector.injectHelper(instance, attendanceComponentImpl.attendanceRepositoryProvider.get());
      return instance;
    }
  }

  // Root graph, with one instance per Factory.create. Every provider is held as a field, so
  // subcomponents reach them through the parent reference.
  private static final class AttendanceComponentImpl implements AttendanceComponent {
    /**
     * The anonymous providers below capture this alias of this. They read it only when get is
     * called, after construction has finished.
     */
    private final AttendanceComponentImpl attendanceComponentImpl = this;

    /**
     * Wraps the application passed to create. Every binding that needs the Application reads it
     * through this provider.
     */
    private Provider<Application> applicationProvider;
    private Provider<ResourceAdapterFactory> jsonConfigProvider;
    private Provider<Moshi> moshiProvider;
    /**
     * The three SharedPreferences bindings come from different factories. This one is unscoped and
     * feeds only SessionStore, while the next two are DoubleCheck-cached.
     */
    private Provider<SharedPreferences> provideAppPreferencesProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    /**
     * Typed SessionStore. It is the most widely shared binding, feeding most repositories, the
     * interceptors and several presenters.
     */
    private Provider<SessionStore> provideLocalDataSourceProvider;
    private Provider<NpsSurveyManager> provideStoreProvider;
    private Provider<AdminTourStarter> provideCacheProvider;
    private Provider<ActivityTracker> preferenceStoreProvider;
    /**
     * Three Scheduler bindings from SchedulerProvider. Only the third is handed to activities and
     * fragments, through injectDisposables.
     */
    private Provider<Scheduler> firstServiceProvider;
    private Provider<Scheduler> secondServiceProvider;
    private Provider<Scheduler> thirdServiceProvider;
    /**
     * SchedulerTransformers binding. It is unscoped and passed to nearly every presenter.
     */
    private Provider<SchedulerTransformers> compositeServiceProvider;
    private Provider<LocationTracker> attendanceRepositoryProvider;
    private Provider<ConnectivityManager> connectivityManagerProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<String> applicationStringProvider;
    private Provider<String> provideBaseUrlProvider;
    private Provider<HttpLoggingInterceptor> sessionProvider;
    private Provider<Cache> appSingletonProvider;
    private Provider<AuthInterceptor> provideServiceProvider;
    private Provider<ErrorInterceptor> provideApiServiceProvider;
    private Provider<ConnectivityInterceptor> networkStatusHelperProvider;
    private Provider<Integer> versionCodeProvider;
    /**
     * OkHttpClient singleton assembled from the cache, the interceptors and the version code.
     * Retrofit is its only consumer here.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<RxJava2CallAdapterFactory> callAdapterProvider;
    private Provider<JsonApiConverterFactory> jsonConverterProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<PlacesClient> placesClientProvider;
    private Provider<AppUpdateManager> provideDatabaseProvider;
    private Provider<AppUpdateGateway> provideTokenStoreProvider;
    /**
     * API bindings begin here. Each field's declared type is the interface it provides, so match
     * new uses by type.
     */
    private Provider<AbsentDashboardApi> provideAttendanceApiProvider;
    private Provider<AttendanceClockApi> provideAttendanceDaoProvider;
    private Provider<AttendanceLogApi> provideLeaveApiProvider;
    private Provider<AttendanceRequestApi> provideAttendanceRemoteDataSourceProvider;
    private Provider<AuthApi> provideOvertimeApiProvider;
    private Provider<LoginMethodApi> provideShiftApiProvider;
    private Provider<DashboardApi> provideLeaveDataSourceApiProvider;
    private Provider<FcmTokenApi> provideAttendanceStatusApiProvider;
    private Provider<FeedbackApi> providePayrollApiProvider;
    private Provider<IndustryApi> provideHolidayApiProvider;
    private Provider<LocationApi> locationApiProvider;
    private Provider<NetPromoterScoreApi> netPromoterScoreApiProvider;
    private Provider<OrganisationUserApi> organisationUserApiProvider;
    private Provider<PinApi> attendanceApiProvider;
    private Provider<EmployeeApi> payrollApiProvider;
    private Provider<ReportApi> overtimeApiProvider;
    private Provider<RosterApi> shiftApiProvider;
    private Provider<RosterEmployeeApi> reportApiProvider;
    private Provider<SelfieSettingsApi> profileApiProvider;
    private Provider<FilteredAbsentDashboardApi> leaveApiProvider;
    private Provider<WorkHourApi> clockApiProvider;
    private Provider<ScheduleApi> settingsApiProvider;
    private Provider<RosterApi2> notificationApiProvider;
    private Provider<String> databaseNameProvider;
    /**
     * Eight Room migrations, all handed together to the database factory.
     */
    private Provider<Migration> migration1Provider;
    private Provider<Migration> migration2Provider;
    private Provider<Migration> migration3Provider;
    private Provider<Migration> migration4Provider;
    private Provider<Migration> migration5Provider;
    private Provider<Migration> migration6Provider;
    private Provider<Migration> migration7Provider;
    private Provider<Migration> migration8Provider;
    /**
     * The Room database singleton, shared by every repository that takes it.
     */
    private Provider<AttendancePersistenceDatabase> attendanceDatabaseProvider;
    /**
     * Repository bindings. None is wrapped in DoubleCheck, so every get calls its factory again.
     */
    private Provider<DepartmentRepository> departmentRepositoryProvider;
    private Provider<AuthRepository> provideAttendanceSyncerProvider;
    private Provider<TimesheetRepository> provideAttendanceSettingsRepositoryProvider;
    private Provider<OfficeRepository> provideLeaveRepositoryProvider;
    private Provider<LoginMethodRepository> provideAttendanceMapperProvider;
    private Provider<ProfileRepository> provideAttendanceSummaryRepositoryProvider;
    private Provider<CheckInRepository> payrollRepositoryProvider;
    private Provider<ClockInRepository> provideAttendanceLocalRepositoryProvider;
    private Provider<AttendanceMonthRepository> absenceRepositoryProvider;
    private Provider<NotificationRepository> databaseRepositoryProvider;
    private Provider<AttendanceRequestRepository> provideAttendanceRepositoryProvider;
    private Provider<SyncRepository> storeRepositoryProvider;
    private Provider<StaffAssignmentRepository> dataRepositoryProvider;
    private Provider<EmployeeRepository> attendanceRepositoryProvider2;
    private Provider<StaffRepository> provideOvertimeRepositoryProvider;
    private Provider<SettingsRepository> provideShiftMapperProvider;
    private Provider<GeoRepository> providePlacesRepositoryProvider;
    private Provider<VerificationRepository> configRepositoryProvider;
    /**
     * AttendanceView singleton, the first member every activity and most fragments receive.
     */
    private Provider<AttendanceView> provideRepositoryProvider;
    /**
     * Providers of subcomponent factories for the activities and the service, keyed in the
     * 43-entry map.
     */
    private Provider<SplashSubcomponentModule.Factory> splashSubcomponentModuleFactoryProvider;
    private Provider<WalkthroughSubcomponent.WalkthroughSubcomponentBuilder> walkthroughSubcomponentFactoryProvider;
    private Provider<LoginPhoneNumberSubcomponent.LoginPhoneNumberSubcomponentBuilder> loginPhoneNumberSubcomponentFactoryProvider;
    private Provider<LoginOtpSubcomponent.LoginOtpSubcomponentBuilder> loginOtpSubcomponentFactoryProvider;
    private Provider<LoginPinSubcomponent.LoginPinSubcomponentBuilder> loginPinSubcomponentFactoryProvider;
    private Provider<PinSubcomponentModule.Factory> pinSubcomponentModuleFactoryProvider;
    private Provider<MainSubcomponent.MainSubcomponentBuilder> mainSubcomponentFactoryProvider;
    private Provider<OrganizationListSubcomponentModule.Factory> organizationListSubcomponentModuleFactoryProvider;
    private Provider<CreateOrganizationSubcomponentModule.Factory> createOrganizationSubcomponentModuleFactoryProvider;
    private Provider<OnboardingLocationSubcomponent.OnboardingLocationSubcomponentBuilder> onboardingLocationSubcomponentFactoryProvider;
    private Provider<OnboardingWorkHourSubcomponentModule.Factory> onboardingWorkHourSubcomponentModuleFactoryProvider;
    private Provider<OnboardingScheduleSubcomponent.OnboardingScheduleSubcomponentBuilder> onboardingScheduleSubcomponentFactoryProvider;
    private Provider<OnboardingInviteStaffSubcomponent.OnboardingInviteStaffSubcomponentBuilder> onboardingInviteStaffSubcomponentFactoryProvider;
    private Provider<OnboardingPreviewInviteStaffSubcomponent.OnboardingPreviewInviteStaffSubcomponentBuilder> onboardingPreviewInviteStaffSubcomponentFactoryProvider;
    private Provider<AssignScheduleSubcomponentModule.Factory> assignScheduleSubcomponentModuleFactoryProvider;
    private Provider<AssignStaffSubcomponentModule.Factory> assignStaffSubcomponentModuleFactoryProvider;
    private Provider<AttendanceDetailSubcomponentModule.Factory> attendanceDetailSubcomponentModuleFactoryProvider;
    private Provider<AttendanceRequestDetailSubcomponentModule.Factory> attendanceRequestDetailSubcomponentModuleFactoryProvider;
    private Provider<AttendanceRequestListSubcomponentModule.Factory> attendanceRequestListSubcomponentModuleFactoryProvider;
    private Provider<CreateAttendanceRequestSubcomponentModule.Factory> createAttendanceRequestSubcomponentModuleFactoryProvider;
    private Provider<CreateLocationSubcomponentModule.Factory> createLocationSubcomponentModuleFactoryProvider;
    private Provider<CreateSchedulePlanSubcomponentModule.Factory> createSchedulePlanSubcomponentModuleFactoryProvider;
    private Provider<CreateScheduleSubcomponentModule.Factory> createScheduleSubcomponentModuleFactoryProvider;
    private Provider<CreateWorkHoursSubcomponentModule.Factory> createWorkHoursSubcomponentModuleFactoryProvider;
    private Provider<EditProfileSubcomponentModule.Factory> editProfileSubcomponentModuleFactoryProvider;
    private Provider<FilterSubcomponent.FilterSubcomponentBuilder> filterSubcomponentFactoryProvider;
    private Provider<InviteStaffSubcomponent.InviteStaffSubcomponentBuilder> inviteStaffSubcomponentFactoryProvider;
    private Provider<LocationListSubcomponent.LocationListSubcomponentBuilder> locationListSubcomponentFactoryProvider;
    private Provider<ProfileSubcomponentModule.Factory> profileSubcomponentModuleFactoryProvider;
    private Provider<ReportTypeSubcomponentModule.Factory> reportTypeSubcomponentModuleFactoryProvider;
    private Provider<RequestReportSubcomponentModule.Factory> requestReportSubcomponentModuleFactoryProvider;
    private Provider<RosterOverviewSubcomponentModule.Factory> rosterOverviewSubcomponentModuleFactoryProvider;
    private Provider<RosterWeeklySubcomponentModule.Factory> rosterWeeklySubcomponentModuleFactoryProvider;
    private Provider<ScheduleSubcomponentModule.Factory> scheduleSubcomponentModuleFactoryProvider;
    private Provider<SelfieSettingSubcomponentModule.Factory> selfieSettingSubcomponentModuleFactoryProvider;
    private Provider<StaffAttendanceListSubcomponentModule.Factory> staffAttendanceListSubcomponentModuleFactoryProvider;
    private Provider<StaffSelectionSubcomponent.StaffSelectionSubcomponentBuilder> staffSelectionSubcomponentFactoryProvider;
    private Provider<UserAttendanceLogsSubcomponentModule.Factory> userAttendanceLogsSubcomponentModuleFactoryProvider;
    private Provider<UserClockActivitiesSubcomponentModule.Factory> userClockActivitiesSubcomponentModuleFactoryProvider;
    private Provider<WebViewSubcomponent.WebViewSubcomponentBuilder> webViewSubcomponentFactoryProvider;
    private Provider<WorkHoursPatternSubcomponent.WorkHoursPatternSubcomponentBuilder> workHoursPatternSubcomponentFactoryProvider;
    private Provider<WorkScheduleDetailSubcomponentModule.Factory> workScheduleDetailSubcomponentModuleFactoryProvider;
    private Provider<FirebaseMessagingSubcomponentModule.Factory> firebaseMessagingSubcomponentModuleFactoryProvider;
    /**
     * Providers of fragment-level subcomponent factories, keyed in the 18-entry map or in
     * per-activity extensions of it.
     */
    private Provider<co.sylenex.attendance.presentation.main.CsatSubcomponent.Builder> mainCsatSubcomponentFactoryProvider;
    private Provider<co.sylenex.attendance.presentation.main.FeedbackSubcomponent.Builder> mainFeedbackSubcomponentFactoryProvider;
    private Provider<co.sylenex.attendance.presentation.main.RosterWeeklySubcomponent.Builder> mainRosterWeeklySubcomponentFactoryProvider;
    private Provider<DashboardStaffSubcomponent.Builder> dashboardStaffSubcomponentFactoryProvider;
    private Provider<DashboardAdminSubcomponent.Builder> dashboardAdminSubcomponentFactoryProvider;
    private Provider<NewDashboardAdminSubcomponent.Builder> newDashboardAdminSubcomponentFactoryProvider;
    private Provider<InputEmailSubcomponent.Builder> inputEmailSubcomponentFactoryProvider;
    private Provider<ModuleSubcomponent.Builder> moduleSubcomponentFactoryProvider;
    private Provider<NpsSubcomponent.Builder> npsSubcomponentFactoryProvider;
    private Provider<RosterSubcomponent.Builder> rosterSubcomponentFactoryProvider;
    private Provider<StaffListSubcomponent.Builder> staffListSubcomponentFactoryProvider;
    private Provider<ProfileAttendanceLogSubcomponent.Builder> profileAttendanceLogSubcomponentFactoryProvider;
    private Provider<ProfileInfoSubcomponent.Builder> profileInfoSubcomponentFactoryProvider;
    private Provider<co.sylenex.attendance.presentation.rosterweekly.RosterWeeklySubcomponent.Builder> rosterweeklyRosterWeeklySubcomponentFactoryProvider;
    private Provider<co.sylenex.attendance.presentation.schedule.CsatSubcomponent.Builder> scheduleCsatSubcomponentFactoryProvider;
    private Provider<co.sylenex.attendance.presentation.schedule.FeedbackSubcomponent.Builder> scheduleFeedbackSubcomponentFactoryProvider;
    private Provider<WorkHoursSubcomponent.Builder> workHoursSubcomponentFactoryProvider;
    private Provider<WorkScheduleSubcomponent.Builder> workScheduleSubcomponentFactoryProvider;
    private Provider<AttendanceLogFragmentSubcomponent.Builder> attendanceLogFragmentSubcomponentFactoryProvider;
    private Provider<StaffAbsentInjector.StaffAbsentInjectorFactory> staffAbsentInjectorFactoryProvider;
    private Provider<StaffActivitiesInjector.StaffActivitiesInjectorFactory> staffActivitiesInjectorFactoryProvider;
    private Provider<AttendanceInjector.AttendanceInjectorFactory> attendanceInjectorFactoryProvider;

    /**
     * All construction work happens in initialize, so the fields are usable only after the
     * constructor returns.
     */
    private AttendanceComponentImpl(AppModule appModule, AppDataModule appDataModule, SchedulerProvider schedulerProvider,
        ApiServices apiServices, RepositoryModule repositoryModule, PersistenceModule persistenceModule,
        AttendanceMigrations attendanceMigrations, AttendanceApplication application) {
      initialize(appModule, appDataModule, schedulerProvider, apiServices, repositoryModule, persistenceModule, attendanceMigrations, application);
    }

    /**
     * Assignment order matters. Each create call captures the provider objects assigned so far, so
     * moving a line above an input it passes on would hand that factory a null provider. The
     * subcomponent factory providers come last because they capture only this component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule, final AppDataModule appDataModule,
        final SchedulerProvider schedulerProvider, final ApiServices apiServices,
        final RepositoryModule repositoryModule, final PersistenceModule persistenceModule,
        final AttendanceMigrations attendanceMigrations, final AttendanceApplication application) {
      // InstanceFactory wraps the already-built application, so get returns that same object
      // without calling a module.
      this.applicationProvider = InstanceFactory.create((Application) application);
      this.jsonConfigProvider = JsonConfigFactory.create(appDataModule);
      // Moshi is built once from the resource adapter factory and reused by SessionStore, the
      // error interceptor, the converter and several presenters.
      this.moshiProvider = DoubleCheck.provider(MoshiFactory.create(appDataModule, jsonConfigProvider));
      // Unscoped, so each get calls the module again. SessionStore captures it only once, because
      // SessionStore itself is cached.
      this.provideAppPreferencesProvider = ProvideAppPreferencesFactory.create(appDataModule, applicationProvider);
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appDataModule, applicationProvider));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(ProvideSharedPreferencesFactory.create(appDataModule, applicationProvider));
      // SessionStore is cached, so the Moshi and SharedPreferences it receives on first use stay
      // with it for the component's life.
      this.provideLocalDataSourceProvider = DoubleCheck.provider(ProvideLocalDataSourceFactory.create(appDataModule, moshiProvider, provideAppPreferencesProvider));
      this.provideStoreProvider = DoubleCheck.provider(ProvideStoreFactory.create(appDataModule, provideSharedPreferencesProvider));
      this.provideCacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(appDataModule, applicationProvider, sharedPreferencesProvider));
      this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory.create(appDataModule, applicationProvider, sharedPreferencesProvider));
      // The three Scheduler bindings are unscoped, so every get asks the SchedulerProvider module
      // again.
      this.firstServiceProvider = FirstServiceFactory.create(schedulerProvider);
      this.secondServiceProvider = SecondServiceFactory.create(schedulerProvider);
      this.thirdServiceProvider = ThirdServiceFactory.create(schedulerProvider);
      // Receives the module and then the scheduler providers in reverse declaration order: third,
      // second, first. Swapping them would change which Scheduler each factory parameter gets.
      this.compositeServiceProvider = co.sylenex.attendance.di.factory.CompositeServiceFactory.create(schedulerProvider, thirdServiceProvider, secondServiceProvider, firstServiceProvider);
      // LocationTracker is cached and built with the third Scheduler binding, the same one
      // activities get through injectDisposables.
      this.attendanceRepositoryProvider = DoubleCheck.provider(co.sylenex.attendance.injection.AttendanceRepositoryFactory.create(appDataModule, applicationProvider, thirdServiceProvider));
      this.connectivityManagerProvider = ConnectivityManagerFactory.create(appDataModule, applicationProvider);
      this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(appModule, applicationProvider));
      // AnalyticsTracker is cached and combines SessionStore with the cached FirebaseAnalytics
      // instance.
      this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(appDataModule, provideLocalDataSourceProvider, firebaseAnalyticsProvider));
      this.applicationStringProvider = ApplicationStringFactory.create(appDataModule, applicationProvider);
      // The base URL String is unscoped, but Retrofit, its only consumer, is cached, so the URL is
      // read once.
      this.provideBaseUrlProvider = ProvideBaseUrlFactory.create(appModule);
      // HttpLoggingInterceptor singleton, consumed by the OkHttp client factory below.
      this.sessionProvider = DoubleCheck.provider(SessionProviderFactory.create(appModule));
      // Cache singleton built from the Application, also consumed only by the OkHttp client.
      this.appSingletonProvider = DoubleCheck.provider(AppSingletonFactory.create(appModule, applicationProvider));
      // AuthInterceptor is cached and built from the SessionStore.
      this.provideServiceProvider = DoubleCheck.provider(ProvideServiceFactory.create(appModule, provideLocalDataSourceProvider));
      // ErrorInterceptor is cached and built from Moshi.
      this.provideApiServiceProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(appModule, moshiProvider));
      // ConnectivityInterceptor is cached and built from an unscoped ConnectivityManager binding.
      this.networkStatusHelperProvider = DoubleCheck.provider(NetworkStatusHelperFactory.create(appModule, connectivityManagerProvider));
      this.versionCodeProvider = VersionCodeFactory.create(appModule);
      // Fully qualified because a different CompositeServiceFactory, in the di.factory package,
      // builds SchedulerTransformers above. This one takes the cache, the auth, error and
      // connectivity interceptors, the logging interceptor and the version code, in that order.
      this.okHttpClientProvider = DoubleCheck.provider(co.sylenex.attendance.injection.CompositeServiceFactory.create(appModule, appSingletonProvider, provideServiceProvider, provideApiServiceProvider, networkStatusHelperProvider, sessionProvider, versionCodeProvider));
      this.callAdapterProvider = CallAdapterProviderFactory.create(appModule);
      this.jsonConverterProvider = DoubleCheck.provider(JsonConverterFactory.create(appModule, moshiProvider));
      // Retrofit is cached and combines the client, the base URL, the JSON:API converter and the
      // RxJava 2 call adapter. Every API binding below derives from this one instance.
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(appModule, okHttpClientProvider, provideBaseUrlProvider, jsonConverterProvider, callAdapterProvider));
      // PlacesClient singleton, used only by GeoRepository.
      this.placesClientProvider = DoubleCheck.provider(PlacesClientFactory.create(appModule, applicationProvider));
      // Typed AppUpdateManager. It is cached and built from the Application.
      this.provideDatabaseProvider = DoubleCheck.provider(ProvideDatabaseFactory.create(appModule, applicationProvider));
      // AppUpdateGateway is cached and combines the AppUpdateManager with the shared
      // SharedPreferences.
      this.provideTokenStoreProvider = DoubleCheck.provider(ProvideTokenStoreFactory.create(appDataModule, provideDatabaseProvider, sharedPreferencesProvider));
      // Every API binding is unscoped: each get asks ApiServices again, passing the cached
      // Retrofit.
      this.provideAttendanceApiProvider = ProvideAttendanceApiFactory.create(apiServices, retrofitProvider);
      this.provideAttendanceDaoProvider = ProvideAttendanceDaoFactory.create(apiServices, retrofitProvider);
      this.provideLeaveApiProvider = ProvideLeaveApiFactory.create(apiServices, retrofitProvider);
      this.provideAttendanceRemoteDataSourceProvider = ProvideAttendanceRemoteDataSourceFactory.create(apiServices, retrofitProvider);
      this.provideOvertimeApiProvider = ProvideOvertimeApiFactory.create(apiServices, retrofitProvider);
      this.provideShiftApiProvider = ProvideShiftApiFactory.create(apiServices, retrofitProvider);
      this.provideLeaveDataSourceApiProvider = ProvideLeaveDataSourceApiFactory.create(apiServices, retrofitProvider);
      this.provideAttendanceStatusApiProvider = ProvideAttendanceStatusApiFactory.create(apiServices, retrofitProvider);
      this.providePayrollApiProvider = ProvidePayrollApiFactory.create(apiServices, retrofitProvider);
      this.provideHolidayApiProvider = ProvideHolidayApiFactory.create(apiServices, retrofitProvider);
      this.locationApiProvider = LocationApiFactory.create(apiServices, retrofitProvider);
      this.netPromoterScoreApiProvider = NetPromoterScoreApiFactory.create(apiServices, retrofitProvider);
      this.organisationUserApiProvider = OrganisationUserApiFactory.create(apiServices, retrofitProvider);
      this.attendanceApiProvider = AttendanceApiFactory.create(apiServices, retrofitProvider);
      this.payrollApiProvider = PayrollApiFactory.create(apiServices, retrofitProvider);
      this.overtimeApiProvider = OvertimeApiFactory.create(apiServices, retrofitProvider);
      this.shiftApiProvider = ShiftApiFactory.create(apiServices, retrofitProvider);
      this.reportApiProvider = ReportApiFactory.create(apiServices, retrofitProvider);
      this.profileApiProvider = ProfileApiFactory.create(apiServices, retrofitProvider);
      this.leaveApiProvider = LeaveApiFactory.create(apiServices, retrofitProvider);
      this.clockApiProvider = ClockApiFactory.create(apiServices, retrofitProvider);
      this.settingsApiProvider = SettingsApiFactory.create(apiServices, retrofitProvider);
      this.notificationApiProvider = NotificationApiFactory.create(apiServices, retrofitProvider);
      // The database name comes from PersistenceModule. It is read once, because the database
      // provider it feeds is cached.
      this.databaseNameProvider = DatabaseNameFactory.create(persistenceModule);
      // The eight migrations are unscoped, but the database consumes them only once, when it is
      // first built.
      this.migration1Provider = Migration1Factory.create(attendanceMigrations);
      this.migration2Provider = Migration2Factory.create(attendanceMigrations);
      this.migration3Provider = Migration3Factory.create(attendanceMigrations);
      this.migration4Provider = Migration4Factory.create(attendanceMigrations);
      this.migration5Provider = Migration5Factory.create(attendanceMigrations);
      this.migration6Provider = Migration6Factory.create(attendanceMigrations);
      this.migration7Provider = Migration7Factory.create(attendanceMigrations);
      this.migration8Provider = Migration8Factory.create(attendanceMigrations);
      // Cached, so the Room database is built once with its name and all eight migrations, and
      // every repository that takes the database shares this instance.
      this.attendanceDatabaseProvider = DoubleCheck.provider(AttendanceDatabaseFactory.create(persistenceModule, applicationProvider, databaseNameProvider, migration1Provider, migration2Provider, migration3Provider, migration4Provider, migration5Provider, migration6Provider, migration7Provider, migration8Provider));
      // Repositories begin here. Each is unscoped, so two screens asking for the same repository
      // type can receive separate objects built over the same cached database and SessionStore.
      this.departmentRepositoryProvider = DepartmentRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, provideAttendanceRemoteDataSourceProvider);
      this.provideAttendanceSyncerProvider = ProvideAttendanceSyncerFactory.create(repositoryModule, provideOvertimeApiProvider, provideLocalDataSourceProvider);
      this.provideAttendanceSettingsRepositoryProvider = ProvideAttendanceSettingsRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, attendanceDatabaseProvider, reportApiProvider);
      this.provideLeaveRepositoryProvider = ProvideLeaveRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, locationApiProvider, attendanceDatabaseProvider);
      this.provideAttendanceMapperProvider = ProvideAttendanceMapperFactory.create(repositoryModule, provideShiftApiProvider);
      this.provideAttendanceSummaryRepositoryProvider = ProvideAttendanceSummaryRepositoryFactory.create(repositoryModule, payrollApiProvider, attendanceDatabaseProvider, provideLocalDataSourceProvider);
      this.payrollRepositoryProvider = PayrollRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, attendanceDatabaseProvider, clockApiProvider);
      this.provideAttendanceLocalRepositoryProvider = ProvideAttendanceLocalRepositoryFactory.create(repositoryModule, provideAttendanceDaoProvider, provideLocalDataSourceProvider, attendanceDatabaseProvider, leaveApiProvider);
      this.absenceRepositoryProvider = AbsenceRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, attendanceDatabaseProvider, provideLeaveApiProvider);
      this.databaseRepositoryProvider = DatabaseRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, shiftApiProvider, attendanceDatabaseProvider);
      this.provideAttendanceRepositoryProvider = ProvideAttendanceRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, provideAttendanceRemoteDataSourceProvider);
      this.storeRepositoryProvider = StoreRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, notificationApiProvider, attendanceDatabaseProvider);
      this.dataRepositoryProvider = DataRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, attendanceDatabaseProvider, settingsApiProvider);
      this.attendanceRepositoryProvider2 = co.sylenex.attendance.di.AttendanceRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, settingsApiProvider, attendanceDatabaseProvider);
      this.provideOvertimeRepositoryProvider = ProvideOvertimeRepositoryFactory.create(repositoryModule, provideLocalDataSourceProvider, attendanceDatabaseProvider, organisationUserApiProvider, moshiProvider);
      this.provideShiftMapperProvider = ProvideShiftMapperFactory.create(repositoryModule, provideHolidayApiProvider);
      this.providePlacesRepositoryProvider = ProvidePlacesRepositoryFactory.create(repositoryModule, applicationProvider, placesClientProvider);
      // VerificationRepository needs only the repository module.
      this.configRepositoryProvider = ConfigRepositoryFactory.create(repositoryModule);
      // AttendanceView is cached and depends on SessionStore, ProfileRepository, StaffRepository
      // and SchedulerTransformers. The repository instances it receives on first build stay with
      // it for the component's life.
      this.provideRepositoryProvider = DoubleCheck.provider(ProvideRepositoryFactory.create(appDataModule, provideLocalDataSourceProvider, provideAttendanceSummaryRepositoryProvider, provideOvertimeRepositoryProvider, compositeServiceProvider));
      // From here on, each provider returns a new factory bound to this component on every get.
      // The factories hold nothing beyond the parent reference, so nothing is lost by not caching
      // them.
      this.splashSubcomponentModuleFactoryProvider = new Provider<SplashSubcomponentModule.Factory>() {
        @Override
        public SplashSubcomponentModule.Factory get() {
          return new SplashSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.walkthroughSubcomponentFactoryProvider = new Provider<WalkthroughSubcomponent.WalkthroughSubcomponentBuilder>() {
        @Override
        public WalkthroughSubcomponent.WalkthroughSubcomponentBuilder get() {
          return new WalkthroughSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.loginPhoneNumberSubcomponentFactoryProvider = new Provider<LoginPhoneNumberSubcomponent.LoginPhoneNumberSubcomponentBuilder>() {
        @Override
        public LoginPhoneNumberSubcomponent.LoginPhoneNumberSubcomponentBuilder get() {
          return new LoginPhoneNumberSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.loginOtpSubcomponentFactoryProvider = new Provider<LoginOtpSubcomponent.LoginOtpSubcomponentBuilder>() {
        @Override
        public LoginOtpSubcomponent.LoginOtpSubcomponentBuilder get() {
          return new LoginOtpSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.loginPinSubcomponentFactoryProvider = new Provider<LoginPinSubcomponent.LoginPinSubcomponentBuilder>() {
        @Override
        public LoginPinSubcomponent.LoginPinSubcomponentBuilder get() {
          return new LoginPinSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.pinSubcomponentModuleFactoryProvider = new Provider<PinSubcomponentModule.Factory>() {
        @Override
        public PinSubcomponentModule.Factory get() {
          return new PinSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.mainSubcomponentFactoryProvider = new Provider<MainSubcomponent.MainSubcomponentBuilder>() {
        @Override
        public MainSubcomponent.MainSubcomponentBuilder get() {
          return new MainSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.organizationListSubcomponentModuleFactoryProvider = new Provider<OrganizationListSubcomponentModule.Factory>() {
        @Override
        public OrganizationListSubcomponentModule.Factory get() {
          return new OrganizationListSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.createOrganizationSubcomponentModuleFactoryProvider = new Provider<CreateOrganizationSubcomponentModule.Factory>() {
        @Override
        public CreateOrganizationSubcomponentModule.Factory get() {
          return new CreateOrganizationSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.onboardingLocationSubcomponentFactoryProvider = new Provider<OnboardingLocationSubcomponent.OnboardingLocationSubcomponentBuilder>() {
        @Override
        public OnboardingLocationSubcomponent.OnboardingLocationSubcomponentBuilder get() {
          return new OnboardingLocationSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.onboardingWorkHourSubcomponentModuleFactoryProvider = new Provider<OnboardingWorkHourSubcomponentModule.Factory>() {
        @Override
        public OnboardingWorkHourSubcomponentModule.Factory get() {
          return new OnboardingWorkHourSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.onboardingScheduleSubcomponentFactoryProvider = new Provider<OnboardingScheduleSubcomponent.OnboardingScheduleSubcomponentBuilder>() {
        @Override
        public OnboardingScheduleSubcomponent.OnboardingScheduleSubcomponentBuilder get() {
          return new OnboardingScheduleSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.onboardingInviteStaffSubcomponentFactoryProvider = new Provider<OnboardingInviteStaffSubcomponent.OnboardingInviteStaffSubcomponentBuilder>() {
        @Override
        public OnboardingInviteStaffSubcomponent.OnboardingInviteStaffSubcomponentBuilder get() {
          return new OnboardingInviteStaffSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.onboardingPreviewInviteStaffSubcomponentFactoryProvider = new Provider<OnboardingPreviewInviteStaffSubcomponent.OnboardingPreviewInviteStaffSubcomponentBuilder>() {
        @Override
        public OnboardingPreviewInviteStaffSubcomponent.OnboardingPreviewInviteStaffSubcomponentBuilder get() {
          return new OnboardingPreviewInviteStaffSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.assignScheduleSubcomponentModuleFactoryProvider = new Provider<AssignScheduleSubcomponentModule.Factory>() {
        @Override
        public AssignScheduleSubcomponentModule.Factory get() {
          return new AssignScheduleSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.assignStaffSubcomponentModuleFactoryProvider = new Provider<AssignStaffSubcomponentModule.Factory>() {
        @Override
        public AssignStaffSubcomponentModule.Factory get() {
          return new AssignStaffSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.attendanceDetailSubcomponentModuleFactoryProvider = new Provider<AttendanceDetailSubcomponentModule.Factory>() {
        @Override
        public AttendanceDetailSubcomponentModule.Factory get() {
          return new AttendanceDetailSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.attendanceRequestDetailSubcomponentModuleFactoryProvider = new Provider<AttendanceRequestDetailSubcomponentModule.Factory>() {
        @Override
        public AttendanceRequestDetailSubcomponentModule.Factory get() {
          return new AttendanceRequestDetailSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.attendanceRequestListSubcomponentModuleFactoryProvider = new Provider<AttendanceRequestListSubcomponentModule.Factory>() {
        @Override
        public AttendanceRequestListSubcomponentModule.Factory get() {
          return new AttendanceRequestListSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.createAttendanceRequestSubcomponentModuleFactoryProvider = new Provider<CreateAttendanceRequestSubcomponentModule.Factory>() {
        @Override
        public CreateAttendanceRequestSubcomponentModule.Factory get() {
          return new CreateAttendanceRequestSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.createLocationSubcomponentModuleFactoryProvider = new Provider<CreateLocationSubcomponentModule.Factory>() {
        @Override
        public CreateLocationSubcomponentModule.Factory get() {
          return new CreateLocationSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.createSchedulePlanSubcomponentModuleFactoryProvider = new Provider<CreateSchedulePlanSubcomponentModule.Factory>() {
        @Override
        public CreateSchedulePlanSubcomponentModule.Factory get() {
          return new CreateSchedulePlanSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.createScheduleSubcomponentModuleFactoryProvider = new Provider<CreateScheduleSubcomponentModule.Factory>() {
        @Override
        public CreateScheduleSubcomponentModule.Factory get() {
          return new CreateScheduleSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.createWorkHoursSubcomponentModuleFactoryProvider = new Provider<CreateWorkHoursSubcomponentModule.Factory>() {
        @Override
        public CreateWorkHoursSubcomponentModule.Factory get() {
          return new CreateWorkHoursSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.editProfileSubcomponentModuleFactoryProvider = new Provider<EditProfileSubcomponentModule.Factory>() {
        @Override
        public EditProfileSubcomponentModule.Factory get() {
          return new EditProfileSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.filterSubcomponentFactoryProvider = new Provider<FilterSubcomponent.FilterSubcomponentBuilder>() {
        @Override
        public FilterSubcomponent.FilterSubcomponentBuilder get() {
          return new FilterSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.inviteStaffSubcomponentFactoryProvider = new Provider<InviteStaffSubcomponent.InviteStaffSubcomponentBuilder>() {
        @Override
        public InviteStaffSubcomponent.InviteStaffSubcomponentBuilder get() {
          return new InviteStaffSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.locationListSubcomponentFactoryProvider = new Provider<LocationListSubcomponent.LocationListSubcomponentBuilder>() {
        @Override
        public LocationListSubcomponent.LocationListSubcomponentBuilder get() {
          return new LocationListSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.profileSubcomponentModuleFactoryProvider = new Provider<ProfileSubcomponentModule.Factory>() {
        @Override
        public ProfileSubcomponentModule.Factory get() {
          return new ProfileSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.reportTypeSubcomponentModuleFactoryProvider = new Provider<ReportTypeSubcomponentModule.Factory>() {
        @Override
        public ReportTypeSubcomponentModule.Factory get() {
          return new ReportTypeSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.requestReportSubcomponentModuleFactoryProvider = new Provider<RequestReportSubcomponentModule.Factory>() {
        @Override
        public RequestReportSubcomponentModule.Factory get() {
          return new RequestReportSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.rosterOverviewSubcomponentModuleFactoryProvider = new Provider<RosterOverviewSubcomponentModule.Factory>() {
        @Override
        public RosterOverviewSubcomponentModule.Factory get() {
          return new RosterOverviewSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.rosterWeeklySubcomponentModuleFactoryProvider = new Provider<RosterWeeklySubcomponentModule.Factory>() {
        @Override
        public RosterWeeklySubcomponentModule.Factory get() {
          return new RosterWeeklySubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.scheduleSubcomponentModuleFactoryProvider = new Provider<ScheduleSubcomponentModule.Factory>() {
        @Override
        public ScheduleSubcomponentModule.Factory get() {
          return new ScheduleSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.selfieSettingSubcomponentModuleFactoryProvider = new Provider<SelfieSettingSubcomponentModule.Factory>() {
        @Override
        public SelfieSettingSubcomponentModule.Factory get() {
          return new SelfieSettingSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.staffAttendanceListSubcomponentModuleFactoryProvider = new Provider<StaffAttendanceListSubcomponentModule.Factory>() {
        @Override
        public StaffAttendanceListSubcomponentModule.Factory get() {
          return new StaffAttendanceListSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.staffSelectionSubcomponentFactoryProvider = new Provider<StaffSelectionSubcomponent.StaffSelectionSubcomponentBuilder>() {
        @Override
        public StaffSelectionSubcomponent.StaffSelectionSubcomponentBuilder get() {
          return new StaffSelectionSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.userAttendanceLogsSubcomponentModuleFactoryProvider = new Provider<UserAttendanceLogsSubcomponentModule.Factory>() {
        @Override
        public UserAttendanceLogsSubcomponentModule.Factory get() {
          return new UserAttendanceLogsSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.userClockActivitiesSubcomponentModuleFactoryProvider = new Provider<UserClockActivitiesSubcomponentModule.Factory>() {
        @Override
        public UserClockActivitiesSubcomponentModule.Factory get() {
          return new UserClockActivitiesSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      this.webViewSubcomponentFactoryProvider = new Provider<WebViewSubcomponent.WebViewSubcomponentBuilder>() {
        @Override
        public WebViewSubcomponent.WebViewSubcomponentBuilder get() {
          return new WebViewSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.workHoursPatternSubcomponentFactoryProvider = new Provider<WorkHoursPatternSubcomponent.WorkHoursPatternSubcomponentBuilder>() {
        @Override
        public WorkHoursPatternSubcomponent.WorkHoursPatternSubcomponentBuilder get() {
          return new WorkHoursPatternSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.workScheduleDetailSubcomponentModuleFactoryProvider = new Provider<WorkScheduleDetailSubcomponentModule.Factory>() {
        @Override
        public WorkScheduleDetailSubcomponentModule.Factory get() {
          return new WorkScheduleDetailSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      // The only non-activity entry among the 43. Its factory builds the messaging-service
      // subcomponent.
      this.firebaseMessagingSubcomponentModuleFactoryProvider = new Provider<FirebaseMessagingSubcomponentModule.Factory>() {
        @Override
        public FirebaseMessagingSubcomponentModule.Factory get() {
          return new FirebaseMessagingSubcomponentModuleFactory(attendanceComponentImpl);
        }
      };
      // Providers for fragment-level subcomponents begin here; most are keyed in the 18-entry
      // fragment map.
      this.mainCsatSubcomponentFactoryProvider = new Provider<co.sylenex.attendance.presentation.main.CsatSubcomponent.Builder>() {
        @Override
        public co.sylenex.attendance.presentation.main.CsatSubcomponent.Builder get() {
          return new MainCsatSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.mainFeedbackSubcomponentFactoryProvider = new Provider<co.sylenex.attendance.presentation.main.FeedbackSubcomponent.Builder>() {
        @Override
        public co.sylenex.attendance.presentation.main.FeedbackSubcomponent.Builder get() {
          return new MainFeedbackSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.mainRosterWeeklySubcomponentFactoryProvider = new Provider<co.sylenex.attendance.presentation.main.RosterWeeklySubcomponent.Builder>() {
        @Override
        public co.sylenex.attendance.presentation.main.RosterWeeklySubcomponent.Builder get() {
          return new MainRosterWeeklySubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.dashboardStaffSubcomponentFactoryProvider = new Provider<DashboardStaffSubcomponent.Builder>() {
        @Override
        public DashboardStaffSubcomponent.Builder get() {
          return new DashboardStaffSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.dashboardAdminSubcomponentFactoryProvider = new Provider<DashboardAdminSubcomponent.Builder>() {
        @Override
        public DashboardAdminSubcomponent.Builder get() {
          return new DashboardAdminSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.newDashboardAdminSubcomponentFactoryProvider = new Provider<NewDashboardAdminSubcomponent.Builder>() {
        @Override
        public NewDashboardAdminSubcomponent.Builder get() {
          return new NewDashboardAdminSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.inputEmailSubcomponentFactoryProvider = new Provider<InputEmailSubcomponent.Builder>() {
        @Override
        public InputEmailSubcomponent.Builder get() {
          return new InputEmailSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.moduleSubcomponentFactoryProvider = new Provider<ModuleSubcomponent.Builder>() {
        @Override
        public ModuleSubcomponent.Builder get() {
          return new ModuleSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.npsSubcomponentFactoryProvider = new Provider<NpsSubcomponent.Builder>() {
        @Override
        public NpsSubcomponent.Builder get() {
          return new NpsSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.rosterSubcomponentFactoryProvider = new Provider<RosterSubcomponent.Builder>() {
        @Override
        public RosterSubcomponent.Builder get() {
          return new RosterSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.staffListSubcomponentFactoryProvider = new Provider<StaffListSubcomponent.Builder>() {
        @Override
        public StaffListSubcomponent.Builder get() {
          return new StaffListSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.profileAttendanceLogSubcomponentFactoryProvider = new Provider<ProfileAttendanceLogSubcomponent.Builder>() {
        @Override
        public ProfileAttendanceLogSubcomponent.Builder get() {
          return new ProfileAttendanceLogSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.profileInfoSubcomponentFactoryProvider = new Provider<ProfileInfoSubcomponent.Builder>() {
        @Override
        public ProfileInfoSubcomponent.Builder get() {
          return new ProfileInfoSubcomponentFactory(attendanceComponentImpl);
        }
      };
      // Used only by RosterWeeklyActivity's extended dispatcher, not by the shared fragment map.
      this.rosterweeklyRosterWeeklySubcomponentFactoryProvider = new Provider<co.sylenex.attendance.presentation.rosterweekly.RosterWeeklySubcomponent.Builder>() {
        @Override
        public co.sylenex.attendance.presentation.rosterweekly.RosterWeeklySubcomponent.Builder get() {
          return new RosterweeklyRosterWeeklySubcomponentFactory(attendanceComponentImpl);
        }
      };
      // Used only by ScheduleActivity's extended dispatcher, together with the next provider.
      this.scheduleCsatSubcomponentFactoryProvider = new Provider<co.sylenex.attendance.presentation.schedule.CsatSubcomponent.Builder>() {
        @Override
        public co.sylenex.attendance.presentation.schedule.CsatSubcomponent.Builder get() {
          return new ScheduleCsatSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.scheduleFeedbackSubcomponentFactoryProvider = new Provider<co.sylenex.attendance.presentation.schedule.FeedbackSubcomponent.Builder>() {
        @Override
        public co.sylenex.attendance.presentation.schedule.FeedbackSubcomponent.Builder get() {
          return new ScheduleFeedbackSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.workHoursSubcomponentFactoryProvider = new Provider<WorkHoursSubcomponent.Builder>() {
        @Override
        public WorkHoursSubcomponent.Builder get() {
          return new WorkHoursSubcomponentFactory(attendanceComponentImpl);
        }
      };
      this.workScheduleSubcomponentFactoryProvider = new Provider<WorkScheduleSubcomponent.Builder>() {
        @Override
        public WorkScheduleSubcomponent.Builder get() {
          return new WorkScheduleSubcomponentFactory(attendanceComponentImpl);
        }
      };
      // Used only by UserAttendanceLogsActivity's extended dispatcher.
      this.attendanceLogFragmentSubcomponentFactoryProvider = new Provider<AttendanceLogFragmentSubcomponent.Builder>() {
        @Override
        public AttendanceLogFragmentSubcomponent.Builder get() {
          return new AttendanceLogFragmentSubcomponentFactory(attendanceComponentImpl);
        }
      };
      // This provider and the next two are keyed in the shared fragment map; the last of them sits
      // under the AttendanceActivity class.
      this.staffAbsentInjectorFactoryProvider = new Provider<StaffAbsentInjector.StaffAbsentInjectorFactory>() {
        @Override
        public StaffAbsentInjector.StaffAbsentInjectorFactory get() {
          return new StaffAbsentInjectorFactory(attendanceComponentImpl);
        }
      };
      this.staffActivitiesInjectorFactoryProvider = new Provider<StaffActivitiesInjector.StaffActivitiesInjectorFactory>() {
        @Override
        public StaffActivitiesInjector.StaffActivitiesInjectorFactory get() {
          return new StaffActivitiesInjectorFactory(attendanceComponentImpl);
        }
      };
      this.attendanceInjectorFactoryProvider = new Provider<AttendanceInjector.AttendanceInjectorFactory>() {
        @Override
        public AttendanceInjector.AttendanceInjectorFactory get() {
          return new AttendanceInjectorFactory(attendanceComponentImpl);
        }
      };
    }

    /**
     * Builds a fresh unmodifiable map on each call with 43 entries: every activity plus the
     * messaging service. A class missing here cannot be injected through the application
     * dispatcher.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(43)
          .put(SplashActivity.class, (Provider) splashSubcomponentModuleFactoryProvider)
          .put(WalkthroughActivity.class, (Provider) walkthroughSubcomponentFactoryProvider)
          .put(LoginPhoneNumberActivity.class, (Provider) loginPhoneNumberSubcomponentFactoryProvider)
          .put(LoginOtpActivity.class, (Provider) loginOtpSubcomponentFactoryProvider)
          .put(LoginPinActivity.class, (Provider) loginPinSubcomponentFactoryProvider)
          .put(PinActivity.class, (Provider) pinSubcomponentModuleFactoryProvider)
          .put(MainActivity.class, (Provider) mainSubcomponentFactoryProvider)
          .put(OrganizationListActivity.class, (Provider) organizationListSubcomponentModuleFactoryProvider)
          .put(CreateOrganizationActivity.class, (Provider) createOrganizationSubcomponentModuleFactoryProvider)
          .put(OnboardingLocationActivity.class, (Provider) onboardingLocationSubcomponentFactoryProvider)
          .put(OnboardingWorkHourActivity.class, (Provider) onboardingWorkHourSubcomponentModuleFactoryProvider)
          .put(OnboardingScheduleActivity.class, (Provider) onboardingScheduleSubcomponentFactoryProvider)
          .put(OnboardingInviteStaffActivity.class, (Provider) onboardingInviteStaffSubcomponentFactoryProvider)
          .put(OnboardingPreviewInviteStaffActivity.class, (Provider) onboardingPreviewInviteStaffSubcomponentFactoryProvider)
          .put(AssignScheduleActivity.class, (Provider) assignScheduleSubcomponentModuleFactoryProvider)
          .put(AssignStaffActivity.class, (Provider) assignStaffSubcomponentModuleFactoryProvider)
          .put(AttendanceDetailActivity.class, (Provider) attendanceDetailSubcomponentModuleFactoryProvider)
          .put(AttendanceRequestDetailActivity.class, (Provider) attendanceRequestDetailSubcomponentModuleFactoryProvider)
          .put(AttendanceRequestListActivity.class, (Provider) attendanceRequestListSubcomponentModuleFactoryProvider)
          .put(CreateAttendanceRequestActivity.class, (Provider) createAttendanceRequestSubcomponentModuleFactoryProvider)
          .put(CreateLocationActivity.class, (Provider) createLocationSubcomponentModuleFactoryProvider)
          .put(CreateSchedulePlanActivity.class, (Provider) createSchedulePlanSubcomponentModuleFactoryProvider)
          .put(CreateScheduleActivity.class, (Provider) createScheduleSubcomponentModuleFactoryProvider)
          .put(CreateWorkHoursActivity.class, (Provider) createWorkHoursSubcomponentModuleFactoryProvider)
          .put(EditProfileActivity.class, (Provider) editProfileSubcomponentModuleFactoryProvider)
          .put(FilterActivity.class, (Provider) filterSubcomponentFactoryProvider)
          .put(InviteStaffActivity.class, (Provider) inviteStaffSubcomponentFactoryProvider)
          .put(LocationListActivity.class, (Provider) locationListSubcomponentFactoryProvider)
          .put(ProfileActivity.class, (Provider) profileSubcomponentModuleFactoryProvider)
          .put(ReportTypeActivity.class, (Provider) reportTypeSubcomponentModuleFactoryProvider)
          .put(RequestReportActivity.class, (Provider) requestReportSubcomponentModuleFactoryProvider)
          .put(RosterOverviewActivity.class, (Provider) rosterOverviewSubcomponentModuleFactoryProvider)
          .put(RosterWeeklyActivity.class, (Provider) rosterWeeklySubcomponentModuleFactoryProvider)
          .put(ScheduleActivity.class, (Provider) scheduleSubcomponentModuleFactoryProvider)
          .put(SelfieSettingActivity.class, (Provider) selfieSettingSubcomponentModuleFactoryProvider)
          .put(StaffAttendanceListActivity.class, (Provider) staffAttendanceListSubcomponentModuleFactoryProvider)
          .put(StaffSelectionActivity.class, (Provider) staffSelectionSubcomponentFactoryProvider)
          .put(UserAttendanceLogsActivity.class, (Provider) userAttendanceLogsSubcomponentModuleFactoryProvider)
          .put(UserClockActivitiesActivity.class, (Provider) userClockActivitiesSubcomponentModuleFactoryProvider)
          .put(WebViewActivity.class, (Provider) webViewSubcomponentFactoryProvider)
          .put(WorkHoursPatternActivity.class, (Provider) workHoursPatternSubcomponentFactoryProvider)
          .put(WorkScheduleDetailActivity.class, (Provider) workScheduleDetailSubcomponentModuleFactoryProvider)
          .put(AttendanceFirebaseMessagingService.class, (Provider) firebaseMessagingSubcomponentModuleFactoryProvider)
          .build();
    }

    /**
     * Builds a fresh 18-entry map on each call. Activities with their own dispatcher copy it and
     * then override single entries, which is why it is kept separate from the activity map.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfFragmentInjectorFactories() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
          .put(CsatFragment.class, (Provider) mainCsatSubcomponentFactoryProvider)
          .put(FeedbackFragment.class, (Provider) mainFeedbackSubcomponentFactoryProvider)
          .put(RosterWeeklyFragment.class, (Provider) mainRosterWeeklySubcomponentFactoryProvider)
          .put(DashboardStaffFragment.class, (Provider) dashboardStaffSubcomponentFactoryProvider)
          .put(LegacyDashboardAdminFragment.class, (Provider) dashboardAdminSubcomponentFactoryProvider)
          .put(DashboardAdminFragment.class, (Provider) newDashboardAdminSubcomponentFactoryProvider)
          .put(InputEmailFragment.class, (Provider) inputEmailSubcomponentFactoryProvider)
          .put(OthersFragment.class, (Provider) moduleSubcomponentFactoryProvider)
          .put(NpsDialogFragment.class, (Provider) npsSubcomponentFactoryProvider)
          .put(RosterFragment.class, (Provider) rosterSubcomponentFactoryProvider)
          .put(StaffListFragment.class, (Provider) staffListSubcomponentFactoryProvider)
          .put(AttendanceLogFragment.class, (Provider) profileAttendanceLogSubcomponentFactoryProvider)
          .put(ProfileInfoFragment.class, (Provider) profileInfoSubcomponentFactoryProvider)
          .put(WorkHoursFragment.class, (Provider) workHoursSubcomponentFactoryProvider)
          .put(WorkScheduleFragment.class, (Provider) workScheduleSubcomponentFactoryProvider)
          .put(StaffAbsentFragment.class, (Provider) staffAbsentInjectorFactoryProvider)
          .put(StaffActivitiesFragment.class, (Provider) staffActivitiesInjectorFactoryProvider)
          .put(AttendanceActivity.class, (Provider) attendanceInjectorFactoryProvider)
          .build();
    }

    /**
     * Application-level dispatcher over the 43 activity and service entries. The empty second map
     * means no lookup by class name.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Rebuilt on every call, so each activity or fragment receives its own dispatcher object over
     * the same set of providers.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfFragments() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfFragmentInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The application calls this with itself. Until it runs, no activity can be injected through
     * the application's dispatcher.
     */
    @Override
    public void inject(AttendanceApplication arg0) {
      injectAttendanceApplication(arg0);
    }

    private AttendanceApplication injectAttendanceApplication(AttendanceApplication instance) {
      // Installs the activity and service dispatcher on the DaggerApplication base class.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // AttendanceApplicationInjector.injectAndroidInjector receives the AttendanceView singleton,
      // not a dispatcher. If nothing has asked for it before, this get builds it, along with its
      // SessionStore, repositories and SchedulerTransformers, on the calling thread.
      AttendanceApplicationInjector.injectAndroidInjector(instance, provideRepositoryProvider.get());
      return instance;
    }
  }
}
