/*
 * Supplies a ConnectivityInterceptor by passing the ConnectivityManager from its provider to
 * AppModule.provideConnectivityInterceptor. get() resolves the manager and forwards to the static
 * provideNetworkStatusHelper, which calls the module and checks the result.
 */
package co.sylenex.attendance.injection;

import android.net.ConnectivityManager;

import co.sylenex.attendance.interceptor.ConnectivityInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkStatusHelperFactory implements Factory<ConnectivityInterceptor> {
  private final AppModule module;

  /**
   * The ConnectivityManager is requested each time get() runs, not once at construction.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkStatusHelperFactory(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    return provideNetworkStatusHelper(module, connectivityManagerProvider.get());
  }

  public static NetworkStatusHelperFactory create(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkStatusHelperFactory(module, connectivityManagerProvider);
  }

  public static ConnectivityInterceptor provideNetworkStatusHelper(AppModule instance,
      ConnectivityManager connectivityManager) {
    // A null interceptor from the module raises NullPointerException, so a null is never handed
    // on.
    return Preconditions.checkNotNull(instance.provideConnectivityInterceptor(connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
