/*
 * Builds ProfileInfoPresenterContract instances for Dagger. Each get() pulls a ProfileRepository
 * and a SchedulerTransformers from the stored providers. It feeds them, with the held module,
 * through the static proxy into the module's createPresenter. A null result is rejected, and each
 * call builds anew without caching.
 */
package co.sylenex.attendance.presentation.profileinfo;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileInfoFactory implements Factory<ProfileInfoPresenterContract> {
    /**
     * Module whose createPresenter builds the presenter; fixed at construction and shared by every
     * get().
     */
    private final ProfileInfoPresenterFactory module;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public ProfileInfoFactory(ProfileInfoPresenterFactory module,
                              Provider<ProfileRepository> profileRepositoryProvider,
                              Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Static equivalent of the constructor; no provider is called until get() runs.
     */
    public static ProfileInfoFactory create(ProfileInfoPresenterFactory module,
                                            Provider<ProfileRepository> profileRepositoryProvider,
                                            Provider<SchedulerTransformers> appModuleProvider) {
        return new ProfileInfoFactory(module, profileRepositoryProvider, appModuleProvider);
    }

    public static ProfileInfoPresenterContract proxyProvideProfileInfoPresenter(
            ProfileInfoPresenterFactory instance, ProfileRepository profileRepository,
            SchedulerTransformers appModule) {
        // Argument order follows createPresenter: the ProfileRepository first, then the
        // SchedulerTransformers.
        ProfileInfoPresenterContract presenter = instance.createPresenter(profileRepository, appModule);
        // Throws NullPointerException with this message if createPresenter returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public ProfileInfoPresenterContract get() {
        // Both providers are asked again on every call, in argument order.
        return proxyProvideProfileInfoPresenter(module, profileRepositoryProvider.get(), appModuleProvider.get());
    }
}
