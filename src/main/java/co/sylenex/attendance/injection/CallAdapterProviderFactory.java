/*
 * Hands out the RxJava2CallAdapterFactory from AppModule.provideRxJava2CallAdapterFactory, which
 * takes no dependencies, so the module field is the only state.
 */
package co.sylenex.attendance.injection;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallAdapterProviderFactory implements Factory<RxJava2CallAdapterFactory> {

  private final AppModule module;

  public CallAdapterProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    // Calls the module on every get(), because this class holds no cached adapter factory.
    return provideCallAdapter(module);
  }

  public static CallAdapterProviderFactory create(AppModule module) {
    return new CallAdapterProviderFactory(module);
  }

  public static RxJava2CallAdapterFactory provideCallAdapter(AppModule instance) {
    // A null return raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideRxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
