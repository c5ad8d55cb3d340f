/*
 * Produces a LoginPinPresenterContract from a PinApi, an AuthRepository and a
 * SchedulerTransformers. All three are fetched from their providers whenever get() runs and are
 * handed to LoginPinPresenterFactory.createPresenter. Nothing is cached, so each get() goes
 * through the providers and createPresenter again. A null presenter is turned into a
 * NullPointerException.
 */
package co.sylenex.attendance.presentation.loginpin;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.api.PinApi;
import co.sylenex.attendance.network.api.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginPinFactory implements Factory<LoginPinPresenterContract> {
    private final LoginPinPresenterFactory module;

    /**
     * The PinApi is first, the auth repository second and the schedulers last, which is the order
     * createPresenter takes.
     */
    private final Provider<PinApi> dependency1Provider;

    private final Provider<AuthRepository> dependency2Provider;

    private final Provider<SchedulerTransformers> dependency3Provider;

    public LoginPinFactory(LoginPinPresenterFactory module,
            Provider<PinApi> dependency1Provider,
            Provider<AuthRepository> dependency2Provider,
            Provider<SchedulerTransformers> dependency3Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
    }

    public static LoginPinFactory create(LoginPinPresenterFactory module,
            Provider<PinApi> dependency1Provider,
            Provider<AuthRepository> dependency2Provider,
            Provider<SchedulerTransformers> dependency3Provider) {
        return new LoginPinFactory(module, dependency1Provider, dependency2Provider, dependency3Provider);
    }

    /**
     * Proxies {@link LoginPinPresenterFactory#createPresenter(PinApi, AuthRepository, SchedulerTransformers)} .
     */
    public static LoginPinPresenterContract proxyProvideLoginPin(LoginPinPresenterFactory instance,
            PinApi pinApi, AuthRepository authRepository, SchedulerTransformers schedulerTransformers) {
        // Calls createPresenter, not create, on the module. A null return triggers
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createPresenter(pinApi, authRepository, schedulerTransformers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginPinPresenterContract get() {
        // The three providers are evaluated left to right on every call before the proxy method
        // builds the presenter.
        return proxyProvideLoginPin(module, dependency1Provider.get(), dependency2Provider.get(), dependency3Provider.get());
    }

}
