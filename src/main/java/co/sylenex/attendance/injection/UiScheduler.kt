package co.sylenex.attendance.injection

import javax.inject.Qualifier

/**
 * Marks the Scheduler that runs work on the main (UI) thread.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScheduler
