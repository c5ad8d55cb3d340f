/*
 * Supplies a LoginPhoneNumberContract by getting a SchedulerTransformers and a
 * LoginMethodRepository from their providers on each get(). It passes them to
 * LoginPhoneNumberPresenterFactory.create. No result is stored between calls. A null from create
 * becomes a NullPointerException.
 */
package co.sylenex.attendance.presentation.loginphonenumber;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.LoginMethodRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginPhoneNumberFactory implements Factory<LoginPhoneNumberContract> {
    private final LoginPhoneNumberPresenterFactory module;

    /**
     * The schedulers provider comes before the login-method repository provider, matching the
     * argument order of create.
     */
    private final Provider<SchedulerTransformers> dependency1Provider;

    private final Provider<LoginMethodRepository> dependency2Provider;

    public LoginPhoneNumberFactory(LoginPhoneNumberPresenterFactory module,
            Provider<SchedulerTransformers> dependency1Provider,
            Provider<LoginMethodRepository> dependency2Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
    }

    public static LoginPhoneNumberFactory create(LoginPhoneNumberPresenterFactory module,
                                                     Provider<SchedulerTransformers> dependency1Provider,
                                                     Provider<LoginMethodRepository> dependency2Provider) {
        return new LoginPhoneNumberFactory(module, dependency1Provider, dependency2Provider);
    }

    /**
     * Proxies {@link LoginPhoneNumberPresenterFactory#create(SchedulerTransformers, LoginMethodRepository)} .
     */
    public static LoginPhoneNumberContract proxyProvideLoginPhoneNumber(LoginPhoneNumberPresenterFactory instance,
            SchedulerTransformers schedulerTransformers, LoginMethodRepository loginMethodRepository) {
        // checkNotNull returns create's result when it is non-null. Otherwise it throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.create(schedulerTransformers, loginMethodRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginPhoneNumberContract get() {
        // Each call asks both providers again, schedulers first, then invokes create.
        return proxyProvideLoginPhoneNumber(module, dependency1Provider.get(), dependency2Provider.get());
    }

}
