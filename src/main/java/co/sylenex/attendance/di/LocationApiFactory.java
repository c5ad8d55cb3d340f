/*
 * Supplies a LocationApi built from a Retrofit instance. get() takes the Retrofit from its
 * provider and passes it to provideAttendanceApi, which asks ApiServices.getLocationApi for the
 * interface. A null result raises a NullPointerException with the given message.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.LocationApi;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationApiFactory implements Factory<LocationApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public LocationApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LocationApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new LocationApiFactory(module, retrofitProvider);
  }

  public static LocationApi provideAttendanceApi(ApiServices instance, Retrofit retrofit) {
    LocationApi api = instance.getLocationApi(retrofit);
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public LocationApi get() {
    // Each call fetches the Retrofit anew, so reuse of a single client depends on how that
    // provider is scoped.
    return provideAttendanceApi(module, retrofitProvider.get());
  }
}
