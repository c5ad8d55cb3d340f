/*
 * Supplies an EditProfileContract by taking one object from each of five providers and passing
 * them to EditProfilePresenterFactory.create. The constructor and the static create only store the
 * module and the providers, so nothing is resolved until get() is called. Each get() asks every
 * provider again and calls create again, so no result is kept between calls. If create returns
 * null, Preconditions.checkNotNull turns that into a NullPointerException.
 */
package co.sylenex.attendance.presentation.editprofile;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.network.api.ProfileRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditProfileFactory implements Factory<EditProfileContract> {
    /**
     * The object whose create method builds the contract. It is called once per get(), and this
     * class never replaces it.
     */
    private final EditProfilePresenterFactory module;

    /**
     * The five providers are read in the order dependency1 to dependency5. That order matches the
     * parameter order of EditProfilePresenterFactory.create: staff assignments, offices, profiles,
     * staff, then schedulers.
     */
    private final Provider<StaffAssignmentRepository> dependency1Provider;

    private final Provider<OfficeRepository> dependency2Provider;

    private final Provider<ProfileRepository> dependency3Provider;

    private final Provider<StaffRepository> dependency4Provider;

    private final Provider<SchedulerTransformers> dependency5Provider;

    public EditProfileFactory(EditProfilePresenterFactory module,
            Provider<StaffAssignmentRepository> dependency1Provider,
            Provider<OfficeRepository> dependency2Provider,
            Provider<ProfileRepository> dependency3Provider,
            Provider<StaffRepository> dependency4Provider,
            Provider<SchedulerTransformers> dependency5Provider) {
        this.module = module;
        this.dependency1Provider = dependency1Provider;
        this.dependency2Provider = dependency2Provider;
        this.dependency3Provider = dependency3Provider;
        this.dependency4Provider = dependency4Provider;
        this.dependency5Provider = dependency5Provider;
    }

    /**
     * Does the same as the constructor. The providers are only stored here, not invoked, so any
     * work or failure inside them is deferred until get().
     */
    public static EditProfileFactory create(EditProfilePresenterFactory module,
                                            Provider<StaffAssignmentRepository> dependency1Provider,
                                            Provider<OfficeRepository> dependency2Provider,
                                            Provider<ProfileRepository> dependency3Provider,
                                            Provider<StaffRepository> dependency4Provider,
                                            Provider<SchedulerTransformers> dependency5Provider) {
        return new EditProfileFactory(module, dependency1Provider, dependency2Provider,
                dependency3Provider, dependency4Provider, dependency5Provider);
    }

    /**
     * Proxies {@link EditProfilePresenterFactory#create(StaffAssignmentRepository, OfficeRepository, ProfileRepository, StaffRepository, SchedulerTransformers)}.
     */
    public static EditProfileContract proxyProvideEditProfile(EditProfilePresenterFactory instance,
            StaffAssignmentRepository staffAssignmentRepository,
            OfficeRepository officeRepository, ProfileRepository profileRepository,
            StaffRepository staffRepository,
            SchedulerTransformers schedulerTransformers) {
        // checkNotNull hands back a non-null result unchanged. If create returns null, it throws
        // NullPointerException with this message, so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.create(staffAssignmentRepository, officeRepository,
                profileRepository, staffRepository, schedulerTransformers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EditProfileContract get() {
        // Java evaluates the five provider get() calls left to right before
        // proxyProvideEditProfile runs. If any of them throws, create is never reached.
        return proxyProvideEditProfile(module, dependency1Provider.get(), dependency2Provider.get(),
                dependency3Provider.get(), dependency4Provider.get(), dependency5Provider.get());
    }

}
