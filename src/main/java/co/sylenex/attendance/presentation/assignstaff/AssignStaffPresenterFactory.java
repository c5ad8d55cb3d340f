/*
 * Supplies an AssignStaffPresenterContract on demand. get() resolves SchedulerTransformers, a
 * Moshi instance and a ScheduleApi from their providers. provideAssignStaffPresenter then passes
 * them, in that same order, to the AssignStaffModule's providePresenter. A null presenter is
 * rejected with a NullPointerException bearing the given message. Unlike
 * ProvideAssignSchedulePresenterFactory, this presenter receives an API and a JSON library
 * instance directly rather than repositories.
 */
package co.sylenex.attendance.presentation.assignstaff;

import co.sylenex.attendance.api.ScheduleApi;
import co.sylenex.attendance.di.factory.SchedulerTransformers;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AssignStaffPresenterFactory implements Factory<AssignStaffPresenterContract> {
  private final AssignStaffModule module;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ScheduleApi> dataSourceProvider;

  public AssignStaffPresenterFactory(AssignStaffModule module,
      Provider<SchedulerTransformers> schedulerProvider, Provider<Moshi> moshiProvider,
      Provider<ScheduleApi> dataSourceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.moshiProvider = moshiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static AssignStaffPresenterFactory create(AssignStaffModule module,
      Provider<SchedulerTransformers> schedulerProvider, Provider<Moshi> moshiProvider,
      Provider<ScheduleApi> dataSourceProvider) {
    return new AssignStaffPresenterFactory(module, schedulerProvider, moshiProvider, dataSourceProvider);
  }

  public static AssignStaffPresenterContract provideAssignStaffPresenter(AssignStaffModule instance,
      SchedulerTransformers schedulerProvider, Moshi moshi, ScheduleApi dataSource) {
    AssignStaffPresenterContract presenter = instance.providePresenter(schedulerProvider, moshi, dataSource);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public AssignStaffPresenterContract get() {
    // All three providers are read before providePresenter is called, so a failure in any of them
    // stops construction before the module runs.
    return provideAssignStaffPresenter(module, schedulerProvider.get(), moshiProvider.get(), dataSourceProvider.get());
  }
}
