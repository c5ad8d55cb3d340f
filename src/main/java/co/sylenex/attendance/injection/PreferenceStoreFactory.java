package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;

import co.sylenex.attendance.tour.ActivityTracker;

/**
 * Supplies ActivityTracker from AppDataModule. It needs both the Application and the
 * SharedPreferences binding, so SharedPreferencesFactory must resolve before this one. Each get()
 * builds anew.
 */
public final class PreferenceStoreFactory implements f.a.c<ActivityTracker> {
  private final AppDataModule module;

  private final i.a.a<Application> applicationProvider;

  private final i.a.a<SharedPreferences> sharedPreferencesProvider;

  public PreferenceStoreFactory(AppDataModule module, i.a.a<Application> applicationProvider,
      i.a.a<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ActivityTracker get() {
    // Java evaluates arguments left to right, so the Application is fetched before
    // SharedPreferences, matching provideMetaPreference's parameter order.
    return providePreferenceStore(module, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static PreferenceStoreFactory create(AppDataModule module,
      i.a.a<Application> applicationProvider, i.a.a<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceStoreFactory(module, applicationProvider, sharedPreferencesProvider);
  }

  public static ActivityTracker providePreferenceStore(AppDataModule instance,
      Application application, SharedPreferences mSharedPreferences) {
    return f.a.f_2.c(instance.provideMetaPreference(application, mSharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
