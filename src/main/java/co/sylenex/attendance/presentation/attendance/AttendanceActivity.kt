/*
 * Shows a bottom-sheet dialog for clocking in or out of one schedule, using the schedule and user
 * details read from its arguments. It checks location permission and starts updates on the
 * injected LocationTracker, which reports back through the LocationListener callbacks. Save is
 * disabled while a fix is loading and enabled once one arrives; each fix also redraws the user's
 * avatar as a marker on the map. Save sends the last location, optional selfie bytes and notes to
 * the presenter, which answers through setLoading, showErrorMessage and refreshView. The tracker
 * callback is attached in onResume and detached in onPause.
 */
package co.sylenex.attendance.presentation.attendance

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpBottomSheetDialog
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.capture.LocationTracker
import co.sylenex.attendance.capture.LocationTracker.LocationListener
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.ext.goToLocationSettings
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.presentation.camera.CameraActivity
import co.sylenex.attendance.presentation.camera.PicturePreviewActivity
import co.sylenex.attendance.util.glide.GlideWith
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.amulyakhare.textdrawable.TextDrawable
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.dialog_attendance.*
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

internal class AttendanceActivity: BaseMvpBottomSheetDialog<AttendancePresenterContract, AttendanceView>(),
    AttendanceView, View.OnClickListener, OnMapReadyCallback, LocationListener {

    /**
     * Stays 0 when no arguments are given; newInstance also stores 0 for a null id.
     */
    private var scheduleId = 0L
    /**
     * These lateinit fields are assigned only in readArguments when arguments exist, and
     * setupViews reads type and shiftName, so arguments must be set before initViews runs.
     */
    private lateinit var scheduleDate: String
    private lateinit var shiftName: String
    private lateinit var type: String
    private lateinit var userName: String
    private lateinit var userAvatar: String
    /**
     * Null until the camera screen returns RESULT_OK; a clock submitted without a selfie passes
     * null through to the presenter.
     */
    private var selfieBytes: ByteArray? = null
    /**
     * Null until onMapReady; drawSelfieMarker skips the marker and the camera move while it is
     * null.
     */
    private var map: GoogleMap? = null
    /**
     * Keeps onLocationDisabled from stacking several settings dialogs; the dialog's dismiss
     * listener clears it.
     */
    private var dialogShown: Boolean = false

    /**
     * Tracker shared across the dialog's lifetime: it holds the last fix read by saveAttendance
     * and drawSelfieMarker, and pushes events to this dialog through its callback.
     */
    @Inject
    lateinit var locationManager: LocationTracker

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_attendance, container, false)
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun readArguments(arguments: Bundle?) {
        arguments?.let {
            // Missing strings become empty, and a missing type falls back to TYPE_CLOCK_IN, so any
            // value other than TYPE_CLOCK_OUT later shows the clock-in label and icon.
            scheduleId = it.getLong(AttendanceActivity.EXTRA_SCHEDULE_ID)
            scheduleDate = it.getString(AttendanceActivity.EXTRA_SCHEDULE_DATE) ?: ""
            shiftName = it.getString(AttendanceActivity.EXTRA_SCHEDULE_NAME) ?: ""
            type = it.getString(AttendanceActivity.EXTRA_TYPE) ?: AttendanceActivity.TYPE_CLOCK_IN
            userName = it.getString(AttendanceActivity.EXTRA_CLOCK_USER_NAME) ?: ""
            userAvatar = it.getString(AttendanceActivity.EXTRA_CLOCK_AVATAR) ?: ""
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Views are set up first so listeners and btnSave exist before permission checking can
        // start updates whose callbacks touch them.
        setupViews()
        initMapFragment()
        checkLocationPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initMapFragment() {
        // Reusing the fragment by tag keeps a restored child map fragment from being replaced by a
        // second one when the view is recreated.
        var mapFragment = childFragmentManager.findFragmentByTag("attendance_map_fragment") as SupportMapFragment?
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.mapAttendance, mapFragment, "attendance_map_fragment")
            fragmentTransaction.commit()
        }
        // The map arrives later in onMapReady; until then map stays null.
        mapFragment?.getMapAsync(this)
    }

    private fun setupViews() {
        if (type == TYPE_CLOCK_OUT) {
            txtClockLabel.setText(R.string.label_clock_out)
            ivClock.setImageResource(R.drawable.ic_clock_out)
        } else {
            txtClockLabel.setText(R.string.label_clock_in)
            ivClock.setImageResource(R.drawable.ic_clock_in)
        }
        txtCancel.setOnClickListener(this)
        ivSelfie.setOnClickListener(this)
        btnSave.setOnClickListener(this)

        // The HH:mm time shown is fixed at opening; the presenter takes its own timestamp at
        // submission.
        val timeNow = DateUtils.formatDate(Date(), "HH:mm")
        etCurrentTime.setText(timeNow)

        etScheduleName.apply {
            setText(shiftName)
        }

        // Retrying re-runs the permission check, which either restarts updates or prompts again.
        ivRetry.setOnClickListener {
            checkLocationPermission()
        }
    }

    /**
     * Loads the avatar URL as a bitmap sized to image_size_medium and draws it as the map marker;
     * on failure an initials circle of the same size is drawn instead.
     */
    private fun loadAvatar() {
        val targetWidth = resources.getDimensionPixelSize(R.dimen.image_size_medium)
        GlideWith.with(this)
            .asBitmap()
            .noTransition()
            .load(userAvatar)
            .override(targetWidth)
            .listener(object: RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Falls back to a round drawable with the user's initials
                    val drawable = TextDrawable.builder()
                        .buildRound(StringUtils.toInitials(userName), Color.GRAY)
                    // Rasterised at targetWidth by targetWidth so the fallback marker matches the
                    // avatar's size.
                    val bitmap = drawable.toBitmap(targetWidth, targetWidth)
                    // When the fragment is detached, activity is null and nothing is drawn.
                    activity?.runOnUiThread { drawSelfieMarker(bitmap) }
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true marks the request handled, so a null bitmap simply draws no
                    // marker.
                    if (resource == null) return true
                    activity?.runOnUiThread { drawSelfieMarker(resource) }
                    return true
                }
            })
            .submit()
    }

    /**
     * The attempt is logged before any check, so it is recorded even when no fix exists or the fix
     * is mocked.
     */
    private fun saveAttendance() {
        trackClockAttempt()
        val location = locationManager.getLastLocation()
        // With no last location nothing is submitted and no message is shown.
        location?.let {
            // A mock-provider fix blocks submission and shows a warning dialog instead.
            if (it.isFromMockProvider){
                showFakeGpsDialog()
            } else {
                val notes = etNotes.text.toString()
                presenter.submitClock(scheduleId, scheduleDate, type, it.latitude, it.longitude,
                    selfieBytes, notes)
            }
        }
    }
    private fun checkLocationPermission() {
        // Both fine and coarse permissions must be granted to start updates; otherwise both are
        // requested and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.startLocationUpdates(requireActivity(), false)
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQUEST_CODE)
        }
    }

    private fun trackClockAttempt() {
        // Any type other than TYPE_CLOCK_IN is logged as a clock-out event.
        val event = if (type == TYPE_CLOCK_IN) AnalyticsEvent.CLOCK_IN else AnalyticsEvent.CLOCK_OUT
        analyticManager.logEvent(event)
    }

    private fun trackClockFailure(errorMessage: String) {
        // The error text is sent as the "message" parameter alongside the failure event.
        val event = if (type == TYPE_CLOCK_IN) AnalyticsEvent.CLOCK_IN_FAILED else AnalyticsEvent.CLOCK_OUT_FAILED
        val params = mapOf("message" to errorMessage )
        analyticManager.logEvent(event, params)
    }

    private fun trackClockSuccess() {
        val event = if (type == TYPE_CLOCK_IN) AnalyticsEvent.CLOCK_IN_SUCCESS else AnalyticsEvent.CLOCK_OUT_SUCCESS
        analyticManager.logEvent(event)
    }

    private fun showFakeGpsDialog() {
        val dialog = AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.dialog_fake_gps_title)
            setMessage(R.string. dialog_fake_gps_message)
            setPositiveButton(R.string.action_dismiss) { di, _ -> di.cancel() }
        }
        dialog.show()
    }

    /**
     * Offers to open location settings; whichever way it closes, the dismiss listener resets
     * dialogShown and the tracker's resolutionAttempted so a later onLocationDisabled can show it
     * again.
     */
    private fun showLocationHighDialog() {
        val dialog = AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.dialog_location_high_title)
            setMessage(R.string.dialog_location_high_message)
            setPositiveButton(R.string.action_go_to_settings,
                DialogInterface.OnClickListener{ dialog: DialogInterface, choice: Int ->
                    dialog.cancel()
                    // The dialog is cancelled before leaving for settings.
                    requireActivity().goToLocationSettings()
                })
            setNegativeButton(R.string.action_dismiss) { di, _ -> di.cancel() }
            setOnDismissListener { dialogShown =  false
                locationManager.resolutionAttempted = false}
        }.create()
        dialog.overrideButtonColors(R.color.redDefault,
            negative = R.color.greyDefault )
        dialog.show()
    }

    override fun onLocationUpdated(location: Location?) {
        // Null fixes are ignored; every non-null fix re-enables Save and reloads the avatar so the
        // marker follows the newest location.
        location?.let {
            btnSave.isEnabled = true
            loadAvatar()
        }
    }

    override fun onLocationDisabled() {
        // A finishing activity cannot host a new AlertDialog, and an already shown dialog is not
        // repeated.
        if (activity?.isFinishing == true) return
        if (dialogShown) return
        showLocationHighDialog()
        dialogShown = true
    }

    override fun onLocationError() {
        // Only the retry icon is shown; Save keeps whatever state onLocationLoading left it in.
        ivRetry.visibility = View.VISIBLE
    }

    override fun onLocationTimeout() {
        // A timeout restarts location updates with the same arguments used in
        // checkLocationPermission.
        locationManager.startLocationUpdates(requireActivity(), false)
    }

    override fun onLocationLoading() {
        // Save stays off until onLocationUpdated delivers a fix.
        btnSave.isEnabled = false
        ivRetry.visibility = View.GONE
    }

    override fun onRetry() {
        Timber.d("show message loading location show if needed")
    }

    override fun refreshView() {
        // Called by the presenter after a successful submission, so success is logged before the
        // dialog closes.
        trackClockSuccess()
        dismiss()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.txtCancel -> dismiss()
            R.id.ivSelfie -> {
                val intent = Intent(requireContext(), CameraActivity::class.java)
                // The selfie comes back in onActivityResult under CAMERA_REQUEST_CODE.
                startActivityForResult(intent, CAMERA_REQUEST_CODE)
            }
            R.id.btnSave -> saveAttendance()
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap
        googleMap?.apply {
            // Minimum zoom 16 matches the zoom used in drawSelfieMarker, so the user cannot zoom
            // out further.
            setMinZoomPreference(16f)
            uiSettings?.apply {
                isCompassEnabled = false
                isIndoorLevelPickerEnabled = false
                isMapToolbarEnabled = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
            }
            // Returning true consumes marker taps, so the map's default marker-tap behaviour does
            // not run.
            setOnMarkerClickListener { true }
            /* Set custom map style */
            setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_no_label))
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    override fun onResolutionRequired(resolvable: ResolvableApiException) {
        val status = resolvable.resolution
        // Launched from this fragment with REQUEST_CHECK_SETTINGS, so the result is delivered to
        // this fragment's onActivityResult.
        startIntentSenderForResult(status.intentSender, REQUEST_CHECK_SETTINGS, null, 0, 0,0, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful camera result is used; other request codes and cancelled results leave
        // selfieBytes unchanged.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val bytes = data?.getByteArrayExtra(PicturePreviewActivity.imageBytesKey)
            GlideWith.with(this)
                .load(bytes)
                .into(ivSelfie)
            // If the extra is missing, bytes is null and any earlier selfie is dropped from the
            // submission.
            selfieBytes = bytes
        }
    }

    override fun onResume() {
        super.onResume()
        // Updates reach this dialog only between onResume and onPause.
        locationManager.callback = this
    }

    override fun onPause() {
        super.onPause()
        locationManager.detach()
    }

    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        // Only REQUEST_CLOCK_IN (102), the code the presenter uses for submission, toggles the
        // Save button's progress state.
        if (requestCode == REQUEST_CLOCK_IN) {
            btnSave.apply {
                if (isLoading) {
                    this.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                } else {
                    // Restores the Save label once the request finishes.
                    this.hideProgress(R.string.action_save)
                }
            }
        }
    }

    override fun showErrorMessage(errorCode: Int, errorMessage: String) {
        super.showErrorMessage(errorCode, errorMessage)
        // The failure is logged to analytics with the message before the message is shown as a top
        // toast.
        trackClockFailure(errorMessage)
        requireContext().showTopToast(errorMessage)
    }

    override fun showMessage(errorCode: Int) {
        super.showMessage(errorCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result, fine location, is checked; on grant the full check runs
            // again, starting updates if both are granted or asking once more.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkLocationPermission()
            } else {
                // A denial shows the retry icon, so the user can trigger a new permission request.
                onLocationError()
                requireContext().showTopToast("Permission denied")
            }
        }
    }

    private fun drawSelfieMarker(bitmap: Bitmap) {
        // Needs both a last fix and a ready map; with no fix neither the marker nor the camera
        // changes.
        locationManager.getLastLocation()?.let { location ->
            val coordinate = LatLng(location.latitude, location.longitude)
            map?.let {
                val markerOptions = MarkerOptions()
                markerOptions.position(coordinate)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                // Centres the bitmap on the coordinate.
                markerOptions.anchor(.5f, .5f)
                // Clearing first leaves exactly one marker, the newest one.
                it.clear()
                it.addMarker(markerOptions)
            }
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 16f))
        }
    }

    /**
     * Builds configured dialogs and holds the argument keys and request codes.
     */
    companion object FragmentFactory {
        const val TYPE_CLOCK_IN = "clock_in"
        const val TYPE_CLOCK_OUT = "clock_out"

        private const val EXTRA_SCHEDULE_ID = "schedule_id"
        private const val EXTRA_SCHEDULE_DATE = "schedule_date"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_CLOCK_USER_NAME = "user_name"
        private const val EXTRA_CLOCK_AVATAR = "user_avatar"
        private const val EXTRA_SCHEDULE_NAME = "schedule_name"

        /**
         * Must equal the presenter's REQUEST_CLOCK_IN, or setLoading never reacts to submission.
         */
        private const val REQUEST_CLOCK_IN = 102
        private const val REQUEST_CHECK_SETTINGS = 113
        private const val PERMISSION_REQUEST_CODE = 114
        private const val CAMERA_REQUEST_CODE = 120

        fun newInstance(scheduleId: Long?, scheduleDate: String?, shiftName: String?, type: String?,
            userName: String?, userAvatar: String?): AttendanceActivity {
            val dialog = AttendanceActivity()
            val arguments = Bundle()
            arguments.putLong(
                EXTRA_SCHEDULE_ID,
                scheduleId ?: 0)
            arguments.putString(
                EXTRA_SCHEDULE_DATE,
                scheduleDate)
            arguments.putString(
                EXTRA_TYPE,
                type)
            arguments.putString(
                EXTRA_CLOCK_USER_NAME,
                userName)
            arguments.putString(
                EXTRA_CLOCK_AVATAR,
                userAvatar)
            arguments.putString(
                EXTRA_SCHEDULE_NAME,
                shiftName)
            dialog.setArguments(arguments)
            return dialog
        }
    }
}
