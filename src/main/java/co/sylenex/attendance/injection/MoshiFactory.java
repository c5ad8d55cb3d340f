package co.sylenex.attendance.injection;

import com.squareup.moshi.Moshi;

/**
 * Builds Moshi from the j.a.a.r supplied by JsonConfigFactory. JsonConverterFactory depends on
 * this, so it sits between those two.
 */
public final class MoshiFactory implements f.a.c<Moshi> {
  private final AppDataModule module;

  private final i.a.a<j.a.a.r> jsonConfigProvider;

  public MoshiFactory(AppDataModule module, i.a.a<j.a.a.r> jsonConfigProvider) {
    this.module = module;
    this.jsonConfigProvider = jsonConfigProvider;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module, jsonConfigProvider.get());
  }

  public static MoshiFactory create(AppDataModule module, i.a.a<j.a.a.r> jsonConfigProvider) {
    return new MoshiFactory(module, jsonConfigProvider);
  }

  public static Moshi provideMoshi(AppDataModule instance, j.a.a.r jsonConfigFactory) {
    return f.a.f_2.c(instance.provideMoshi(jsonConfigFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
