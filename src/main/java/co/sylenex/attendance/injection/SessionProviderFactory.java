/*
 * Provides HttpLoggingInterceptor from AppModule.provideLoggingInterceptor. get() forwards to the
 * static provideSession, the only place the module is called.
 */
package co.sylenex.attendance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Needs no other binding. The HttpLoggingInterceptor comes from AppModule.provideLoggingInterceptor and reaches
 * CompositeServiceFactory as session.
 */
public final class SessionProviderFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public SessionProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Nothing is cached, so each call asks the module for an interceptor again.
    return provideSession(module);
  }

  public static SessionProviderFactory create(AppModule module) {
    return new SessionProviderFactory(module);
  }

  public static HttpLoggingInterceptor provideSession(AppModule instance) {
    // A null interceptor throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
