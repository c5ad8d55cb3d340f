package co.sylenex.attendance.injection;

import co.sylenex.attendance.interceptor.ErrorInterceptor;
import com.squareup.moshi.q;

/**
 * Provides the ErrorInterceptor from AppModule.
 */

public final class ProvideApiServiceFactory implements f.a.c<ErrorInterceptor> {
  private final AppModule module;
  private final i.a.a<q> moshiProvider;

  public ProvideApiServiceFactory(AppModule module, i.a.a<q> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  public static ProvideApiServiceFactory create(AppModule module, i.a.a<q> moshiProvider) {
    return new ProvideApiServiceFactory(module, moshiProvider);
  }

  /**
   * Returns the ErrorInterceptor made by provideResponseInterceptor from moshi.
   */
  public static ErrorInterceptor provideApiService(AppModule instance, q moshi) {
    ErrorInterceptor interceptor = instance.provideResponseInterceptor(moshi);
    f.a.f_2.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  @Override
  public ErrorInterceptor get() {
    // moshi is fetched and the module asked again on every call; no instance is held here.
    return provideApiService(module, moshiProvider.get());
  }
}
