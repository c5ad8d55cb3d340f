/*
 * Supplies a RosterApi by passing the provided Retrofit to ApiServices.getRosterApi, and refuses a
 * null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.RosterApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShiftApiFactory implements Factory<RosterApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public ShiftApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public RosterApi get() {
    // Retrofit comes from its provider on every call, and then the module runs; no RosterApi is
    // kept here.
    return provideShiftApi(module, retrofit.get());
  }

  public static ShiftApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new ShiftApiFactory(module, retrofit);
  }

  public static RosterApi provideShiftApi(ApiServices instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if getRosterApi returns null.
    return Preconditions.checkNotNull(instance.getRosterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
