/*
 * Yields the Integer binding from AppModule.getDefaultPageSize() through the static
 * provideVersionCode.
 */
package co.sylenex.attendance.injection;

import dagger.internal.Factory;

public final class VersionCodeFactory implements Factory<Integer> {

  private final AppModule module;

  public VersionCodeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideVersionCode(module);
  }

  public static VersionCodeFactory create(AppModule module) {
    return new VersionCodeFactory(module);
  }

  public static int provideVersionCode(AppModule instance) {
    // Returns a primitive int, which get() boxes, so no null check is needed.
    return instance.getDefaultPageSize();
  }
}
