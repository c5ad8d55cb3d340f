/*
 * Presenter base that holds its view through a weak reference and runs Rx requests for it.
 * attachView stores the view and, if the view is a LifecycleOwner, registers the presenter so the
 * open lifecycle hooks fire. Each subscribe helper applies scheduler transformers, reports loading
 * for its PROCESS through the view, passes results to the callback and sends failures to
 * handleError. Each request's Disposable goes into a shared container that detachView clears. The
 * view must be attached before subscribing, or loading and error calls are dropped.
 */
package co.sylenex.attendance.base.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.util.rest.AttendanceRestException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.lang.ref.WeakReference

abstract class BasePresenter2<V : ProcessView<PROCESS>, PROCESS: Enum<PROCESS>>(private val schedulerTransformers: SchedulerTransformers) : ProcessPresenter<V,PROCESS>,
    LifecycleObserver {

    /**
     * Held weakly so a view destroyed without detachView can still be collected; getView then
     * returns null and every view call below is skipped.
     */
    private var viewRef: WeakReference<V>? = null
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun attachView(mvpView: V) {
        viewRef = WeakReference(mvpView)
        observeLifecycle()
    }

    private fun observeLifecycle() {
        // The lifecycle hooks fire only when the view is a LifecycleOwner; any other view still
        // works but never receives them.
        try {
            (getView() as LifecycleOwner).lifecycle.addObserver(this)
        } catch (exception: ClassCastException) {
            Timber.e("%s not implemented Lifecycle owner, skip observing lifecycle.", getView().toString())
        }

    }

    override fun detachView() {
        disposeRequests()
        viewRef?.clear()
        viewRef = null
    }

    override fun getView(): V? = viewRef?.get()

    /**
     * Empty hooks for subclasses to override, called by the view's lifecycle once attachView has
     * registered this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate(){}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart(){}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume(){}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause(){}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop(){}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(){}

    @Suppress("UNCHECKED_CAST")
    protected fun <F : Any> subscribeSingleRequest(
        single: Single<F>,
        process: PROCESS? = null,
        rxTransformer: SingleTransformer<F,F>? = null,
        dataRequestCallback: (F) -> Unit
    ) {
        // A given rxTransformer replaces the default IO scheduler setup. Loading turns on at
        // subscribe and off in doFinally, which runs after success, error or disposal, so the view
        // never stays stuck in loading.
        single
            .compose((rxTransformer ?: schedulerTransformers.applySingleIoSchedulers()))
            .doOnSubscribe { setLoading(process, true) }
            .doFinally { setLoading(process, false) }
            .subscribeBy(onSuccess = { result ->
                dataRequestCallback(result)
            }, onError = { throwable ->
                handleError(process, throwable)
            })
            .addTo(compositeDisposable)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <F : Any> subscribeFlowableRequest(
        flowable: Flowable<F>,
        process: PROCESS? = null,
        dataRequestCallback: (F) -> Unit,
        completedRequestCallback: () -> Unit = {}
    ) {
        // Same loading rules as the single case; onNext may run many times before
        // completedRequestCallback, which is skipped on error.
        flowable
            .compose(schedulerTransformers.applyFlowableIoSchedulers())
            .doOnSubscribe { setLoading(process, true) }
            .doFinally { setLoading(process, false) }
            .subscribeBy(onNext = {
                dataRequestCallback(it)
            }, onError = { throwable ->
                handleError(process, throwable)
            }, onComplete = {
                completedRequestCallback()
            })
            .addTo(compositeDisposable)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun subscribeCompletableRequest(
        completable: Completable,
        process: PROCESS? = null,
        completedRequestCallback: () -> Unit
    ) {
        completable
            .compose(schedulerTransformers.applyCompletableIoSchedulers())
            .doOnSubscribe { setLoading(process, true) }
            .doFinally { setLoading(process, false) }
            .subscribeBy(onComplete = {
                completedRequestCallback()
            }, onError = { throwable ->
                handleError(process, throwable)
            })
            .addTo(compositeDisposable)
    }

    // Not added to the presenter's disposables; the caller owns the returned Disposable.
    protected fun subscribeCompletableSilently(completable: Completable): Disposable = completable
        .compose(schedulerTransformers.applyCompletableIoSchedulers())
        .subscribeBy(onComplete = {
            Timber.d("Completable silentSubscription complete")
        }, onError = {
            Timber.e("Completable silentSubscription error")
            Timber.e(it)
        })

    protected fun setLoading(process: PROCESS?, loading: Boolean) {
        getView()?.setLoading(process, loading)
    }

    protected fun handleError(process: PROCESS?, throwable: Throwable) {
        Timber.e(throwable)
        // The code 101 check must come before the general AttendanceRestException branch, or it
        // could never match. Example: a rest exception with code 404 and a null message shows an
        // empty string, while a non-rest exception with a null message shows the fallback text.
        when {
            (throwable is AttendanceRestException && throwable.getStatusCode() == 101) -> {
                getView()?.onTokenExpired(process)
            }
            throwable is AttendanceRestException -> {
                getView()?.showErrorMessage(process, throwable.getErrorMessage() ?: "")
            }
            else -> getView()?.showErrorMessage(process, throwable.message ?: "Problem occured, please contact the administrator")
        }
    }

    protected fun disposeRequests() {
        // clear, unlike dispose, leaves the container usable, so requests made after a later
        // attachView are still tracked.
        compositeDisposable.clear()
    }
}
