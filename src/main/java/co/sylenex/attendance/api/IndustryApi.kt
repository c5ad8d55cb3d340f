/*
 * Lists industries with a parameterless GET that has no organisation in its path.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.IndustryResource
import io.reactivex.Single
import retrofit2.http.GET

interface IndustryApi {
    @GET("industries")
    fun getIndustries(
    ): Single<List<IndustryResource>>
}
