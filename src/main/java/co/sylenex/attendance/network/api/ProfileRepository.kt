package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.ProfileForm
import co.sylenex.attendance.model.Profile
import h.a.b
import h.a.g_2
import h.a.x

interface ProfileRepository {
    fun deleteProfile(userId: Long): b

    fun updateProfile(updateProfileRequest: ProfileForm): x<Profile>

    fun observeProfile(userId: Long): g_2<Profile>

    fun uploadAvatar(userId: Long, taken: ByteArray): x<Profile>

    fun syncProfile(userId: Long = 0): x<Profile>
}
