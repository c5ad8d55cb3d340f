package co.sylenex.attendance.injection;

import android.content.SharedPreferences;
import co.sylenex.attendance.capture.SessionStore;
import com.squareup.moshi.q;

/**
 * Provides the SessionStore from AppDataModule.
 */

public final class ProvideLocalDataSourceFactory implements f.a.c<SessionStore> {
  private final AppDataModule module;
  private final i.a.a<q> moshiProvider;
  private final i.a.a<SharedPreferences> preferencesProvider;

  /**
   * Holds the module and sources only; moshi and preferences are fetched at get() time.
   */
  public ProvideLocalDataSourceFactory(AppDataModule module, i.a.a<q> moshiProvider,
      i.a.a<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideLocalDataSourceFactory create(AppDataModule module,
      i.a.a<q> moshiProvider, i.a.a<SharedPreferences> preferencesProvider) {
    return new ProvideLocalDataSourceFactory(module, moshiProvider, preferencesProvider);
  }

  /**
   * Static so the store can be built without a factory instance, given a module and both inputs.
   */
  public static SessionStore provideLocalDataSource(AppDataModule instance,
      q moshi, SharedPreferences preferences) {
    SessionStore sessionStore = instance.provideSessionPreference(moshi, preferences);
    f.a.f_2.c(sessionStore, "Cannot return null from a non-@Nullable @Provides method");
    return sessionStore;
  }

  @Override
  public SessionStore get() {
    // moshi is read before preferences on each call; neither value is kept.
    return provideLocalDataSource(module, moshiProvider.get(), preferencesProvider.get());
  }
}
