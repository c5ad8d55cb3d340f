/*
 * Supplies an IndustryApi. get() resolves a Retrofit and passes it to ApiServices.getIndustryApi
 * via the static proxy, which throws NullPointerException on a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.IndustryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideHolidayApiFactory implements Factory<IndustryApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideHolidayApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IndustryApi get() {
    // IndustryApi is the type ProvideShiftMapperFactory takes to build a SettingsRepository.
    return proxyProvideHolidayApi(module, retrofitProvider.get());
  }

  public static ProvideHolidayApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideHolidayApiFactory(module, retrofitProvider);
  }

  public static IndustryApi proxyProvideHolidayApi(ApiServices instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.getIndustryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
