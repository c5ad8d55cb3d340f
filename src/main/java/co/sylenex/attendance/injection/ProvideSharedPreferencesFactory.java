/*
 * Supplies SharedPreferences by handing the Application to AppDataModule's provideNpsPreference
 * through the static provideSharedPreferences. ProvideAppPreferencesFactory yields the same type
 * from the same input but calls provideSessionSharedPreferences, so the two differ only in which
 * module method builds the result.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the NPS SharedPreferences from AppDataModule.
 */

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppDataModule module;
  private final Provider<Application> applicationProvider;

  public ProvideSharedPreferencesFactory(AppDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideSharedPreferencesFactory create(AppDataModule module,
      Provider<Application> applicationProvider) {
    return new ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppDataModule instance,
      Application application) {
    SharedPreferences preferences = instance.provideNpsPreference(application);
    // A null from provideNpsPreference becomes a NullPointerException with this message.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  /**
   * Nothing is cached: each call fetches the Application and runs the module method again.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }
}
