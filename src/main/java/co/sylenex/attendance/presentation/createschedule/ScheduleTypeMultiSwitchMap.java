/*
 * Holds five static tables, each indexed by WorkType ordinal, that turn a constant into the case
 * number read by its own switch. All five are filled once, when the class loads. The numbering
 * differs between them: SHIFT looks up 2 in the first table but 3 in the other four, while
 * FLEXIBLE gets 3 in the first and 2 in the rest. Each table must therefore stay paired with the
 * switch that reads it.
 */
package co.sylenex.attendance.presentation.createschedule;

import co.sylenex.attendance.data.dto.WorkType;

// Switch lookup tables for ScheduleType; the first orders SHIFT before FLEXIBLE, the others the reverse.
public final class ScheduleTypeMultiSwitchMap {

  /**
   * This table alone is allocated in its field initializer. That initializer runs before the
   * static block below, so the writes there find it non-null.
   */
  public static final int[] $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType = new int[WorkType.values().length];
  /**
   * This field and the three after it are blank finals that Java requires the static block to
   * assign exactly once. Each is allocated there before its entries are written.
   */
  public static final int[] $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$;
  public static final int[] $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$;
  public static final int[] $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$;
  public static final int[] $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$$;

  static {
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType[WorkType.FIXED.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType[WorkType.SHIFT.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType[WorkType.FLEXIBLE.ordinal()] = 3;
    // Entries that are not set stay 0, which matches none of the case numbers 1 to 3.
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$ = new int[WorkType.values().length];
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$[WorkType.FIXED.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$[WorkType.FLEXIBLE.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$[WorkType.SHIFT.ordinal()] = 3;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$ = new int[WorkType.values().length];
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$[WorkType.FIXED.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$[WorkType.FLEXIBLE.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$[WorkType.SHIFT.ordinal()] = 3;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$ = new int[WorkType.values().length];
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$[WorkType.FIXED.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$[WorkType.FLEXIBLE.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$[WorkType.SHIFT.ordinal()] = 3;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$$ = new int[WorkType.values().length];
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$$[WorkType.FIXED.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$$[WorkType.FLEXIBLE.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$data$dto$ScheduleType$$$$[WorkType.SHIFT.ordinal()] = 3;
  }
}
