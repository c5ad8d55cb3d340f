/*
 * Builds a StaffRepository from a SessionStore, the AttendancePersistenceDatabase, an
 * OrganisationUserApi and a Moshi instance, passed in that order to
 * RepositoryModule.provideOrganizationUserRepository. The constructor and create() store the
 * module and four providers without resolving anything. get() resolves all four and calls the
 * static proxy, which throws NullPointerException if the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.network.api.StaffRepository;
import co.sylenex.attendance.api.OrganisationUserApi;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideOvertimeRepositoryFactory implements Factory<StaffRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> schedulerProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  /**
   * Supplies the OrganisationUserApi given as the module method's third argument.
   */
  private final Provider<OrganisationUserApi> attendanceRemoteSourceProvider;

  /**
   * Provides the Moshi instance passed as the module method's last argument.
   */
  private final Provider<Moshi> moshiProvider;

  public ProvideOvertimeRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<OrganisationUserApi> attendanceRemoteSourceProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
    this.attendanceRemoteSourceProvider = attendanceRemoteSourceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public StaffRepository get() {
    // Each get() resolves all four providers again; no repository is cached here.
    return proxyProvideOvertimeRepository(module, schedulerProvider.get(), databaseProvider.get(), attendanceRemoteSourceProvider.get(), moshiProvider.get());
  }

  public static ProvideOvertimeRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<OrganisationUserApi> attendanceRemoteSourceProvider,
      Provider<Moshi> moshiProvider) {
    return new ProvideOvertimeRepositoryFactory(module, schedulerProvider, databaseProvider, attendanceRemoteSourceProvider, moshiProvider);
  }

  public static StaffRepository proxyProvideOvertimeRepository(RepositoryModule instance,
      SessionStore scheduler, AttendancePersistenceDatabase database,
      OrganisationUserApi attendanceRemoteSource, Moshi moshi) {
    return Preconditions.checkNotNull(instance.provideOrganizationUserRepository(scheduler, database, attendanceRemoteSource, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
