/*
 * Supplies a FilteredAbsentDashboardApi by handing the provided Retrofit to
 * ApiServices.getSummaryAttendanceClockApi, and refuses a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.FilteredAbsentDashboardApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LeaveApiFactory implements Factory<FilteredAbsentDashboardApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public LeaveApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public FilteredAbsentDashboardApi get() {
    // Retrofit is fetched from its provider on every call before the module runs; nothing is
    // cached here.
    return provideLeaveApi(module, retrofit.get());
  }

  public static LeaveApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new LeaveApiFactory(module, retrofit);
  }

  public static FilteredAbsentDashboardApi provideLeaveApi(ApiServices instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when getSummaryAttendanceClockApi
    // returns null.
    return Preconditions.checkNotNull(instance.getSummaryAttendanceClockApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
