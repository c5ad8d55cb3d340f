package co.sylenex.attendance.injection;

import android.app.Application;

/**
 * The k.c comes from AppModule.provideHttpCache with the Application. CompositeServiceFactory
 * passes it as the first argument to provideOkHttpClient.
 */
public final class AppSingletonFactory implements f.a.c<k.c> {
  private final AppModule module;

  private final i.a.a<Application> applicationProvider;

  public AppSingletonFactory(AppModule module, i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public k.c get() {
    return provideAppSingleton(module, applicationProvider.get());
  }

  public static AppSingletonFactory create(AppModule module, i.a.a<Application> applicationProvider) {
    return new AppSingletonFactory(module, applicationProvider);
  }

  public static k.c provideAppSingleton(AppModule instance, Application application) {
    return f.a.f_2.c(instance.provideHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
