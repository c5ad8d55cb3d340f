/*
 * Builds RosterPresenter instances for Dagger. Each get() takes a SyncRepository and a
 * SchedulerTransformers from the stored providers. It routes them, with the held module, through
 * the static proxy to the module's create method, which must not return null. No result is cached,
 * so each call resolves both dependencies again.
 */
package co.sylenex.attendance.presentation.rosteroverview;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.SyncRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RosterOverviewFactory implements Factory<RosterPresenter> {
    /**
     * Module whose create method builds the presenter; the same instance is used for every get().
     */
    private final RosterPresenterFactory module;

    /**
     * Supplies the SyncRepository handed to create as its first dependency.
     */
    private final Provider<SyncRepository> rosterOverviewRepositoryProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public RosterOverviewFactory(RosterPresenterFactory module,
                                 Provider<SyncRepository> rosterOverviewRepositoryProvider,
                                 Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.rosterOverviewRepositoryProvider = rosterOverviewRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Static equivalent of the constructor; the providers are stored, not called, until get().
     */
    public static RosterOverviewFactory create(RosterPresenterFactory module,
                                               Provider<SyncRepository> rosterOverviewRepositoryProvider,
                                               Provider<SchedulerTransformers> appModuleProvider) {
        return new RosterOverviewFactory(module, rosterOverviewRepositoryProvider, appModuleProvider);
    }

    /**
     * Needs no factory instance. The result is handed to Preconditions.checkNotNull with a non-null message before it
     * is returned.
     */
    public static RosterPresenter proxyProvideRosterOverviewPresenter(
            RosterPresenterFactory instance, SyncRepository syncRepository,
            SchedulerTransformers appModule) {
        // Argument order matches create: the SyncRepository first, then the SchedulerTransformers.
        RosterPresenter presenter = instance.create(syncRepository, appModule);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public RosterPresenter get() {
        // Both providers are queried again on each call, repository first.
        return proxyProvideRosterOverviewPresenter(module, rosterOverviewRepositoryProvider.get(), appModuleProvider.get());
    }
}
