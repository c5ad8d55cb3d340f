/*
 * Builds an NpsPresenterContract by taking a SessionStore, a NetPromoterScoreApi and
 * SchedulerTransformers from providers and passing them to NpsPresenterFactory.createPresenter.
 * The static create builds the factory, provideInstance builds a presenter from resolved values,
 * and get combines them. Nothing is cached, so each get call invokes createPresenter anew.
 */
package co.sylenex.attendance.presentation.nps;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.NetPromoterScoreApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NpsPresenterFactory2 implements Factory<NpsPresenterContract> {
  private final NpsPresenterFactory module;

  /**
   * Supplies the SessionStore that goes first into createPresenter.
   */
  private final Provider<SessionStore> repositoryProvider;

  private final Provider<NetPromoterScoreApi> useCaseProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  public NpsPresenterFactory2(NpsPresenterFactory module,
      Provider<SessionStore> repositoryProvider, Provider<NetPromoterScoreApi> useCaseProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static NpsPresenterFactory2 create(NpsPresenterFactory module,
      Provider<SessionStore> repositoryProvider, Provider<NetPromoterScoreApi> useCaseProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    return new NpsPresenterFactory2(module, repositoryProvider, useCaseProvider, schedulerProvider);
  }

  public static NpsPresenterContract provideInstance(NpsPresenterFactory module,
      SessionStore repository, NetPromoterScoreApi useCase, SchedulerTransformers scheduler) {
    // A null from createPresenter makes checkNotNull throw a NullPointerException with this
    // message rather than return null.
    return Preconditions.checkNotNull(module.createPresenter(repository, useCase, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NpsPresenterContract get() {
    // All three providers are resolved per call, ordered SessionStore, NetPromoterScoreApi,
    // SchedulerTransformers to match createPresenter.
    return provideInstance(module, repositoryProvider.get(), useCaseProvider.get(), schedulerProvider.get());
  }
}
