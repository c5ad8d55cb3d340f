/*
 * Sets up the application process. Dagger injection, multidex and three notification channels are
 * prepared in attachBaseContext. onCreate then configures Firebase Auth, Places, a global RxJava
 * error handler and a process lifecycle observer. Injection happens inside super.onCreate, so the
 * observer is registered only after sessionManager exists. A one-time cleanup step removes a
 * cached file and records that it ran in shared preferences.
 */
package co.sylenex.attendance

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import co.sylenex.attendance.common.Base64Decoder
import co.sylenex.attendance.capture.AttendanceView
import co.sylenex.attendance.injection.component.DaggerMainComponent
import com.google.android.libraries.places.api.Places
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.auth.FirebaseAuth
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import timber.log.Timber

class AttendanceApplication : DaggerApplication(), LifecycleObserver {

    /**
     * Filled by Dagger during super.onCreate. It is read only by the lifecycle callbacks below.
     */
    @Inject
    lateinit var sessionManager: AttendanceView

    companion object;

    /**
     * Builds the Dagger component that DaggerApplication uses to inject this class and its Android
     * components.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerMainComponent.factory().create(this)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        // Runs before onCreate, so the channels exist before any component can post to them.
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        // Notification channels exist only on API 26 and later, so older versions skip this block
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val attendanceId = getString(R.string.notification_channel_id_default)
            val attendanceName = getString(R.string.notification_channel_name_default)
            val attendanceDescription = getString(R.string.notification_channel_desc_default)
            val attendanceImportance = NotificationManager.IMPORTANCE_DEFAULT

            val attendanceChannel = NotificationChannel(
                attendanceId,
                attendanceName,
                attendanceImportance
            )

            attendanceChannel.description = attendanceDescription

            val covidId = getString(R.string.notification_channel_id_covid19)
            val covidName = getString(R.string.notification_channel_name_covid19)
            val covidDescription = getString(R.string.notification_channel_desc_covid19)
            val covidImportance = NotificationManager.IMPORTANCE_DEFAULT

            val covidChannel =
                NotificationChannel(covidId, covidName, covidImportance)
            covidChannel.description = covidDescription

            val updateNoticeId = getString(R.string.notification_channel_id_update_notice)
            val updateNoticeName = getString(R.string.notification_channel_name_update_notice)
            val updateNoticeDescription =
                getString(R.string.notification_channel_desc_update_notice)
            val updateNoticeImportance = NotificationManager.IMPORTANCE_DEFAULT

            val updateNoticeChannel =
                NotificationChannel(updateNoticeId, updateNoticeName, updateNoticeImportance)
            updateNoticeChannel.description = updateNoticeDescription

            // Creating a channel whose id already exists leaves the user's settings alone and only
            // updates its name and description, so repeating this on every start is harmless.
            notificationManager.createNotificationChannel(attendanceChannel)
            notificationManager.createNotificationChannel(covidChannel)
            notificationManager.createNotificationChannel(updateNoticeChannel)
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP once the last activity stops, after a short delay. So
     * this follows the whole app, not a single screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        sessionManager.hideLoading()
    }

    /**
     * Sent when the first activity of the process starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        sessionManager.showLoading()
    }

    override fun onCreate() {
        // Skip initialization when required splits are missing
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            return
        }
        super.onCreate()

        FirebaseAuth.getInstance().setLanguageCode("in")

        // The decoded string is passed as the key argument that Places.initialize requires.
        Places.initialize(this, Base64Decoder.decodeBase64("QUl6YVN5RGZPRFhnTXk2emJpVUx3X2ZESkRvS0tiNWJncmpNSlA0"))

        // Receives errors that RxJava cannot deliver to a subscriber, such as failures after
        // disposal.
        RxJavaPlugins.setErrorHandler(UncaughtErrorHandler)

        // Registered after super.onCreate so that sessionManager is already injected when the
        // first callback arrives.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        try {
            // Deletes the ZoomTables.data file once, remembered by the "fixed" flag
            val prefs = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            // contains() means any stored value counts as done. File.delete returns false rather
            // than throwing when the file is absent, so the flag is still written and this runs
            // once per install.
            if (!prefs.contains("fixed")) {
                File(filesDir, "ZoomTables.data").delete()
                prefs.edit().putBoolean("fixed", true).apply()
            }
        } catch (ex: Exception) {
            // Ignored
        }
    }

    /**
     * Sorts global RxJava errors. I/O and interruption errors are dropped. Null-pointer,
     * illegal-argument and illegal-state errors go to the current thread's uncaught exception
     * handler, if one is set. Everything else is only logged.
     */
    object UncaughtErrorHandler: Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // UndeliverableException wraps the real error. If its cause is null, no branch matches
            // and the wrapper itself is logged through the else branch.
            val error = if (throwable is UndeliverableException) throwable.cause else throwable

            when (error) {
                is IOException, is SocketException ->
                    return
                is InterruptedException ->
                    return
                is NullPointerException, is IllegalArgumentException ->
                    Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), error)
                is IllegalStateException ->
                    Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), error)
                else ->
                    Timber.e(throwable)
            }
        }
    }
}
