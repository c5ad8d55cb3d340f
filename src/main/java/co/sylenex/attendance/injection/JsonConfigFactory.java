/*
 * Supplies ResourceAdapterFactory from AppDataModule.provideJsonApiAdapterFactory. get() forwards
 * to the static provideJsonConfig, which can also be called with a module directly.
 */
package co.sylenex.attendance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import moe.banana.jsonapi2.ResourceAdapterFactory;

/**
 * Starts the JSON chain: it needs no other binding, and its ResourceAdapterFactory feeds MoshiFactory.
 */
public final class JsonConfigFactory implements Factory<ResourceAdapterFactory> {
  private final AppDataModule module;

  public JsonConfigFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public ResourceAdapterFactory get() {
    // No argument is resolved, so the only work per call is the module call itself, repeated each
    // time.
    return provideJsonConfig(module);
  }

  public static JsonConfigFactory create(AppDataModule module) {
    return new JsonConfigFactory(module);
  }

  public static ResourceAdapterFactory provideJsonConfig(AppDataModule instance) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideJsonApiAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
