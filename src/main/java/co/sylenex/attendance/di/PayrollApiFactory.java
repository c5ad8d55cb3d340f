/*
 * Supplies an EmployeeApi by passing the provided Retrofit to ApiServices.getProfileApi, and
 * refuses a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.EmployeeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PayrollApiFactory implements Factory<EmployeeApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public PayrollApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public EmployeeApi get() {
    // Retrofit comes from its provider on each call before the module runs; no EmployeeApi is kept
    // here.
    return providePayrollApi(module, retrofit.get());
  }

  public static PayrollApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new PayrollApiFactory(module, retrofit);
  }

  public static EmployeeApi providePayrollApi(ApiServices instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if getProfileApi returns null.
    return Preconditions.checkNotNull(instance.getProfileApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
