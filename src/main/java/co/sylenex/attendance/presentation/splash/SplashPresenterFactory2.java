/*
 * Produces a SplashPresenterContract by calling createSplashPresenter on a SplashPresenterFactory
 * instance with a SessionStore, an AuthRepository, an FcmTokenApi and SchedulerTransformers.
 * Construction, directly or through create, stores only that instance and four providers. get()
 * resolves one value from each provider and forwards them through the static
 * provideSplashPresenter. Each get() makes a new call to createSplashPresenter, and a null result
 * ends in an exception instead of a return.
 */
package co.sylenex.attendance.presentation.splash;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.AuthRepository;
import co.sylenex.attendance.api.FcmTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SplashPresenterFactory2
    implements Factory<SplashPresenterContract> {
  /**
   * The object whose createSplashPresenter builds the presenter; it is not a provider and is
   * reused for every get().
   */
  private final SplashPresenterFactory module;

  private final Provider<SessionStore> sessionRepositoryProvider;

  private final Provider<AuthRepository> configRepositoryProvider;

  private final Provider<FcmTokenApi> useCaseProvider;

  private final Provider<SchedulerTransformers> appRepositoryProvider;

  public SplashPresenterFactory2(
      SplashPresenterFactory module,
      Provider<SessionStore> sessionRepositoryProvider,
      Provider<AuthRepository> configRepositoryProvider,
      Provider<FcmTokenApi> useCaseProvider,
      Provider<SchedulerTransformers> appRepositoryProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public SplashPresenterContract get() {
    // Arguments go in the order createSplashPresenter expects: session store, auth repository,
    // token api, then schedulers.
    return provideSplashPresenter(
        module,
        sessionRepositoryProvider.get(),
        configRepositoryProvider.get(),
        useCaseProvider.get(),
        appRepositoryProvider.get());
  }

  public static SplashPresenterFactory2 create(
      SplashPresenterFactory module,
      Provider<SessionStore> sessionRepositoryProvider,
      Provider<AuthRepository> configRepositoryProvider,
      Provider<FcmTokenApi> useCaseProvider,
      Provider<SchedulerTransformers> appRepositoryProvider) {
    return new SplashPresenterFactory2(
        module,
        sessionRepositoryProvider,
        configRepositoryProvider,
        useCaseProvider,
        appRepositoryProvider);
  }

  public static SplashPresenterContract provideSplashPresenter(
      SplashPresenterFactory instance,
      SessionStore sessionRepository,
      AuthRepository configRepository,
      FcmTokenApi useCase,
      SchedulerTransformers appRepository) {
    // Throws a NullPointerException with this message if createSplashPresenter returns null.
    return Preconditions.checkNotNull(
        instance.createSplashPresenter(
            sessionRepository, configRepository, useCase, appRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
