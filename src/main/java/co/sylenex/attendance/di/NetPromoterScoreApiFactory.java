package co.sylenex.attendance.di;

import co.sylenex.attendance.api.NetPromoterScoreApi;

import retrofit2.Retrofit;

/**
 * Supplies NetPromoterScoreApi through ApiServices, taking Retrofit from its provider on every
 * get().
 */
public final class NetPromoterScoreApiFactory implements f.a.c<NetPromoterScoreApi> {
  private final ApiServices module;

  private final i.a.a<Retrofit> retrofitProvider;

  public NetPromoterScoreApiFactory(ApiServices module, i.a.a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NetPromoterScoreApiFactory create(ApiServices module,
      i.a.a<Retrofit> retrofitProvider) {
    return new NetPromoterScoreApiFactory(module, retrofitProvider);
  }

  public static NetPromoterScoreApi provideLeaveApi(ApiServices instance, Retrofit retrofit) {
    // The result comes from getNpsApi, so callers of provideLeaveApi receive a
    // NetPromoterScoreApi.
    NetPromoterScoreApi api = instance.getNpsApi(retrofit);
    f.a.f_2.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public NetPromoterScoreApi get() {
    return provideLeaveApi(module, retrofitProvider.get());
  }
}
