package co.sylenex.attendance.injection;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.interceptor.AuthInterceptor;

/**
 * Provides the AuthInterceptor from AppModule.
 */

public final class ProvideServiceFactory implements f.a.c<AuthInterceptor> {
  private final AppModule module;
  private final i.a.a<SessionStore> sessionStoreProvider;

  /**
   * Keeps the SessionStore source unresolved until get(), so construction needs no store yet.
   */
  public ProvideServiceFactory(AppModule module, i.a.a<SessionStore> sessionStoreProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static ProvideServiceFactory create(AppModule module,
      i.a.a<SessionStore> sessionStoreProvider) {
    return new ProvideServiceFactory(module, sessionStoreProvider);
  }

  /**
   * Builds the AuthInterceptor from a SessionStore through AppModule's provideRequestInterceptor.
   */
  public static AuthInterceptor provideService(AppModule instance, SessionStore sessionStore) {
    AuthInterceptor interceptor = instance.provideRequestInterceptor(sessionStore);
    f.a.f_2.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  @Override
  public AuthInterceptor get() {
    // The store is fetched again on each call.
    return provideService(module, sessionStoreProvider.get());
  }
}
