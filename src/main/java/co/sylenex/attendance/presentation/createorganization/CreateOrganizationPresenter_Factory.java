/*
 * Supplies CreateOrganizationPresenterContract instances for Dagger by reading
 * SchedulerTransformers, a SettingsRepository and a StaffRepository from their providers and
 * passing them to the module. The constructor and static create() only store the module and
 * providers; no provider is read until get(). Each get() calls
 * proxyProvideCreateOrganizationPresenter, which invokes the module's create method and rejects a
 * null result, so every get() means a new call to the module.
 */
package co.sylenex.attendance.presentation.createorganization;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.SettingsRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateOrganizationPresenter_Factory implements Factory<CreateOrganizationPresenterContract> {
  private final CreateOrganizationPresenterFactory module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  /**
   * This provider yields the SettingsRepository passed second to create; settingUseCaseProvider
   * yields the StaffRepository passed third.
   */
  private final Provider<SettingsRepository> organizationUseCaseProvider;

  private final Provider<StaffRepository> settingUseCaseProvider;

  public CreateOrganizationPresenter_Factory(CreateOrganizationPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<SettingsRepository> organizationUseCaseProvider,
      Provider<StaffRepository> settingUseCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.organizationUseCaseProvider = organizationUseCaseProvider;
    this.settingUseCaseProvider = settingUseCaseProvider;
  }

  @Override
  public CreateOrganizationPresenterContract get() {
    return proxyProvideCreateOrganizationPresenter(module, repositoryProvider.get(), organizationUseCaseProvider.get(), settingUseCaseProvider.get());
  }

  public static CreateOrganizationPresenter_Factory create(
      CreateOrganizationPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<SettingsRepository> organizationUseCaseProvider,
      Provider<StaffRepository> settingUseCaseProvider) {
    return new CreateOrganizationPresenter_Factory(module, repositoryProvider, organizationUseCaseProvider, settingUseCaseProvider);
  }

  public static CreateOrganizationPresenterContract proxyProvideCreateOrganizationPresenter(
      CreateOrganizationPresenterFactory instance, SchedulerTransformers repository,
      SettingsRepository organizationUseCase, StaffRepository settingUseCase) {
    // The module method here is create, not createPresenter; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.create(repository, organizationUseCase, settingUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
