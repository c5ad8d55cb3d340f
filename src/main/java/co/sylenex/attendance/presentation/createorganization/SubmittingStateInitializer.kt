/*
 * Sets up the create button while it submits: a submitting label with a white spinner, applied
 * through showProgress in setLoading.
 */
package co.sylenex.attendance.presentation.createorganization

import co.sylenex.attendance.R
import com.github.razir.progressbutton.ProgressParams

object SubmittingStateInitializer : (ProgressParams) -> Unit{
    override fun invoke(params: ProgressParams) {
        params.run {
            buttonTextRes = R.string.state_submitting
            progressColorRes = R.color.white
        }
    }
}
