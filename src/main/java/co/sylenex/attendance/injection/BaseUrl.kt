package co.sylenex.attendance.injection

import javax.inject.Qualifier

/**
 * Marks the String that Retrofit uses as its base URL.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl
