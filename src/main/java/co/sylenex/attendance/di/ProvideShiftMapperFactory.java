/*
 * Supplies a SettingsRepository. get() resolves an IndustryApi from its provider and passes it to
 * RepositoryModule.provideIndustryRepository through the static proxy, which throws
 * NullPointerException if the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.network.api.SettingsRepository;
import co.sylenex.attendance.api.IndustryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideShiftMapperFactory implements Factory<SettingsRepository> {
  private final RepositoryModule module;

  private final Provider<IndustryApi> holidayApiProvider;

  public ProvideShiftMapperFactory(RepositoryModule module,
      Provider<IndustryApi> holidayApiProvider) {
    this.module = module;
    this.holidayApiProvider = holidayApiProvider;
  }

  @Override
  public SettingsRepository get() {
    // No repository is cached; each call resolves the IndustryApi and invokes the module method
    // again.
    return proxyProvideShiftMapper(module, holidayApiProvider.get());
  }

  public static ProvideShiftMapperFactory create(RepositoryModule module,
      Provider<IndustryApi> holidayApiProvider) {
    return new ProvideShiftMapperFactory(module, holidayApiProvider);
  }

  public static SettingsRepository proxyProvideShiftMapper(RepositoryModule instance,
      IndustryApi holidayApi) {
    return Preconditions.checkNotNull(instance.provideIndustryRepository(holidayApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
