/*
 * Hosts a PIN keypad screen whose title, logo, description and forgot-PIN link follow the current
 * OrganizationFlowType mode. The keypad reports each finished entry through onPinComplete. That
 * method does one of three things: it moves CREATE or UPDATE into CONFIRMATION and keeps the first
 * PIN, it compares a confirmation entry against that PIN, or it hands the PIN straight to the
 * callback. The mode starts from the integer code that newInstance puts in the arguments. It can
 * later change through setMode or resetToMode, and every change is followed by updateViews, which
 * also clears the keypad. All view lookups go through requireView, so the public methods must only
 * be called while the view exists.
 */
package co.sylenex.attendance.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.OrganizationFlowType
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.util.ui.pinlockview.IndicatorDots
import co.sylenex.attendance.util.ui.pinlockview.PinLockView
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress

class PinFragment : Fragment(), PinLockView.PinLockListener {
    /**
     * Readable from outside but written only inside this class. It is read from the arguments in
     * onViewCreated, so until then it is CREATE whatever newInstance received.
     */
    var mode: OrganizationFlowType = OrganizationFlowType.CREATE
        private set

    // First PIN entry, compared against the confirmation entry
    private var firstPin: String = ""

    /**
     * Set by the host; while it is null, finished PINs and forgot-PIN clicks reach no one.
     */
    var callback: PinFragmentListener? = null
    /**
     * Stays -1 until updateViews first runs in onViewCreated; applyDescriptionTint uses it as a
     * string resource, so that method needs the view to have been created.
     */
    var descriptionRes = -1
        private set

    /**
     * Events sent to the host: a finished PIN, the switch to the confirmation step, and a click on
     * the forgot-PIN link.
     */
    interface PinFragmentListener {
        fun onPinSubmitted(pin: String)
        fun onPinConfirmationRequested()
        fun onForgotPinClicked()
    }

    /**
     * AUTH shows the attendance logo at its natural size. Every other mode shows the passcode
     * icon, sized to image_size_medium in both dimensions. The layout params of the existing view
     * are edited in place.
     */
    private fun updateLogo() {
        if (mode == OrganizationFlowType.AUTH) {
            requireView().findViewById<ImageView>(ViewIds.imgPin).setImageResource(R.drawable.img_logo_attendance_black)

            requireView().findViewById<ImageView>(ViewIds.imgPin).layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            requireView().findViewById<ImageView>(ViewIds.imgPin).setImageResource(R.drawable.ic_passcode)

            requireView().findViewById<ImageView>(ViewIds.imgPin).layoutParams.apply {
                height = resources.getDimension(R.dimen.image_size_medium).toInt()
                width = resources.getDimension(R.dimen.image_size_medium).toInt()
            }
        }
    }

    private fun updateViews() {
        // Clears digits left from the previous entry, so each mode change starts on an empty
        // keypad.
        requireView().findViewById<PinLockView>(ViewIds.pinLockView)?.resetPin()

        updateLogo()

        // UPDATE and AUTH both fall to the else label, though AUTH hides the title just below.
        requireView().findViewById<TextView>(ViewIds.txvTitle).text =
            when (mode) {
                OrganizationFlowType.CREATE -> getString(R.string.label_activate_pin)
                OrganizationFlowType.CONFIRMATION -> getString(R.string.label_confirmation_pin)
                OrganizationFlowType.VALIDATE -> getString(R.string.label_current_pin)
                else -> {
                    getString(R.string.label_update_pin)
                }
            }
        requireView().findViewById<TextView>(ViewIds.txvTitle).visibility =
            if (mode == OrganizationFlowType.AUTH) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Kept in a field as well as shown, because applyDescriptionTint needs the same resource
        // to restore the text when the progress indicator is hidden.
        descriptionRes =
            if (mode == OrganizationFlowType.AUTH) {
                R.string.label_auth_pin_description
            } else {
                R.string.label_activate_pin_subtitle
            }
        requireView().findViewById<TextView>(ViewIds.txvDescription).text = getString(descriptionRes)

        // Visible only in VALIDATE and AUTH; CREATE, UPDATE and CONFIRMATION hide it.
        requireView().findViewById<TextView>(ViewIds.txvForgotPin).visibility =
            when (mode) {
                OrganizationFlowType.VALIDATE -> View.VISIBLE
                OrganizationFlowType.AUTH -> View.VISIBLE
                else -> View.GONE
            }
    }

    /**
     * Notifies the host before clearing firstPin, so a later CREATE or UPDATE flow starts without
     * a stale first entry.
     */
    private fun completePin(pin: String) {
        callback?.onPinSubmitted(pin)
        firstPin = ""
    }

    /**
     * When enabled, replaces the description with a grey progress indicator; when disabled,
     * restores descriptionRes. Both depend on the bindProgressButton call in onViewCreated.
     */
    fun applyDescriptionTint(enabled: Boolean) {
        if (enabled) {
            requireView().findViewById<TextView>(ViewIds.txvDescription).showProgress {
                buttonTextRes = descriptionRes
                progressColorRes = R.color.greyDefault
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.txvDescription).hideProgress(descriptionRes)
        }
    }

    companion object {
        /**
         * The mode travels as an integer code and is turned back into an OrganizationFlowType in
         * onViewCreated, not here.
         */
        fun newInstance(mode: Int): PinFragment =
            PinFragment().apply {
                val bundle = Bundle()
                bundle.putInt("mode", mode)
                arguments = bundle
            }
    }

    override fun onPinComplete(pin: String) {
        when (mode) {
            OrganizationFlowType.CREATE,
            OrganizationFlowType.UPDATE,
            -> {
                // A new PIN has to be entered a second time for confirmation
                mode = OrganizationFlowType.CONFIRMATION
                firstPin = pin
                callback?.onPinConfirmationRequested() // Notify activity about mode change
                updateViews()
            }

            OrganizationFlowType.CONFIRMATION -> {
                // CONFIRMATION mode = confirming the PIN entry
                if (firstPin != pin) {
                    // A mismatch leaves mode at CONFIRMATION and keeps firstPin, so the user only
                    // re-enters the confirmation; resetToMode shows the error state first.
                    context?.showTopToast(R.string.label_pin_not_same)
                    resetToMode(mode)
                } else {
                    completePin(pin)
                }
            }

            // Any other mode just submits the PIN directly
            else -> {
                // VALIDATE, AUTH and any other mode skip the confirmation step entirely.
                completePin(pin)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_pin_lock, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to CREATE when there are no arguments or the lookup yields null. Because it
        // assigns mode here, any mode set before the view existed is overwritten.
        mode = arguments?.getInt("mode")?.let { OrganizationFlowType.fromCode(it) } ?: OrganizationFlowType.CREATE
        requireView().findViewById<PinLockView>(ViewIds.pinLockView).indicatorDots = requireView().findViewById<IndicatorDots>(ViewIds.indicatorDots)
        // Registering this fragment as the keypad listener is how onPinComplete receives entries.
        requireView().findViewById<PinLockView>(ViewIds.pinLockView).pinLockListener = this
        // Required before showProgress or hideProgress can act on the description view in
        // applyDescriptionTint.
        bindProgressButton(requireView().findViewById<TextView>(ViewIds.txvDescription))

        updateViews()

        requireView().findViewById<TextView>(ViewIds.txvForgotPin).setOnClickListener {
            callback?.onForgotPinClicked()
        }
    }

    /**
     * Used after a failed entry. The keypad shows its error state at once, while updateViews,
     * which clears the keypad, is posted to run on a later pass of the view's message queue rather
     * than straight after it.
     */
    fun resetToMode(resetToMode: OrganizationFlowType) {
        mode = resetToMode
        requireView().findViewById<PinLockView>(ViewIds.pinLockView).showErrors()
        requireView().findViewById<PinLockView>(ViewIds.pinLockView).post {
            updateViews()
        }
    }

    // Method to set mode programmatically
    fun setMode(mode: OrganizationFlowType) {
        // Like resetToMode but with no error display and applied at once. requireView makes this
        // throw IllegalStateException when the fragment has no view.
        this.mode = mode
        updateViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
