/*
 * Gives PROCESS_ASSIGN_STAFF the case number 1 in each of two separate tables indexed by
 * AssignStaffEvent ordinal, so two independent switches can branch on it. Every other event reads
 * 0 and takes the default branch.
 */
package co.sylenex.attendance.presentation.assignstaff;

// Ordinal lookup tables used by switch statements over AssignStaffEvent.
public final class AssignStaffActionSwitchMap {
  public static final int[] $SwitchMap$co$sylenex$attendance$presentation$assignstaff$AssignStaffAction = new int[AssignStaffEvent.values().length];
  public static final int[] $SwitchMap$co$sylenex$attendance$presentation$assignstaff$AssignStaffAction$;

  static {
    $SwitchMap$co$sylenex$attendance$presentation$assignstaff$AssignStaffAction[AssignStaffEvent.PROCESS_ASSIGN_STAFF.ordinal()] = 1;
    // This array is also sized from values(), so indexing by any event's ordinal stays in bounds.
    $SwitchMap$co$sylenex$attendance$presentation$assignstaff$AssignStaffAction$ = new int[AssignStaffEvent.values().length];
    $SwitchMap$co$sylenex$attendance$presentation$assignstaff$AssignStaffAction$[AssignStaffEvent.PROCESS_ASSIGN_STAFF.ordinal()] = 1;
  }
}
