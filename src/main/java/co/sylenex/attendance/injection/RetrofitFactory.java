package co.sylenex.attendance.injection;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds Retrofit from the k.z made by CompositeServiceFactory, an unqualified String passed as
 * baseUrl, the j.a.a.h_2 from JsonConverterFactory, and the RxJava2 call adapter.
 */
public final class RetrofitFactory implements f.a.c<Retrofit> {
  private final AppModule module;

  private final i.a.a<k.z> compositeServiceProvider;

  private final i.a.a<String> baseUrlProvider;

  private final i.a.a<j.a.a.h_2> converterProvider;

  private final i.a.a<RxJava2CallAdapterFactory> callAdapterProvider;

  public RetrofitFactory(AppModule module, i.a.a<k.z> compositeServiceProvider,
      i.a.a<String> baseUrlProvider, i.a.a<j.a.a.h_2> converterProvider,
      i.a.a<RxJava2CallAdapterFactory> callAdapterProvider) {
    this.module = module;
    this.compositeServiceProvider = compositeServiceProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // The k.z is resolved first, which pulls in the whole client chain (k.c, interceptors, k.i0.a,
    // Integer). Only then are the base URL, converter and adapter requested.
    return provideRetrofit(module, compositeServiceProvider.get(), baseUrlProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static RetrofitFactory create(AppModule module, i.a.a<k.z> compositeServiceProvider,
      i.a.a<String> baseUrlProvider, i.a.a<j.a.a.h_2> converterProvider,
      i.a.a<RxJava2CallAdapterFactory> callAdapterProvider) {
    return new RetrofitFactory(module, compositeServiceProvider, baseUrlProvider, converterProvider, callAdapterProvider);
  }

  public static Retrofit provideRetrofit(AppModule instance, k.z compositeService,
      String baseUrl, j.a.a.h_2 converter, RxJava2CallAdapterFactory callAdapter) {
    return f.a.f_2.c(instance.provideRetrofit(compositeService, baseUrl, converter, callAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
