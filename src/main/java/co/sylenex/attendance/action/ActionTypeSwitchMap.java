/*
 * Maps each OrganizationFlowType constant, by its ordinal, to a small case number so a switch can
 * branch on a plain int. Each of the three arrays serves a separate switch. All three are sized to
 * values().length, so a constant not listed in a table reads as 0 there and falls to that switch's
 * default branch.
 */
package co.sylenex.attendance.action;

import co.sylenex.attendance.common.OrganizationFlowType;

// Ordinal lookup tables used by switch statements over OrganizationFlowType.
public final class ActionTypeSwitchMap {
  public static final int[] $SwitchMap$co$sylenex$attendance$common$ActionType = new int[OrganizationFlowType.values().length];
  public static final int[] $SwitchMap$co$sylenex$attendance$common$ActionType$;
  public static final int[] $SwitchMap$co$sylenex$attendance$common$ActionType$$;

  static {
    // In this table CREATE, CONFIRMATION and VALIDATE get 1, 2 and 3, while UPDATE and AUTH stay
    // 0.
    $SwitchMap$co$sylenex$attendance$common$ActionType[OrganizationFlowType.CREATE.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$common$ActionType[OrganizationFlowType.CONFIRMATION.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$common$ActionType[OrganizationFlowType.VALIDATE.ordinal()] = 3;
    // The same constant can carry a different number in each table: VALIDATE is 3 above but 1
    // here.
    $SwitchMap$co$sylenex$attendance$common$ActionType$ = new int[OrganizationFlowType.values().length];
    $SwitchMap$co$sylenex$attendance$common$ActionType$[OrganizationFlowType.VALIDATE.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$common$ActionType$[OrganizationFlowType.AUTH.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$common$ActionType$$ = new int[OrganizationFlowType.values().length];
    $SwitchMap$co$sylenex$attendance$common$ActionType$$[OrganizationFlowType.CREATE.ordinal()] = 1;
    $SwitchMap$co$sylenex$attendance$common$ActionType$$[OrganizationFlowType.UPDATE.ordinal()] = 2;
    $SwitchMap$co$sylenex$attendance$common$ActionType$$[OrganizationFlowType.CONFIRMATION.ordinal()] = 3;
  }
}
