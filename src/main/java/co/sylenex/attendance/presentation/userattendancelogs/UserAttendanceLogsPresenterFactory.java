/*
 * Builds a UserAttendanceLogsPresenterContract from SchedulerTransformers alone, by calling
 * UserAttendanceLogsModule.providePresenter. The module and one provider are stored at
 * construction. get() fetches the provider's value at call time and passes it through the static
 * provideUserAttendanceLogsPresenter.
 */
package co.sylenex.attendance.presentation.userattendancelogs;

import co.sylenex.attendance.di.factory.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserAttendanceLogsPresenterFactory
    implements Factory<UserAttendanceLogsPresenterContract> {
  private final UserAttendanceLogsModule module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  public UserAttendanceLogsPresenterFactory(
      UserAttendanceLogsModule module, Provider<SchedulerTransformers> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserAttendanceLogsPresenterContract get() {
    // A new providePresenter call runs on every get(), so the provider's scoping decides whether
    // the schedulers are shared.
    return provideUserAttendanceLogsPresenter(module, repositoryProvider.get());
  }

  public static UserAttendanceLogsPresenterFactory create(
      UserAttendanceLogsModule module, Provider<SchedulerTransformers> repositoryProvider) {
    return new UserAttendanceLogsPresenterFactory(module, repositoryProvider);
  }

  public static UserAttendanceLogsPresenterContract provideUserAttendanceLogsPresenter(
      UserAttendanceLogsModule instance, SchedulerTransformers repository) {
    // A null presenter triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
