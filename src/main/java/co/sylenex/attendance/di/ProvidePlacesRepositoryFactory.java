/*
 * Supplies a GeoRepository by resolving the Android Application and a Google Places PlacesClient
 * and passing them to RepositoryModule.providePlacesRepository. The call goes through the static
 * proxy, which throws NullPointerException on a null result.
 */
package co.sylenex.attendance.di;

import android.app.Application;
import co.sylenex.attendance.network.api.GeoRepository;
import com.google.android.libraries.places.api.net.PlacesClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePlacesRepositoryFactory implements Factory<GeoRepository> {
  private final RepositoryModule module;

  /**
   * Supplies the Android Application. Unlike the other repository factories here, this one takes
   * no SessionStore or database.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PlacesClient> placesClientProvider;

  public ProvidePlacesRepositoryFactory(RepositoryModule module,
      Provider<Application> applicationProvider, Provider<PlacesClient> placesClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.placesClientProvider = placesClientProvider;
  }

  @Override
  public GeoRepository get() {
    // The Application is resolved before the PlacesClient, matching the module method's parameter
    // order.
    return proxyProvidePlacesRepository(module, applicationProvider.get(), placesClientProvider.get());
  }

  public static ProvidePlacesRepositoryFactory create(RepositoryModule module,
      Provider<Application> applicationProvider, Provider<PlacesClient> placesClientProvider) {
    return new ProvidePlacesRepositoryFactory(module, applicationProvider, placesClientProvider);
  }

  public static GeoRepository proxyProvidePlacesRepository(RepositoryModule instance,
      Application application, PlacesClient placesClient) {
    return Preconditions.checkNotNull(instance.providePlacesRepository(application, placesClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
