/*
 * Builds the OkHttpClient binding by resolving six providers and handing their values to
 * AppModule.provideOkHttpClient through the static provideCompositeService. The constructor and
 * create only store the module and the providers, so nothing is resolved until get() runs. Each
 * get() resolves all six again and calls the module again.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.interceptor.AuthInterceptor;
import co.sylenex.attendance.interceptor.ConnectivityInterceptor;
import co.sylenex.attendance.interceptor.ErrorInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Assembles the OkHttpClient from six inputs: Cache, three interceptors, HttpLoggingInterceptor and an Integer. The declared
 * types, not field names such as networkInfoProvider, decide which binding fills each slot.
 */
public final class CompositeServiceFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  /**
   * Carries the Cache, which arrives as provideOkHttpClient's first argument, appSingleton.
   */
  private final Provider<Cache> appSingletonProvider;

  private final Provider<AuthInterceptor> networkInfoProvider;

  private final Provider<ErrorInterceptor> connectionMonitorProvider;

  private final Provider<ConnectivityInterceptor> networkStatusHelperProvider;

  private final Provider<HttpLoggingInterceptor> sessionProvider;

  /**
   * The Integer from this provider is unboxed to the int versionCode parameter when get() forwards
   * it, so a null here throws NullPointerException before the module is called.
   */
  private final Provider<Integer> versionCodeProvider;

  public CompositeServiceFactory(AppModule module, Provider<Cache> appSingletonProvider,
      Provider<AuthInterceptor> networkInfoProvider,
      Provider<ErrorInterceptor> connectionMonitorProvider,
      Provider<ConnectivityInterceptor> networkStatusHelperProvider, Provider<HttpLoggingInterceptor> sessionProvider,
      Provider<Integer> versionCodeProvider) {
    this.module = module;
    this.appSingletonProvider = appSingletonProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.networkStatusHelperProvider = networkStatusHelperProvider;
    this.sessionProvider = sessionProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right: Cache, AuthInterceptor, ErrorInterceptor,
    // ConnectivityInterceptor, HttpLoggingInterceptor, then Integer. An exception from an earlier
    // provider stops the later ones from being asked.
    return provideCompositeService(module, appSingletonProvider.get(), networkInfoProvider.get(), connectionMonitorProvider.get(), networkStatusHelperProvider.get(), sessionProvider.get(), versionCodeProvider.get());
  }

  public static CompositeServiceFactory create(AppModule module, Provider<Cache> appSingletonProvider,
      Provider<AuthInterceptor> networkInfoProvider,
      Provider<ErrorInterceptor> connectionMonitorProvider,
      Provider<ConnectivityInterceptor> networkStatusHelperProvider, Provider<HttpLoggingInterceptor> sessionProvider,
      Provider<Integer> versionCodeProvider) {
    return new CompositeServiceFactory(module, appSingletonProvider, networkInfoProvider, connectionMonitorProvider, networkStatusHelperProvider, sessionProvider, versionCodeProvider);
  }

  /**
   * Passes the three interceptors to provideOkHttpClient in the same order it receives them.
   * Because each slot has a distinct type, swapping two arguments fails to compile rather than
   * sending a value to the wrong slot.
   */
  public static OkHttpClient provideCompositeService(AppModule instance, Cache appSingleton,
      AuthInterceptor networkInfo, ErrorInterceptor connectionMonitor,
      ConnectivityInterceptor networkStatusHelper, HttpLoggingInterceptor session,
      int versionCode) {
    // A null client from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(appSingleton, networkInfo, connectionMonitor, networkStatusHelper, session, versionCode), "Cannot return null from a non-@Nullable @Provides method");
  }
}
