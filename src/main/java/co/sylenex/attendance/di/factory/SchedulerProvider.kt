/*
 * Hands out the Android main-thread, RxJava io and computation schedulers, and packs three given
 * schedulers into a SchedulerTransformers.
 */
package co.sylenex.attendance.di.factory

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {
    fun mainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }

    fun computationScheduler(): Scheduler {
        return Schedulers.computation()
    }

    fun createSchedulers(
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler
    ): SchedulerTransformers {
        // Arguments are passed in the order io, ui, computation, not in the order of this method's
        // parameters.
        return SchedulerTransformers(
            ioScheduler,
            uiScheduler,
            computationScheduler
        )
    }
}
