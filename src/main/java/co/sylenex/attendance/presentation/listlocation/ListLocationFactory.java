/*
 * Supplies a LocationListPresenterContract by reading a SchedulerTransformers and an
 * OfficeRepository from their providers on each get(). It passes both to
 * LocationListPresenterFactory.create. No instance is retained between calls. A null result from
 * create raises a NullPointerException.
 */
package co.sylenex.attendance.presentation.listlocation;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListLocationFactory implements Factory<LocationListPresenterContract> {
    private final LocationListPresenterFactory module;

    /**
     * Schedulers come first here, before the office repository, matching the parameter order of
     * LocationListPresenterFactory.create.
     */
    private final Provider<SchedulerTransformers> dependency1Provider;

    private final Provider<OfficeRepository> dependency2Provider;

    public ListLocationFactory(
            LocationListPresenterFactory module,
            Provider<SchedulerTransformers> dependency1Provider,
            Provider<OfficeRepository> dependency2Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
    }

    public static ListLocationFactory create(
            LocationListPresenterFactory module,
            Provider<SchedulerTransformers> dependency1Provider,
            Provider<OfficeRepository> dependency2Provider) {
        return new ListLocationFactory(
                module,
                dependency1Provider,
                dependency2Provider);
    }

    /**
     * Proxies {@link LocationListPresenterFactory#create(SchedulerTransformers, OfficeRepository)} .
     */
    public static LocationListPresenterContract proxyProvideListLocation(
            LocationListPresenterFactory instance,
            SchedulerTransformers schedulerTransformers,
            OfficeRepository officeRepository) {
        // Throws NullPointerException with this message when create returns null. Otherwise the
        // presenter is returned unchanged.
        return Preconditions.checkNotNull(
                instance.create(schedulerTransformers, officeRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationListPresenterContract get() {
        // The scheduler provider is asked before the office provider, and both are asked again on
        // every call.
        return proxyProvideListLocation(
                module,
                dependency1Provider.get(),
                dependency2Provider.get());
    }

}
