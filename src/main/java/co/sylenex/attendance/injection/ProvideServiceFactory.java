/*
 * Supplies an AuthInterceptor by passing the SessionStore from sessionStoreProvider to AppModule's
 * provideRequestInterceptor through the static provideService. Each get() fetches a SessionStore
 * and calls the module again, as nothing is cached here.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.interceptor.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AuthInterceptor from AppModule.
 */

public final class ProvideServiceFactory implements Factory<AuthInterceptor> {
  private final AppModule module;
  /**
   * A ProvideLocalDataSourceFactory fits here, since it yields exactly this SessionStore type; the
   * create caller chooses the source.
   */
  private final Provider<SessionStore> sessionStoreProvider;

  public ProvideServiceFactory(AppModule module, Provider<SessionStore> sessionStoreProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static ProvideServiceFactory create(AppModule module,
      Provider<SessionStore> sessionStoreProvider) {
    return new ProvideServiceFactory(module, sessionStoreProvider);
  }

  public static AuthInterceptor provideService(AppModule instance, SessionStore sessionStore) {
    AuthInterceptor interceptor = instance.provideRequestInterceptor(sessionStore);
    // Fails with a NullPointerException if the module returned null.
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  @Override
  public AuthInterceptor get() {
    return provideService(module, sessionStoreProvider.get());
  }
}
