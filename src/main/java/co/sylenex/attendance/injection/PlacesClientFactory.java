/*
 * Obtains a PlacesClient by passing the Application to AppModule.providePlacesClient. get()
 * resolves the Application and forwards to the static providePlacesClient, which can also be
 * called directly.
 */
package co.sylenex.attendance.injection;

import android.app.Application;

import com.google.android.libraries.places.api.net.PlacesClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlacesClientFactory implements Factory<PlacesClient> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public PlacesClientFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlacesClient get() {
    // The module runs again on every call, and this class stores no client.
    return providePlacesClient(module, applicationProvider.get());
  }

  public static PlacesClientFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new PlacesClientFactory(module, applicationProvider);
  }

  public static PlacesClient providePlacesClient(AppModule instance, Application application) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlacesClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
