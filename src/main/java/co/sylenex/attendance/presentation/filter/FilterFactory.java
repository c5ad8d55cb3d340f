package co.sylenex.attendance.presentation.filter;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;

/**
 * Produces a FilterPresenter through FilterModule. No result is stored, so each get() call goes
 * through createFilterPresenter again.
 */
public final class FilterFactory implements f.a.c<FilterPresenter> {
    private final FilterModule module;

    private final i.a.a<StaffAssignmentRepository> dependency1Provider;

    private final i.a.a<OfficeRepository> dependency2Provider;

    private final i.a.a<SchedulerTransformers> dependency3Provider;

    /**
     * The constructor accepts null arguments without complaint. They surface as a
     * NullPointerException the first time get() uses them.
     */
    public FilterFactory(FilterModule module,
            i.a.a<StaffAssignmentRepository> dependency1Provider,
            i.a.a<OfficeRepository> dependency2Provider,
            i.a.a<SchedulerTransformers> dependency3Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
    }

    public static FilterFactory create(FilterModule module,
                                            i.a.a<StaffAssignmentRepository> dependency1Provider,
                                            i.a.a<OfficeRepository> dependency2Provider,
                                            i.a.a<SchedulerTransformers> dependency3Provider) {
        return new FilterFactory(module, dependency1Provider, dependency2Provider, dependency3Provider);
    }

    /**
     * Proxies {@link FilterModule#createFilterPresenter(StaffAssignmentRepository, OfficeRepository, SchedulerTransformers)} .
     */
    public static FilterPresenter proxyProvideFilter(FilterModule instance,
            StaffAssignmentRepository staffAssignmentRepository, OfficeRepository officeRepository,
            SchedulerTransformers schedulerTransformers) {
        // Argument order follows createFilterPresenter: StaffAssignmentRepository first,
        // OfficeRepository second, SchedulerTransformers last.
        return f.a.f_2.c(instance.createFilterPresenter(staffAssignmentRepository, officeRepository,
                schedulerTransformers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FilterPresenter get() {
        return proxyProvideFilter(module, dependency1Provider.get(),
                dependency2Provider.get(), dependency3Provider.get());
    }

}
