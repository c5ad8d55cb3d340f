/*
 * Supplies the app's data-layer objects to Dagger. These are three private SharedPreferences
 * files, a Moshi instance set up for JSON:API resources, a session store, and the analytics, tour,
 * survey, location, update and session-manager services. Most providers are @Singleton, so one
 * instance serves the whole component, while unscoped ones run again for each injection. Dagger
 * orders construction from the parameters: the adapter factory comes before Moshi, Moshi before
 * the session store, and the store before the analytics tracker and the session manager. The Moshi
 * and SessionStore built here also feed the network module's converter, error interceptor and auth
 * interceptor.
 */
package co.sylenex.attendance.injection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.annotation.NonNull
import co.sylenex.attendance.BuildConfig
import co.sylenex.attendance.R
import co.sylenex.attendance.capture.AppUpdateGateway
import co.sylenex.attendance.capture.AttendanceView
import co.sylenex.attendance.capture.LocationTracker
import co.sylenex.attendance.capture.NpsSurveyManager
import co.sylenex.attendance.capture.PlayAppUpdateGateway
import co.sylenex.attendance.capture.ProfileSessionManager
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.capture.SharedPrefsSessionStore
import co.sylenex.attendance.analytics.AnalyticsTracker
import co.sylenex.attendance.analytics.FirebaseAnalyticsTracker
import co.sylenex.attendance.tour.ActivityTracker
import co.sylenex.attendance.tour.AdminTour
import co.sylenex.attendance.tour.AdminTourStarter
import co.sylenex.attendance.tour.TourManager
import co.sylenex.attendance.data.entity.remote.AbsentOrganisationUser
import co.sylenex.attendance.data.entity.remote.AttendanceAuthResource
import co.sylenex.attendance.data.entity.remote.AttendanceClockResource
import co.sylenex.attendance.data.entity.remote.AttendanceRequestResource
import co.sylenex.attendance.data.entity.remote.AttendanceScheduleOfficeHourResource
import co.sylenex.attendance.data.entity.remote.DashboardAdminResource
import co.sylenex.attendance.data.entity.remote.DashboardStaffResource
import co.sylenex.attendance.data.entity.remote.IndustryResource
import co.sylenex.attendance.data.entity.remote.LogAttendanceClockResource
import co.sylenex.attendance.data.entity.remote.OauthMethod
import co.sylenex.attendance.data.entity.remote.OrganizationLocationResource
import co.sylenex.attendance.data.entity.remote.OrganizationResource
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import co.sylenex.attendance.data.entity.remote.ProfileResource
import co.sylenex.attendance.data.entity.remote.RosterOrganizationUserResource
import co.sylenex.attendance.data.entity.remote.SummaryAttendanceClockResource
import co.sylenex.attendance.data.entity.remote.UserResource
import co.sylenex.attendance.data.entity.remote.WorkHoursResource
import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.network.api.StaffRepository
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import moe.banana.jsonapi2.ResourceAdapterFactory
import javax.inject.Singleton

@Module
class AppDataModule {

    @Provides
    fun provideAppVersionName(application: Application): String {
        // The version string is formatted into a string resource. Any exception thrown there is
        // printed and turned into an empty string, so whatever injects this String must cope with
        // "".
        return try {
            application.getString(R.string.formatter_app_version, BuildConfig.VERSION_NAME)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    @Provides
    @Singleton
    fun provideSessionPreference(moshi: Moshi, sessionPreference: SharedPreferences): SessionStore {
        // The store combines the given preferences with Moshi. Being a singleton, every reader and
        // writer of the session shares this one object.
        return SharedPrefsSessionStore(sessionPreference, moshi)
    }

    @Provides
    @Singleton
    fun provideMetaPreference(application: Application): SharedPreferences {
        // Each preferences provider opens its own named file in MODE_PRIVATE, so only this app can
        // read or write it.
        return application.getSharedPreferences(
            "pref_meta",
            Context.MODE_PRIVATE
        )
    }

    @Provides
    @Singleton
    fun provideNpsPreference(application: Application): SharedPreferences {
        return application.getSharedPreferences(
            "pref_nps",
            Context.MODE_PRIVATE
        )
    }

    @Provides
    @Singleton
    fun provideNpsSurveyManager(npsPref: SharedPreferences): NpsSurveyManager {
        // The survey manager is a singleton over the preferences passed in.
        return NpsSurveyManager(npsPref)
    }

    @Provides
    @Singleton
    fun provideMetaStore(application: Application, metaPreference: SharedPreferences): AdminTourStarter {
        // Callers that ask for AdminTourStarter receive this TourManager, built from the
        // application and a preferences file.
        return TourManager(application, metaPreference)
    }

    @Provides
    @Singleton
    fun provideMetaDataStore(application: Application, metaPreference: SharedPreferences): ActivityTracker {
        // Callers that ask for ActivityTracker receive an AdminTour instance. It is a separate
        // singleton from the TourManager above, even though it takes the same kinds of inputs.
        return AdminTour(application, metaPreference)
    }

    @Provides
    @Singleton
    fun provideAppHelper(
        application: Application,
        @UiScheduler uiScheduler: Scheduler
    ): LocationTracker {
        // The tracker gets the scheduler bound under @UiScheduler rather than an unqualified one.
        return LocationTracker(application, uiScheduler)
    }

    @Provides
    fun provideConnectivityManager(application: Application): ConnectivityManager {
        // This provider is unscoped, so the system service is looked up again on each injection.
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Provides
    @Singleton
    fun provideAnalyticsTracker(sessionPreference: SessionStore, firebaseAnalytics: FirebaseAnalytics): AnalyticsTracker {
        // Analytics events go through Firebase, and the tracker also holds the session store.
        return FirebaseAnalyticsTracker(sessionPreference, firebaseAnalytics)
    }

    @Provides
    fun provideSessionSharedPreferences(application: Application): SharedPreferences {
        // This provider is not @Singleton, but the platform caches SharedPreferences by name
        // within a process, so every injection still gets the same "pref_session" object.
        return application.getSharedPreferences(
            "pref_session",
            Context.MODE_PRIVATE
        )
    }

    @Provides
    @Singleton
    fun provideMoshi(jsonApiAdapterFactory: ResourceAdapterFactory): Moshi {
        // This single Moshi is the one that AppModule's JSON:API converter and error interceptor
        // parse with.
        return Moshi.Builder()
            .add(jsonApiAdapterFactory)
            .build()
    }

    @Provides
    fun provideJsonApiAdapterFactory(): ResourceAdapterFactory {
        // A resource class must be registered here for the factory to map its JSON:API type to it.
        // This provider is unscoped, so each injection point builds a fresh factory with the same
        // list.
        return ResourceAdapterFactory.builder()
            .add(AbsentOrganisationUser::class.java)
            .add(AttendanceAuthResource::class.java)
            .add(AttendanceClockResource::class.java)
            .add(SummaryAttendanceClockResource::class.java)
            .add(AttendanceRequestResource::class.java)
            .add(DashboardStaffResource::class.java)
            .add(LogAttendanceClockResource::class.java)
            .add(OauthMethod::class.java)
            .add(OrganizationLocationResource::class.java)
            .add(OrganizationResource::class.java)
            .add(OrganizationUserResource::class.java)
            .add(ProfileResource::class.java)
            .add(RosterOrganizationUserResource::class.java)
            .add(AttendanceScheduleOfficeHourResource::class.java)
            .add(UserResource::class.java)
            .add(WorkHoursResource::class.java)
            .add(WorkScheduleResource::class.java)
            .add(IndustryResource::class.java)
            .add(DashboardAdminResource::class.java)
            .build()
    }

    @Provides
    @Singleton
    fun provideSessionManager(
        sessionPreference: SessionStore,
        profileRepository: ProfileRepository,
        organizationUserRepository: StaffRepository,
        @NonNull schedulerTransformers: SchedulerTransformers
    ): AttendanceView {
        // The session manager is exposed as AttendanceView. It combines the session store, the
        // profile and staff repositories and the scheduler transformers into one singleton.
        return ProfileSessionManager(
            sessionPreference,
            profileRepository,
            organizationUserRepository,
            schedulerTransformers
        )
    }

    @Singleton
    @Provides
    fun provideAppUpdateHelper(
        appUpdateManager: AppUpdateManager,
        metaPreference: SharedPreferences
    ): AppUpdateGateway {
        // The gateway wraps Play's AppUpdateManager from AppModule together with a preferences
        // file.
        return PlayAppUpdateGateway(appUpdateManager, metaPreference)
    }
}
