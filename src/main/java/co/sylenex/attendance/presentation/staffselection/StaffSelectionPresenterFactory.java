/*
 * Produces a StaffSelectionPresenterContract by passing SchedulerTransformers and a
 * StaffRepository to StaffSelectionModule.providePresenter. The constructor and the static create
 * only store the module and two providers. get() resolves both at call time and delegates to the
 * static provideStaffSelectionPresenter, which callers may also use directly with already built
 * dependencies.
 */
package co.sylenex.attendance.presentation.staffselection;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.StaffRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StaffSelectionPresenterFactory
    implements Factory<StaffSelectionPresenterContract> {
  private final StaffSelectionModule module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<StaffRepository> useCaseProvider;

  public StaffSelectionPresenterFactory(
      StaffSelectionModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<StaffRepository> useCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public StaffSelectionPresenterContract get() {
    // Each call yields a new providePresenter result; nothing is cached in this factory.
    return provideStaffSelectionPresenter(module, repositoryProvider.get(), useCaseProvider.get());
  }

  public static StaffSelectionPresenterFactory create(
      StaffSelectionModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<StaffRepository> useCaseProvider) {
    return new StaffSelectionPresenterFactory(module, repositoryProvider, useCaseProvider);
  }

  public static StaffSelectionPresenterContract provideStaffSelectionPresenter(
      StaffSelectionModule instance,
      SchedulerTransformers repository,
      StaffRepository useCase) {
    // Throws a NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(
        instance.providePresenter(repository, useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
