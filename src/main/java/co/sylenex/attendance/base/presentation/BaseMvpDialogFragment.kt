/*
 * Applies the bottom sheet's MVP wiring to a plain DialogFragment. Injection runs before the
 * platform onCreate, and subclasses that are not MvpView are rejected. The presenter is attached
 * in onViewCreated before initViews and detached in onDestroyView. Unlike the bottom sheet, it
 * keeps no disposables and does not touch window flags, so subclasses must manage their own
 * subscriptions.
 */
package co.sylenex.attendance.base.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import co.sylenex.attendance.capture.AttendanceView
import co.sylenex.attendance.analytics.AnalyticsTracker
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Base class for creating MVP in [DialogFragment]
 */
abstract class BaseMvpDialogFragment<P : MvpPresenter<V>, V : MvpView> : DialogFragment() {

    @Inject
    lateinit var session: AttendanceView

    @Inject
    lateinit var analyticManager: AnalyticsTracker

    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var presenter: P

    protected abstract fun initInjection()

    protected abstract fun readArguments(arguments: Bundle?)

    protected abstract fun createContentView(inflater: LayoutInflater,
                                             container: ViewGroup?, savedInstanceState: Bundle?): View?

    protected abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection()
        super.onCreate(savedInstanceState)
        if (this !is MvpView) {
            throw UnsupportedOperationException("Dialog Fragment must implements MVP View")
        }
        readArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            createContentView(inflater, container, savedInstanceState).also {
                // Runs readArguments again after the call in onCreate, so it must be safe to
                // repeat each time a view is created.
                readArguments(arguments)
            }

    override fun onDestroyView() {
        super.onDestroyView()
        if (presenter.isViewAttached()) {
            presenter.detachView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this as V)
        initViews(savedInstanceState)
    }

}
