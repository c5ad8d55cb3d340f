/*
 * Keeps the user's profile and staff summary in memory for the attendance screen and passes every
 * session field through to the wrapped SessionStore. showLoading starts two subscriptions. The
 * first observes the profile for the active organization user: it starts a background sync on
 * subscribe, caches each emission, republishes it through profilePublisher and sets
 * hasNotification from the pending-request count. The second caches the latest staff summary.
 * hideLoading disposes both, and showLoading calls it first, so a repeated call replaces the
 * subscriptions rather than stacking them. The getters return whatever was last cached, which is
 * null before the first emission.
 */
package co.sylenex.attendance.capture

import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.network.api.StaffRepository
import co.sylenex.attendance.model.Profile
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

class ProfileSessionManager constructor(
    private val sessionPreference: SessionStore,
    private val profileRepository: ProfileRepository,
    private val organizationUserRepository: StaffRepository,
    private val schedulerTransformers: SchedulerTransformers
) : AttendanceView, SessionStore by sessionPreference {

    /**
     * Subscribers see only profiles emitted after they subscribe, and profiles reach it only while
     * showLoading's subscription is active.
     */
    private val profilePublisher: PublishProcessor<Profile> by lazy {
        PublishProcessor.create<Profile>()
    }

    private var profileDisposable: Disposable? = null
    private var organizationUserDisposable: Disposable? = null

    override var isPinRegistered: Boolean
        get() = sessionPreference.isPinRegistered
        set(isRegistered) {
            sessionPreference.isPinRegistered = isRegistered
        }

    override var activeOrganizationUserId: Long
        get() = sessionPreference.activeOrganizationUserId
        set(id) {
            sessionPreference.activeOrganizationUserId = id
        }

    override var hasNotification: Boolean
        get() = sessionPreference.hasNotification
        set(hasNotification) {
            sessionPreference.hasNotification = hasNotification
        }


    override var isActiveOrganizationOwner: Boolean
        get() = sessionPreference.isActiveOrganizationOwner
        set(isOwner) {
            sessionPreference.isActiveOrganizationOwner = isOwner
        }

    override var activeOrganizationId: Long
        get() = sessionPreference.activeOrganizationId
        set(id) {
            sessionPreference.activeOrganizationId = id
        }

    override var hasStaleFcmToken: Boolean
        get() = sessionPreference.hasStaleFcmToken
        set(hasStaleFcmToken) {
            sessionPreference.hasStaleFcmToken = hasStaleFcmToken
        }

    private var organizationUser: Profile? = null
    private var profile: OrganizationInfo? = null

    private fun refreshProfile() {
        // The sync runs only when stored auth exists, and its outcome is not observed here.
        if (isLoggedIn)
            profileRepository
                .syncProfile()
                .compose(schedulerTransformers.io())
                .subscribe()
    }

    fun getOrganizationUser(): Profile? = organizationUser

    fun setProfile(profile: OrganizationInfo?) {
        this.profile = profile
    }

    fun setOrganizationUser(organizationUser: Profile?) {
        this.organizationUser = organizationUser
    }

    override fun showLoading() {
        hideLoading()
        profileDisposable = profileRepository.observeProfile(activeOrganizationUserId)
            .doOnSubscribe { refreshProfile() }
            .compose(schedulerTransformers.io())
            .subscribe {
                setOrganizationUser(it)
                profilePublisher.onNext(it)

                // The elvis applies before the comparison, so a null user counts as 0. For
                // example, 3 pending requests set the flag and 0 clears it.
                if (getOrganizationUser()?.totalPendingRequest ?: 0 > 0)
                    sessionPreference.hasNotification = true
                else
                    sessionPreference.hasNotification = false
            }

        organizationUserDisposable = organizationUserRepository.observeStaffSummary()
            .compose(schedulerTransformers.io())
            .subscribe {
                setProfile(it)
            }
    }

    override fun hideLoading() {
        profileDisposable?.dispose()
        organizationUserDisposable?.dispose()
    }

    override fun getAttendanceConfig(): OrganizationInfo? = profile

    override fun getAttendanceResult(): Profile? {
        // A missing cache only starts a sync, and this call still returns null.
        if (organizationUser == null) refreshProfile()
        return organizationUser
    }

    /**
     * Each new subscription starts a sync, but the fresh profile reaches the subscriber only
     * through showLoading's running subscription.
     */
    override fun observeAttendance(): Flowable<Profile> {
        return profilePublisher
            .doOnSubscribe {
                refreshProfile()
            }
    }
}
