/*
 * Supplies an AttendanceClockApi. get() resolves a Retrofit from its provider and passes it to
 * ApiServices.getAttendanceClockApi through the static proxy, which throws NullPointerException if
 * the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.AttendanceClockApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideAttendanceDaoFactory implements Factory<AttendanceClockApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideAttendanceDaoFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceClockApi get() {
    // The Retrofit is fetched from its provider on every get(), so any reuse depends on how that
    // provider is bound, not on this class.
    return proxyProvideAttendanceDao(module, retrofitProvider.get());
  }

  public static ProvideAttendanceDaoFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideAttendanceDaoFactory(module, retrofitProvider);
  }

  public static AttendanceClockApi proxyProvideAttendanceDao(ApiServices instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.getAttendanceClockApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
