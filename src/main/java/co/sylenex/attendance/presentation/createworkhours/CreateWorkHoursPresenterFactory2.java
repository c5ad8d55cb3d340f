package co.sylenex.attendance.presentation.createworkhours;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * The module here is CreateWorkHoursPresenterFactory; get() delegates to it on every call.
 */
public final class CreateWorkHoursPresenterFactory2 implements c<CreateWorkHoursContract> {
  private final CreateWorkHoursPresenterFactory module;
  private final a<CheckInRepository> helperProvider;
  private final a<SchedulerTransformers> mapperProvider;

  public CreateWorkHoursPresenterFactory2(CreateWorkHoursPresenterFactory module,
      a<CheckInRepository> helperProvider, a<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CreateWorkHoursPresenterFactory2 create(CreateWorkHoursPresenterFactory module,
      a<CheckInRepository> helperProvider, a<SchedulerTransformers> mapperProvider) {
    return new CreateWorkHoursPresenterFactory2(module, helperProvider, mapperProvider);
  }

  public static CreateWorkHoursContract provideWorkHoursPresenter(
      CreateWorkHoursPresenterFactory instance, CheckInRepository helper,
      SchedulerTransformers mapper) {
    // This create is the module's two-argument method, not the static create of this class, which
    // returns a factory.
    return f_2.c(instance.create(helper, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateWorkHoursContract get() {
    return provideWorkHoursPresenter(module, helperProvider.get(), mapperProvider.get());
  }
}
