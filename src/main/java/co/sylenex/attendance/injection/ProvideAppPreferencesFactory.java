/*
 * Supplies SharedPreferences by handing the Application from applicationProvider to
 * AppDataModule's provideSessionSharedPreferences through the static provideAppPreferences. get()
 * keeps no result, so every call goes back to the module. The static method also lets callers skip
 * the provider and pass an Application directly.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the session SharedPreferences from AppDataModule.
 */

public final class ProvideAppPreferencesFactory implements Factory<SharedPreferences> {
  private final AppDataModule module;
  private final Provider<Application> applicationProvider;

  public ProvideAppPreferencesFactory(AppDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideAppPreferencesFactory create(AppDataModule module,
      Provider<Application> applicationProvider) {
    return new ProvideAppPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideAppPreferences(AppDataModule instance,
      Application application) {
    SharedPreferences preferences = instance.provideSessionSharedPreferences(application);
    // A null from the module raises a NullPointerException here, so callers of get() never receive
    // null.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  @Override
  public SharedPreferences get() {
    return provideAppPreferences(module, applicationProvider.get());
  }
}
