/*
 * Supplies a VerificationRepository from RepositoryModule.provideDefaultRepository, which takes no
 * arguments, so this factory holds only the module.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.network.api.VerificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigRepositoryFactory implements Factory<VerificationRepository> {
  private final RepositoryModule module;

  public ConfigRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public VerificationRepository get() {
    // Each call reaches the module again; no repository is kept here.
    return provideConfigRepository(module);
  }

  public static ConfigRepositoryFactory create(RepositoryModule module) {
    return new ConfigRepositoryFactory(module);
  }

  public static VerificationRepository provideConfigRepository(RepositoryModule instance) {
    // A null repository makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
