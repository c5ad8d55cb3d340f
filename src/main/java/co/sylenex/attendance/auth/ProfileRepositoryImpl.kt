/*
 * Reads, refreshes, edits and removes organisation member profiles, and uploads their avatars.
 * Remote calls go through EmployeeApi with the session's active organization id, and fetches add
 * the user, locations and attendance_schedules includes. Each resulting ProfileResource Single
 * then passes through SyncRepository's mapToLocalData() and syncToDatabase(profileDao).
 * createMapper supplies ProfileMapper to that base class. observeProfile reads from
 * OrganisationDao alone and makes no network call.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.EmployeeApi
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.dto.ProfileForm
import co.sylenex.attendance.data.entity.remote.ProfileResource
import co.sylenex.attendance.data.source.local.OrganisationDao
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
import co.sylenex.attendance.model.Profile
import co.sylenex.attendance.network.api.ProfileRepository
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileRepositoryImpl(
    private val profileApi: EmployeeApi,
    private val profileDao: OrganisationDao,
    private val sessionPreference: SessionStore,
) : SyncRepository<ProfileResource, Profile>(),
    ProfileRepository {

    /**
     * Used when an owner asks for their own profile; see syncProfile.
     */
    private fun fetchProfileWithDetails(): Single<ProfileResource> {
        return profileApi.getAdminProfile(
            organizationId = sessionPreference.activeOrganizationId,
            include = listOf("user", "locations", "attendance_schedules").joinToString(",")
        )
    }

    /**
     * Used for every non-owner session, whatever id is asked for.
     */
    private fun fetchProfileSummary(): Single<ProfileResource> {
        return profileApi.getStaffProfile(
            organizationId = sessionPreference.activeOrganizationId,
            include = listOf("user", "locations", "attendance_schedules").joinToString(",")
        )
    }

    private fun fetchProfileById(organisationUserId: Long): Single<ProfileResource> {
        return profileApi.getEmployee(
            organizationId = sessionPreference.activeOrganizationId,
            organizationUserId = organisationUserId,
            include = listOf("user", "locations", "attendance_schedules").joinToString(",")
        )
    }

    override fun observeProfile(organisationUserId: Long): Flowable<Profile> {
        return profileDao.getOrganisationById(organisationUserId)
    }

    override fun syncProfile(organisationUserId: Long): Single<Profile> {
        // 0L marks the self case rather than a specific member.
        val isSelfMemberDetail = organisationUserId == 0L

        // An owner with id 42 calls getEmployee for member 42, and an owner with 0 calls
        // getAdminProfile. A non-owner gets getStaffProfile for both 0 and 42, so the id is not
        // used there.
        val profileSingle = when {
            !isSelfMemberDetail && sessionPreference.isActiveOrganizationOwner -> {
                fetchProfileById(organisationUserId)
            }
            isSelfMemberDetail && sessionPreference.isActiveOrganizationOwner -> {
                fetchProfileWithDetails()
            }
            else -> {
                fetchProfileSummary()
            }
        }.mapToLocalData().syncToDatabase(profileDao)

        return profileSingle
    }

    /**
     * Goes through the same mapToLocalData().syncToDatabase(profileDao) chain as syncProfile.
     */
    override fun updateProfile(profileForm: ProfileForm): Single<Profile> {
        // Every form field is sent as given. The API parameters departement and scheduleId receive
        // department and scheduleIds.
        val profileSingle = profileApi.updateEmployee(
            organizationId = sessionPreference.activeOrganizationId,
            organizationUserId = profileForm.organizationUserId,
            name = profileForm.name,
            email = profileForm.email,
            address = profileForm.address,
            departement = profileForm.department,
            jobLevel = profileForm.jobLevel,
            joinDate = profileForm.joinDate,
            locationIds = profileForm.locationIds,
            scheduleId = profileForm.scheduleIds,
            isAdmin = profileForm.isAdmin
        ).mapToLocalData().syncToDatabase(profileDao)
        return profileSingle
    }

    override fun uploadAvatar(organisationUserId: Long, byte: ByteArray?): Single<Profile> {
        // A null byte array leaves avatarFile and filePart null, and that null part is still
        // passed to the upload call. Otherwise the body covers the whole array, from offset 0 for
        // byte.size bytes.
        val avatarFile = byte?.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, byte.size)
        val filePart = avatarFile?.let {
            // The millisecond timestamp makes each upload's name differ: member 42 in organization
            // 7 gives Avatar_42_7_<millis>.jpeg.
            val serverFileName = "Avatar_${organisationUserId}_" +
                "${sessionPreference.activeOrganizationId}_${System.currentTimeMillis()}.jpeg"
            MultipartBody.Part.createFormData(
                name = "avatar",
                filename = serverFileName,
                body = it
            )
        }

        // Owners upload for the given member and also send an is_admin form part, which is always
        // "true" inside this branch. Other users go through uploadProfile, which takes no member
        // id.
        val requestSingle = if (sessionPreference.isActiveOrganizationOwner) {
            profileApi.uploadEmployeeProfile(
                organizationId = sessionPreference.activeOrganizationId,
                organizationUserId = organisationUserId,
                file = filePart,
                hashMap = hashMapOf(
                    "is_admin" to sessionPreference.isActiveOrganizationOwner.toString()
                        .toRequestBody()
                )
            )
        } else {
            profileApi.uploadProfile(
                organizationId = sessionPreference.activeOrganizationId,
                file = filePart
            )
        }

        return requestSingle.mapToLocalData().syncToDatabase(profileDao)
    }

    override fun deleteProfile(organisationUserId: Long): io.reactivex.Completable {
        // andThen subscribes to the local delete only after the remote termination completes, so
        // when the API call fails the DAO delete never runs.
        return profileApi.terminateEmployee(
            organizationId = sessionPreference.activeOrganizationId,
            organizationUserId = organisationUserId
        ).andThen(profileDao.deleteOrganisation(organisationUserId))
    }

    /**
     * Returns a new ProfileMapper on each call.
     */
    override fun createMapper(): Mapper<ProfileResource, Profile> {
        return ProfileMapper()
    }
}
