/*
 * Produces a JsonApiConverterFactory by passing the Moshi from its provider to
 * AppModule.provideJsonApiConverterFactory. get() resolves Moshi and forwards to the static
 * provideJsonConverter, which holds the module call and the null check.
 */
package co.sylenex.attendance.injection;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import moe.banana.jsonapi2.JsonApiConverterFactory;

/**
 * Built from Moshi, so MoshiFactory, and through it JsonConfigFactory, resolve first.
 * RetrofitFactory consumes the resulting JsonApiConverterFactory as its converter.
 */
public final class JsonConverterFactory implements Factory<JsonApiConverterFactory> {
  private final AppModule module;

  private final Provider<Moshi> moshiProvider;

  public JsonConverterFactory(AppModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonApiConverterFactory get() {
    // Moshi is requested anew on each call, and this class stores neither it nor the converter.
    return provideJsonConverter(module, moshiProvider.get());
  }

  public static JsonConverterFactory create(AppModule module, Provider<Moshi> moshiProvider) {
    return new JsonConverterFactory(module, moshiProvider);
  }

  public static JsonApiConverterFactory provideJsonConverter(AppModule instance, Moshi moshi) {
    // If the module returns null, NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideJsonApiConverterFactory(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
