/*
 * Bottom sheet base that injects a presenter and helpers, requires the subclass to be an MvpView,
 * and binds the presenter to the view lifecycle: it attaches in onViewCreated before initViews and
 * detaches in onDestroyView. Subscriptions added through addDisposable are cleared in
 * onDestroyView, which also clears the not-touchable window flag so a recreated view accepts
 * input. delayedDismissAllowingStateLoss uses both: it can make the window ignore touches, then
 * dismisses after the delay.
 */
package co.sylenex.attendance.base.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import co.sylenex.attendance.capture.AttendanceView
import co.sylenex.attendance.analytics.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Base bottomsheet class for creating MVP
 */
abstract class BaseMvpBottomSheetDialog<P : MvpPresenter<V>, V : MvpView> : BottomSheetDialogFragment() {

    @Inject
    lateinit var session: AttendanceView

    @Inject
    lateinit var analyticManager: AnalyticsTracker

    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var presenter: P

    private val disposables by lazy { CompositeDisposable() }

    protected abstract fun initInjection()

    protected abstract fun readArguments(arguments: Bundle?)

    protected abstract fun createContentView(inflater: LayoutInflater,
                                             container: ViewGroup?, savedInstanceState: Bundle?): View?

    protected abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * Dismisses after delay seconds (3 by default) on uiScheduler. The state-loss variant avoids
     * the exception that a plain dismiss throws after state is saved. With shouldBlockUI, the
     * window stops taking touches from subscription until onDestroyView restores them.
     */
    fun delayedDismissAllowingStateLoss(delay: Long = 3, shouldBlockUI: Boolean = true) {
        val delayedDismiss = Completable
                .timer(delay, TimeUnit.SECONDS)
                .observeOn(uiScheduler)
                .doOnSubscribe { if (shouldBlockUI) setLayoutNoLimits(false) }
                .subscribe { dismissAllowingStateLoss() }

        addDisposable(delayedDismiss)
    }

    /**
     * true clears FLAG_NOT_TOUCHABLE and false sets it, so false makes the window let touches pass
     * through; nothing happens when there is no dialog or window.
     */
    fun setLayoutNoLimits(value: Boolean) {
        if (value)
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else
            dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection()
        super.onCreate(savedInstanceState)
        // Rejects subclasses that do not implement MvpView before any view or presenter work
        // starts.
        if (this !is MvpView) {
            throw UnsupportedOperationException("Dialog Fragment must implements MVP View")
        }
        readArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            createContentView(inflater, container, savedInstanceState).also {
                // readArguments also runs in onCreate, so implementations must cope with being
                // called again for each view that is created.
                readArguments(arguments)
            }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        setLayoutNoLimits(true)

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
