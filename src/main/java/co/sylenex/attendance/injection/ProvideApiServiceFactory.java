/*
 * Supplies an ErrorInterceptor by passing a Moshi, fetched from moshiProvider on every get(), to
 * AppModule's provideResponseInterceptor through the static provideApiService. Nothing is cached,
 * so each get() asks the module again.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.interceptor.ErrorInterceptor;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ErrorInterceptor from AppModule.
 */

public final class ProvideApiServiceFactory implements Factory<ErrorInterceptor> {
  private final AppModule module;
  private final Provider<Moshi> moshiProvider;

  public ProvideApiServiceFactory(AppModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  public static ProvideApiServiceFactory create(AppModule module, Provider<Moshi> moshiProvider) {
    return new ProvideApiServiceFactory(module, moshiProvider);
  }

  public static ErrorInterceptor provideApiService(AppModule instance, Moshi moshi) {
    ErrorInterceptor interceptor = instance.provideResponseInterceptor(moshi);
    // A null from the module stops here with a NullPointerException carrying this message, instead
    // of entering the graph.
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  @Override
  public ErrorInterceptor get() {
    return provideApiService(module, moshiProvider.get());
  }
}
