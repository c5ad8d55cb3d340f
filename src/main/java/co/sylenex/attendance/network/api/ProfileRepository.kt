/*
 * Reads, streams, updates, syncs and deletes a user's profile, and uploads an avatar that returns
 * the updated Profile.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.ProfileForm
import co.sylenex.attendance.model.Profile
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
interface ProfileRepository {
    fun deleteProfile(userId: Long): Completable

    fun updateProfile(updateProfileRequest: ProfileForm): Single<Profile>

    fun observeProfile(userId: Long): Flowable<Profile>

    /**
     * taken may be null.
     */
    fun uploadAvatar(userId: Long, taken: ByteArray?): Single<Profile>

    /**
     * userId defaults to 0 when no value is passed.
     */
    fun syncProfile(userId: Long = 0): Single<Profile>
}
