/*
 * Supplies an AuthRepository by resolving an AuthApi and a SessionStore and passing them to
 * RepositoryModule.provideAuthSessionRepository through the static proxy, which throws
 * NullPointerException if the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.network.api.AuthRepository;
import co.sylenex.attendance.api.AuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAttendanceSyncerFactory implements Factory<AuthRepository> {
  private final RepositoryModule module;

  /**
   * Source of the AuthApi handed to the module; ProvideOvertimeApiFactory in this package produces
   * that type from a Retrofit.
   */
  private final Provider<AuthApi> overtimeApiProvider;

  private final Provider<SessionStore> schedulerProvider;

  public ProvideAttendanceSyncerFactory(RepositoryModule module,
      Provider<AuthApi> overtimeApiProvider, Provider<SessionStore> schedulerProvider) {
    this.module = module;
    this.overtimeApiProvider = overtimeApiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call resolves both providers again and invokes the module anew; no instance is held
    // here.
    return proxyProvideAttendanceSyncer(module, overtimeApiProvider.get(), schedulerProvider.get());
  }

  public static ProvideAttendanceSyncerFactory create(RepositoryModule module,
      Provider<AuthApi> overtimeApiProvider, Provider<SessionStore> schedulerProvider) {
    return new ProvideAttendanceSyncerFactory(module, overtimeApiProvider, schedulerProvider);
  }

  public static AuthRepository proxyProvideAttendanceSyncer(RepositoryModule instance,
      AuthApi overtimeApi, SessionStore scheduler) {
    return Preconditions.checkNotNull(instance.provideAuthSessionRepository(overtimeApi, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
