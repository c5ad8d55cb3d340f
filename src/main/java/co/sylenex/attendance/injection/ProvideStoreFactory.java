/*
 * Supplies an NpsSurveyManager by passing the SharedPreferences from preferencesProvider to
 * AppDataModule's provideNpsSurveyManager through the static provideStore. Nothing is kept between
 * calls, so each get() builds through the module once more.
 */
package co.sylenex.attendance.injection;

import android.content.SharedPreferences;
import co.sylenex.attendance.capture.NpsSurveyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the NpsSurveyManager from AppDataModule.
 */

public final class ProvideStoreFactory implements Factory<NpsSurveyManager> {
  private final AppDataModule module;
  /**
   * Any SharedPreferences provider fits here, including either SharedPreferences factory in this
   * package; the create caller picks it.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public ProvideStoreFactory(AppDataModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideStoreFactory create(AppDataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvideStoreFactory(module, preferencesProvider);
  }

  public static NpsSurveyManager provideStore(AppDataModule instance,
      SharedPreferences preferences) {
    NpsSurveyManager store = instance.provideNpsSurveyManager(preferences);
    // A null manager from the module fails here with a NullPointerException.
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }

  @Override
  public NpsSurveyManager get() {
    return provideStore(module, preferencesProvider.get());
  }
}
