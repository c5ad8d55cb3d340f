/*
 * Injects session, analytics, a UI scheduler and a child injector into activities, and ties RxJava
 * work to the activity lifetime. Injection runs before the platform onCreate. Subscriptions passed
 * to addDisposable, including the delayed finish timer, go into one lazily created
 * CompositeDisposable that onDestroy clears, so pending work is disposed with the activity. Child
 * fragments get their injector through androidInjector.
 */
package co.sylenex.attendance.base.presentation

import android.os.Bundle
import co.sylenex.attendance.capture.AttendanceView
import co.sylenex.attendance.analytics.AnalyticsTracker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Base activity with Dagger injection and disposable handling
 */
abstract class BaseDaggerActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var session: AttendanceView

    @Inject
    lateinit var analyticManager: AnalyticsTracker

    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    private val disposables by lazy { CompositeDisposable() }

    protected abstract fun initInjection()

    fun delayedFinish(delay: Long = 3, shouldBlockUI: Boolean = true) {
        // Waits delay seconds (3 by default), then calls finish on uiScheduler; because the
        // disposable is registered, onDestroy cancels a finish that is still pending.
        val delayedFinish = Completable
                .timer(delay, TimeUnit.SECONDS)
                .observeOn(uiScheduler)
                .doOnSubscribe { if (shouldBlockUI) setTouchBlocked(false) }
                .subscribe { finish() }

        addDisposable(delayedFinish)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate so lateinit fields such as presenter and
        // uiScheduler are set before any subclass onCreate reads them; otherwise that access
        // throws UninitializedPropertyAccessException.
        initInjection()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

}
