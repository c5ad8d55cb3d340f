/*
 * Packages the app's scheduler choice so that one compose call makes a stream subscribe on one
 * Scheduler and deliver on another. Every factory method returns a new IoTransformer built from
 * ioScheduler and uiScheduler. The variants differ only in the interface type they expose, and
 * io() exposes all five at once.
 */
package co.sylenex.attendance.di.factory

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * Stream transformers that subscribe on [ioScheduler] and deliver results on [uiScheduler].
 * Built by [SchedulerProvider.createSchedulers].
 */
class SchedulerTransformers(
    val ioScheduler: Scheduler,
    val uiScheduler: Scheduler,
    val computationScheduler: Scheduler
) {

    /**
     * Completable has no element type, so Any fills the type parameter. This method and the next
     * two return the same kind of object.
     */
    fun applyIoSchedulers(): CompletableTransformer = IoTransformer<Any>(ioScheduler, uiScheduler)

    fun applyCompletableIoSchedulers(): CompletableTransformer = IoTransformer<Any>(ioScheduler, uiScheduler)

    fun completableTransformer(): CompletableTransformer = IoTransformer<Any>(ioScheduler, uiScheduler)

    fun <T> applySingleIoSchedulers(): SingleTransformer<T, T> = IoTransformer(ioScheduler, uiScheduler)

    fun <T> singleTransformer(): SingleTransformer<T, T> = IoTransformer(ioScheduler, uiScheduler)

    fun <T> applyFlowableIoSchedulers(): FlowableTransformer<T, T> = IoTransformer(ioScheduler, uiScheduler)

    /**
     * One transformer for every stream type.
     */
    fun <T> io(): IoTransformer<T> = IoTransformer(ioScheduler, uiScheduler)

    /**
     * Implements all five RxJava 2 transformer interfaces, so one instance can be passed to
     * compose on any stream type. Each apply calls subscribeOn first, which moves the upstream
     * subscription and its work onto subscribeScheduler, then observeOn, which moves every
     * downstream signal onto observeScheduler. Operators added after compose therefore run on
     * observeScheduler.
     */
    class IoTransformer<T>(
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
    ) : ObservableTransformer<T, T>,
        FlowableTransformer<T, T>,
        SingleTransformer<T, T>,
        MaybeTransformer<T, T>,
        CompletableTransformer {

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

        override fun apply(upstream: Maybe<T>): MaybeSource<T> =
            upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler)

        override fun apply(upstream: Completable): CompletableSource =
            upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler)
    }
}
