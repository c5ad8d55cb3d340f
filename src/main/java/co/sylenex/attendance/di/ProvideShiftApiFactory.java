/*
 * Supplies a LoginMethodApi by resolving a Retrofit and passing it to ApiServices.getAuthMethodApi
 * through the static proxy, which throws NullPointerException when null comes back.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.LoginMethodApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideShiftApiFactory implements Factory<LoginMethodApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideShiftApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginMethodApi get() {
    // LoginMethodApi is the type ProvideAttendanceMapperFactory takes to build a
    // LoginMethodRepository.
    return proxyProvideShiftApi(module, retrofitProvider.get());
  }

  public static ProvideShiftApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideShiftApiFactory(module, retrofitProvider);
  }

  public static LoginMethodApi proxyProvideShiftApi(ApiServices instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.getAuthMethodApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
