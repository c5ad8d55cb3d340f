/*
 * Supplies a RosterEmployeeApi by passing the provided Retrofit to
 * ApiServices.getRosterOrganizationUserApi, and refuses a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.RosterEmployeeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReportApiFactory implements Factory<RosterEmployeeApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public ReportApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public RosterEmployeeApi get() {
    // Retrofit is requested from its provider on every call before the module method runs; nothing
    // is held here.
    return provideReportApi(module, retrofit.get());
  }

  public static ReportApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new ReportApiFactory(module, retrofit);
  }

  public static RosterEmployeeApi provideReportApi(ApiServices instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if getRosterOrganizationUserApi
    // returns null.
    return Preconditions.checkNotNull(instance.getRosterOrganizationUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
