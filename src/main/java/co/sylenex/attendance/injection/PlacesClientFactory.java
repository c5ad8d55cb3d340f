package co.sylenex.attendance.injection;

import android.app.Application;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Supplies PlacesClient from AppModule with the Application. This class keeps no instance, so each
 * get() calls providePlacesClient again.
 */
public final class PlacesClientFactory implements f.a.c<PlacesClient> {
  private final AppModule module;

  private final i.a.a<Application> applicationProvider;

  public PlacesClientFactory(AppModule module, i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlacesClient get() {
    return providePlacesClient(module, applicationProvider.get());
  }

  public static PlacesClientFactory create(AppModule module, i.a.a<Application> applicationProvider) {
    return new PlacesClientFactory(module, applicationProvider);
  }

  /**
   * The message passed states that this binding must not yield null.
   */
  public static PlacesClient providePlacesClient(AppModule instance, Application application) {
    return f.a.f_2.c(instance.providePlacesClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
