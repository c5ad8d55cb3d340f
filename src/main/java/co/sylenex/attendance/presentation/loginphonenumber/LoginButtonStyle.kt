/*
 * Progress settings passed to showProgress on the login button, replacing its label with the
 * submitting text and tinting the spinner white.
 */
package co.sylenex.attendance.presentation.loginphonenumber

import co.sylenex.attendance.R
import com.github.razir.progressbutton.ProgressParams

internal object LoginButtonStyle : (ProgressParams) -> Unit {
  override fun invoke(params: ProgressParams) {
    applyLoadingStyle(params)
  }


  private fun applyLoadingStyle(params: ProgressParams) {
    params.buttonTextRes = R.string.state_submitting
    params.progressColorRes = R.color.white
  }

}
