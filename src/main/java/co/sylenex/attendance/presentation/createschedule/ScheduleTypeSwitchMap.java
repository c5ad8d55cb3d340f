/*
 * Keeps one static table, indexed by WorkType ordinal, that turns a constant into a switch case
 * number. It is allocated by its field initializer and filled once, when the class loads.
 */
package co.sylenex.attendance.presentation.createschedule;

import co.sylenex.attendance.data.dto.WorkType;

// Switch lookup table for ScheduleType: FIXED -> 1, SHIFT -> 2, FLEXIBLE -> 3.
public final class ScheduleTypeSwitchMap {

  /**
   * Any WorkType constant left unset keeps 0 and matches no case.
   */
  public static final int[] $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType = new int[WorkType.values().length];

  static {
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType[WorkType.FIXED.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType[WorkType.SHIFT.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType[WorkType.FLEXIBLE.ordinal()] = 3;
  }
}
