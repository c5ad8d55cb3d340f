/*
 * Provides the okhttp3 Cache binding by passing the Application from its provider to the module.
 * get() delegates to the static provideAppSingleton, which callers can also use directly with
 * their own arguments.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

/**
 * The Cache comes from AppModule.provideHttpCache with the Application. CompositeServiceFactory
 * passes it as the first argument to provideOkHttpClient.
 */
public final class AppSingletonFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppSingletonFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Each call builds a fresh result through the module, since this class stores only the module
    // and the provider.
    return provideAppSingleton(module, applicationProvider.get());
  }

  public static AppSingletonFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppSingletonFactory(module, applicationProvider);
  }

  public static Cache provideAppSingleton(AppModule instance, Application application) {
    // A null Cache from the module raises NullPointerException here.
    return Preconditions.checkNotNull(instance.provideHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
