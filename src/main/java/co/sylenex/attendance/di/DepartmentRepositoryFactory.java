/*
 * Supplies a DepartmentRepository from a SessionStore and an AttendanceRequestApi, with no
 * database provider, unlike the other repository factories in this package. get() reads both
 * providers and passes them to provideAttendanceRepository. That method calls the module's
 * provideAttendanceRequestApprovalRepository and throws a NullPointerException with the given
 * message if it returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.AttendanceRequestApi;
import co.sylenex.attendance.network.api.DepartmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DepartmentRepositoryFactory implements Factory<DepartmentRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> appContextProvider;

  private final Provider<AttendanceRequestApi> dataSourceProvider;

  public DepartmentRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> appContextProvider,
      Provider<AttendanceRequestApi> dataSourceProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DepartmentRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> appContextProvider,
      Provider<AttendanceRequestApi> dataSourceProvider) {
    return new DepartmentRepositoryFactory(module, appContextProvider, dataSourceProvider);
  }

  /**
   * Static so a repository can be built from values already in hand, skipping the providers. The
   * same null check still applies.
   */
  public static DepartmentRepository provideAttendanceRepository(RepositoryModule instance,
      SessionStore appContext, AttendanceRequestApi dataSource) {
    DepartmentRepository repository = instance.provideAttendanceRequestApprovalRepository(appContext, dataSource);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public DepartmentRepository get() {
    return provideAttendanceRepository(module, appContextProvider.get(), dataSourceProvider.get());
  }
}
