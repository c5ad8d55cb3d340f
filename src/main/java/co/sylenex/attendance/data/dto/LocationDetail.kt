/*
 * Place description with name, address, map coordinates and optional radius settings; every field
 * defaults to null.
 */
package co.sylenex.attendance.data.dto

import com.google.android.gms.maps.model.LatLng

data class LocationDetail(
    val name: String? = null,
    val address: String? = null,
    val latLng: LatLng? = null,
    val radius: Int? = null,
    val useRadius: Boolean? = null
)
