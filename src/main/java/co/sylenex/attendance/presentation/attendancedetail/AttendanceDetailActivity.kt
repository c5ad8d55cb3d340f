/*
 * Shows one recorded clock event: its shift, date, time, an overnight hint, notes, a map pin at
 * the recorded coordinates, a selfie and the address. The activity reads the clock id from its
 * intent, asks the presenter for the record, and draws it in showClockDetail. When the record has
 * no address, the address text becomes a link that asks the presenter to resolve one from the
 * coordinates. setLoading, showAddress and showErrorMessage then move that link between pending,
 * resolved and retry states.
 */
package co.sylenex.attendance.presentation.attendancedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.common.DateUtils.convertDateFormat
import co.sylenex.attendance.common.DateUtils.parseDate
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.underscoresToWords
import co.sylenex.attendance.model.Clock
import com.bumptech.glide.Glide
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_clock_detail.*
import java.util.Date

class AttendanceDetailActivity :
    BaseProcessMvpActivity<AttendanceDetailPresenterContract, AttendanceDetailView, AttendanceDetailRequest>(),
    AttendanceDetailView {

    /**
     * Stays -1 only when the intent has no extras at all; a bundle without the key gives 0 from
     * getLong.
     */
    private var clockId: Long = -1

    /**
     * Coordinates of the shown record, kept for address requests made after bindAddress was called
     * without a position, as on the error path.
     */
    private var addressLatLng: LatLng? = null

    override fun readExtras(extras: Bundle?) {
        clockId = extras?.getLong(NAVIGATOR.EXTRA_CLOCK_ID) ?: -1
    }

    override fun getLayoutResId(): Int = R.layout.activity_clock_detail

    override fun initInjection() = AndroidInjection.inject(this)

    override fun initViews(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // txtAddress must be bound to the progress helper before bindAddress calls showProgress or
        // hideProgress on it.
        bindProgressButton(txtAddress)
        presenter.loadClockDetail(clockId)
    }

    override fun showErrorMessage(request: AttendanceDetailRequest?, errorMessage: String) {
        super<AttendanceDetailView>.showErrorMessage(request, errorMessage)
        // A failed address lookup turns the pending button back into the tappable link, so the
        // user can retry.
        if (request == AttendanceDetailRequest.GET_ADDRESS_DETAIL) {
            bindAddress(isPending = false)
        }
        showTopToast(errorMessage)
    }

    override fun setLoading(request: AttendanceDetailRequest?, isLoading: Boolean) {
        // Only the start of the address request is handled here. The pending state ends in
        // showAddress or showErrorMessage, and other requests show no loading state.
        if (request == AttendanceDetailRequest.GET_ADDRESS_DETAIL && isLoading) {
            bindAddress(isPending = true)
        }
    }

    override fun showAddress(address: String) {
        bindAddress(address)
    }

    override fun showClockDetail(clock: Clock) {
        // Turns the ISO-style timestamp into a time of day; a null result from convertDateFormat
        // becomes an empty label.
        val clockTime = convertDateFormat(clock.clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm:ss")
            .orEmpty()
        val clockDate = convertDateFormat(clock.clockDate, "yyyy-MM-dd", "EEE, dd MMM yyyy")
            .orEmpty()

        val clockDateStamp = parseDate(clock.clockDate)
        val scheduleDateStamp = parseDate(clock.scheduleDate)

        val clockLabel = clock.eventType.underscoresToWords()
        title = clockLabel

        txtShiftName.text = clock.attendanceOfficeHourName
        txtDate.text = clockDate
        txtClockLabel.text = getString(R.string.formatter_clock_event_type, clockLabel)
        txtClockTime.text = clockTime
        // The hint shows when the scheduled day comes before the clock day, for example a shift
        // clocked after midnight on the next day. Unparsable dates become the current time, which
        // also takes part in this comparison.
        txtOvernight.text =
            if (scheduleDateStamp < clockDateStamp) getString(R.string.label_overnight_helper) else ""
        txtNotes.text = clock.notes.dashIfEmpty()

        // Missing or non-numeric coordinates fall back to 0.0, so such a record is pinned at
        // latitude 0, longitude 0.
        val latitude = clock.latitude?.toDoubleOrNull() ?: 0.0
        val longitude = clock.longitude?.toDoubleOrNull() ?: 0.0
        val latLng = LatLng(latitude, longitude)

        addressLatLng = latLng
        bindAddress(clock.address, latLng)
        showLocationOnMap(latLng)
        loadSelfie(clock.selfiePhotoUrl)
    }

    private fun showLocationOnMap(latLng: LatLng) {
        val mapFragmentTag = "map_fragment_tag"
        // Reuses the fragment found by tag, so repeated calls do not stack maps. A new fragment is
        // committed into frmMap only while the activity is at least RESUMED.
        val mapFragment = supportFragmentManager.findFragmentByTag(mapFragmentTag) as SupportMapFragment?
            ?: SupportMapFragment.newInstance().apply {
                if (this@AttendanceDetailActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    supportFragmentManager.beginTransaction().replace(R.id.frmMap, this, mapFragmentTag).commit()
                }
            }

        mapFragment?.getMapAsync { map ->
            map?.run {
                uiSettings?.apply {
                    isCompassEnabled = false
                    isIndoorLevelPickerEnabled = false
                    isMapToolbarEnabled = false
                    isRotateGesturesEnabled = false
                    isTiltGesturesEnabled = false
                }

                setOnMarkerClickListener {
                    // consume marker clicks to suppress the default behaviour
                    true
                }

                setMapStyle(MapStyleOptions.loadRawResourceStyle(this@AttendanceDetailActivity, R.raw.map_no_label))

                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)

                map.addMarker(markerOptions)
                moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
            }
        }
    }

    @Suppress("NestedLambdaShadowedImplicitParameter")
    private fun bindAddress(address: String? = null, latLng: LatLng? = null, isPending: Boolean = false) {
        txtAddress.run {
            isEnabled = !isPending
            if (isPending) {
                showProgress {
                    progressColorRes = R.color.colorLink
                    buttonTextRes = R.string.label_show_location
                }
            } else {
                val text = if (address.isNullOrEmpty()) {
                    setTextColor(ContextCompat.getColor(this@AttendanceDetailActivity, R.color.colorLink))
                    setOnClickListener {
                        presenter.loadAddress(
                            clockId,
                            latLng ?: addressLatLng
                        )
                    }
                    getString(R.string.label_show_location)
                } else {
                    setTextColor(ContextCompat.getColor(this@AttendanceDetailActivity, R.color.blackDefault))
                    setOnClickListener(null)
                    address
                }
                hideProgress(text)
            }
        }
    }

    private fun loadSelfie(url: String?) {
        // A blank or null URL leaves ivSelfie at the visibility set in its layout.
        if (!url.isNullOrBlank()) {
            ivSelfie.visibility = View.VISIBLE
            Glide
                .with(this)
                .load(url.toUri())
                .into(ivSelfie)
        }
    }

    /**
     * Calls the two-argument DateUtils.parseDate with a day pattern and returns the current time
     * instead of null when parsing fails.
     */
    private fun parseDate(input: String?): Date {
        return parseDate(input, "yyyy-MM-dd") ?: return Date()
    }

    companion object NAVIGATOR {
        private const val EXTRA_CLOCK_ID = "clock_id"

        /**
         * The id is stored as a nullable Long; readExtras reads it back with getLong.
         */
        fun createIntent(context: Context, clockId: Long?): Intent {
            val intent = Intent(context, AttendanceDetailActivity::class.java)
            intent.putExtra(EXTRA_CLOCK_ID, clockId)
            return intent
        }
    }
}
