package co.sylenex.attendance.presentation.onboardingschedule

import com.github.razir.progressbutton.h_2
import co.sylenex.attendance.R

/**
 * Holds no state, so one instance can serve every submitting button.
 */
internal object SubmittingButtonConfigurer : (h_2) -> Unit {

  override fun invoke(button: h_2) {
    button.run {
      g(R.string.state_submitting)
      p(R.color.white)
    }
  }
}
