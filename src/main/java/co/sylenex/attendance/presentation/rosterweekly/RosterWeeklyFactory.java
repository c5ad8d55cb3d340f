/*
 * Builds RosterWeeklyPresenterContract instances for Dagger. Each get() obtains a
 * TimesheetRepository and a SchedulerTransformers from the stored providers. It passes them, with
 * the held module, through the static proxy to the module's createPresenter. A null presenter is
 * rejected, and no result is kept between calls.
 */
package co.sylenex.attendance.presentation.rosterweekly;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.TimesheetRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RosterWeeklyFactory implements Factory<RosterWeeklyPresenterContract> {
    /**
     * Module whose createPresenter builds the presenter; fixed for the factory's lifetime.
     */
    private final RosterWeeklyPresenterFactory module;

    /**
     * Supplies the TimesheetRepository passed to createPresenter as its first dependency.
     */
    private final Provider<TimesheetRepository> rosterWeeklyRepositoryProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public RosterWeeklyFactory(RosterWeeklyPresenterFactory module,
                               Provider<TimesheetRepository> rosterWeeklyRepositoryProvider,
                               Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.rosterWeeklyRepositoryProvider = rosterWeeklyRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Same result as the constructor; no provider is called until get() runs.
     */
    public static RosterWeeklyFactory create(RosterWeeklyPresenterFactory module,
                                             Provider<TimesheetRepository> rosterWeeklyRepositoryProvider,
                                             Provider<SchedulerTransformers> appModuleProvider) {
        return new RosterWeeklyFactory(module, rosterWeeklyRepositoryProvider, appModuleProvider);
    }

    /**
     * Static form that needs no factory instance. The presenter passes through Preconditions.checkNotNull with a
     * non-null message.
     */
    public static RosterWeeklyPresenterContract proxyProvideRosterWeeklyPresenter(
            RosterWeeklyPresenterFactory instance, TimesheetRepository repository,
            SchedulerTransformers appModule) {
        // Argument order follows createPresenter: the TimesheetRepository, then the
        // SchedulerTransformers.
        RosterWeeklyPresenterContract presenter = instance.createPresenter(repository, appModule);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public RosterWeeklyPresenterContract get() {
        // Both providers are asked again on every call, in argument order.
        return proxyProvideRosterWeeklyPresenter(module, rosterWeeklyRepositoryProvider.get(), appModuleProvider.get());
    }
}
