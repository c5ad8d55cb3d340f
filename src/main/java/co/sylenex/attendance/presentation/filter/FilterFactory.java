/*
 * Wires a FilterContract from a StaffAssignmentRepository, an OfficeRepository and a
 * SchedulerTransformers. Each is taken from its own provider when get() runs and is passed through
 * proxyProvideFilter to FilterPresenterFactory.create. A null result from create is rejected with
 * a NullPointerException, so get() either returns a non-null contract or throws.
 */
package co.sylenex.attendance.presentation.filter;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a FilterContract through FilterPresenterFactory. No result is stored, so each get() call goes
 * through create again.
 */
public final class FilterFactory implements Factory<FilterContract> {
    /**
     * The factory object whose create method is invoked on every get(). It is fixed at
     * construction.
     */
    private final FilterPresenterFactory module;

    /**
     * Each of the three providers is asked once per get(), so their own scoping decides whether
     * the same repository object is reused between contracts.
     */
    private final Provider<StaffAssignmentRepository> dependency1Provider;

    private final Provider<OfficeRepository> dependency2Provider;

    private final Provider<SchedulerTransformers> dependency3Provider;

    /**
     * Stores the references only. The constructor performs no null check, so a null module or
     * provider shows up as a NullPointerException later, on the first get().
     */
    public FilterFactory(FilterPresenterFactory module,
            Provider<StaffAssignmentRepository> dependency1Provider,
            Provider<OfficeRepository> dependency2Provider,
            Provider<SchedulerTransformers> dependency3Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
    }

    public static FilterFactory create(FilterPresenterFactory module,
                                            Provider<StaffAssignmentRepository> dependency1Provider,
                                            Provider<OfficeRepository> dependency2Provider,
                                            Provider<SchedulerTransformers> dependency3Provider) {
        // Equivalent to calling the constructor, and kept as a static entry point with the same
        // parameter order.
        return new FilterFactory(module, dependency1Provider, dependency2Provider, dependency3Provider);
    }

    /**
     * Proxies {@link FilterPresenterFactory#create(StaffAssignmentRepository, OfficeRepository, SchedulerTransformers)} .
     */
    public static FilterContract proxyProvideFilter(FilterPresenterFactory instance,
            StaffAssignmentRepository staffAssignmentRepository, OfficeRepository officeRepository,
            SchedulerTransformers schedulerTransformers) {
        // Argument order follows create: StaffAssignmentRepository first,
        // OfficeRepository second, SchedulerTransformers last.
        return Preconditions.checkNotNull(instance.create(staffAssignmentRepository, officeRepository,
                schedulerTransformers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FilterContract get() {
        // The provider calls run left to right, dependency1 first. An exception from any of them
        // stops the call before create is invoked.
        return proxyProvideFilter(module, dependency1Provider.get(),
                dependency2Provider.get(), dependency3Provider.get());
    }

}
