/*
 * Supplies a NetPromoterScoreApi built from a Retrofit instance. get() takes the Retrofit from its
 * provider and hands it to provideLeaveApi, which obtains the interface from
 * ApiServices.getNpsApi. A null from that call becomes a NullPointerException with the given
 * message.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.NetPromoterScoreApi;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetPromoterScoreApiFactory implements Factory<NetPromoterScoreApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public NetPromoterScoreApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NetPromoterScoreApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new NetPromoterScoreApiFactory(module, retrofitProvider);
  }

  /**
   * A static entry that skips the provider: given an ApiServices and a Retrofit, it returns
   * getNpsApi's result, or throws if that result is null.
   */
  public static NetPromoterScoreApi provideLeaveApi(ApiServices instance, Retrofit retrofit) {
    NetPromoterScoreApi api = instance.getNpsApi(retrofit);
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public NetPromoterScoreApi get() {
    return provideLeaveApi(module, retrofitProvider.get());
  }
}
