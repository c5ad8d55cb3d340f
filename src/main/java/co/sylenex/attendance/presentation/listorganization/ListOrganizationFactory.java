/*
 * Delivers an OrganizationListPresenterContract by taking a SchedulerTransformers and a
 * StaffRepository from their providers each time get() runs. It forwards both to
 * OrganizationListPresenterFactory.create. Nothing is cached, so each get() repeats the whole
 * chain. A null result from create surfaces as a NullPointerException.
 */
package co.sylenex.attendance.presentation.listorganization;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.StaffRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListOrganizationFactory implements Factory<OrganizationListPresenterContract> {
    private final OrganizationListPresenterFactory module;

    /**
     * Schedulers are the first argument and the staff repository the second, which is the order
     * create expects.
     */
    private final Provider<SchedulerTransformers> dependency1Provider;

    private final Provider<StaffRepository> dependency2Provider;

    public ListOrganizationFactory(
            OrganizationListPresenterFactory module,
            Provider<SchedulerTransformers> dependency1Provider,
            Provider<StaffRepository> dependency2Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
    }

    public static ListOrganizationFactory create(
            OrganizationListPresenterFactory module,
            Provider<SchedulerTransformers> dependency1Provider,
            Provider<StaffRepository> dependency2Provider) {
        return new ListOrganizationFactory(
                module,
                dependency1Provider,
                dependency2Provider);
    }

    /**
     * Proxies {@link OrganizationListPresenterFactory#create(SchedulerTransformers, StaffRepository)} .
     */
    public static OrganizationListPresenterContract proxyProvideListOrganization(
            OrganizationListPresenterFactory instance,
            SchedulerTransformers schedulerTransformers,
            StaffRepository staffRepository) {
        // checkNotNull guarantees a non-null return. A null from create becomes a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.create(schedulerTransformers, staffRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrganizationListPresenterContract get() {
        // Both providers are queried afresh on every get(), schedulers first, before create runs.
        return proxyProvideListOrganization(
                module,
                dependency1Provider.get(),
                dependency2Provider.get());
    }

}
