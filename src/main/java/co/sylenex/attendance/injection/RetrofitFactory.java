package co.sylenex.attendance.injection;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import moe.banana.jsonapi2.JsonApiConverterFactory;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds Retrofit from the OkHttpClient made by CompositeServiceFactory, an unqualified String passed as
 * baseUrl, the JsonApiConverterFactory from JsonConverterFactory, and the RxJava2 call adapter.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> compositeServiceProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<JsonApiConverterFactory> converterProvider;

  private final Provider<RxJava2CallAdapterFactory> callAdapterProvider;

  public RetrofitFactory(AppModule module, Provider<OkHttpClient> compositeServiceProvider,
      Provider<String> baseUrlProvider, Provider<JsonApiConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterProvider) {
    this.module = module;
    this.compositeServiceProvider = compositeServiceProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient is resolved first, which pulls in the whole client chain (Cache, interceptors, HttpLoggingInterceptor,
    // Integer). Only then are the base URL, converter and adapter requested.
    return provideRetrofit(module, compositeServiceProvider.get(), baseUrlProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static RetrofitFactory create(AppModule module, Provider<OkHttpClient> compositeServiceProvider,
      Provider<String> baseUrlProvider, Provider<JsonApiConverterFactory> converterProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterProvider) {
    return new RetrofitFactory(module, compositeServiceProvider, baseUrlProvider, converterProvider, callAdapterProvider);
  }

  public static Retrofit provideRetrofit(AppModule instance, OkHttpClient compositeService,
      String baseUrl, JsonApiConverterFactory converter, RxJava2CallAdapterFactory callAdapter) {
    return Preconditions.checkNotNull(instance.provideRetrofit(compositeService, baseUrl, converter, callAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
