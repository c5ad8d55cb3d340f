/*
 * Supplies a FeedbackApi by resolving a Retrofit and passing it to ApiServices.getFeedbackApi
 * through the static proxy, which throws NullPointerException when the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.FeedbackApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvidePayrollApiFactory implements Factory<FeedbackApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvidePayrollApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApi get() {
    // A new Retrofit lookup happens on every get(); this factory holds no FeedbackApi itself.
    return proxyProvidePayrollApi(module, retrofitProvider.get());
  }

  public static ProvidePayrollApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvidePayrollApiFactory(module, retrofitProvider);
  }

  public static FeedbackApi proxyProvidePayrollApi(ApiServices instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.getFeedbackApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
