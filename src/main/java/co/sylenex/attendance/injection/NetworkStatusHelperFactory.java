package co.sylenex.attendance.injection;

import android.net.ConnectivityManager;

import co.sylenex.attendance.interceptor.ConnectivityInterceptor;

/**
 * Supplies ConnectivityInterceptor through AppModule, so a ConnectivityManager must resolve first.
 * The class keeps no instance, so each get() builds again through the module.
 */
public final class NetworkStatusHelperFactory implements f.a.c<ConnectivityInterceptor> {
  private final AppModule module;

  private final i.a.a<ConnectivityManager> connectivityManagerProvider;

  public NetworkStatusHelperFactory(AppModule module,
      i.a.a<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    return provideNetworkStatusHelper(module, connectivityManagerProvider.get());
  }

  public static NetworkStatusHelperFactory create(AppModule module,
      i.a.a<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkStatusHelperFactory(module, connectivityManagerProvider);
  }

  /**
   * Static so a caller that already has a ConnectivityManager can skip the provider. The message
   * passed states that this binding must not yield null.
   */
  public static ConnectivityInterceptor provideNetworkStatusHelper(AppModule instance,
      ConnectivityManager connectivityManager) {
    return f.a.f_2.c(instance.provideConnectivityInterceptor(connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
