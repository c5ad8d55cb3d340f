/*
 * Builds a MainPresenterContract by taking a SessionStore, FeedbackApi, FcmTokenApi and
 * SchedulerTransformers from four providers and handing them to
 * MainPresenterFactory.createPresenter. The static create builds the factory, the static
 * provideInstance builds a presenter from ready values, and get joins the two. Nothing is cached
 * here, so each get call runs createPresenter again.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.FcmTokenApi;
import co.sylenex.attendance.api.FeedbackApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainPresenterFactory2 implements Factory<MainPresenterContract> {
  private final MainPresenterFactory module;

  /**
   * Supplies the SessionStore that goes first into createPresenter.
   */
  private final Provider<SessionStore> repositoryProvider;

  private final Provider<FeedbackApi> useCaseProvider;

  private final Provider<FcmTokenApi> schedulerProvider;

  private final Provider<SchedulerTransformers> apiProvider;

  public MainPresenterFactory2(MainPresenterFactory module,
      Provider<SessionStore> repositoryProvider, Provider<FeedbackApi> useCaseProvider,
      Provider<FcmTokenApi> schedulerProvider, Provider<SchedulerTransformers> apiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.apiProvider = apiProvider;
  }

  public static MainPresenterFactory2 create(MainPresenterFactory module,
      Provider<SessionStore> repositoryProvider, Provider<FeedbackApi> useCaseProvider,
      Provider<FcmTokenApi> schedulerProvider, Provider<SchedulerTransformers> apiProvider) {
    return new MainPresenterFactory2(module, repositoryProvider, useCaseProvider, schedulerProvider, apiProvider);
  }

  public static MainPresenterContract provideInstance(MainPresenterFactory module,
      SessionStore repository, FeedbackApi useCase, FcmTokenApi scheduler,
      SchedulerTransformers api) {
    // checkNotNull throws a NullPointerException with this message if createPresenter returns
    // null, so get never hands out null.
    return Preconditions.checkNotNull(module.createPresenter(repository, useCase, scheduler, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainPresenterContract get() {
    // Each provider is resolved on every call, in the parameter order of createPresenter:
    // SessionStore, FeedbackApi, FcmTokenApi, then SchedulerTransformers.
    return provideInstance(module, repositoryProvider.get(), useCaseProvider.get(), schedulerProvider.get(), apiProvider.get());
  }
}
