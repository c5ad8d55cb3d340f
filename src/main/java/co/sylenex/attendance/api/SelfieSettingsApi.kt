/*
 * Posts the admin selfie setting as a caller-built RequestBody, sent without a converter, and
 * completes without a result.
 */
package co.sylenex.attendance.api

import io.reactivex.Completable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SelfieSettingsApi {
    @POST("admin/organisations/{organization_id}/settings/selfie")
    fun updateSelfieSetting(@Path("organization_id") organizationId: Long,
                            @Body requestBody: RequestBody): Completable
}
