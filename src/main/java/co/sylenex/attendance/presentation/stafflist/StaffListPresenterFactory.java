/*
 * Supplies a StaffListView by calling StaffListModule.createStaffListPresenter with
 * SchedulerTransformers and a StaffRepository. The module and two providers are held from
 * construction. Each get() pulls values from both providers and passes them through the static
 * provideStaffListPresenter, so no result is cached here.
 */
package co.sylenex.attendance.presentation.stafflist;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.StaffRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StaffListPresenterFactory implements Factory<StaffListView> {
  private final StaffListModule module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<StaffRepository> useCaseProvider;

  public StaffListPresenterFactory(
      StaffListModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<StaffRepository> useCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public StaffListView get() {
    // Schedulers first, then the staff repository, matching createStaffListPresenter.
    return provideStaffListPresenter(module, repositoryProvider.get(), useCaseProvider.get());
  }

  public static StaffListPresenterFactory create(
      StaffListModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<StaffRepository> useCaseProvider) {
    return new StaffListPresenterFactory(module, repositoryProvider, useCaseProvider);
  }

  public static StaffListView provideStaffListPresenter(
      StaffListModule instance, SchedulerTransformers repository, StaffRepository useCase) {
    // A null result from createStaffListPresenter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createStaffListPresenter(repository, useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
