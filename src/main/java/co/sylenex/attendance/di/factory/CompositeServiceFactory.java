/*
 * Dagger factory that builds a SchedulerTransformers by taking one Scheduler from each of three
 * providers and passing them to SchedulerProvider.createSchedulers in first, second, third order.
 * Nothing is cached, so every get() queries all three providers and calls createSchedulers again.
 */
package co.sylenex.attendance.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CompositeServiceFactory implements Factory<SchedulerTransformers> {
    private final Provider<Scheduler> firstProvider;
    private final SchedulerProvider module;
    private final Provider<Scheduler> secondProvider;
    private final Provider<Scheduler> thirdProvider;

    public CompositeServiceFactory(SchedulerProvider module, Provider<Scheduler> firstProvider, Provider<Scheduler> secondProvider, Provider<Scheduler> thirdProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static CompositeServiceFactory create(SchedulerProvider module, Provider<Scheduler> firstProvider, Provider<Scheduler> secondProvider, Provider<Scheduler> thirdProvider) {
        return new CompositeServiceFactory(module, firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Argument order must match createSchedulers. All three schedulers share type Scheduler, so a swap
     * would still compile.
     */
    public static SchedulerTransformers provideComposed(SchedulerProvider module, Scheduler first, Scheduler second, Scheduler third) {
        SchedulerTransformers transformers = module.createSchedulers(first, second, third);
        // A null from createSchedulers throws a NullPointerException with this message here, so it
        // is never handed on to the graph.
        Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public SchedulerTransformers get() {
        // Java evaluates arguments left to right, so the providers are queried in first, second,
        // third order on each call.
        return provideComposed(this.module, this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
