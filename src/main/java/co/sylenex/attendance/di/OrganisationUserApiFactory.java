/*
 * Supplies an OrganisationUserApi built from a Retrofit instance. get() takes the Retrofit from
 * its provider and passes it to provideOvertimeApi, which asks ApiServices.getOrganizationUserApi
 * for the interface. A null result is rejected with a NullPointerException carrying the given
 * message.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.OrganisationUserApi;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrganisationUserApiFactory implements Factory<OrganisationUserApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public OrganisationUserApiFactory(ApiServices module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static OrganisationUserApiFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new OrganisationUserApiFactory(module, retrofitProvider);
  }

  /**
   * A static entry usable without a factory instance: given an ApiServices and a Retrofit, it
   * returns getOrganizationUserApi's result, or throws if that result is null.
   */
  public static OrganisationUserApi provideOvertimeApi(ApiServices instance,
      Retrofit retrofit) {
    OrganisationUserApi api = instance.getOrganizationUserApi(retrofit);
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public OrganisationUserApi get() {
    return provideOvertimeApi(module, retrofitProvider.get());
  }
}
