package co.sylenex.attendance.injection;

import co.sylenex.attendance.interceptor.AuthInterceptor;
import co.sylenex.attendance.interceptor.ConnectivityInterceptor;
import co.sylenex.attendance.interceptor.ErrorInterceptor;

/**
 * Assembles the k.z from six inputs: k.c, three interceptors, k.i0.a and an Integer. The declared
 * types, not field names such as networkInfoProvider, decide which binding fills each slot.
 */
public final class CompositeServiceFactory implements f.a.c<k.z> {
  private final AppModule module;

  private final i.a.a<k.c> appSingletonProvider;

  private final i.a.a<AuthInterceptor> networkInfoProvider;

  private final i.a.a<ErrorInterceptor> connectionMonitorProvider;

  private final i.a.a<ConnectivityInterceptor> networkStatusHelperProvider;

  private final i.a.a<k.i0.a> sessionProvider;

  private final i.a.a<Integer> versionCodeProvider;

  public CompositeServiceFactory(AppModule module, i.a.a<k.c> appSingletonProvider,
      i.a.a<AuthInterceptor> networkInfoProvider,
      i.a.a<ErrorInterceptor> connectionMonitorProvider,
      i.a.a<ConnectivityInterceptor> networkStatusHelperProvider, i.a.a<k.i0.a> sessionProvider,
      i.a.a<Integer> versionCodeProvider) {
    this.module = module;
    this.appSingletonProvider = appSingletonProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.networkStatusHelperProvider = networkStatusHelperProvider;
    this.sessionProvider = sessionProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public k.z get() {
    // Arguments are evaluated left to right, so all six providers are called before
    // provideOkHttpClient runs. An exception from any provider stops construction.
    return provideCompositeService(module, appSingletonProvider.get(), networkInfoProvider.get(), connectionMonitorProvider.get(), networkStatusHelperProvider.get(), sessionProvider.get(), versionCodeProvider.get());
  }

  public static CompositeServiceFactory create(AppModule module, i.a.a<k.c> appSingletonProvider,
      i.a.a<AuthInterceptor> networkInfoProvider,
      i.a.a<ErrorInterceptor> connectionMonitorProvider,
      i.a.a<ConnectivityInterceptor> networkStatusHelperProvider, i.a.a<k.i0.a> sessionProvider,
      i.a.a<Integer> versionCodeProvider) {
    return new CompositeServiceFactory(module, appSingletonProvider, networkInfoProvider, connectionMonitorProvider, networkStatusHelperProvider, sessionProvider, versionCodeProvider);
  }

  /**
   * versionCode is a primitive int, so a null Integer from versionCodeProvider would throw
   * NullPointerException on unboxing. VersionCodeFactory itself always returns a boxed value.
   */
  public static k.z provideCompositeService(AppModule instance, k.c appSingleton,
      AuthInterceptor networkInfo, ErrorInterceptor connectionMonitor,
      ConnectivityInterceptor networkStatusHelper, k.i0.a session,
      int versionCode) {
    return f.a.f_2.c(instance.provideOkHttpClient(appSingleton, networkInfo, connectionMonitor, networkStatusHelper, session, versionCode), "Cannot return null from a non-@Nullable @Provides method");
  }
}
