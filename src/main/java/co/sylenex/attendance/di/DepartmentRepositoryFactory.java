package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.AttendanceRequestApi;
import co.sylenex.attendance.network.api.DepartmentRepository;

/**
 * Supplies DepartmentRepository from only the session store and the request API; unlike the
 * sibling repository factories, no database is passed.
 */
public final class DepartmentRepositoryFactory implements f.a.c<DepartmentRepository> {
  private final RepositoryModule module;

  private final i.a.a<SessionStore> appContextProvider;

  private final i.a.a<AttendanceRequestApi> dataSourceProvider;

  public DepartmentRepositoryFactory(RepositoryModule module,
      i.a.a<SessionStore> appContextProvider,
      i.a.a<AttendanceRequestApi> dataSourceProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DepartmentRepositoryFactory create(RepositoryModule module,
      i.a.a<SessionStore> appContextProvider,
      i.a.a<AttendanceRequestApi> dataSourceProvider) {
    return new DepartmentRepositoryFactory(module, appContextProvider, dataSourceProvider);
  }

  public static DepartmentRepository provideAttendanceRepository(RepositoryModule instance,
      SessionStore appContext, AttendanceRequestApi dataSource) {
    // The module method called is provideAttendanceRequestApprovalRepository, so this is what
    // provideAttendanceRepository returns.
    DepartmentRepository repository = instance.provideAttendanceRequestApprovalRepository(appContext, dataSource);
    f.a.f_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public DepartmentRepository get() {
    return provideAttendanceRepository(module, appContextProvider.get(), dataSourceProvider.get());
  }
}
