package co.sylenex.attendance.presentation.onboardingschedule;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;

import com.squareup.moshi.q;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Supplies the onboarding schedule presenter by passing four dependencies to the module's
 * providePresenter.
 */
public final class OnboardingScheduleFactory implements c<OnboardingSchedulePresenterContract> {
    private final OnboardingSchedulePresenterFactory module;

    private final a<q> moshiProvider;

    private final a<StaffAssignmentRepository> attendanceRepositoryProvider;

    private final a<CheckInRepository> userRepositoryProvider;

    private final a<SchedulerTransformers> appModuleProvider;

    /**
     * Only stores the suppliers. Nothing is fetched until get runs.
     */
    public OnboardingScheduleFactory(OnboardingSchedulePresenterFactory module,
                                     a<q> moshiProvider,
                                     a<StaffAssignmentRepository> attendanceRepositoryProvider,
                                     a<CheckInRepository> userRepositoryProvider,
                                     a<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.attendanceRepositoryProvider = attendanceRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor.
     */
    public static OnboardingScheduleFactory create(OnboardingSchedulePresenterFactory module,
                                                   a<q> moshiProvider,
                                                   a<StaffAssignmentRepository> attendanceRepositoryProvider,
                                                   a<CheckInRepository> userRepositoryProvider,
                                                   a<SchedulerTransformers> appModuleProvider) {
        return new OnboardingScheduleFactory(module, moshiProvider, attendanceRepositoryProvider, userRepositoryProvider, appModuleProvider);
    }

    public static OnboardingSchedulePresenterContract proxyProvideOnboardingSchedule(
            OnboardingSchedulePresenterFactory instance, q moshi,
            StaffAssignmentRepository repository, CheckInRepository userRepository,
            SchedulerTransformers appModule) {
        OnboardingSchedulePresenterContract presenter = instance.providePresenter(moshi, repository, userRepository, appModule);
        f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Each call reads all four suppliers, left to right, and builds a new presenter. None is
     * cached here.
     */
    @Override
    public OnboardingSchedulePresenterContract get() {
        return proxyProvideOnboardingSchedule(module, moshiProvider.get(), attendanceRepositoryProvider.get(), userRepositoryProvider.get(), appModuleProvider.get());
    }
}
