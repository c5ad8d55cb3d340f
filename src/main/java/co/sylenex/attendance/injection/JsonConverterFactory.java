package co.sylenex.attendance.injection;

import com.squareup.moshi.Moshi;

/**
 * Built from Moshi, so MoshiFactory, and through it JsonConfigFactory, resolve first.
 * RetrofitFactory consumes the resulting j.a.a.h_2 as its converter.
 */
public final class JsonConverterFactory implements f.a.c<j.a.a.h_2> {
  private final AppModule module;

  private final i.a.a<Moshi> moshiProvider;

  public JsonConverterFactory(AppModule module, i.a.a<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public j.a.a.h_2 get() {
    return provideJsonConverter(module, moshiProvider.get());
  }

  public static JsonConverterFactory create(AppModule module, i.a.a<Moshi> moshiProvider) {
    return new JsonConverterFactory(module, moshiProvider);
  }

  public static j.a.a.h_2 provideJsonConverter(AppModule instance, Moshi moshi) {
    return f.a.f_2.c(instance.provideJsonApiConverterFactory(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
