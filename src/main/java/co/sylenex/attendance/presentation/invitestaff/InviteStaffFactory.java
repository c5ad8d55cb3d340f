/*
 * Creates an InviteStaffPresenterContract by pulling a StaffRepository, an OfficeRepository and a
 * SchedulerTransformers from their providers. It hands them to
 * InviteStaffPresenterProvider.createPresenter. Every get() repeats both the provider lookups and
 * the createPresenter call, with no caching. A null presenter is turned into a
 * NullPointerException by Preconditions.checkNotNull.
 */
package co.sylenex.attendance.presentation.invitestaff;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InviteStaffFactory implements Factory<InviteStaffPresenterContract> {
    /**
     * Holds the InviteStaffPresenterProvider. Its createPresenter method, not a method named
     * create, is the one invoked on each get().
     */
    private final InviteStaffPresenterProvider module;

    /**
     * Staff repository first, then offices, then schedulers, which is the parameter order
     * createPresenter expects.
     */
    private final Provider<StaffRepository> dependency1Provider;

    private final Provider<OfficeRepository> dependency2Provider;

    private final Provider<SchedulerTransformers> dependency3Provider;

    public InviteStaffFactory(
            InviteStaffPresenterProvider module,
            Provider<StaffRepository> dependency1Provider,
            Provider<OfficeRepository> dependency2Provider,
            Provider<SchedulerTransformers> dependency3Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
    }

    /**
     * Builds the factory without touching any provider. All provider work waits until get().
     */
    public static InviteStaffFactory create(
            InviteStaffPresenterProvider module,
            Provider<StaffRepository> dependency1Provider,
            Provider<OfficeRepository> dependency2Provider,
            Provider<SchedulerTransformers> dependency3Provider) {
        return new InviteStaffFactory(
                module,
                dependency1Provider,
                dependency2Provider,
                dependency3Provider);
    }

    /**
     * Proxies {@link InviteStaffPresenterProvider#createPresenter(StaffRepository, OfficeRepository, SchedulerTransformers)} .
     */
    public static InviteStaffPresenterContract proxyProvideInviteStaff(
            InviteStaffPresenterProvider instance,
            StaffRepository staffRepository,
            OfficeRepository officeRepository,
            SchedulerTransformers schedulerTransformers) {
        // If createPresenter returns null, this throws NullPointerException with the message
        // below. A non-null presenter passes through unchanged.
        return Preconditions.checkNotNull(
                instance.createPresenter(
                        staffRepository,
                        officeRepository,
                        schedulerTransformers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InviteStaffPresenterContract get() {
        // Each call resolves all three providers again, left to right, so a failure in an earlier
        // provider prevents the later ones from being asked.
        return proxyProvideInviteStaff(
                module,
                dependency1Provider.get(),
                dependency2Provider.get(),
                dependency3Provider.get());
    }

}
