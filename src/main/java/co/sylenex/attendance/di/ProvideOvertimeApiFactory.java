/*
 * Supplies an AuthApi by resolving a Retrofit and passing it to ApiServices.getAuthApi via the
 * static proxy, which throws NullPointerException if the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.AuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideOvertimeApiFactory implements Factory<AuthApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideOvertimeApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // AuthApi is the type ProvideAttendanceSyncerFactory needs, alongside a SessionStore, to build
    // an AuthRepository.
    return proxyProvideOvertimeApi(module, retrofitProvider.get());
  }

  public static ProvideOvertimeApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideOvertimeApiFactory(module, retrofitProvider);
  }

  public static AuthApi proxyProvideOvertimeApi(ApiServices instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.getAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
