/*
 * Runs an onboarding step where the user picks a place and a radius on a map and saves them. A
 * location can come from the Places autocomplete overlay in onActivityResult or from the
 * presenter, and each goes through showLocation, which fills the fields and, through
 * moveToLocation, centres the map and sets selectedLocation. A map drag sets cameraMoving, so the
 * next camera-idle event asks the presenter to look up the address at the map centre. Saving
 * validates the form, needs a non-null selectedLocation and passes the values to the presenter.
 * onLocationSaved then moves on to the work-hour step.
 */
package co.sylenex.attendance.presentation.onboardinglocation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OnboardingStep
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.ext.clearInputValidation
import co.sylenex.attendance.ext.setSafeOnClickListener
import co.sylenex.attendance.ext.setTitleScrollBehaviorEnabled
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.ext.updateInputValidation
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.data.dto.LocationDetail
import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourActivity
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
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
import kotlinx.android.synthetic.main.activity_onboarding_location.*

class OnboardingLocationActivity :
    BaseMvpActivity<OnboardingLocationContract, OnboardingLocationView>(),
    OnboardingLocationView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OnboardingLocationActivity::class.java)
        }
    }

    // Google Maps
    private var map: GoogleMap? = null
    // Set only by moveToLocation, and cleared by the search back and clear buttons. The save
    // handler dereferences it with !! because validateInputs rejects a null value.
    private var selectedLocation: LatLng? = null
    // Set by a map gesture or a my-location button press, and used up by the next camera-idle
    // event. Camera moves started by code never set it, so they never trigger an address lookup.
    private var cameraMoving = false
    // as? gives null instead of throwing if the fragment is missing or of another type, and
    // initMap then does nothing.
    private val mapFragment: SupportMapFragment? by lazy {
        supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
    }

    // Initial camera target before a location is known.
    private val defaultLocation = LatLng(-2.321267, 122.698238)
    // Built lazily the first time initMap uses it, which is once the map is ready.
    private val cameraUpdate by lazy {
        CameraUpdateFactory.newLatLngZoom(defaultLocation, 3f)
    }

    override fun initInjection() = AndroidInjection.inject(this)

    override fun getLayoutResId(): Int {
        return R.layout.activity_onboarding_location
    }

    override fun readExtras(extras: Bundle?) {
        // No extras needed for this activity
    }

    // The default radius is written before setupFormListeners subscribes. The initial text the
    // radius subscription receives, "100", matches none of its correction rules, so it stays as it
    // is.
    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        applyDefaultRadius()
        setupFormListeners()
        initMap()
    }

    override fun showMessage(id: Int) {
        super.showMessage(id)
    }

    override fun showErrorMessage(id: Int, errorMessage: String) {
        super.showErrorMessage(id, errorMessage)
        showTopToast(errorMessage)
    }

    // Only ids 101 and 103 are handled, and any other id is ignored. Both disable the address and
    // name fields while loading, but only 101 switches the save button to its progress state and
    // restores its label afterwards.
    override fun setLoading(loadingId: Int, loading: Boolean) {
        when (loadingId) {
            // Saving the location
            101 -> {
                setFormEnabled(!loading)
                if (loading) {
                    btnSaveLocation.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                } else {
                    btnSaveLocation.hideProgress(getString(R.string.action_save_location))
                }
            }
            103 -> {
                setFormEnabled(!loading)
            }
        }
    }

    // Fills the name, the search label and the address, then moves the map only when latLng is
    // non-null. Without coordinates the map and selectedLocation keep their previous values, so
    // callers that clear the form must reset selectedLocation themselves.
    override fun showLocation(locationDetail: LocationDetail) {
        // Update location name in edit text
        edtLocationName.setText(locationDetail.name)

        // Update the search text to show only the place name (not the full address)
        txvSearch.text = locationDetail.name

        edtLocationAddress.setText(locationDetail.address)

        // Center map on location if coordinates are available
        locationDetail.latLng?.let { latLng ->
            moveToLocation(latLng)
        }
    }

    // The onboarding step is stored before the next screen starts, and the task is cleared so back
    // navigation cannot return here. locationId may be null and is passed on unchanged.
    override fun onLocationSaved(locationId: Long?) {
        session.setOnboardingStep(OnboardingStep.STEP_SHIFT_MANAGEMENT)
        startActivityOrClearTask(OnboardingWorkHourActivity.createIntent(this, locationId), isClearTask = true)
        analyticManager.logEvent(AnalyticsEvent.ONBOARDING_LOCATION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1021: Places autocomplete request
        if (requestCode == 1021 && data != null) {
            // Only RESULT_OK and RESULT_ERROR are matched, so a cancelled search, like a result
            // without data, changes nothing.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val place = Autocomplete.getPlaceFromIntent(data)

                    // Wraps the chosen place in a LocationDetail so it takes the same showLocation
                    // path as any other location. It becomes selectedLocation only if the map is
                    // ready.
                    val locationDetail = LocationDetail(
                        name = place.name,
                        address = place.address,
                        latLng = place.latLng
                    )

                    // Update UI with this location detail
                    showLocation(locationDetail)
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data)
                    // A null status message is passed on as an empty string.
                    showErrorMessage(-1, status.statusMessage ?: "")
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 1020: location permission request
        if (requestCode == 1020) {
            // Either fine or coarse location is enough. Once granted, the map is set up again,
            // which also loads saved places.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                // With permission now held, the try block in initMap can reach setupMapListeners
                // on this second run.
                initMap()
            } else {
                showTopToast("Permission denied")
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The progress value 30 and step number 1 are fixed for this screen.
        progressBar.progress = 30
        txvTitle.visibility = View.GONE
        txvSubtitle.text = getString(R.string.label_onboarding_location_subtitle)
        supportActionBar?.title = getString(R.string.formatter_step, 1)
        collapsingToolbarLayout.setTitleScrollBehaviorEnabled(false, false)
    }

    // Sets the radius to 100 and puts the cursor at index 3, the end of that text. resetLocation
    // calls it again, after the listeners exist.
    private fun applyDefaultRadius() {
        toggleRadius.isChecked = true
        edtRadius.setText(100.toString())
        edtRadius.setSelection(3)
        txvHelperText.text = getString(R.string.helper_radius_set)
    }

    private fun setupFormListeners() {
        // Only enables or disables the field and keeps its text. The save handler sends radius 0
        // whenever the toggle is off.
        toggleRadius.setOnCheckedChangeListener { buttonView, isChecked ->
            edtRadius.isEnabled = isChecked
        }

        // Clears the field error on the first edit after validateInputs has set it. The filter
        // skips the work when no error is shown.
        addDisposable(
            edtLocationAddress
                .textChanges()
                .observeOn(uiScheduler)
                .filter { inputLocationAddress.isErrorEnabled }
                .subscribe {
                    inputLocationAddress.clearInputValidation()
                }
        )

        addDisposable(
            edtLocationName
                .textChanges()
                .observeOn(uiScheduler)
                .filter { inputLocationName.isErrorEnabled }
                .subscribe {
                    inputLocationName.clearInputValidation()
                }
        )

        // Normalises the radius as it is typed, and each setText here emits a new change that runs
        // through this block again. For example, clearing the field writes label_0, "05" becomes
        // "5", and "007" becomes "07" and then "7". "1234" is replaced by label_max_three_digit.
        // The rules are checked in order, so "0123" loses its zero before the length rule applies.
        addDisposable(
            edtRadius
                .textChanges()
                .observeOn(uiScheduler)
                .subscribe {
                    when {
                        it.isEmpty() -> {
                            edtRadius.setText(getString(R.string.label_0))
                            edtRadius.setSelection(1)
                        }
                        it.length > 1 && it.startsWith("0") -> {
                            val phone = it.replaceFirst("^0".toRegex(), "")
                            edtRadius.setText(phone)
                            edtRadius.setSelection(phone.length)
                        }
                        it.length == 4 -> {
                            edtRadius.setText(getString(R.string.label_max_three_digit))
                            edtRadius.setSelection(3)
                        }
                    }
                }
        )

        // Set up Places autocomplete with search functionality
        txvSearch.setSafeOnClickListener {
            // Create a new search intent with the place fields needed
            val fields = listOf(
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )

            // Overlay mode shows the search on top of this screen. The result comes back in
            // onActivityResult under request code 1021 and carries only the name, address and
            // coordinates.
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .build(this)
            startActivityForResult(intent, 1021)
        }

        // Set up search back button
        imgSearchBack.setSafeOnClickListener {
            // showLocation changes selectedLocation only when it gets coordinates, so the
            // selection is dropped here explicitly.
            selectedLocation = null
            showLocation(LocationDetail()) // Clear the location detail
        }

        // Set up save location button with ProgressButton
        bindProgressButton(btnSaveLocation)
        btnSaveLocation.attachTextChangeAnimator()
        btnSaveLocation.setSafeOnClickListener {
            if (validateInputs()) {
                // When the toggle is off, 0 is sent whatever the field holds. When it is on,
                // validateInputs has already checked that the text parses as an Int.
                val selectedRadius =
                    if (toggleRadius.isChecked) edtRadius.text.toString() else "0"

                // The !! depends on validateInputs returning false whenever selectedLocation is
                // null.
                presenter.saveLocation(
                    latitude = selectedLocation!!.latitude,
                    longitude = selectedLocation!!.longitude,
                    address = edtLocationAddress.text.toString(),
                    name = edtLocationName.text.toString(),
                    radius = selectedRadius.toInt(),
                    useRadius = toggleRadius.isChecked
                )
            }
        }

        // Set up search clear button
        imgSearchClear.setOnClickListener {
            resetLocation()
        }
    }

    // Runs every check without stopping at the first failure, so all invalid fields show their
    // errors in one pass. For example, an empty address with no map selection gives the field
    // error and the toast together.
    private fun validateInputs(): Boolean {
        var isValid = true
        if (edtLocationAddress.text.toString().isEmpty()) {
            inputLocationAddress.updateInputValidation(
                getString(R.string.error_address_empty)
            )
            isValid = false
        }
        if (!StringUtils.isValidName(edtLocationName.text.toString())) {
            inputLocationName.updateInputValidation(
                getString(R.string.error_location_name_invalid)
            )
            isValid = false
        }
        // The radius is parsed only when the toggle is on, which matches when the save handler
        // uses the typed value.
        if (toggleRadius.isChecked) {
            try {
                edtRadius.text.toString().toInt()
            } catch (e: NumberFormatException) {
                inputRadius.updateInputValidation(
                    getString(R.string.error_radius_format_invalid)
                )
                isValid = false
            }
        }
        if (selectedLocation == null) {
            showTopToast(R.string.label_invalid_location)
            isValid = false
        }
        return isValid
    }

    // Changes only the address and name fields, and passes the same flag to setTouchBlocked. The
    // radius field, the toggle and the buttons keep their state.
    private fun setFormEnabled(isEnabled: Boolean) {
        setTouchBlocked(isEnabled)
        edtLocationAddress.isEnabled = isEnabled
        edtLocationName.isEnabled = isEnabled
    }


    // Runs at startup and again after permission is granted. Any exception in the try block skips
    // setupMapListeners and turns the my-location layer off. That includes enabling the layer
    // without permission or failing to find the button views. requestLocationPermission runs in
    // both cases.
    private fun initMap() {
        mapFragment?.getMapAsync { googleMap ->
            map = googleMap

            map?.apply {
                // Set the minimum zoom level
                setMinZoomPreference(16f)

                // Move camera to the default location
                moveCamera(cameraUpdate)

                try {
                    isMyLocationEnabled = true

                    // Looks up the views with the ids parsed from "1" and "2" inside the map
                    // fragment's view, then casts them. A missing view throws and ends up in the
                    // catch below.
                    val locationButton = (mapFragment?.view?.findViewById<View>(Integer.parseInt("1"))
                        ?.parent as View).findViewById<View>(Integer.parseInt("2"))
                    // Adjust layout params
                    val layoutParams = locationButton.layoutParams as RelativeLayout.LayoutParams

                    // Position at bottom right
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                    // ALIGN_PARENT_TOP is removed first, so the button is not aligned to both the
                    // top and the bottom of its parent.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

                    val rightMargin = 30
                    val bottomMargin = 30
                    // setMargins takes raw pixels, so these margins look different in size on
                    // screens of different density.
                    layoutParams.setMargins(0, 0, rightMargin, bottomMargin)

                    // Set up camera change listeners after initial setup
                    setupMapListeners()
                } catch (e: Exception) {
                    isMyLocationEnabled = false
                }

                // Request location permission
                requestLocationPermission()
            } ?: showErrorMessage(
                -1,
                getString(R.string.error_loading_maps)
            )
        }
    }

    // The three listeners share cameraMoving. A gesture or a my-location button press sets it, and
    // the next idle event clears it, so each such move is followed by one address lookup.
    private fun setupMapListeners() {
        // Set listener for when camera movement finishes
        map?.setOnCameraIdleListener {
            // Re-enable the my-location layer once movement is complete
            map?.isMyLocationEnabled = true

            // Only fetch address if the camera was previously moving
            if (cameraMoving) {
                cameraMoving = false
                val centerLocation = map?.cameraPosition?.target
                centerLocation?.let { latLng ->
                    presenter.lookupAddress(latLng)
                }
                // When no centre can be read, saved places are loaded instead of looking up an
                // address.
                if (centerLocation == null) {
                    presenter.loadSavedPlaces()
                }

            }
        }

        // The my-location button moves the camera as well
        map?.setOnMyLocationButtonClickListener {
            cameraMoving = true
            // Returning false keeps the map's default handling, which centres on the device
            // location. The idle listener then does the lookup.
            false
        }

        map?.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                // Disable the my-location layer while the user is moving the map
                map?.isMyLocationEnabled = false
                // Only REASON_GESTURE counts here, so moveToLocation and other moves made by code
                // leave the flag false.
                cameraMoving = true
            }
        }
    }

    // Asks for both permissions when neither is held, and otherwise loads saved places straight
    // away. The answer arrives in onRequestPermissionsResult under code 1020.
    private fun requestLocationPermission() {
        // Check if we already have permission
        if (hasLocationPermission()) {
            // Request permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                1020
            )
        } else {
            // We already have permission
            presenter.loadSavedPlaces()
        }
    }

    // True when neither fine nor coarse location permission is granted
    private fun hasLocationPermission(): Boolean {
        // Example: fine denied and coarse granted gives false, so requestLocationPermission loads
        // saved places without asking.
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    }

    // clear() removes anything drawn on the map, then the camera is centred at zoom 16, the level
    // initMap sets as the minimum. When map is null nothing happens, and selectedLocation keeps
    // its previous value.
    private fun moveToLocation(location: LatLng) {
        map?.apply {
            clear()
            moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
            selectedLocation = location
        }
    }

    // Unlike the search back button, this also resets the radius to its default before the fields
    // are cleared.
    private fun resetLocation() {
        // Reset selected location
        selectedLocation = null

        // Restore the default radius
        applyDefaultRadius()

        // Clear location detail
        showLocation(LocationDetail()) // Clear the location detail
    }
}
