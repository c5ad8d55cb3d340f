package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Provides the NPS SharedPreferences from AppDataModule.
 */

public final class ProvideSharedPreferencesFactory implements f.a.c<SharedPreferences> {
  private final AppDataModule module;
  private final i.a.a<Application> applicationProvider;

  /**
   * Stores references only; the application is not resolved until get() runs.
   */
  public ProvideSharedPreferencesFactory(AppDataModule module,
      i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideSharedPreferencesFactory create(AppDataModule module,
      i.a.a<Application> applicationProvider) {
    return new ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Yields the NPS preferences; the session preferences come from ProvideAppPreferencesFactory
   * through a different module method.
   */
  public static SharedPreferences provideSharedPreferences(AppDataModule instance,
      Application application) {
    SharedPreferences preferences = instance.provideNpsSharedPreferences(application);
    f.a.f_2.c(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  @Override
  public SharedPreferences get() {
    // Reads the application and asks the module again on every call.
    return provideSharedPreferences(module, applicationProvider.get());
  }
}
