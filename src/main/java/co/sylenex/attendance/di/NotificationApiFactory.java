/*
 * Supplies a RosterApi2 by passing the provided Retrofit to ApiServices.getWorkScheduleRosterApi,
 * and refuses a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.RosterApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NotificationApiFactory implements Factory<RosterApi2> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofit;

  public NotificationApiFactory(ApiServices module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public RosterApi2 get() {
    // Retrofit is requested from its provider on every call, and then the module method runs; this
    // class holds no RosterApi2.
    return provideNotificationApi(module, retrofit.get());
  }

  public static NotificationApiFactory create(ApiServices module,
      Provider<Retrofit> retrofit) {
    return new NotificationApiFactory(module, retrofit);
  }

  public static RosterApi2 provideNotificationApi(ApiServices instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if getWorkScheduleRosterApi
    // returns null.
    return Preconditions.checkNotNull(instance.getWorkScheduleRosterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
