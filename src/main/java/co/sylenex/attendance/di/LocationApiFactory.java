package co.sylenex.attendance.di;

import co.sylenex.attendance.api.LocationApi;

import retrofit2.Retrofit;

/**
 * Supplies LocationApi by passing the Retrofit instance to ApiServices; every get() calls the
 * module again.
 */
public final class LocationApiFactory implements f.a.c<LocationApi> {
  private final ApiServices module;

  private final i.a.a<Retrofit> retrofitProvider;

  public LocationApiFactory(ApiServices module, i.a.a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LocationApiFactory create(ApiServices module,
      i.a.a<Retrofit> retrofitProvider) {
    return new LocationApiFactory(module, retrofitProvider);
  }

  /**
   * Static, so code holding the module and Retrofit can use it without a factory.
   */
  public static LocationApi provideAttendanceApi(ApiServices instance, Retrofit retrofit) {
    LocationApi api = instance.getLocationApi(retrofit);
    f.a.f_2.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public LocationApi get() {
    return provideAttendanceApi(module, retrofitProvider.get());
  }
}
