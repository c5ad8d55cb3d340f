/*
 * Supplies an AbsentDashboardApi to the Dagger graph. get() pulls a Retrofit from its provider and
 * hands it to ApiServices.getAbsentStaffApi through the static proxy method, which rejects a null
 * result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.AbsentDashboardApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideAttendanceApiFactory implements Factory<AbsentDashboardApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideAttendanceApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AbsentDashboardApi get() {
    return proxyProvideAttendanceApi(module, retrofitProvider.get());
  }

  public static ProvideAttendanceApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideAttendanceApiFactory(module, retrofitProvider);
  }

  public static AbsentDashboardApi proxyProvideAttendanceApi(ApiServices instance,
      Retrofit retrofit) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so the failure shows up at injection time rather than at first use.
    return Preconditions.checkNotNull(instance.getAbsentStaffApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
