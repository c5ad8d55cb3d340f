/*
 * Dagger singleton component that joins AppModule and AppDataModule to inject
 * AttendanceApplication. Its factory builds the graph from the application instance.
 */
package co.sylenex.attendance.injection

import co.sylenex.attendance.AttendanceApplication
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AppModule::class,
        AppDataModule::class
    ]
)
interface AttendanceComponent : AndroidInjector<AttendanceApplication> {
    @Component.Factory
    abstract class Builder : AndroidInjector.Factory<AttendanceApplication>
}
