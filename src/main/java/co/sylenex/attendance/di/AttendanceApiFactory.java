/*
 * Supplies the PinApi by passing the Retrofit instance from its provider to ApiServices.getPinApi,
 * and refuses a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.PinApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AttendanceApiFactory implements Factory<PinApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public AttendanceApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public PinApi get() {
    // Retrofit is fetched from the provider on every call and then passed to the module method;
    // this class caches nothing.
    return provideAttendanceApi(module, retrofit.get());
  }

  public static AttendanceApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new AttendanceApiFactory(module, retrofit);
  }

  public static PinApi provideAttendanceApi(ApiServices instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if getPinApi returns null.
    return Preconditions.checkNotNull(instance.getPinApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
