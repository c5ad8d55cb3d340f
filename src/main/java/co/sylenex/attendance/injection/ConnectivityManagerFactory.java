package co.sylenex.attendance.injection;

import android.app.Application;
import android.net.ConnectivityManager;

/**
 * Supplies ConnectivityManager from AppDataModule with the Application. NetworkStatusHelperFactory
 * consumes it to build the ConnectivityInterceptor, so this must resolve before that factory.
 */
public final class ConnectivityManagerFactory implements f.a.c<ConnectivityManager> {
  private final AppDataModule module;

  private final i.a.a<Application> applicationProvider;

  public ConnectivityManagerFactory(AppDataModule module,
      i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module, applicationProvider.get());
  }

  public static ConnectivityManagerFactory create(AppDataModule module,
      i.a.a<Application> applicationProvider) {
    return new ConnectivityManagerFactory(module, applicationProvider);
  }

  public static ConnectivityManager provideConnectivityManager(AppDataModule instance,
      Application application) {
    return f.a.f_2.c(instance.provideConnectivityManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
