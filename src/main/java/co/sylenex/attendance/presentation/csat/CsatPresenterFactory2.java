/*
 * Supplies a CsatPresenterContract by passing a SessionStore, a FeedbackApi and
 * SchedulerTransformers to the create method of the held CsatPresenterFactory. Each get obtains
 * all three from their providers in parameter order and goes through the static provide method.
 * That method's null check turns a null presenter into a NullPointerException.
 */
package co.sylenex.attendance.presentation.csat;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.api.FeedbackApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CsatPresenterFactory2 implements Factory<CsatPresenterContract> {
  /**
   * Holds the create method that builds each presenter. It is a plain instance rather than a
   * Provider, so the same object serves every get.
   */
  private final CsatPresenterFactory module;
  private final Provider<SessionStore> serviceProvider;
  private final Provider<FeedbackApi> networkProvider;
  private final Provider<SchedulerTransformers> mapperProvider;

  public CsatPresenterFactory2(CsatPresenterFactory module, Provider<SessionStore> serviceProvider,
      Provider<FeedbackApi> networkProvider, Provider<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.networkProvider = networkProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CsatPresenterFactory2 create(CsatPresenterFactory module,
      Provider<SessionStore> serviceProvider, Provider<FeedbackApi> networkProvider,
      Provider<SchedulerTransformers> mapperProvider) {
    return new CsatPresenterFactory2(module, serviceProvider, networkProvider, mapperProvider);
  }

  public static CsatPresenterContract provideCsatPresenter(CsatPresenterFactory instance,
      SessionStore service, FeedbackApi network, SchedulerTransformers mapper) {
    // The arguments are passed to create in the order received: service, network, mapper.
    return Preconditions.checkNotNull(instance.create(service, network, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CsatPresenterContract get() {
    // Asks each provider for a value on every call, so whether the session store or the API client
    // is shared depends on how those providers are bound.
    return provideCsatPresenter(module, serviceProvider.get(), networkProvider.get(), mapperProvider.get());
  }
}
