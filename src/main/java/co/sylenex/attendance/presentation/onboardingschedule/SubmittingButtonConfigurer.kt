/*
 * Sets a progress button's submitting state, showing the submitting label and drawing the progress
 * indicator in white.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import com.github.razir.progressbutton.ProgressParams
import co.sylenex.attendance.R

internal object SubmittingButtonConfigurer : (ProgressParams) -> Unit {

  override fun invoke(button: ProgressParams) {
    button.run {
      buttonTextRes = R.string.state_submitting
      progressColorRes = R.color.white
    }
  }
}
