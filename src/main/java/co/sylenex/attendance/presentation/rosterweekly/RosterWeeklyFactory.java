package co.sylenex.attendance.presentation.rosterweekly;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.TimesheetRepository;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Supplies the weekly roster presenter through the module's createPresenter, using a
 * TimesheetRepository and SchedulerTransformers.
 */
public final class RosterWeeklyFactory implements c<RosterWeeklyPresenterContract> {
    private final RosterWeeklyPresenterFactory module;

    private final a<TimesheetRepository> rosterWeeklyRepositoryProvider;

    private final a<SchedulerTransformers> appModuleProvider;

    public RosterWeeklyFactory(RosterWeeklyPresenterFactory module,
                               a<TimesheetRepository> rosterWeeklyRepositoryProvider,
                               a<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.rosterWeeklyRepositoryProvider = rosterWeeklyRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    public static RosterWeeklyFactory create(RosterWeeklyPresenterFactory module,
                                             a<TimesheetRepository> rosterWeeklyRepositoryProvider,
                                             a<SchedulerTransformers> appModuleProvider) {
        return new RosterWeeklyFactory(module, rosterWeeklyRepositoryProvider, appModuleProvider);
    }

    /**
     * Static form that needs no factory instance. The presenter passes through f_2.c with a
     * non-null message.
     */
    public static RosterWeeklyPresenterContract proxyProvideRosterWeeklyPresenter(
            RosterWeeklyPresenterFactory instance, TimesheetRepository repository,
            SchedulerTransformers appModule) {
        RosterWeeklyPresenterContract presenter = instance.createPresenter(repository, appModule);
        f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Both suppliers are queried on every call, so presenters are never shared between calls.
     */
    @Override
    public RosterWeeklyPresenterContract get() {
        return proxyProvideRosterWeeklyPresenter(module, rosterWeeklyRepositoryProvider.get(), appModuleProvider.get());
    }
}
