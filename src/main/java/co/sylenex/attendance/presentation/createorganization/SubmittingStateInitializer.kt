package co.sylenex.attendance.presentation.createorganization

import co.sylenex.attendance.R
import com.github.razir.progressbutton.h_2

/**
 * The initializer passed to showProgress on btnCreate while the create request runs.
 */
object SubmittingStateInitializer : (h_2) -> Unit{
    override fun invoke(params: h_2) {
        params.run {
            g(R.string.state_submitting)
            p(R.color.white)
        }
    }
}
