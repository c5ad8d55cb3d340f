/*
 * Builds a LoginOtpContract from a VerificationRepository, an AuthRepository and a
 * SchedulerTransformers. Each is fetched from its provider when get() is called and passed through
 * proxyProvideLoginOtp to LoginOtpPresenterFactory.create. Each get() repeats the lookups and the
 * create call. A null result is rejected with a NullPointerException.
 */
package co.sylenex.attendance.presentation.loginotp;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.AuthRepository;
import co.sylenex.attendance.network.api.VerificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginOtpFactory implements Factory<LoginOtpContract> {
    private final LoginOtpPresenterFactory module;

    /**
     * The verification repository comes first, then auth, then schedulers, mirroring create's
     * parameter list.
     */
    private final Provider<VerificationRepository> dependency1Provider;

    private final Provider<AuthRepository> dependency2Provider;

    private final Provider<SchedulerTransformers> dependency3Provider;

    /**
     * Stores references only. Nothing is validated or called until get().
     */
    public LoginOtpFactory(LoginOtpPresenterFactory module,
            Provider<VerificationRepository> dependency1Provider,
            Provider<AuthRepository> dependency2Provider,
            Provider<SchedulerTransformers> dependency3Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
    }

    public static LoginOtpFactory create(LoginOtpPresenterFactory module,
                                             Provider<VerificationRepository> dependency1Provider,
                                             Provider<AuthRepository> dependency2Provider,
                                             Provider<SchedulerTransformers> dependency3Provider) {
        return new LoginOtpFactory(module, dependency1Provider, dependency2Provider, dependency3Provider);
    }

    /**
     * Proxies {@link LoginOtpPresenterFactory#create(VerificationRepository, AuthRepository, SchedulerTransformers)}.
     */
    public static LoginOtpContract proxyProvideLoginOtp(LoginOtpPresenterFactory instance,
            VerificationRepository verificationRepository,
            AuthRepository authRepository,
            SchedulerTransformers schedulerTransformers) {
        // A non-null contract is returned as is. A null one makes checkNotNull throw
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.create(verificationRepository, authRepository, schedulerTransformers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginOtpContract get() {
        // The providers are evaluated left to right, so if the verification provider throws, the
        // other two are never asked.
        return proxyProvideLoginOtp(module, dependency1Provider.get(), dependency2Provider.get(), dependency3Provider.get());
    }

}
