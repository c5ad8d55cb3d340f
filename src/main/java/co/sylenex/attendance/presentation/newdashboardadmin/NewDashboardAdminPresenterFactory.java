/*
 * Builds a NewDashboardAdminContract by taking SchedulerTransformers, an OfficeRepository and a
 * DashboardApi from providers and handing them to DashboardAdminPresenterModule.providePresenter.
 * The static create builds the factory, provideInstance builds a presenter from values already
 * resolved, and get chains them. No result is kept, so every get call produces whatever
 * providePresenter returns at that moment.
 */
package co.sylenex.attendance.presentation.newdashboardadmin;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.api.DashboardApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewDashboardAdminPresenterFactory implements Factory<NewDashboardAdminContract> {
  private final DashboardAdminPresenterModule module;

  /**
   * Supplies the SchedulerTransformers that go first into providePresenter.
   */
  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<OfficeRepository> useCaseProvider;

  private final Provider<DashboardApi> schedulerProvider;

  public NewDashboardAdminPresenterFactory(DashboardAdminPresenterModule module,
      Provider<SchedulerTransformers> repositoryProvider, Provider<OfficeRepository> useCaseProvider,
      Provider<DashboardApi> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static NewDashboardAdminPresenterFactory create(DashboardAdminPresenterModule module,
      Provider<SchedulerTransformers> repositoryProvider, Provider<OfficeRepository> useCaseProvider,
      Provider<DashboardApi> schedulerProvider) {
    return new NewDashboardAdminPresenterFactory(module, repositoryProvider, useCaseProvider, schedulerProvider);
  }

  public static NewDashboardAdminContract provideInstance(DashboardAdminPresenterModule module,
      SchedulerTransformers repository, OfficeRepository useCase, DashboardApi scheduler) {
    // checkNotNull turns a null result from providePresenter into a NullPointerException carrying
    // this message, so callers never receive null.
    return Preconditions.checkNotNull(module.providePresenter(repository, useCase, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewDashboardAdminContract get() {
    // Providers are queried on each call, in the order providePresenter expects:
    // SchedulerTransformers, OfficeRepository, DashboardApi.
    return provideInstance(module, repositoryProvider.get(), useCaseProvider.get(), schedulerProvider.get());
  }
}
