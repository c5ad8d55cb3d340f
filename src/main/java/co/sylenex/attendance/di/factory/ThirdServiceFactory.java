/*
 * Dagger factory that supplies the Scheduler returned by SchedulerProvider.mainThreadScheduler().
 * The module is asked again on every request, and a null result fails with a NullPointerException.
 */
package co.sylenex.attendance.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ThirdServiceFactory implements Factory<Scheduler> {
    private final SchedulerProvider module;

    public ThirdServiceFactory(SchedulerProvider module) {
        this.module = module;
    }

    public static ThirdServiceFactory create(SchedulerProvider module) {
        return new ThirdServiceFactory(module);
    }

    public static Scheduler provideThird(SchedulerProvider module) {
        Scheduler scheduler = module.mainThreadScheduler();
        Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    @Override
    public Scheduler get() {
        // Goes through the static method, so the graph and any direct caller share the same null
        // check.
        return provideThird(this.module);
    }
}
