/*
 * Supplies a DashboardApi by resolving a Retrofit and passing it to ApiServices.getDashboardApi
 * through the static proxy, which turns a null module result into a NullPointerException.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.DashboardApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideLeaveDataSourceApiFactory implements Factory<DashboardApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideLeaveDataSourceApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DashboardApi get() {
    // The Retrofit is resolved on every call, so this factory keeps no DashboardApi of its own.
    return proxyProvideLeaveDataSourceApi(module, retrofitProvider.get());
  }

  public static ProvideLeaveDataSourceApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideLeaveDataSourceApiFactory(module, retrofitProvider);
  }

  public static DashboardApi proxyProvideLeaveDataSourceApi(ApiServices instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.getDashboardApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
