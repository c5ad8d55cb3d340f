/*
 * Builds CreateAttendanceRequestPresenterApi instances for Dagger from SchedulerTransformers, a
 * DepartmentRepository and an AttendanceRequestRepository. The constructor and static create()
 * only keep the module and the three providers. On each get() the providers are read in that order
 * and their values handed to the module's createPresenter through proxyProvidePresenter, which
 * rejects a null result. Nothing is cached, so each get() yields whatever the module returns for
 * that call.
 */
package co.sylenex.attendance.presentation.createattendancerequest;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.AttendanceRequestRepository;
import co.sylenex.attendance.network.api.DepartmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateAttendanceRequestPresenter_Factory implements Factory<CreateAttendanceRequestPresenterApi> {
  private final CreateAttendanceRequestPresenterFactory module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  /**
   * Supplies the DepartmentRepository passed as createPresenter's second argument.
   */
  private final Provider<DepartmentRepository> formUseCaseProvider;

  private final Provider<AttendanceRequestRepository> requestUseCaseProvider;

  public CreateAttendanceRequestPresenter_Factory(
      CreateAttendanceRequestPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<DepartmentRepository> formUseCaseProvider,
      Provider<AttendanceRequestRepository> requestUseCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.formUseCaseProvider = formUseCaseProvider;
    this.requestUseCaseProvider = requestUseCaseProvider;
  }

  @Override
  public CreateAttendanceRequestPresenterApi get() {
    // Providers are read at call time, so a provider that fails to build its dependency makes
    // get() fail before the module is asked.
    return proxyProvidePresenter(module, repositoryProvider.get(), formUseCaseProvider.get(), requestUseCaseProvider.get());
  }

  public static CreateAttendanceRequestPresenter_Factory create(
      CreateAttendanceRequestPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<DepartmentRepository> formUseCaseProvider,
      Provider<AttendanceRequestRepository> requestUseCaseProvider) {
    return new CreateAttendanceRequestPresenter_Factory(module, repositoryProvider, formUseCaseProvider, requestUseCaseProvider);
  }

  public static CreateAttendanceRequestPresenterApi proxyProvidePresenter(
      CreateAttendanceRequestPresenterFactory instance, SchedulerTransformers repository,
      DepartmentRepository formUseCase, AttendanceRequestRepository requestUseCase) {
    // Null from createPresenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createPresenter(repository, formUseCase, requestUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
