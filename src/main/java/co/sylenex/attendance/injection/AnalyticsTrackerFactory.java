/*
 * Supplies an AnalyticsTracker by passing a SessionStore and a FirebaseAnalytics to
 * AppDataModule.provideAnalyticsTracker. Both values come from their providers on each get(). The
 * static provideAnalyticsTracker makes the actual call and can be used without building a factory,
 * while create and the constructor only store the module and the providers.
 */
package co.sylenex.attendance.injection;

import com.google.firebase.analytics.FirebaseAnalytics;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppDataModule module;

  private final Provider<SessionStore> analyticsHelperProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsTrackerFactory(AppDataModule module,
      Provider<SessionStore> analyticsHelperProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Nothing is cached here, so each call resolves both dependencies and invokes the module
    // again; this class does not share one tracker between calls.
    return provideAnalyticsTracker(module, analyticsHelperProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppDataModule module,
      Provider<SessionStore> analyticsHelperProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsTrackerFactory(module, analyticsHelperProvider, firebaseAnalyticsProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppDataModule instance,
      SessionStore analyticsHelper, FirebaseAnalytics firebaseAnalytics) {
    // If the module returns null, NullPointerException with this message is thrown instead of a
    // null being injected.
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(analyticsHelper, firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
