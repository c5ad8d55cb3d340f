package co.sylenex.attendance.di;

import co.sylenex.attendance.api.OrganisationUserApi;

import retrofit2.Retrofit;

/**
 * Supplies OrganisationUserApi from ApiServices.getOrganizationUserApi, using the Retrofit
 * instance taken from its provider.
 */
public final class OrganisationUserApiFactory implements f.a.c<OrganisationUserApi> {
  private final ApiServices module;

  private final i.a.a<Retrofit> retrofitProvider;

  public OrganisationUserApiFactory(ApiServices module, i.a.a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static OrganisationUserApiFactory create(ApiServices module,
      i.a.a<Retrofit> retrofitProvider) {
    return new OrganisationUserApiFactory(module, retrofitProvider);
  }

  public static OrganisationUserApi provideOvertimeApi(ApiServices instance,
      Retrofit retrofit) {
    // provideOvertimeApi returns this organisation user API; no separate overtime API is built
    // here.
    OrganisationUserApi api = instance.getOrganizationUserApi(retrofit);
    f.a.f_2.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public OrganisationUserApi get() {
    return provideOvertimeApi(module, retrofitProvider.get());
  }
}
