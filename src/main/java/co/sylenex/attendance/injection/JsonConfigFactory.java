package co.sylenex.attendance.injection;

/**
 * Starts the JSON chain: it needs no other binding, and its j.a.a.r feeds MoshiFactory.
 */
public final class JsonConfigFactory implements f.a.c<j.a.a.r> {
  private final AppDataModule module;

  public JsonConfigFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public j.a.a.r get() {
    return provideJsonConfig(module);
  }

  public static JsonConfigFactory create(AppDataModule module) {
    return new JsonConfigFactory(module);
  }

  public static j.a.a.r provideJsonConfig(AppDataModule instance) {
    return f.a.f_2.c(instance.provideJsonApiAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
