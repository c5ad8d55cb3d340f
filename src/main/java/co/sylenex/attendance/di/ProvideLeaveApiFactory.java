/*
 * Supplies an AttendanceLogApi by resolving a Retrofit and passing it to
 * ApiServices.getLogAttendanceClockApi through the static proxy, which throws NullPointerException
 * if the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.AttendanceLogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideLeaveApiFactory implements Factory<AttendanceLogApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideLeaveApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceLogApi get() {
    return proxyProvideLeaveApi(module, retrofitProvider.get());
  }

  public static ProvideLeaveApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideLeaveApiFactory(module, retrofitProvider);
  }

  public static AttendanceLogApi proxyProvideLeaveApi(ApiServices instance, Retrofit retrofit) {
    // Callers that already hold a Retrofit can use this proxy directly and skip the factory
    // instance.
    return Preconditions.checkNotNull(instance.getLogAttendanceClockApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
