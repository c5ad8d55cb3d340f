/*
 * Supplies the ActivityTracker binding by passing an Application and a SharedPreferences to
 * AppDataModule.provideMetaDataStore. The constructor and create only store the module and the two
 * providers. get() resolves both and forwards to the static providePreferenceStore, which calls
 * the module and rejects a null result.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;

import co.sylenex.attendance.tour.ActivityTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<ActivityTracker> {
  private final AppDataModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The SharedPreferences provider is asked on every get(), so the tracker receives whatever
   * instance that provider returns at that moment.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceStoreFactory(AppDataModule module, Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ActivityTracker get() {
    // Java evaluates arguments left to right, so the Application is fetched before
    // SharedPreferences, matching provideMetaDataStore's parameter order.
    return providePreferenceStore(module, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static PreferenceStoreFactory create(AppDataModule module,
      Provider<Application> applicationProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceStoreFactory(module, applicationProvider, sharedPreferencesProvider);
  }

  public static ActivityTracker providePreferenceStore(AppDataModule instance,
      Application application, SharedPreferences mSharedPreferences) {
    // A null tracker from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideMetaDataStore(application, mSharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
