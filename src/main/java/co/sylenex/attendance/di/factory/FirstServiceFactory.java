/*
 * Dagger factory that supplies the Scheduler returned by SchedulerProvider.computationScheduler().
 * The module is asked again on every request, and a null result fails with a NullPointerException.
 */
package co.sylenex.attendance.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class FirstServiceFactory implements Factory<Scheduler> {
    private final SchedulerProvider module;

    public FirstServiceFactory(SchedulerProvider module) {
        this.module = module;
    }

    public static FirstServiceFactory create(SchedulerProvider module) {
        return new FirstServiceFactory(module);
    }

    public static Scheduler provideFirst(SchedulerProvider module) {
        Scheduler scheduler = module.computationScheduler();
        Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    @Override
    public Scheduler get() {
        // Goes through the static method, so the graph and any direct caller share the same null
        // check.
        return provideFirst(module);
    }
}
