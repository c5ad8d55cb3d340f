/*
 * Builds a FeedbackPresenter2 on each get() by reading a SessionStore, a FeedbackApi and a
 * SchedulerTransformers from their providers, in that order. It then passes them to
 * FeedbackModule.createFeedbackPresenter and rejects a null result through
 * Preconditions.checkNotNull. Nothing is cached, so two get() calls run the module method twice.
 */
package co.sylenex.attendance.presentation.feedback;

import co.sylenex.attendance.api.FeedbackApi;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedbackFactory implements Factory<FeedbackPresenter2> {
    private final FeedbackModule module;

    /**
     * The order dependency1 to dependency3 is the argument order of createFeedbackPresenter:
     * session store, feedback API, schedulers.
     */
    private final Provider<SessionStore> dependency1Provider;

    private final Provider<FeedbackApi> dependency2Provider;

    private final Provider<SchedulerTransformers> dependency3Provider;

    public FeedbackFactory(FeedbackModule module,
        Provider<SessionStore> dependency1Provider,
        Provider<FeedbackApi> dependency2Provider,
        Provider<SchedulerTransformers> dependency3Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
    }

    public static FeedbackFactory create(FeedbackModule module,
        Provider<SessionStore> dependency1Provider,
        Provider<FeedbackApi> dependency2Provider,
        Provider<SchedulerTransformers> dependency3Provider) {
        // Only wraps the arguments. No provider is called until get().
        return new FeedbackFactory(module, dependency1Provider, dependency2Provider, dependency3Provider);
    }

    /**
     * Proxies {@link FeedbackModule#createFeedbackPresenter(SessionStore, FeedbackApi, SchedulerTransformers)} .
     */
    public static FeedbackPresenter2 proxyProvideFeedback(FeedbackModule instance,
        SessionStore sessionStore,
        FeedbackApi feedbackApi,
        SchedulerTransformers schedulerTransformers) {
        // A null presenter from the module raises NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNull(instance.createFeedbackPresenter(sessionStore, feedbackApi, schedulerTransformers),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FeedbackPresenter2 get() {
        // The three providers are queried afresh on every call, left to right, before the module
        // method runs.
        return proxyProvideFeedback(module, dependency1Provider.get(), dependency2Provider.get(), dependency3Provider.get());
    }
}
