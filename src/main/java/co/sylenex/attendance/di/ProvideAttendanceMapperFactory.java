/*
 * Supplies a LoginMethodRepository. get() resolves a LoginMethodApi from its provider and passes
 * it to RepositoryModule.provideAuthRepository via the static proxy, which throws
 * NullPointerException if the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.network.api.LoginMethodRepository;
import co.sylenex.attendance.api.LoginMethodApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAttendanceMapperFactory implements Factory<LoginMethodRepository> {
  private final RepositoryModule module;

  private final Provider<LoginMethodApi> shiftApiProvider;

  public ProvideAttendanceMapperFactory(RepositoryModule module,
      Provider<LoginMethodApi> shiftApiProvider) {
    this.module = module;
    this.shiftApiProvider = shiftApiProvider;
  }

  @Override
  public LoginMethodRepository get() {
    // No instance is kept here; repeated get() calls invoke the module method again with a freshly
    // resolved LoginMethodApi.
    return proxyProvideAttendanceMapper(module, shiftApiProvider.get());
  }

  public static ProvideAttendanceMapperFactory create(RepositoryModule module,
      Provider<LoginMethodApi> shiftApiProvider) {
    return new ProvideAttendanceMapperFactory(module, shiftApiProvider);
  }

  public static LoginMethodRepository proxyProvideAttendanceMapper(RepositoryModule instance,
      LoginMethodApi shiftApi) {
    return Preconditions.checkNotNull(instance.provideAuthRepository(shiftApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
