/*
 * Builds PinPresenterContract instances for Dagger. Each get() takes a PinApi and a
 * SchedulerTransformers from the stored providers. It routes them, with the held module, through
 * the static proxy to the module's createPresenter, whose result must not be null. No result is
 * cached.
 */
package co.sylenex.attendance.presentation.pinactivity;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.api.PinApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PinActivityFactory implements Factory<PinPresenterContract> {
    /**
     * Module whose createPresenter builds the presenter; the same instance is reused on every
     * get().
     */
    private final PinPresenterFactory module;

    private final Provider<PinApi> pinRequestProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public PinActivityFactory(PinPresenterFactory module, Provider<PinApi> pinRequestProvider,
                              Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.pinRequestProvider = pinRequestProvider;
        this.appModuleProvider = appModuleProvider;
    }

    public static PinActivityFactory create(PinPresenterFactory module,
                                            Provider<PinApi> pinRequestProvider,
                                            Provider<SchedulerTransformers> appModuleProvider) {
        return new PinActivityFactory(module, pinRequestProvider, appModuleProvider);
    }

    /**
     * Static path for callers that already hold the dependencies; get() delegates here too, so
     * both share the null check.
     */
    public static PinPresenterContract proxyProvidePinActivity(PinPresenterFactory instance,
                                                               PinApi pinRequest,
                                                               SchedulerTransformers appModule) {
        PinPresenterContract presenter = instance.createPresenter(pinRequest, appModule);
        // Throws NullPointerException with this message when createPresenter returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public PinPresenterContract get() {
        // Both providers are queried again on each call, PinApi first.
        return proxyProvidePinActivity(module, pinRequestProvider.get(), appModuleProvider.get());
    }
}
