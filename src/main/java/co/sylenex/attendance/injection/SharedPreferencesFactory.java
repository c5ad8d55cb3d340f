/*
 * Supplies SharedPreferences by passing the Application from its provider to
 * AppDataModule.provideMetaPreference. The constructor and create store only the module and the
 * provider. get() resolves the Application and forwards to the static provideSharedPreferences,
 * which performs the module call and the null check.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SharedPreferences via AppDataModule.provideMetaPreference with the Application.
 * PreferenceStoreFactory takes it as its second input, and each get() asks the module again.
 */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppDataModule module;

  /**
   * This provider is resolved on each get() rather than at construction, so constructing the
   * factory does not yet need an Application.
   */
  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(AppDataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static SharedPreferencesFactory create(AppDataModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppDataModule instance,
      Application application) {
    // A null SharedPreferences becomes NullPointerException.
    return Preconditions.checkNotNull(instance.provideMetaPreference(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
