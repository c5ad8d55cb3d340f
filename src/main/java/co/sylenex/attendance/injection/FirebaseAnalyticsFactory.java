package co.sylenex.attendance.injection;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Supplies FirebaseAnalytics from AppModule using the Application. Nothing is cached here, so each
 * get() asks the module again.
 */
public final class FirebaseAnalyticsFactory implements f.a.c<FirebaseAnalytics> {
  private final AppModule module;

  private final i.a.a<Application> applicationProvider;

  public FirebaseAnalyticsFactory(AppModule module, i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, applicationProvider.get());
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      i.a.a<Application> applicationProvider) {
    return new FirebaseAnalyticsFactory(module, applicationProvider);
  }

  /**
   * The message passed states that a null result for this binding is not allowed.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule instance,
      Application application) {
    return f.a.f_2.c(instance.provideFirebaseAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
