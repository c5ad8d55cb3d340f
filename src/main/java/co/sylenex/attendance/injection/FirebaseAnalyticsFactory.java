/*
 * Obtains FirebaseAnalytics by passing the Application to AppModule.provideFirebaseAnalytics,
 * either through get() or through the static provideFirebaseAnalytics, which takes the Application
 * directly.
 */
package co.sylenex.attendance.injection;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public FirebaseAnalyticsFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Resolves the Application and asks the module again on every call, storing nothing between
    // calls.
    return provideFirebaseAnalytics(module, applicationProvider.get());
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new FirebaseAnalyticsFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule instance,
      Application application) {
    // Any null returned by the module is replaced by a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
