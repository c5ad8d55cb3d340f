/*
 * Supplies a SelfieSettingsApi by passing the provided Retrofit to
 * ApiServices.getSelfieSettingsApi, and refuses a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.SelfieSettingsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProfileApiFactory implements Factory<SelfieSettingsApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public ProfileApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public SelfieSettingsApi get() {
    // Each call fetches Retrofit from its provider and then delegates to the module; this class
    // caches no SelfieSettingsApi.
    return provideProfileApi(module, retrofit.get());
  }

  public static ProfileApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new ProfileApiFactory(module, retrofit);
  }

  public static SelfieSettingsApi provideProfileApi(ApiServices instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when getSelfieSettingsApi returns
    // null.
    return Preconditions.checkNotNull(instance.getSelfieSettingsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
