/*
 * Supplies a ReportApi by passing the provided Retrofit to ApiServices.getReportApi, and refuses a
 * null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.ReportApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class OvertimeApiFactory implements Factory<ReportApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public OvertimeApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public ReportApi get() {
    // Each call fetches Retrofit from the provider and asks the module again; nothing is cached in
    // this factory.
    return provideOvertimeApi(module, retrofit.get());
  }

  public static OvertimeApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new OvertimeApiFactory(module, retrofit);
  }

  public static ReportApi provideOvertimeApi(ApiServices instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when getReportApi returns null.
    return Preconditions.checkNotNull(instance.getReportApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
