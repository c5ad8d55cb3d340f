package co.sylenex.attendance.injection;

/**
 * Needs no other binding. The k.i0.a comes from AppModule.provideLoggingInterceptor and reaches
 * CompositeServiceFactory as session.
 */
public final class SessionProviderFactory implements f.a.c<k.i0.a> {
  private final AppModule module;

  public SessionProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public k.i0.a get() {
    return provideSession(module);
  }

  public static SessionProviderFactory create(AppModule module) {
    return new SessionProviderFactory(module);
  }

  public static k.i0.a provideSession(AppModule instance) {
    return f.a.f_2.c(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
