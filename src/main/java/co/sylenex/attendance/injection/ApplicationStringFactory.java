package co.sylenex.attendance.injection;

import android.app.Application;

/**
 * Supplies an unqualified String from AppDataModule.provideAppVersionName with the Application.
 * Each get() asks the module again.
 */
public final class ApplicationStringFactory implements f.a.c<String> {
  private final AppDataModule module;

  private final i.a.a<Application> applicationProvider;

  public ApplicationStringFactory(AppDataModule module,
      i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provideApplicationString(module, applicationProvider.get());
  }

  public static ApplicationStringFactory create(AppDataModule module,
      i.a.a<Application> applicationProvider) {
    return new ApplicationStringFactory(module, applicationProvider);
  }

  /**
   * The message passed states that a null result for this binding is rejected.
   */
  public static String provideApplicationString(AppDataModule instance, Application application) {
    return f.a.f_2.c(instance.provideAppVersionName(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
