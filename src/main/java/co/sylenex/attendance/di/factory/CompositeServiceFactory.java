package co.sylenex.attendance.di.factory;

import h.a.w;

public final class CompositeServiceFactory implements f.a.c<SchedulerTransformers> {
    private final i.a.a<w> firstProvider;
    private final SchedulerProvider module;
    private final i.a.a<w> secondProvider;
    private final i.a.a<w> thirdProvider;

    public CompositeServiceFactory(SchedulerProvider module, i.a.a<w> firstProvider, i.a.a<w> secondProvider, i.a.a<w> thirdProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static CompositeServiceFactory create(SchedulerProvider module, i.a.a<w> firstProvider, i.a.a<w> secondProvider, i.a.a<w> thirdProvider) {
        return new CompositeServiceFactory(module, firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Argument order must match createSchedulers. All three schedulers share type w, so a swap
     * would still compile.
     */
    public static SchedulerTransformers provideComposed(SchedulerProvider module, w first, w second, w third) {
        SchedulerTransformers transformers = module.createSchedulers(first, second, third);
        f.a.f_2.c(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public SchedulerTransformers get() {
        // All three providers are resolved on every call, in first, second, third order, before
        // the module is invoked.
        return provideComposed(this.module, this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
