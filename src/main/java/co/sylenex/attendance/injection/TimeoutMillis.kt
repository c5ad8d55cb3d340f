package co.sylenex.attendance.injection

import javax.inject.Qualifier

/**
 * Marks the Int used as the OkHttp connect, read and write timeout.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class TimeoutMillis
