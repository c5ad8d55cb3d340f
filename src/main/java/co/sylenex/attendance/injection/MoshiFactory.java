/*
 * Creates Moshi by passing the ResourceAdapterFactory from its provider to
 * AppDataModule.provideMoshi. get() resolves that provider and forwards to the static
 * provideMoshi, where the module call and the null check live.
 */
package co.sylenex.attendance.injection;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import moe.banana.jsonapi2.ResourceAdapterFactory;

/**
 * Builds Moshi from the ResourceAdapterFactory supplied by JsonConfigFactory. JsonConverterFactory depends on
 * this, so it sits between those two.
 */
public final class MoshiFactory implements Factory<Moshi> {
  private final AppDataModule module;

  private final Provider<ResourceAdapterFactory> jsonConfigProvider;

  public MoshiFactory(AppDataModule module, Provider<ResourceAdapterFactory> jsonConfigProvider) {
    this.module = module;
    this.jsonConfigProvider = jsonConfigProvider;
  }

  @Override
  public Moshi get() {
    // The adapter factory is resolved on every call, so each get() runs the module again with
    // whatever that provider returns at that moment.
    return provideMoshi(module, jsonConfigProvider.get());
  }

  public static MoshiFactory create(AppDataModule module, Provider<ResourceAdapterFactory> jsonConfigProvider) {
    return new MoshiFactory(module, jsonConfigProvider);
  }

  public static Moshi provideMoshi(AppDataModule instance, ResourceAdapterFactory jsonConfigFactory) {
    // A null Moshi causes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMoshi(jsonConfigFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
