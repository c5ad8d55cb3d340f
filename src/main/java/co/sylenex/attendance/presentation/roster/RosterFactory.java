/*
 * Builds RosterContract instances for Dagger. Each get() asks four stored providers for a
 * StaffAssignmentRepository, a NotificationRepository, an EmployeeRepository and a
 * SchedulerTransformers. It hands them, with the held module, through the static proxy to the
 * module's createPresenter. The proxy is shared by get() and direct callers, so both get the same
 * null check. No presenter is kept between calls.
 */
package co.sylenex.attendance.presentation.roster;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.EmployeeRepository;
import co.sylenex.attendance.network.api.NotificationRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RosterFactory implements Factory<RosterContract> {
    /**
     * Module whose createPresenter builds the presenter; fixed at construction and reused by every
     * get().
     */
    private final RosterPresenterFactory module;

    /**
     * Supplies the StaffAssignmentRepository passed to createPresenter as its first dependency.
     */
    private final Provider<StaffAssignmentRepository> attendanceRepositoryProvider;

    /**
     * Supplies the NotificationRepository passed second.
     */
    private final Provider<NotificationRepository> rosterDataSourceProvider;

    /**
     * Supplies the EmployeeRepository passed third.
     */
    private final Provider<EmployeeRepository> rosterRepositoryProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public RosterFactory(RosterPresenterFactory module,
                         Provider<StaffAssignmentRepository> attendanceRepositoryProvider,
                         Provider<NotificationRepository> rosterDataSourceProvider,
                         Provider<EmployeeRepository> rosterRepositoryProvider,
                         Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.attendanceRepositoryProvider = attendanceRepositoryProvider;
        this.rosterDataSourceProvider = rosterDataSourceProvider;
        this.rosterRepositoryProvider = rosterRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Same result as the constructor; storing the providers does not call them.
     */
    public static RosterFactory create(RosterPresenterFactory module,
                                       Provider<StaffAssignmentRepository> attendanceRepositoryProvider,
                                       Provider<NotificationRepository> rosterDataSourceProvider,
                                       Provider<EmployeeRepository> rosterRepositoryProvider,
                                       Provider<SchedulerTransformers> appModuleProvider) {
        return new RosterFactory(module, attendanceRepositoryProvider, rosterDataSourceProvider, rosterRepositoryProvider, appModuleProvider);
    }

    public static RosterContract proxyProvideRosterPresenter(RosterPresenterFactory instance,
                                                             StaffAssignmentRepository repository,
                                                             NotificationRepository notificationRepository,
                                                             EmployeeRepository employeeRepository,
                                                             SchedulerTransformers appModule) {
        // Argument order must follow createPresenter: StaffAssignmentRepository,
        // NotificationRepository, EmployeeRepository, SchedulerTransformers.
        RosterContract presenter = instance.createPresenter(repository, notificationRepository, employeeRepository, appModule);
        // A null presenter raises a NullPointerException with this message here.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public RosterContract get() {
        // All four providers are asked again on each call, in field order.
        return proxyProvideRosterPresenter(module, attendanceRepositoryProvider.get(), rosterDataSourceProvider.get(), rosterRepositoryProvider.get(), appModuleProvider.get());
    }
}
