/*
 * Builds OnboardingSchedulePresenterContract instances for Dagger. Each get() asks the four stored
 * providers for a Moshi, a StaffAssignmentRepository, a CheckInRepository and a
 * SchedulerTransformers. It passes them, with the held module, through the static proxy method to
 * the module's providePresenter. The proxy is the single path for both get() and callers that
 * already hold the dependencies, so both get the same null check. Nothing is cached here, so
 * whether repeated calls return one presenter depends on the module and the providers.
 */
package co.sylenex.attendance.presentation.onboardingschedule;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingScheduleFactory implements Factory<OnboardingSchedulePresenterContract> {
    /**
     * Object whose providePresenter builds the presenter; the same instance serves every get()
     * call for the factory's lifetime.
     */
    private final OnboardingSchedulePresenterFactory module;

    private final Provider<Moshi> moshiProvider;

    /**
     * Supplies the StaffAssignmentRepository that get() passes as providePresenter's second
     * dependency.
     */
    private final Provider<StaffAssignmentRepository> attendanceRepositoryProvider;

    /**
     * Supplies the CheckInRepository that get() passes as the third dependency.
     */
    private final Provider<CheckInRepository> userRepositoryProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public OnboardingScheduleFactory(OnboardingSchedulePresenterFactory module,
                                     Provider<Moshi> moshiProvider,
                                     Provider<StaffAssignmentRepository> attendanceRepositoryProvider,
                                     Provider<CheckInRepository> userRepositoryProvider,
                                     Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.attendanceRepositoryProvider = attendanceRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Static equivalent of the constructor; the providers are only stored, so no dependency is
     * resolved until get() runs.
     */
    public static OnboardingScheduleFactory create(OnboardingSchedulePresenterFactory module,
                                                   Provider<Moshi> moshiProvider,
                                                   Provider<StaffAssignmentRepository> attendanceRepositoryProvider,
                                                   Provider<CheckInRepository> userRepositoryProvider,
                                                   Provider<SchedulerTransformers> appModuleProvider) {
        return new OnboardingScheduleFactory(module, moshiProvider, attendanceRepositoryProvider, userRepositoryProvider, appModuleProvider);
    }

    public static OnboardingSchedulePresenterContract proxyProvideOnboardingSchedule(
            OnboardingSchedulePresenterFactory instance, Moshi moshi,
            StaffAssignmentRepository repository, CheckInRepository userRepository,
            SchedulerTransformers appModule) {
        // Argument order must match providePresenter's parameters: Moshi,
        // StaffAssignmentRepository, CheckInRepository, SchedulerTransformers.
        OnboardingSchedulePresenterContract presenter = instance.providePresenter(moshi, repository, userRepository, appModule);
        // If providePresenter returns null, this throws a NullPointerException with this message
        // instead of handing null to the injection site.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public OnboardingSchedulePresenterContract get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order,
        // and all four are asked again on each call.
        return proxyProvideOnboardingSchedule(module, moshiProvider.get(), attendanceRepositoryProvider.get(), userRepositoryProvider.get(), appModuleProvider.get());
    }
}
