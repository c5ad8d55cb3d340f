package co.sylenex.attendance.presentation.pinactivity;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.api.PinApi;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Supplies the PIN presenter from a PinApi and SchedulerTransformers through the module.
 */
public final class PinActivityFactory implements c<PinPresenterContract> {
    private final PinPresenterFactory module;

    private final a<PinApi> pinRequestProvider;

    private final a<SchedulerTransformers> appModuleProvider;

    public PinActivityFactory(PinPresenterFactory module, a<PinApi> pinRequestProvider,
                              a<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.pinRequestProvider = pinRequestProvider;
        this.appModuleProvider = appModuleProvider;
    }

    public static PinActivityFactory create(PinPresenterFactory module,
                                            a<PinApi> pinRequestProvider,
                                            a<SchedulerTransformers> appModuleProvider) {
        return new PinActivityFactory(module, pinRequestProvider, appModuleProvider);
    }

    public static PinPresenterContract proxyProvidePinActivity(PinPresenterFactory instance,
                                                               PinApi pinRequest,
                                                               SchedulerTransformers appModule) {
        PinPresenterContract presenter = instance.createPresenter(pinRequest, appModule);
        f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Nothing is cached. Each call fetches the PinApi and transformers again and builds another
     * presenter.
     */
    @Override
    public PinPresenterContract get() {
        return proxyProvidePinActivity(module, pinRequestProvider.get(), appModuleProvider.get());
    }
}
