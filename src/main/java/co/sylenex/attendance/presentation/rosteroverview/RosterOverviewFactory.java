package co.sylenex.attendance.presentation.rosteroverview;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.SyncRepository;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Supplies RosterPresenter by passing a SyncRepository and SchedulerTransformers to the module's
 * create.
 */
public final class RosterOverviewFactory implements c<RosterPresenter> {
    private final RosterOverviewPresenterFactory module;

    private final a<SyncRepository> rosterOverviewRepositoryProvider;

    private final a<SchedulerTransformers> appModuleProvider;

    public RosterOverviewFactory(RosterOverviewPresenterFactory module,
                                 a<SyncRepository> rosterOverviewRepositoryProvider,
                                 a<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.rosterOverviewRepositoryProvider = rosterOverviewRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    public static RosterOverviewFactory create(RosterOverviewPresenterFactory module,
                                               a<SyncRepository> rosterOverviewRepositoryProvider,
                                               a<SchedulerTransformers> appModuleProvider) {
        return new RosterOverviewFactory(module, rosterOverviewRepositoryProvider, appModuleProvider);
    }

    /**
     * Needs no factory instance. The result is handed to f_2.c with a non-null message before it
     * is returned.
     */
    public static RosterPresenter proxyProvideRosterOverviewPresenter(
            RosterOverviewPresenterFactory instance, SyncRepository syncRepository,
            SchedulerTransformers appModule) {
        RosterPresenter presenter = instance.create(syncRepository, appModule);
        f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Reads both suppliers on each call and builds a new presenter every time.
     */
    @Override
    public RosterPresenter get() {
        return proxyProvideRosterOverviewPresenter(module, rosterOverviewRepositoryProvider.get(), appModuleProvider.get());
    }
}
