/*
 * Supplies a String by calling AppModule's getBaseUrl on each get(). It needs no other providers,
 * and a null return fails with a NullPointerException at the check below.
 */
package co.sylenex.attendance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the base URL from AppModule.
 */

public final class ProvideBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public ProvideBaseUrlFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideBaseUrlFactory create(AppModule module) {
    return new ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(AppModule instance) {
    String baseUrl = instance.getBaseUrl();
    Preconditions.checkNotNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }
}
