/*
 * Runs the screen for creating or editing an attendance location: the user fixes a point on a
 * Google map, enters a name, an address and an optional radius, picks staff, and the presenter
 * receives all of it. A positive location id in the extras turns on edit mode. In that mode, once
 * the map is ready, the presenter loads the location and pushes it back through showLocation;
 * otherwise the screen first checks location permission and then asks the presenter to resolve a
 * place. Camera listeners notice when the user drags the map and ask the presenter to resolve the
 * new center. Place search and staff selection come back through onActivityResult, while
 * setLoading, onOperationSucceeded and showErrorMessage swap button progress and lock the inputs
 * and back navigation during work.
 */
package co.sylenex.attendance.presentation.createlocation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.ext.openGuidebookLocation
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.setInputError
import co.sylenex.attendance.ext.showProgressDrawable
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.updateInputValidation
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.tour.ActivityTracker
import co.sylenex.attendance.data.dto.LocationDetail
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity

import com.github.florent37.tutoshowcase.TutoShowcase
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.jakewharton.rxbinding3.widget.textChanges

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_create_location.*

class CreateLocationActivity : BaseMvpActivity<CreateLocationPresenterContract, CreateLocationView>(), CreateLocationView, TutoShowcase.Listener {
    // Stays null until getMapAsync delivers the map; every map call uses a safe call, so calls
    // made before then do nothing.
    private var map: GoogleMap? = null
    // The point that gets submitted. moveCameraTo and requestLocation set it, validateInputs
    // blocks submission while it is null, and the permission callback reuses it to retry.
    private var selectedLatLng: LatLng? = null
    // Set when a gesture starts moving the camera or the my-location button is tapped. The idle
    // listener resolves the center only while it is set and then clears it, so camera moves made
    // by moveCameraTo trigger no lookup.
    private var isMapUserMoving: Boolean = false

    // Evaluates to null when the map fragment is missing or is not a SupportMapFragment, and
    // setupMap then does nothing.
    private val mapFragment: SupportMapFragment? by lazy {
        supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
    }

    // Camera target used by cameraUpdate when the map first opens, before any location is known.
    private val defaultLatLng = LatLng(-2.321267, 122.698238)

    private val cameraUpdate: CameraUpdate by lazy {
        CameraUpdateFactory.newLatLngZoom(defaultLatLng, 3f)
    }

    // -1 is the marker for a new location; isEditMode counts only values above zero as existing,
    // so 0 also opens create mode.
    private var locationId: Long = -1L

    private val isEditMode
        get() = locationId > 0
    // True while inputs are locked for a pending operation; onBackPressed swallows back presses
    // during that time.
    private var isLoading = false

    // Staff chosen in StaffSelectionActivity. They are sent back to that screen for preselection
    // and passed to the presenter as users; the list stays empty until a result or
    // showSelectedUsers arrives.
    private var assignedStaffIds = listOf<Long>()

    // Filled by AndroidInjection.inject in initInjection, and read only later by setupAdminTour.
    @Inject
    lateinit var adminTourManager: ActivityTracker

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_location
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    // Missing extras and a missing key both produce -1, which keeps the screen in create mode.
    override fun readExtras(extras: Bundle?) {
        locationId = extras?.getLong("location_id", -1L) ?: -1L
    }

    // setupButtons reads locationId, which readExtras set earlier, to pick the edit or create
    // layout. setupMap returns at once, and the location is loaded later inside the map-ready
    // callback.
    override fun initViews(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setDefaultRadius()
        setupInputWatchers()
        setupButtons()
        setupMap()
        setupAdminTour()
    }

    private fun setupMap() {
        // Everything that loads or resolves a location waits for this callback, so showLocation
        // and moveCameraTo run with a map available.
        mapFragment?.getMapAsync { googleMap ->
            map = googleMap?.apply {
                // Later camera updates, including cameraUpdate, can't zoom out past level 16.
                setMinZoomPreference(16f)
            }

            if (map == null) {
                showErrorMessage(
                    CUSTOM_ERROR_CODE,
                    getString(R.string.error_loading_maps)
                )
                return@getMapAsync
            }

            map?.moveCamera(cameraUpdate)

            // Turning on my-location throws without location permission, and the button lookup
            // fails if the map's views differ. Either way the layer is turned off, and the camera
            // listeners are still attached afterwards.
            try {
                map?.isMyLocationEnabled = true

                // Look up the map's own my-location button through its internal view ids
                val locationButton = (mapFragment?.view?.findViewById<View>(Integer.parseInt("1"))?.parent as View)
                    .findViewById<View>(Integer.parseInt("2"))

                // If the button's params are not RelativeLayout params, the cast throws, and the
                // catch below turns the my-location layer off.
                val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams

                // position on right bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                // The margins are raw pixels, so the visible gap from the corner varies with
                // screen density.
                rlp.setMargins(0, 0, 30, 30)
            } catch (exception: Exception) {
                map?.isMyLocationEnabled = false
            }
            setupMapListeners()

            // Runs last, so listeners and the map exist before any camera move or place lookup.
            handleLocationSelection()
        }
    }

    private fun setupInputWatchers() {
        toggleRadius.setOnCheckedChangeListener { _, isChecked ->
            edtRadius.isEnabled = isChecked
        }

        // textChanges emits the current text on subscribe, and every setText below emits again, so
        // fixes chain. For example, "007" becomes "07", which is emitted and becomes "7". Clearing
        // the field yields "0" with the cursor after it.
        edtRadius.textChanges()
            .observeOn(uiScheduler)
            .subscribe {
                when {
                    it.isEmpty() -> {
                        edtRadius.setText(getString(R.string.label_0))
                        edtRadius.setSelection(1)
                    }

                    it.length > 1 && it.startsWith("0") -> {
                        val newText = it.replaceFirst("^0".toRegex(), "")
                        edtRadius.setText(newText)
                        edtRadius.setSelection(newText.length)
                    }

                    // Typing a fourth digit, e.g. "1234", replaces the whole text with
                    // label_max_three_digit and puts the cursor at index 3.
                    it.length == 4 -> {
                        edtRadius.setText(getString(R.string.label_max_three_digit))
                        edtRadius.setSelection(3)
                    }
                }
            }
            .let { addDisposable(it) }

        // The filter re-runs validation only while an error is showing, so typing clears a shown
        // error but untouched fields are never flagged early.
        edtLocationAddress.textChanges()
            .observeOn(uiScheduler)
            .filter { inputLocationAddress.isErrorEnabled }
            .subscribe {
                inputLocationAddress.updateInputValidation()
            }
            .let { addDisposable(it) }

        edtLocationName.textChanges()
            .observeOn(uiScheduler)
            .filter { inputLocationName.isErrorEnabled }
            .subscribe {
                inputLocationName.updateInputValidation()
            }
            .let { addDisposable(it) }
    }

    private fun setupButtons() {
        // The progress library needs the button bound before showProgress or hideProgress are used
        // on it in setLoading and showErrorMessage.
        bindProgressButton(btnSaveLocation)
        btnSaveLocation.attachTextChangeAnimator()
        btnSaveLocation.setOnClickListener {
            submitLocation()
        }

        // In edit mode the title is left for showLocation to set from the loaded name; only create
        // mode sets a fixed title.
        if (isEditMode) {
            btnDeleteLocation.visibility = View.VISIBLE
            bindProgressButton(btnDeleteLocation)
            btnDeleteLocation.attachTextChangeAnimator()
            btnDeleteLocation.setOnClickListener {
                showDeleteConfirmation(locationId)
            }
            btnSaveLocation.setText(R.string.action_save_changes)
        } else {
            setTitle(R.string.label_add_locations)
            btnSaveLocation.setText(R.string.action_save_location)
            btnDeleteLocation.visibility = View.GONE
        }

        // Passes the current ids so the selection screen can preselect them; the answer arrives in
        // onActivityResult under STAFF_SELECTION_REQUEST_CODE.
        linAssignStaff.setOnClickListener {
            val intent = StaffSelectionActivity.createIntent(
                this,
                getString(R.string.label_assign_staff),
                assignedStaffIds.toLongArray()
            )
            startActivityForResult(intent, STAFF_SELECTION_REQUEST_CODE)
        }
    }

    // The only caller passes nothing, so create mode starts requestLocation with a null point.
    private fun handleLocationSelection(latLng: LatLng? = null) {
        when (isEditMode) {
            true -> presenter.loadLocation(locationId)
            false -> requestLocation(latLng)
        }
    }

    // Serves both presenter-loaded locations and place-search results. Each optional field is
    // applied only when present, so a search result, which has no radius or useRadius, leaves the
    // radius inputs as they were.
    override fun showLocation(locationDetail: LocationDetail) {
        edtLocationName.setText(locationDetail.name)
        title = locationDetail.name.toString()
        edtLocationAddress.setText(locationDetail.address)

        // moveCameraTo also records selectedLatLng, so a detail without coordinates keeps the
        // previously selected point.
        locationDetail.latLng?.let {
            moveCameraTo(it)
        }

        locationDetail.radius?.let {
            edtRadius.setText(it.toString())
        }

        locationDetail.useRadius?.let {
            toggleRadius.isChecked = it
            edtRadius.isEnabled = it
        }
    }

    // Zoom 16 matches the minimum zoom set in setupMap. Nothing is cleared, moved or selected when
    // the map is still null.
    private fun moveCameraTo(latLng: LatLng) {
        map?.let {
            it.clear()
            val update = CameraUpdateFactory.newLatLngZoom(latLng, 16f)
            it.moveCamera(update)
            selectedLatLng = latLng
        }
    }

    // Starts with the radius on at 100; selection index 3 puts the cursor after the third digit.
    private fun setDefaultRadius() {
        toggleRadius.isChecked = true
        edtRadius.setText(100.toString())
        edtRadius.setSelection(3)
        txvHelperText.text = getString(R.string.helper_radius_set)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A null data intent is ignored, and cancellation falls through both branches without
            // any change.
            AUTOCOMPLETE_REQUEST_CODE -> {
                data?.let {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // Only NAME, ADDRESS and LAT_LNG were requested in
                            // onOptionsItemSelected, and those are exactly the fields read here.
                            val place = Autocomplete.getPlaceFromIntent(it)
                            showLocation(
                                LocationDetail(
                                    name = place.name,
                                    address = place.address,
                                    latLng = place.latLng
                                )
                            )
                        }
                        AutocompleteActivity.RESULT_ERROR -> {
                            val status = Autocomplete.getStatusFromIntent(it)
                            showErrorMessage(CUSTOM_ERROR_CODE, status.statusMessage.orEmpty())
                        }
                    }
                }
            }
            STAFF_SELECTION_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing array clears the assigned staff rather than keeping the old list.
                    updateAssignedStaff(data?.getLongArrayExtra("staff_ids"))
                }
            }
        }
    }

    // With three ids, the label becomes formatter_assign_staff_count filled with 3; null or an
    // empty array restores the plain assign label.
    private fun updateAssignedStaff(ids: LongArray?) {
        assignedStaffIds = ids?.toList() ?: emptyList()
        txvAssignStaffLabel.text =
            if (assignedStaffIds.isEmpty()) getString(R.string.label_assign_staff)
            else getString(R.string.formatter_assign_staff_count, assignedStaffIds.size)
    }

    override fun showSelectedUsers(ids: LongArray?) {
        updateAssignedStaff(ids)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location_create, menu)
        return true
    }

    // Every item, handled or not, also goes through the superclass, and its result is returned.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_guidebook -> {
                openGuidebookLocation()
            }

            R.id.menu_search_location -> {
                val fields = listOf(
                    Place.Field.NAME,
                    Place.Field.ADDRESS,
                    Place.Field.LAT_LNG
                )

                val intent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY,
                    fields
                )
                    .build(this)
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // Gesture moves turn off the my-location layer and set the moving flag. Idle turns the layer
    // back on when permission exists and, if the flag is set, resolves the camera center.
    private fun setupMapListeners() {

        map?.setOnCameraIdleListener {
            if (!isLocationPermissionMissing()) {
                map?.isMyLocationEnabled = true
            }
            if (isMapUserMoving) {
                val position = map?.cameraPosition
                val latLng = if (map != null && position != null) {
                    position.target
                } else {
                    null
                }

                // The flag is cleared after the request, so later idle events from camera moves
                // made in code don't resolve again.
                presenter.resolvePlace(latLng)
                isMapUserMoving = false
            }
        }

        map?.setOnMyLocationButtonClickListener {
            isMapUserMoving = true
            // Returning false lets the map run its default action of centering on the user; the
            // idle that follows then resolves that spot.
            false
        }

        map?.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                map?.isMyLocationEnabled = false
                isMapUserMoving = true
            }
        }
    }

    // The point is stored before the permission check so onRequestPermissionsResult can retry with
    // the same value. When permission is missing, resolution waits for that callback.
    private fun requestLocation(latLng: LatLng?) {
        selectedLatLng = latLng
        if (isLocationPermissionMissing()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LOCATION_PERMISSION_REQUEST_CODE
            )

            return
        }

        presenter.resolvePlace(latLng)
    }

    private fun submitLocation() {
        if (!validateInputs()) return

        // With the toggle off the radius is sent as 0. With it on, validateInputs has already
        // confirmed the text parses, so radius.toInt() reads a checked value.
        var radius = "0"
        if (toggleRadius.isChecked) {
            radius = edtRadius.text.toString()
        }

        when (isEditMode) {
            true -> {
                // validateInputs has already returned false for a null selectedLatLng, and these
                // !! reads follow that check.
                presenter.updateLocation(
                    id = locationId,
                    latitude = selectedLatLng!!.latitude,
                    longitude = selectedLatLng!!.longitude,
                    address = edtLocationAddress.text.toString(),
                    name = edtLocationName.text.toString(),
                    radius = radius.toInt(),
                    useRadius = toggleRadius.isChecked,
                    users = assignedStaffIds
                )
            }

            false -> {
                presenter.createLocation(
                    latitude = selectedLatLng!!.latitude,
                    longitude = selectedLatLng!!.longitude,
                    address = edtLocationAddress.text.toString(),
                    name = edtLocationName.text.toString(),
                    radius = radius.toInt(),
                    useRadius = toggleRadius.isChecked,
                    users = assignedStaffIds
                )
            }
        }
    }

    // Turning a submit or delete on locks inputs and shows progress on the acting button while
    // disabling the other. Turning it off only re-enables the other button; showErrorMessage or
    // the finishing success path handles the rest.
    override fun setLoading(loadingType: Int, state: Boolean) {
        when (loadingType) {
            LOADING_SUBMIT_LOCATION, LOADING_UPDATE_LOCATION -> {
                btnDeleteLocation.isEnabled = !state
                if (state) {
                    setInputsEnabled(false)
                    btnSaveLocation.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                }
            }

            LOADING_DELETE_LOCATION -> {
                btnSaveLocation.isEnabled = !state
                if (state) {
                    setInputsEnabled(false)
                    btnDeleteLocation.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.greyDefault
                    }
                }
            }

            // Resolving a place locks and unlocks inputs symmetrically, with no button progress.
            LOADING_RESOLVE_PLACE -> setInputsEnabled(!state)
        }
    }

    // Also sets or clears the back-press lock, so every lock of the inputs blocks leaving the
    // screen.
    private fun setInputsEnabled(state: Boolean) {
        if (state) enableBackPress() else disableBackPress()
        edtLocationAddress.isEnabled = state
        edtLocationName.isEnabled = state
        edtRadius.isEnabled = state
    }

    // Creating logs CREATE_NEW_LOCATION and, when staff were picked, ADD_ASSIGN_LOCATION tagged
    // create_location. Updating logs only the assignment event tagged edit_location, and deleting
    // logs nothing.
    private fun handleProcessCode(processCode: Int) {
        when (processCode) {
            LOADING_SUBMIT_LOCATION -> {
                analyticManager.logEvent(AnalyticsEvent.CREATE_NEW_LOCATION)
                if (assignedStaffIds.isNotEmpty()) {
                    analyticManager.logEvent(AnalyticsEvent.ADD_ASSIGN_LOCATION, mapOf("from" to EVENT_PARAM_CREATE_LOCATION))
                }
            }
            LOADING_UPDATE_LOCATION -> {
                if (assignedStaffIds.isNotEmpty()) {
                    analyticManager.logEvent(AnalyticsEvent.ADD_ASSIGN_LOCATION, mapOf("from" to EVENT_PARAM_EDIT_LOCATION))
                }
            }
        }
    }

    override fun onOperationSucceeded(loadingType: Int) {
        handleProcessCode(loadingType)
        // The result is set before finishing so the calling screen receives RESULT_OK. The success
        // label goes on whichever button started the operation.
        setResult(Activity.RESULT_OK)
        val view = if (loadingType == LOADING_DELETE_LOCATION) btnDeleteLocation else btnSaveLocation
        view.showProgressDrawable(R.string.label_success_request_general)

        delayedFinish()
    }

    override fun showErrorMessage(errorCode: Int, errorMessage: String) {
        // The explicit super<CreateLocationView> chooses the interface's implementation, since
        // more than one supertype declares this method.
        super<CreateLocationView>.showErrorMessage(errorCode, errorMessage)
        setInputsEnabled(true)
        // Error codes are compared with the LOADING_* constants, so each failed operation restores
        // its own button's label. CUSTOM_ERROR_CODE matches no branch and only re-enables inputs
        // and shows the toast.
        when (errorCode) {
            LOADING_DELETE_LOCATION -> {
                btnDeleteLocation.hideProgress(R.string.action_delete_location)
            }

            LOADING_SUBMIT_LOCATION -> {
                btnSaveLocation.hideProgress(
                    when (isEditMode) {
                        true -> R.string.action_save_changes
                        false -> R.string.action_save_location
                    }
                )
            }

            LOADING_UPDATE_LOCATION -> {
                btnSaveLocation.hideProgress(
                    when (isEditMode) {
                        true -> R.string.action_save_changes
                        false -> R.string.action_save_location
                    }
                )
            }
        }

        showTopToast(errorMessage)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // Either fine or coarse location is enough to continue.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    requestLocation(selectedLatLng)
                } else {
                    showTopToast("Permission denied")
                }
            }
        }
    }

    override fun onBackPressed() {
        // isLoading is switched only through enableBackPress and disableBackPress, from
        // setInputsEnabled.
        if (isLoading) return
        super.onBackPressed()
    }

    private fun enableBackPress() {
        isLoading = false
    }

    private fun disableBackPress() {
        isLoading = true
    }

    // Reports missing only when both fine and coarse are denied; holding either one is enough.
    private fun isLocationPermissionMissing(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    }

    // Checks run in order and stop at the first failure, so at most one field error shows at a
    // time. A missing map point fails with no message at all.
    private fun validateInputs(): Boolean {
        edtLocationAddress.let {
            if (it.text.toString().isEmpty()) {
                inputLocationAddress.setInputError(getString(R.string.error_address_empty))
                return false
            }
        }

        edtLocationName.let {
            if (!StringUtils.isValidName(it.text.toString())) {
                inputLocationName.setInputError(getString(R.string.error_location_name_invalid))
                return false
            }
        }

        toggleRadius.let {
            if (it.isChecked) {
                try {
                    // With the toggle on, text such as "12a" fails to parse and sets the format
                    // error.
                    edtRadius.text.toString().toInt()
                } catch (nfe: NumberFormatException) {
                    inputRadius.setInputError(getString(R.string.error_radius_format_invalid))
                    return false
                }
            }
        }

        if (selectedLatLng?.latitude == null || selectedLatLng?.longitude == null) {
            return false
        }

        return true
    }

    // The positive button closes the dialog before asking the presenter to delete. Button colors
    // are overridden on the created dialog before show.
    private fun showDeleteConfirmation(locationId: Long) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.dialog_delete_location_message)
            .setPositiveButton(R.string.action_delete_location) { dialog, _ ->
                dialog.cancel()
                presenter.deleteLocation(locationId)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.cancel()
            }
        val dialog = builder.create()
        dialog.overrideButtonColors(
            positive = R.color.redDefault,
            negative = R.color.greyDefault
        )

        dialog.show()
    }

    private fun setupAdminTour() {
        // Posting to the toolbar runs the tracker after the current layout pass, once the
        // activity's views are attached.
        toolbar.post {
            adminTourManager.trackScreenPaused(this)
        }
    }

    companion object {
        /**
         * The three request codes keep permission, place-search and staff-selection results apart
         * in their callbacks.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1020
        private const val AUTOCOMPLETE_REQUEST_CODE = 1021
        private const val STAFF_SELECTION_REQUEST_CODE = 1022
        private const val CUSTOM_ERROR_CODE = -1
        /**
         * The same LOADING_* codes serve setLoading, onOperationSucceeded, handleProcessCode and
         * the errorCode in showErrorMessage.
         */
        private const val LOADING_SUBMIT_LOCATION = 101
        private const val LOADING_DELETE_LOCATION = 102
        private const val LOADING_RESOLVE_PLACE = 103
        private const val LOADING_UPDATE_LOCATION = 104
        private const val EVENT_PARAM_CREATE_LOCATION = "create_location"
        private const val EVENT_PARAM_EDIT_LOCATION = "edit_location"
    }
}
