package co.sylenex.attendance.di.factory;

import h.a.w;

public final class SecondServiceFactory implements f.a.c<w> {
    private final SchedulerProvider module;

    public SecondServiceFactory(SchedulerProvider module) {
        this.module = module;
    }

    public static SecondServiceFactory create(SchedulerProvider module) {
        return new SecondServiceFactory(module);
    }

    /**
     * Returns the module's io scheduler. The message passed with it says this provider must never
     * yield null.
     */
    public static w provideSecond(SchedulerProvider module) {
        w scheduler = module.ioScheduler();
        f.a.f_2.c(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    @Override
    public w get() {
        // Delegates to the static method, so each call asks the module again and nothing is cached
        // here.
        return provideSecond(module);
    }
}
