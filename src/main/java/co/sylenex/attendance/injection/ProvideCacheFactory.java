package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;
import co.sylenex.attendance.tour.AdminTourStarter;

/**
 * Provides the AdminTourStarter from AppDataModule.
 */

public final class ProvideCacheFactory implements f.a.c<AdminTourStarter> {
  private final AppDataModule module;
  private final i.a.a<Application> applicationProvider;
  private final i.a.a<SharedPreferences> preferencesProvider;

  /**
   * Stores references only; application and preferences are resolved when get() runs.
   */
  public ProvideCacheFactory(AppDataModule module, i.a.a<Application> applicationProvider,
      i.a.a<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideCacheFactory create(AppDataModule module,
      i.a.a<Application> applicationProvider, i.a.a<SharedPreferences> preferencesProvider) {
    return new ProvideCacheFactory(module, applicationProvider, preferencesProvider);
  }

  /**
   * The result is an AdminTourStarter built by provideMetaDataStore from the application and
   * preferences.
   */
  public static AdminTourStarter provideCache(AppDataModule instance, Application application,
      SharedPreferences preferences) {
    AdminTourStarter tourStarter = instance.provideMetaDataStore(application, preferences);
    f.a.f_2.c(tourStarter, "Cannot return null from a non-@Nullable @Provides method");
    return tourStarter;
  }

  @Override
  public AdminTourStarter get() {
    // Application is read before preferences; each call reaches the module again and nothing is
    // cached here.
    return provideCache(module, applicationProvider.get(), preferencesProvider.get());
  }
}
