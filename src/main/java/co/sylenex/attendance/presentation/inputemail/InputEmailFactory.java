/*
 * Produces an InputEmailPresenterContract from a SessionStore, a ProfileRepository and a
 * SchedulerTransformers. Control runs from get() into the three providers, then through
 * proxyProvideInputEmail into InputEmailPresenterFactory.create. Nothing is stored between calls,
 * so each get() asks the providers and the module again. A null result from create becomes a
 * NullPointerException rather than a null return.
 */
package co.sylenex.attendance.presentation.inputemail;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.network.api.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InputEmailFactory implements Factory<InputEmailPresenterContract> {
    private final InputEmailPresenterFactory module;

    /**
     * Provider order dependency1 to dependency3 matches create's parameters: session store,
     * profile repository, schedulers.
     */
    private final Provider<SessionStore> dependency1Provider;

    private final Provider<ProfileRepository> dependency2Provider;

    private final Provider<SchedulerTransformers> dependency3Provider;

    /**
     * Only assigns fields. No argument is checked or invoked here, so a bad provider fails at
     * get() time, not at construction.
     */
    public InputEmailFactory(InputEmailPresenterFactory module,
                             Provider<SessionStore> dependency1Provider,
                             Provider<ProfileRepository> dependency2Provider,
                             Provider<SchedulerTransformers> dependency3Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
    }

    /**
     * Static counterpart of the constructor with identical parameters. It performs no extra work.
     */
    public static InputEmailFactory create(InputEmailPresenterFactory module,
                                                        Provider<SessionStore> dependency1Provider,
                                                        Provider<ProfileRepository> dependency2Provider,
                                                        Provider<SchedulerTransformers> dependency3Provider) {
        return new InputEmailFactory(module, dependency1Provider, dependency2Provider, dependency3Provider);
    }

    /**
     * Proxies {@link InputEmailPresenterFactory#create(SessionStore, ProfileRepository, SchedulerTransformers)} .
     */
    public static InputEmailPresenterContract proxyProvideInputEmail(InputEmailPresenterFactory instance,
                                                                     SessionStore sessionStore,
                                                                     ProfileRepository profileRepository,
                                                                     SchedulerTransformers schedulerTransformers) {
        // checkNotNull returns create's result as is when it is non-null. Otherwise it throws
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.create(sessionStore, profileRepository, schedulerTransformers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InputEmailPresenterContract get() {
        // The three provider get() calls are evaluated left to right before the proxy method runs.
        return proxyProvideInputEmail(module, dependency1Provider.get(), dependency2Provider.get(),
                dependency3Provider.get());
    }

}
