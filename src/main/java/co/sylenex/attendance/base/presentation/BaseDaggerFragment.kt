/*
 * Gives fragments the same injection as the activity base, running initInjection before the
 * platform onCreate. Work passed to addDisposable, including runDelayed tasks, lives in one lazily
 * created CompositeDisposable. That container is cleared in onDestroyView, so the work is tied to
 * the view rather than to the fragment. Clearing leaves the container usable when a new view is
 * created. Nested fragments get their injector through androidInjector.
 */
package co.sylenex.attendance.base.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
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
 * Base class for creating fragment on Attendance app
 */
abstract class BaseDaggerFragment : Fragment(), HasAndroidInjector {

    @Inject
    lateinit var session: AttendanceView

    @Inject
    lateinit var analyticManager: AnalyticsTracker

    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    private val disposables by lazy { CompositeDisposable() }

    protected abstract fun initInjection()

    fun runDelayed(delay: Long, task: () -> Unit) {
        // The delay is in milliseconds, unlike the seconds used by delayedFinish. For example,
        // runDelayed(500) runs the task on uiScheduler after half a second, unless the view is
        // destroyed first.
        val delayedTask = Completable
                .timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .subscribe { task.invoke() }

        addDisposable(delayedTask)
    }

    fun addDisposable(disposableTask: Disposable) {
        disposables.add(disposableTask)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

}
