package co.sylenex.attendance.di.factory;

import h.a.w;

public final class ThirdServiceFactory implements f.a.c<w> {
    private final SchedulerProvider module;

    public ThirdServiceFactory(SchedulerProvider module) {
        this.module = module;
    }

    public static ThirdServiceFactory create(SchedulerProvider module) {
        return new ThirdServiceFactory(module);
    }

    /**
     * Returns the module's main-thread scheduler. The message passed with it says this provider
     * must never yield null.
     */
    public static w provideThird(SchedulerProvider module) {
        w scheduler = module.mainThreadScheduler();
        f.a.f_2.c(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    @Override
    public w get() {
        // Delegates to the static method, so each call asks the module again and nothing is cached
        // here.
        return provideThird(this.module);
    }
}
