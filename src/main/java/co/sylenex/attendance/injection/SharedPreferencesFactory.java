package co.sylenex.attendance.injection;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Supplies SharedPreferences via AppDataModule.provideMetaSharedPreferences with the Application.
 * PreferenceStoreFactory takes it as its second input, and each get() asks the module again.
 */
public final class SharedPreferencesFactory implements f.a.c<SharedPreferences> {
  private final AppDataModule module;

  private final i.a.a<Application> applicationProvider;

  public SharedPreferencesFactory(AppDataModule module, i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static SharedPreferencesFactory create(AppDataModule module,
      i.a.a<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppDataModule instance,
      Application application) {
    return f.a.f_2.c(instance.provideMetaSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
