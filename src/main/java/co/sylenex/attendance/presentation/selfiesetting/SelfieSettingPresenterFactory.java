/*
 * Builds a SelfieSettingPresenterContract by handing SchedulerTransformers, a Moshi instance, an
 * OrganisationUserApi and a SelfieSettingsApi to SelfieSettingModule.providePresenter. The
 * constructor and the static create only store the module and four providers. Nothing is resolved
 * until get(), which pulls one value from each provider and passes them on through the static
 * provideSelfieSettingPresenter. No presenter is cached here, so each get() returns whatever
 * providePresenter gives for that call.
 */
package co.sylenex.attendance.presentation.selfiesetting;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.api.OrganisationUserApi;
import co.sylenex.attendance.api.SelfieSettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;

public final class SelfieSettingPresenterFactory
    implements Factory<SelfieSettingPresenterContract> {
  private final SelfieSettingModule module;

  /**
   * Supplies the SchedulerTransformers passed first to providePresenter.
   */
  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OrganisationUserApi> interactorProvider;

  private final Provider<SelfieSettingsApi> useCaseProvider;

  public SelfieSettingPresenterFactory(
      SelfieSettingModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<Moshi> moshiProvider,
      Provider<OrganisationUserApi> interactorProvider,
      Provider<SelfieSettingsApi> useCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.moshiProvider = moshiProvider;
    this.interactorProvider = interactorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SelfieSettingPresenterContract get() {
    // Provider values are fetched at call time in providePresenter's parameter order: schedulers,
    // Moshi, the organisation user api, then the selfie settings api.
    return provideSelfieSettingPresenter(
        module, repositoryProvider.get(), moshiProvider.get(), interactorProvider.get(), useCaseProvider.get());
  }

  public static SelfieSettingPresenterFactory create(
      SelfieSettingModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<Moshi> moshiProvider,
      Provider<OrganisationUserApi> interactorProvider,
      Provider<SelfieSettingsApi> useCaseProvider) {
    return new SelfieSettingPresenterFactory(
        module, repositoryProvider, moshiProvider, interactorProvider, useCaseProvider);
  }

  public static SelfieSettingPresenterContract provideSelfieSettingPresenter(
      SelfieSettingModule instance,
      SchedulerTransformers repository,
      Moshi moshi,
      OrganisationUserApi interactor,
      SelfieSettingsApi useCase) {
    // A null from providePresenter is turned into a NullPointerException carrying this message
    // rather than being returned.
    return Preconditions.checkNotNull(
        instance.providePresenter(repository, moshi, interactor, useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
