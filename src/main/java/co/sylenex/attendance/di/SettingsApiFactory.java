/*
 * Supplies a ScheduleApi by passing the provided Retrofit to ApiServices.getWorkScheduleApi.
 * AttendanceRepositoryFactory takes this type as its settingsApi.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.ScheduleApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SettingsApiFactory implements Factory<ScheduleApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public SettingsApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public ScheduleApi get() {
    // Each call fetches Retrofit and asks the module again; this factory caches no ScheduleApi.
    return provideSettingsApi(module, retrofit.get());
  }

  public static SettingsApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new SettingsApiFactory(module, retrofit);
  }

  public static ScheduleApi provideSettingsApi(ApiServices instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when getWorkScheduleApi returns
    // null.
    return Preconditions.checkNotNull(instance.getWorkScheduleApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
