/*
 * Turns Rx sources into view updates for presenters. attachView keeps the view and registers the
 * presenter as a lifecycle observer. The protected helpers differ only in parameter names,
 * defaults and source type. Each one hands its work to one of four private request builders. Those
 * builders apply the scheduler transformer, report loading by request code, send failures to
 * handleError and add the subscription to one shared CompositeDisposable, which detachView and
 * clearDisposables empty. Results only reach a view that is attached and still reachable when they
 * arrive.
 */
package co.sylenex.attendance.base.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.util.rest.AttendanceRestException
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.reactivestreams.Publisher
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Base presenter for [MvpView]s keyed by an Int requestCode. Every helper below runs its source on
 * the IO schedulers, calls setLoading(requestCode, true) on subscribe and
 * setLoading(requestCode, false) once the source ends, and routes errors through [handleError].
 * All subscriptions are held by the presenter and disposed in [detachView] or [clearDisposables];
 * the helpers that return a Disposable let the caller dispose it earlier.
 */
abstract class BasePresenter<V : MvpView>(protected val schedulerTransformers: SchedulerTransformers) :
    MvpPresenter<V>, LifecycleObserver {

    /**
     * Weak so the presenter never keeps a finished view alive; every view call goes through
     * getView() and becomes a no-op once it returns null.
     */
    private var viewRef: WeakReference<V>? = null
    /**
     * Lazy, so the container is built on first use. clearDisposables calls clear() rather than
     * dispose(), so the same container keeps accepting requests after a detach and a later attach.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Property form of getView() for Kotlin callers (`view?.x`).
     */
    protected val view: V?
        @JvmName("currentView") get() = getView()

    override fun attachView(view: V) {
        // Replaces any earlier view, so only the most recently attached view gets callbacks.
        viewRef = WeakReference(view)
        // A view that is not a LifecycleOwner still attaches; onDestroy then never fires for it.
        (view as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Disposes every request added by the helpers, then drops the view; afterwards getView()
     * returns null.
     */
    override fun detachView() {
        // Must run while the view is still set. Disposing triggers each request's doFinally, so a
        // pending request with code 3 still delivers setLoading(3, false) to the attached view
        // before the reference is dropped.
        clearDisposables()
        // Clears the referent as well as the field, so nothing reads the old view through this
        // reference object afterwards.
        viewRef?.clear()
        viewRef = null
    }

    /**
     * Null before the first attachView, after detachView, and once the view has been
     * garbage-collected.
     */
    override fun getView(): V? = viewRef?.get()

    /**
     * Empty hook run on the owner's ON_DESTROY, for views registered in attachView. It does not
     * detach the view by itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {}

    /**
     * Fire-and-forget work: no loading calls and no handleError. A failure is only logged, and no
     * Disposable is returned, so only clearDisposables or detachView can cancel it.
     */
    protected fun addDisposable(completable: Completable) {
        completable.compose(schedulerTransformers.applyCompletableIoSchedulers())
            .subscribeBy(onError = { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    /**
     * ignoreElement drops the value, so only completion or error matters.
     */
    protected fun addDisposable(single: Single<*>) = addDisposable(single.ignoreElement())

    protected fun Completable.addToDisposable() = addDisposable(this)

    protected fun clearDisposables() {
        compositeDisposable.clear()
    }

    /**
     * Token errors (code 101) send the user back to the splash screen through showMessage; other
     * errors reach showErrorMessage with the same requestCode used for loading.
     */
    protected fun handleError(requestCode: Int, throwable: Throwable) {
        // Every error is logged before any view call, even when no view is attached.
        Timber.e(throwable)
        when {
            // The code-101 check must come before the general AttendanceRestException branch.
            // Otherwise token errors would fall into showErrorMessage like any other REST error.
            throwable is AttendanceRestException && throwable.getStatusCode() == 101 -> view?.showMessage(requestCode)
            // A null errorMessage is shown as an empty string.
            throwable is AttendanceRestException -> view?.showErrorMessage(requestCode, throwable.getErrorMessage() ?: "")
            else -> view?.showErrorMessage(requestCode, throwable.message ?: "Problem occured, please contact the administrator")
        }
    }

    /**
     * With no view attached, the loading state change is silently dropped.
     */
    private fun setLoading(requestCode: Int, loading: Boolean) {
        view?.setLoading(requestCode, loading)
    }

    /**
     * A non-null transformer replaces the IO scheduler transformer entirely, so it must do its own
     * thread switching. doFinally runs after success, error or dispose, so the loading flag is
     * turned off in all three cases.
     */
    private fun <T> singleRequest(
        single: Single<T>,
        requestCode: Int,
        transformer: SingleTransformer<T, T>? = null,
        onSuccess: (T) -> Unit
    ): Disposable = single
        .compose(transformer ?: schedulerTransformers.applySingleIoSchedulers<T>())
        .doOnSubscribe { setLoading(requestCode, true) }
        .doFinally { setLoading(requestCode, false) }
        .subscribe({ onSuccess(it) }, { handleError(requestCode, it) })
        .addTo(compositeDisposable)

    /**
     * With showLoading false, neither loading call is made, but errors still go to handleError.
     * For a stream that never completes, setLoading(requestCode, false) only comes on error or
     * disposal.
     */
    private fun <T> flowableRequest(
        flowable: Flowable<T>,
        requestCode: Int,
        showLoading: Boolean = true,
        onNext: (T) -> Unit
    ): Disposable = flowable
        .compose(schedulerTransformers.applyFlowableIoSchedulers<T>())
        .doOnSubscribe { if (showLoading) setLoading(requestCode, true) }
        .doFinally { if (showLoading) setLoading(requestCode, false) }
        .subscribe({ onNext(it) }, { handleError(requestCode, it) })
        .addTo(compositeDisposable)

    /**
     * The same loading and error handling as singleRequest, but the callback takes no value and
     * runs on completion.
     */
    private fun completableRequest(completable: Completable, requestCode: Int, onComplete: () -> Unit): Disposable =
        completable
            .compose(schedulerTransformers.applyCompletableIoSchedulers())
            .doOnSubscribe { setLoading(requestCode, true) }
            .doFinally { setLoading(requestCode, false) }
            .subscribeBy(onComplete = onComplete, onError = { handleError(requestCode, it) })
            .addTo(compositeDisposable)

    /**
     * onSuccess for a value, onComplete when the Maybe ends empty.
     */
    private fun <T> maybeRequest(maybe: Maybe<T>, requestCode: Int, onSuccess: (T) -> Unit, onComplete: () -> Unit) =
        singleRequest(maybe.materialize(), requestCode) { notification ->
            when {
                // materialize turns the Maybe into a Single of one Notification, so the Single
                // itself succeeds even when the Maybe fails. A value arrives here as an onNext
                // notification.
                notification.isOnNext -> onSuccess(notification.value!!)
                // An empty Maybe arrives as onComplete. The remaining case is an error
                // notification, which is passed to handleError by hand.
                notification.isOnComplete -> onComplete()
                else -> handleError(requestCode, notification.error!!)
            }
        }

    // Single

    protected fun <T> apiCall(call: Single<T>, apiCode: Int = -1, callback: (T) -> Unit = {}) {
        // -1 is the default request code throughout, and the view receives that -1 in its loading
        // and error calls.
        singleRequest(call, apiCode, onSuccess = callback)
    }

    protected fun <T> subscribe(
        single: Single<T>,
        requestCode: Int = -1,
        transformer: SingleTransformer<T, T>? = null,
        onSuccess: (T) -> Unit = {}
    ) {
        // The only Single helper that forwards a caller-supplied transformer.
        singleRequest(single, requestCode, transformer, onSuccess)
    }

    protected fun <T> execute(single: Single<T>, requestCode: Int = -1, success: (T) -> Unit = {}) {
        singleRequest(single, requestCode, onSuccess = success)
    }

    protected fun <T> executeRequest(single: Single<T>, requestCode: Int = -1, onSuccess: (T) -> Unit = {}) {
        singleRequest(single, requestCode, onSuccess = onSuccess)
    }

    protected fun <T> executeSingle(
        observable: Single<T>,
        requestCode: Int = -1,
        onSuccess: (T) -> Unit = {},
        operationId: Int = requestCode,
        action: (T) -> Unit = onSuccess
    ) {
        // operationId overrides requestCode for loading and errors, and action overrides
        // onSuccess. For example, executeSingle(s, 5, operationId = 7) reports loading under 7.
        singleRequest(observable, operationId, onSuccess = action)
    }

    protected fun <T> executeSingle(single: SingleSource<T>, requestId: Int = -1, success: (T) -> Unit = {}) {
        // Single.wrap adapts any SingleSource into a Single so it can go through the same
        // pipeline.
        singleRequest(Single.wrap(single), requestId, onSuccess = success)
    }

    protected fun <T> executeSingle(single: Maybe<T>, code: Int = -1, onSuccess: (T) -> Unit = {}, onComplete: () -> Unit = {}) {
        // For a Maybe, onComplete runs only when it ends without a value.
        maybeRequest(single, code, onSuccess, onComplete)
    }

    protected fun <T> Single<T>.executeSingle(type: Int = -1, onSuccess: (T) -> Unit = {}) {
        // Extension form: the receiver Single is the source.
        singleRequest(this, type, onSuccess = onSuccess)
    }

    protected fun <T> observeResult(single: Single<T>, requestCode: Int = -1, onSuccess: (T) -> Unit = {}) {
        singleRequest(single, requestCode, onSuccess = onSuccess)
    }

    protected fun <T> subscribeWithErrors(single: Single<T>, requestCode: Int = -1, successAction: (T) -> Unit = {}) {
        singleRequest(single, requestCode, onSuccess = successAction)
    }

    protected fun <T> subscribeSingle(single: Single<T>, requestCode: Int = -1, onSuccess: (T) -> Unit = {}) {
        singleRequest(single, requestCode, onSuccess = onSuccess)
    }

    protected fun <T> subscribeRequest(reference: Single<T>, id: Int = -1, onSuccess: (T) -> Unit = {}) {
        singleRequest(reference, id, onSuccess = onSuccess)
    }

    protected fun <T> subscribeWithRequestCode(single: Single<T>, requestCode: Int = -1, onSuccess: (T) -> Unit = {}) {
        singleRequest(single, requestCode, onSuccess = onSuccess)
    }

    protected fun <T> retry(observable: Single<T>, requestCode: Int = -1, success: (T) -> Unit = {}) {
        singleRequest(observable, requestCode, onSuccess = success)
    }

    // Flowable and Observable: onNext runs for every item

    protected fun <T> subscribe(observable: Flowable<T>, apiCode: Int = -1, onNext: (T) -> Unit = {}) {
        // onNext runs for every item. Loading stays on until the Flowable ends, fails or is
        // disposed.
        flowableRequest(observable, apiCode, onNext = onNext)
    }

    protected fun <T> subscribe(flowable: Publisher<T>, requestCode: Int = -1, success: (T) -> Unit = {}) {
        // fromPublisher adapts any Reactive Streams Publisher.
        flowableRequest(Flowable.fromPublisher(flowable), requestCode, onNext = success)
    }

    protected fun <T> subscribe(observable: Observable<T>, apiCode: Int = -1, onNext: (T) -> Unit = {}) {
        // BUFFER keeps every item the Observable emits until it is consumed, with no upper bound.
        flowableRequest(observable.toFlowable(BackpressureStrategy.BUFFER), apiCode, onNext = onNext)
    }

    protected fun <T> execute(flowable: Flowable<T>, requestCode: Int = -1, success: (T) -> Unit = {}) {
        flowableRequest(flowable, requestCode, onNext = success)
    }

    protected fun <T> observe(flowable: Flowable<T>, requestCode: Int = -1, onNext: (T) -> Unit = {}) {
        flowableRequest(flowable, requestCode, onNext = onNext)
    }

    protected fun <T> observeData(data: Flowable<T>, requestCode: Int = -1, onNext: (T) -> Unit = {}) {
        flowableRequest(data, requestCode, onNext = onNext)
    }

    protected fun <T> observeFlowable(flowable: Flowable<T>, requestCode: Int = -1, onNext: (T) -> Unit = {}) {
        flowableRequest(flowable, requestCode, onNext = onNext)
    }

    protected fun <T> observeWithRequestCode(flowable: Flowable<T>, requestCode: Int = -1, onNext: (T) -> Unit = {}) {
        flowableRequest(flowable, requestCode, onNext = onNext)
    }

    protected fun <T> executeFlowable(observable: Flowable<T>, requestCode: Int = -1, onSuccess: (T) -> Unit = {}) {
        flowableRequest(observable, requestCode, onNext = onSuccess)
    }

    protected fun <T> executeObservable(observable: Flowable<T>, requestId: Int = -1, success: (T) -> Unit = {}) {
        flowableRequest(observable, requestId, onNext = success)
    }

    protected fun <T> executeWithResult(flowable: Flowable<T>, requestCode: Int = -1, onNext: (T) -> Unit = {}) {
        flowableRequest(flowable, requestCode, onNext = onNext)
    }

    protected fun <T> subscribeSingle(flowable: Flowable<T>, requestCode: Int = -1, onSuccess: (T) -> Unit = {}) {
        flowableRequest(flowable, requestCode, onNext = onSuccess)
    }

    protected fun <T> subscribeObservable(flowable: Flowable<T>, requestCode: Int = -1, onNext: (T) -> Unit = {}) {
        flowableRequest(flowable, requestCode, onNext = onNext)
    }

    protected fun <T> subscribeStream(reference: Flowable<T>, id: Int = -1, onNext: (T) -> Unit = {}, loaderId: Int = id) {
        // loaderId, not id, is the code reported to the view. It defaults to id.
        flowableRequest(reference, loaderId, onNext = onNext)
    }

    /**
     * Also returns the Disposable, so the caller can cancel this stream before detach.
     */
    protected fun <T> subscribeWithLoading(flowable: Flowable<T>, requestCode: Int = -1, successAction: (T) -> Unit = {}): Disposable =
        flowableRequest(flowable, requestCode, onNext = successAction)

    protected fun <T> subscribeFlowable(
        source: Flowable<T>,
        requestCode: Int = -1,
        onNext: (T) -> Unit = {},
        showLoading: Boolean = true
    ): Disposable = flowableRequest(source, requestCode, showLoading, onNext)

    protected fun <T> subscribeData(
        flowable: Flowable<T>,
        requestCode: Int = -1,
        onNext: (T) -> Unit = {},
        showLoading: Boolean = true
    ): Disposable = flowableRequest(flowable, requestCode, showLoading, onNext)

    // Completable: the callback runs on completion

    protected fun subscribe(completable: Completable) {
        // Unlike addDisposable, this path still toggles loading and reports errors to the view,
        // under code -1.
        completableRequest(completable, -1) {}
    }

    protected fun execute(completable: Completable, requestCode: Int = -1, actionSuccess: () -> Unit = {}) {
        completableRequest(completable, requestCode, actionSuccess)
    }

    /**
     * The JVM name is needed because this extension compiles to the same signature as
     * execute(Completable, Int, () -> Unit).
     */
    @JvmName("executeOn")
    protected fun Completable.execute(requestCode: Int = -1, onComplete: () -> Unit = {}) {
        completableRequest(this, requestCode, onComplete)
    }

    protected fun executeCompletable(observable: Completable, requestCode: Int = -1, onSuccess: () -> Unit = {}) {
        completableRequest(observable, requestCode, onSuccess)
    }

    protected fun executeCompletable(completable: CompletableSource, requestId: Int = -1, success: () -> Unit = {}) {
        // Completable.wrap adapts any CompletableSource.
        completableRequest(Completable.wrap(completable), requestId, success)
    }

    /**
     * Renamed on the JVM for the same reason: it would clash with executeCompletable(Completable,
     * Int, () -> Unit).
     */
    @JvmName("executeCompletableOn")
    protected fun Completable.executeCompletable(type: Int = -1, onComplete: () -> Unit = {}) {
        completableRequest(this, type, onComplete)
    }

    protected fun executeTask(completable: Completable) {
        completableRequest(completable, -1) {}
    }

    protected fun executeWithCompletion(completable: Completable, requestCode: Int = -1, onComplete: () -> Unit = {}) {
        completableRequest(completable, requestCode, onComplete)
    }

    protected fun executeWithLoading(completable: Completable, requestCode: Int = -1, onComplete: () -> Unit = {}) {
        completableRequest(completable, requestCode, onComplete)
    }

    protected fun runWithLoading(completable: Completable, requestCode: Int = -1, doAfter: () -> Unit = {}) {
        completableRequest(completable, requestCode, doAfter)
    }

    protected fun subscribeAction(completable: Completable, requestCode: Int = -1, onSuccess: () -> Unit = {}) {
        completableRequest(completable, requestCode, onSuccess)
    }

    protected fun subscribeCompletable(
        flowable: Completable,
        requestCode: Int = -1,
        onSuccess: () -> Unit = {},
        operationId: Int = requestCode,
        consumer: () -> Unit = onSuccess,
        action: () -> Unit = consumer
    ) {
        // The defaults chain: action defaults to consumer, which defaults to onSuccess, and
        // operationId defaults to requestCode. For example, subscribeCompletable(c, 4, { a() })
        // runs a() with code 4, and passing action replaces both callbacks.
        completableRequest(flowable, operationId, action)
    }
}
