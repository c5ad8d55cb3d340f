/*
 * Builds an OnboardingLocationContract by taking SchedulerTransformers, a GeoRepository and an
 * OfficeRepository from providers and passing them to OnboardingLocationPresenterFactory.create.
 * The static create method builds this factory, provideInstance builds a presenter from resolved
 * values, and get links the two. Nothing is cached, so each get call calls the module's create
 * again.
 */
package co.sylenex.attendance.presentation.onboardinglocation;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.GeoRepository;
import co.sylenex.attendance.network.api.OfficeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingLocationPresenterFactory2 implements Factory<OnboardingLocationContract> {
  private final OnboardingLocationPresenterFactory module;

  /**
   * Supplies the SchedulerTransformers that go first into the module's create.
   */
  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<GeoRepository> useCaseProvider;

  private final Provider<OfficeRepository> schedulerProvider;

  public OnboardingLocationPresenterFactory2(OnboardingLocationPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider, Provider<GeoRepository> useCaseProvider,
      Provider<OfficeRepository> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static OnboardingLocationPresenterFactory2 create(OnboardingLocationPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider, Provider<GeoRepository> useCaseProvider,
      Provider<OfficeRepository> schedulerProvider) {
    return new OnboardingLocationPresenterFactory2(module, repositoryProvider, useCaseProvider, schedulerProvider);
  }

  public static OnboardingLocationContract provideInstance(OnboardingLocationPresenterFactory module,
      SchedulerTransformers repository, GeoRepository useCase, OfficeRepository scheduler) {
    // A null from the module's create makes checkNotNull throw a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(module.create(repository, useCase, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnboardingLocationContract get() {
    // Providers are resolved on each call, ordered SchedulerTransformers, GeoRepository,
    // OfficeRepository to match the module's create.
    return provideInstance(module, repositoryProvider.get(), useCaseProvider.get(), schedulerProvider.get());
  }
}
