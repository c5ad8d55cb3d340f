/*
 * Builds OnboardingWorkHourPresenterContract instances for Dagger. Each get() asks the two stored
 * providers for a CheckInRepository and a SchedulerTransformers. It passes them, with the held
 * module, through the static proxy method to the module's createPresenter. No presenter is kept
 * between calls, so each get() runs the whole chain again.
 */
package co.sylenex.attendance.presentation.onboardingworkhour;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingWorkHourFactory implements Factory<OnboardingWorkHourPresenterContract> {
    /**
     * Module whose createPresenter builds the presenter; it is fixed at construction and reused on
     * every get().
     */
    private final OnboardingWorkHourPresenterFactory module;

    /**
     * Supplies the CheckInRepository handed to createPresenter as its first dependency.
     */
    private final Provider<CheckInRepository> userRepositoryProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public OnboardingWorkHourFactory(OnboardingWorkHourPresenterFactory module,
                                     Provider<CheckInRepository> userRepositoryProvider,
                                     Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Same result as calling the constructor; storing the providers does not call them.
     */
    public static OnboardingWorkHourFactory create(OnboardingWorkHourPresenterFactory module,
                                                   Provider<CheckInRepository> userRepositoryProvider,
                                                   Provider<SchedulerTransformers> appModuleProvider) {
        return new OnboardingWorkHourFactory(module, userRepositoryProvider, appModuleProvider);
    }

    /**
     * Callable without a factory instance. The result and a message about non-null provider
     * results are passed to Preconditions.checkNotNull before it is returned.
     */
    public static OnboardingWorkHourPresenterContract proxyProvideOnboardingWorkHour(
            OnboardingWorkHourPresenterFactory instance,
            CheckInRepository repository, SchedulerTransformers appModule) {
        // Argument order follows createPresenter: the CheckInRepository first, then the
        // SchedulerTransformers.
        OnboardingWorkHourPresenterContract presenter = instance.createPresenter(repository, appModule);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public OnboardingWorkHourPresenterContract get() {
        // Both providers are asked again on every call, repository first, so nothing from an
        // earlier call is reused here.
        return proxyProvideOnboardingWorkHour(module, userRepositoryProvider.get(), appModuleProvider.get());
    }
}
