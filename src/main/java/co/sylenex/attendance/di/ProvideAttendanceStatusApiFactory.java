/*
 * Supplies an FcmTokenApi. get() resolves a Retrofit and passes it to ApiServices.getFcmTokenApi
 * through the static proxy, which throws NullPointerException if null comes back.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.FcmTokenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideAttendanceStatusApiFactory implements Factory<FcmTokenApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideAttendanceStatusApiFactory(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FcmTokenApi get() {
    return proxyProvideAttendanceStatusApi(module, retrofitProvider.get());
  }

  public static ProvideAttendanceStatusApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideAttendanceStatusApiFactory(module, retrofitProvider);
  }

  public static FcmTokenApi proxyProvideAttendanceStatusApi(ApiServices instance, Retrofit retrofit) {
    // The proxy can be called directly with any Retrofit instance, bypassing the provider held by
    // the factory.
    return Preconditions.checkNotNull(instance.getFcmTokenApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
