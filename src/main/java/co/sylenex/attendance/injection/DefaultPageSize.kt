package co.sylenex.attendance.injection

import javax.inject.Qualifier

/**
 * Marks the Int used as the page size of paged requests.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultPageSize
