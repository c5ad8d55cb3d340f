package co.sylenex.attendance.util.ui.monthpicker;

/**
 * Receives the month picked in MonthPickerDialog.
 */
public interface DateMonthDialogListener {

    /**
     * @param month      1-based month (January is 1)
     * @param startDate  first day of the month (1)
     * @param endDate    last day of the month
     * @param year       the picked year
     * @param monthLabel the month's name in the dialog's locale
     */
    void onDateMonthSelected(int month, int startDate, int endDate, int year, String monthLabel);
}
