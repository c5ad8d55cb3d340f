/*
 * Builds ProfilePresenterContract instances for Dagger. Each get() obtains a ProfileRepository and
 * a SchedulerTransformers from the stored providers. It passes them, with the held module, through
 * the static proxy to the module's createPresenter. The proxy rejects a null presenter, and no
 * result is cached between calls.
 */
package co.sylenex.attendance.presentation.profile;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<ProfilePresenterContract> {
    /**
     * Module whose createPresenter builds the presenter; the same instance serves every get().
     */
    private final ProfilePresenterFactory module;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public ProfileFactory(ProfilePresenterFactory module,
                          Provider<ProfileRepository> profileRepositoryProvider,
                          Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Same as the constructor; the providers are stored, not called, until get().
     */
    public static ProfileFactory create(ProfilePresenterFactory module,
                                        Provider<ProfileRepository> profileRepositoryProvider,
                                        Provider<SchedulerTransformers> appModuleProvider) {
        return new ProfileFactory(module, profileRepositoryProvider, appModuleProvider);
    }

    public static ProfilePresenterContract proxyProvideProfilePresenter(
            ProfilePresenterFactory instance, ProfileRepository profileRepository,
            SchedulerTransformers appModule) {
        // Argument order matches createPresenter: ProfileRepository, then SchedulerTransformers.
        ProfilePresenterContract presenter = instance.createPresenter(profileRepository, appModule);
        // A null presenter stops here with a NullPointerException carrying this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public ProfilePresenterContract get() {
        // Each call asks both providers again, repository first.
        return proxyProvideProfilePresenter(module, profileRepositoryProvider.get(), appModuleProvider.get());
    }
}
