package co.sylenex.attendance.di.factory;

import h.a.w;

public final class FirstServiceFactory implements f.a.c<w> {
    private final SchedulerProvider module;

    public FirstServiceFactory(SchedulerProvider module) {
        this.module = module;
    }

    public static FirstServiceFactory create(SchedulerProvider module) {
        return new FirstServiceFactory(module);
    }

    /**
     * Returns the module's computation scheduler. The message passed with it says this provider
     * must never yield null.
     */
    public static w provideFirst(SchedulerProvider module) {
        w scheduler = module.computationScheduler();
        f.a.f_2.c(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    @Override
    public w get() {
        // Delegates to the static method, so each call asks the module again and nothing is cached
        // here.
        return provideFirst(module);
    }
}
