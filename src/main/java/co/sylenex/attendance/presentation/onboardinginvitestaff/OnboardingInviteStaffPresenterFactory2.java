/*
 * Builds an InviteStaffPresenter by taking a Moshi instance, a StaffRepository, a
 * StaffAssignmentRepository, an OfficeRepository and SchedulerTransformers from five providers and
 * handing them to OnboardingInviteStaffPresenterFactory.createPresenter. The static create builds
 * the factory, provideInstance builds a presenter from already resolved values, and get resolves
 * every provider and then calls provideInstance. No presenter is stored, so every get call runs
 * createPresenter again.
 */
package co.sylenex.attendance.presentation.onboardinginvitestaff;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;

public final class OnboardingInviteStaffPresenterFactory2 implements Factory<InviteStaffPresenter> {
  private final OnboardingInviteStaffPresenterFactory module;

  /**
   * Supplies the Moshi instance passed first to createPresenter.
   */
  private final Provider<Moshi> moshiProvider;

  private final Provider<StaffRepository> apiProvider;

  private final Provider<StaffAssignmentRepository> repositoryProvider;

  private final Provider<OfficeRepository> useCaseProvider;

  /**
   * Supplies the SchedulerTransformers that go last into createPresenter.
   */
  private final Provider<SchedulerTransformers> inviteStaffProvider;

  public OnboardingInviteStaffPresenterFactory2(OnboardingInviteStaffPresenterFactory module,
      Provider<Moshi> moshiProvider, Provider<StaffRepository> apiProvider,
      Provider<StaffAssignmentRepository> repositoryProvider, Provider<OfficeRepository> useCaseProvider,
      Provider<SchedulerTransformers> inviteStaffProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.inviteStaffProvider = inviteStaffProvider;
  }

  public static OnboardingInviteStaffPresenterFactory2 create(
      OnboardingInviteStaffPresenterFactory module, Provider<Moshi> moshiProvider,
      Provider<StaffRepository> apiProvider, Provider<StaffAssignmentRepository> repositoryProvider,
      Provider<OfficeRepository> useCaseProvider, Provider<SchedulerTransformers> inviteStaffProvider) {
    return new OnboardingInviteStaffPresenterFactory2(module, moshiProvider, apiProvider, repositoryProvider, useCaseProvider, inviteStaffProvider);
  }

  public static InviteStaffPresenter provideInstance(OnboardingInviteStaffPresenterFactory module,
      Moshi moshi, StaffRepository api, StaffAssignmentRepository repository,
      OfficeRepository useCase, SchedulerTransformers inviteStaff) {
    // checkNotNull throws a NullPointerException with this message if createPresenter yields null,
    // so get cannot return null.
    return Preconditions.checkNotNull(module.createPresenter(moshi, api, repository, useCase, inviteStaff), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InviteStaffPresenter get() {
    // Each of the five providers is resolved on every call, in createPresenter's parameter order:
    // Moshi, StaffRepository, StaffAssignmentRepository, OfficeRepository, SchedulerTransformers.
    return provideInstance(module, moshiProvider.get(), apiProvider.get(), repositoryProvider.get(), useCaseProvider.get(), inviteStaffProvider.get());
  }
}
