/*
 * Supplies a new work schedule form whose effective date is today, formatted as day, short month
 * name and four-digit year.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import co.sylenex.attendance.common.DateUtils.formatDate
import co.sylenex.attendance.data.dto.WorkScheduleForm
import java.util.Date

internal object DefaultWorkScheduleFormProvider : () -> WorkScheduleForm {

  override fun invoke() = WorkScheduleForm().apply {
    effectiveDate = formatDate(Date(), "dd MMM yyyy")
  }
}
