/*
 * Builds an OnboardingPreviewInviteStaffContract by taking a StaffAssignmentRepository, an
 * OfficeRepository and SchedulerTransformers from providers and handing them to
 * OnboardingPreviewInviteStaffPresenterFactory.create. The static create method builds this
 * factory, provideInstance builds a presenter from resolved values, and get joins the two. No
 * result is kept, so every get call runs the module's create once more.
 */
package co.sylenex.attendance.presentation.onboardingpreviewinvitestaff;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingPreviewInviteStaffPresenterFactory2 implements Factory<OnboardingPreviewInviteStaffContract> {
  private final OnboardingPreviewInviteStaffPresenterFactory module;

  /**
   * Supplies the StaffAssignmentRepository passed first to the module's create.
   */
  private final Provider<StaffAssignmentRepository> apiProvider;

  private final Provider<OfficeRepository> repositoryProvider;

  private final Provider<SchedulerTransformers> useCaseProvider;

  public OnboardingPreviewInviteStaffPresenterFactory2(
      OnboardingPreviewInviteStaffPresenterFactory module,
      Provider<StaffAssignmentRepository> apiProvider, Provider<OfficeRepository> repositoryProvider,
      Provider<SchedulerTransformers> useCaseProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static OnboardingPreviewInviteStaffPresenterFactory2 create(
      OnboardingPreviewInviteStaffPresenterFactory module,
      Provider<StaffAssignmentRepository> apiProvider, Provider<OfficeRepository> repositoryProvider,
      Provider<SchedulerTransformers> useCaseProvider) {
    return new OnboardingPreviewInviteStaffPresenterFactory2(module, apiProvider, repositoryProvider, useCaseProvider);
  }

  public static OnboardingPreviewInviteStaffContract provideInstance(
      OnboardingPreviewInviteStaffPresenterFactory module, StaffAssignmentRepository api,
      OfficeRepository repository, SchedulerTransformers useCase) {
    // checkNotNull throws a NullPointerException carrying this message if the module's create
    // returns null, so callers never see null.
    return Preconditions.checkNotNull(module.create(api, repository, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnboardingPreviewInviteStaffContract get() {
    // All three providers are queried per call, in the module's parameter order:
    // StaffAssignmentRepository, OfficeRepository, SchedulerTransformers.
    return provideInstance(module, apiProvider.get(), repositoryProvider.get(), useCaseProvider.get());
  }
}
