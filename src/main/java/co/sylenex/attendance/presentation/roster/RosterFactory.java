package co.sylenex.attendance.presentation.roster;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.EmployeeRepository;
import co.sylenex.attendance.network.api.NotificationRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Supplies RosterContract by giving the module a StaffAssignmentRepository, a
 * NotificationRepository, an EmployeeRepository and SchedulerTransformers.
 */
public final class RosterFactory implements c<RosterContract> {
    private final RosterPresenterFactory module;

    private final a<StaffAssignmentRepository> attendanceRepositoryProvider;

    private final a<NotificationRepository> rosterDataSourceProvider;

    private final a<EmployeeRepository> rosterRepositoryProvider;

    private final a<SchedulerTransformers> appModuleProvider;

    /**
     * The three repository suppliers differ in type. Swapping two of them at a call site fails to
     * compile instead of passing the wrong dependency.
     */
    public RosterFactory(RosterPresenterFactory module,
                         a<StaffAssignmentRepository> attendanceRepositoryProvider,
                         a<NotificationRepository> rosterDataSourceProvider,
                         a<EmployeeRepository> rosterRepositoryProvider,
                         a<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.attendanceRepositoryProvider = attendanceRepositoryProvider;
        this.rosterDataSourceProvider = rosterDataSourceProvider;
        this.rosterRepositoryProvider = rosterRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    public static RosterFactory create(RosterPresenterFactory module,
                                       a<StaffAssignmentRepository> attendanceRepositoryProvider,
                                       a<NotificationRepository> rosterDataSourceProvider,
                                       a<EmployeeRepository> rosterRepositoryProvider,
                                       a<SchedulerTransformers> appModuleProvider) {
        return new RosterFactory(module, attendanceRepositoryProvider, rosterDataSourceProvider, rosterRepositoryProvider, appModuleProvider);
    }

    public static RosterContract proxyProvideRosterPresenter(RosterPresenterFactory instance,
                                                             StaffAssignmentRepository repository,
                                                             NotificationRepository notificationRepository,
                                                             EmployeeRepository employeeRepository,
                                                             SchedulerTransformers appModule) {
        RosterContract presenter = instance.createPresenter(repository, notificationRepository, employeeRepository, appModule);
        f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Suppliers are read left to right on every call, so each call builds a new presenter.
     */
    @Override
    public RosterContract get() {
        return proxyProvideRosterPresenter(module, attendanceRepositoryProvider.get(), rosterDataSourceProvider.get(), rosterRepositoryProvider.get(), appModuleProvider.get());
    }
}
