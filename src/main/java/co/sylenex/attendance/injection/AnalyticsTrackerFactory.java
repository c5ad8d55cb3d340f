package co.sylenex.attendance.injection;

import com.google.firebase.analytics.FirebaseAnalytics;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.analytics.AnalyticsTracker;

/**
 * Builds AnalyticsTracker from AppDataModule with a SessionStore and FirebaseAnalytics. The field
 * analyticsHelperProvider holds the SessionStore provider. No instance is kept, so every get()
 * calls both providers and the module again.
 */
public final class AnalyticsTrackerFactory implements f.a.c<AnalyticsTracker> {
  private final AppDataModule module;

  private final i.a.a<SessionStore> analyticsHelperProvider;

  private final i.a.a<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsTrackerFactory(AppDataModule module,
      i.a.a<SessionStore> analyticsHelperProvider,
      i.a.a<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // The SessionStore is fetched before FirebaseAnalytics, in the order provideAnalyticsTracker
    // takes them.
    return provideAnalyticsTracker(module, analyticsHelperProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppDataModule module,
      i.a.a<SessionStore> analyticsHelperProvider,
      i.a.a<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsTrackerFactory(module, analyticsHelperProvider, firebaseAnalyticsProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppDataModule instance,
      SessionStore analyticsHelper, FirebaseAnalytics firebaseAnalytics) {
    return f.a.f_2.c(instance.provideAnalyticsTracker(analyticsHelper, firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
