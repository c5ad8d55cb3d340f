/*
 * Supplies the ConnectivityManager binding by passing the Application from its provider to
 * AppDataModule.provideConnectivityManager. get() and the static provideConnectivityManager share
 * that one path, and the static form accepts an Application directly.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppDataModule module;

  private final Provider<Application> applicationProvider;

  public ConnectivityManagerFactory(AppDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Each call resolves the Application and calls the module again, because this factory keeps no
    // instance.
    return provideConnectivityManager(module, applicationProvider.get());
  }

  public static ConnectivityManagerFactory create(AppDataModule module,
      Provider<Application> applicationProvider) {
    return new ConnectivityManagerFactory(module, applicationProvider);
  }

  public static ConnectivityManager provideConnectivityManager(AppDataModule instance,
      Application application) {
    // A null manager from the module becomes NullPointerException here.
    return Preconditions.checkNotNull(instance.provideConnectivityManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
