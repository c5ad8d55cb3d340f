/*
 * Supplies an AdminTourStarter by fetching an Application and a SharedPreferences from their
 * providers on each get() and passing both, in that order, to the static provideCache. No instance
 * is cached here, and a null result from the module fails fast.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;
import co.sylenex.attendance.tour.AdminTourStarter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AdminTourStarter from AppDataModule.
 */

public final class ProvideCacheFactory implements Factory<AdminTourStarter> {
  private final AppDataModule module;
  private final Provider<Application> applicationProvider;
  /**
   * The create caller decides which SharedPreferences binding arrives here; both
   * ProvideAppPreferencesFactory and ProvideSharedPreferencesFactory yield this type.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public ProvideCacheFactory(AppDataModule module, Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideCacheFactory create(AppDataModule module,
      Provider<Application> applicationProvider, Provider<SharedPreferences> preferencesProvider) {
    return new ProvideCacheFactory(module, applicationProvider, preferencesProvider);
  }

  /**
   * The result is an AdminTourStarter built by provideMetaStore from the application and
   * preferences.
   */
  public static AdminTourStarter provideCache(AppDataModule instance, Application application,
      SharedPreferences preferences) {
    AdminTourStarter tourStarter = instance.provideMetaStore(application, preferences);
    // Throws a NullPointerException with this message if provideMetaStore returned null.
    Preconditions.checkNotNull(tourStarter, "Cannot return null from a non-@Nullable @Provides method");
    return tourStarter;
  }

  @Override
  public AdminTourStarter get() {
    return provideCache(module, applicationProvider.get(), preferencesProvider.get());
  }
}
