/*
 * Supplies the WorkHourApi by passing the provided Retrofit to ApiServices.getWorkHourApi, and
 * rejects null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.WorkHourApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ClockApiFactory implements Factory<WorkHourApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public ClockApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public WorkHourApi get() {
    // A fresh retrofit.get() runs on each call; whether the same Retrofit comes back depends on
    // how that provider is bound.
    return provideClockApi(module, retrofit.get());
  }

  public static ClockApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new ClockApiFactory(module, retrofit);
  }

  public static WorkHourApi provideClockApi(ApiServices instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message on a null WorkHourApi.
    // PayrollRepositoryFactory also consumes this type, as its payrollApi.
    return Preconditions.checkNotNull(instance.getWorkHourApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
