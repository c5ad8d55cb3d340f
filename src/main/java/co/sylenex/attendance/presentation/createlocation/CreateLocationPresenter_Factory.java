/*
 * Provides CreateLocationPresenterContract instances for Dagger by reading SchedulerTransformers,
 * an OfficeRepository and a GeoRepository from their providers and passing them to the module's
 * createPresenter. The constructor and static create() only store references, so dependencies are
 * resolved lazily, once per get(). Every get() routes through proxyProvideCreatePresenter, which
 * callers holding ready dependencies can also call directly and which refuses a null presenter.
 */
package co.sylenex.attendance.presentation.createlocation;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.GeoRepository;
import co.sylenex.attendance.network.api.OfficeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateLocationPresenter_Factory implements Factory<CreateLocationPresenterContract> {
  private final CreateLocationPresenterFactory module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  /**
   * This provider yields the OfficeRepository passed second to createPresenter; useCaseProvider
   * yields the GeoRepository passed third.
   */
  private final Provider<OfficeRepository> locationUseCaseProvider;

  private final Provider<GeoRepository> useCaseProvider;

  public CreateLocationPresenter_Factory(CreateLocationPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<OfficeRepository> locationUseCaseProvider,
      Provider<GeoRepository> useCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CreateLocationPresenterContract get() {
    // All three providers are read on each call, in createPresenter's parameter order.
    return proxyProvideCreatePresenter(module, repositoryProvider.get(), locationUseCaseProvider.get(), useCaseProvider.get());
  }

  public static CreateLocationPresenter_Factory create(CreateLocationPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<OfficeRepository> locationUseCaseProvider,
      Provider<GeoRepository> useCaseProvider) {
    return new CreateLocationPresenter_Factory(module, repositoryProvider, locationUseCaseProvider, useCaseProvider);
  }

  public static CreateLocationPresenterContract proxyProvideCreatePresenter(
      CreateLocationPresenterFactory instance, SchedulerTransformers repository,
      OfficeRepository locationUseCase, GeoRepository useCase) {
    // A null presenter triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createPresenter(repository, locationUseCase, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
