/*
 * Yields a String binding from AppDataModule.provideAppVersionName, using the Application from its
 * provider. get() and the static method follow the same path, and the static one takes its
 * arguments directly.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationStringFactory implements Factory<String> {
  private final AppDataModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationStringFactory(AppDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // Resolves the Application on each call and asks the module again, keeping no value between
    // calls.
    return provideApplicationString(module, applicationProvider.get());
  }

  public static ApplicationStringFactory create(AppDataModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationStringFactory(module, applicationProvider);
  }

  public static String provideApplicationString(AppDataModule instance, Application application) {
    // A null name from the module ends in NullPointerException rather than a null String.
    return Preconditions.checkNotNull(instance.provideAppVersionName(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
