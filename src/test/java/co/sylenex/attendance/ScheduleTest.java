/*
 * Robolectric tests that start the app as a seeded owner and drive the schedule and work-hour
 * screens: creating, editing and deleting through their forms, planning a flexible schedule, and
 * changing the staff of a schedule in use. Each test checks both the lists on screen and the live
 * objects in BackendServer. setUp seeds the backend. openSchedules goes from the home screen to
 * ScheduleActivity. Small helpers read texts, find views by id, confirm the latest dialog and send
 * menu items.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.ScheduleRoutes;
import co.sylenex.attendance.configuration.ui.OthersFragment;
import co.sylenex.attendance.presentation.assignstaff.AssignStaffActivity;
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity;
import co.sylenex.attendance.presentation.createschedule.ScheduleTypeBottomSheet;
import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivity;
import co.sylenex.attendance.presentation.createscheduleplan.WorkHoursPickerDialog;
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity;
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity;
import co.sylenex.attendance.presentation.workhourspattern.WorkHoursPatternActivity;
import co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailActivity;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.schedule.ScheduleActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

/** Schedules and work hours, from an owner's start on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ScheduleTest {

    /**
     * These are set in setUp before each test and shared by all the helpers.
     */
    private BackendServer backend;
    private BackendServer.Member owner;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // member ids past the staff picker's row positions (its header rows take their position as id)
        BackendServer.Organisation padding = backend.addOrganisation("Padding");
        BackendServer.User somebody = backend.addUser("+6281400999999");
        // All 30 padding members belong to one user in the Padding organisation, and they exist
        // only to push the owner's member ids higher.
        for (int i = 0; i < 30; i++) backend.addMember(padding.id, somebody, "Padding " + i);
        // The last six digits of nanoTime, zero-padded, become the phone number's suffix, so each
        // run usually signs in a new number.
        BackendServer.User user = backend.addUser("+6281400" + String.format("%06d", System.nanoTime() % 1_000_000L));
        owner = backend.seedOrganisation(user, true);
        AppHost.seedActiveMember(owner, "done");
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
    }

    // ---- helpers

    /** From the start: home, the Others tab, its "schedule" row. */
    private ScheduleActivity openSchedules() {
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        // The pause lets the home screen finish loading before the tab switch.
        host.runFor(1000);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        host.runFor(1500);
        OthersFragment others = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The last OthersFragment found is kept. The assertion below fails the test if there
            // is none.
            if (fragment instanceof OthersFragment) others = (OthersFragment) fragment;
        }
        assertNotNull("the Others tab shows", others);
        // The fragment's selection handler is called directly with the schedule entry's id,
        // instead of tapping a row.
        others.onConfigurationSelected(R.id.id_configuration_organization_schedule);
        ScheduleActivity schedules = host.waitFor(ScheduleActivity.class, 10_000);
        host.runFor(2500);
        return schedules;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Visibility is not checked, so text in hidden views is collected too and can satisfy
        // hasRow.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The views of the id under the view. */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(View view, int id) {
        List<T> found = new ArrayList<>();
        // The cast is unchecked: a wrong T only fails later, where an element is used as that
        // type. The root view itself is included when its id matches.
        if (view.getId() == id) found.add((T) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(views(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    private static void workHoursTab(ScheduleActivity schedules) {
        ((androidx.viewpager.widget.ViewPager) schedules.findViewById(R.id.viewPager)).setCurrentItem(1);
    }

    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row of the list whose texts include the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("No row " + text + " in " + texts(list));
    }

    private static boolean hasRow(RecyclerView list, String text) {
        // The texts of every laid-out row are searched together, so this only tells whether the
        // text appears somewhere in the list.
        return texts(list).contains(text);
    }

    private static void menu(Activity activity, int itemId) {
        // A RoboMenuItem carrying just the id goes straight to the activity's handler, with no
        // menu inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
    }

    private static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        // A null result means the layout shows no error.
        return error == null ? null : error.toString();
    }

    private BackendServer.WorkHour workHour(String name) {
        for (BackendServer.WorkHour workHour : ScheduleRoutes.workHours(backend, owner.organisationId)) {
            // The backend's own object is returned, so later changes made through the app show up
            // in it. The edit test relies on this when it rechecks created.name.
            if (workHour.name.equals(name)) return workHour;
        }
        return null;
    }

    @Test
    public void schedulesAndWorkHoursAreListedInTheirTabs() {
        ScheduleActivity schedules = openSchedules();
        RecyclerView scheduleList = schedules.findViewById(R.id.rvWorkScheduleList);
        RecyclerView workHourList = schedules.findViewById(R.id.rvWorkHoursList);
        assertTrue(texts(scheduleList).toString(), hasRow(scheduleList, "Jadwal Kantor"));
        workHoursTab(schedules);
        host.runFor(2000);
        assertTrue(texts(workHourList).toString(), hasRow(workHourList, "Kantor"));
        // The row's second text is expected to hold the times, starting at 08:00.
        assertTrue(texts(row(workHourList, "Kantor")).toString(), texts(row(workHourList, "Kantor")).get(1).contains("08:00"));
    }

    @Test
    public void workHoursAreCreatedEditedAndDeleted() {
        ScheduleActivity schedules = openSchedules();
        workHoursTab(schedules);
        host.runFor(1500);
        menu(schedules, R.id.add_workhours);
        CreateWorkHoursActivity create = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);

        // a nameless work hour is refused by the screen
        create.findViewById(R.id.btnSave).performClick();
        host.runFor(500);
        // The refusal shows as the name field's error, using the app's own message string.
        assertEquals(create.getString(R.string.error_shift_name_invalid), error(create, R.id.inputName));

        ((EditText) create.findViewById(R.id.edtName)).setText("Pagi");
        host.runFor(300);
        create.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 8000);
        host.runFor(1500);
        // A null here means the save never reached the backend.
        BackendServer.WorkHour created = workHour("Pagi");
        assertNotNull(created);
        RecyclerView workHourList = schedules.findViewById(R.id.rvWorkHoursList);
        assertTrue(texts(workHourList).toString(), hasRow(workHourList, "Pagi"));

        // edit it
        row(workHourList, "Pagi").performClick();
        CreateWorkHoursActivity edit = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);
        // The edit form opens with the saved name filled in.
        assertEquals("Pagi", ((EditText) edit.findViewById(R.id.edtName)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtName)).setText("Pagi Hari");
        host.runFor(300);
        edit.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 8000);
        host.runFor(1500);
        // The same backend object now carries the new name, so the edit updated the work hour
        // instead of creating another.
        assertEquals("Pagi Hari", created.name);
        assertTrue(texts(workHourList).toString(), hasRow(workHourList, "Pagi Hari"));

        // delete it
        row(workHourList, "Pagi Hari").performClick();
        CreateWorkHoursActivity delete = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);
        // The delete button is checked first, because it only shows when editing an existing work
        // hour.
        assertEquals(View.VISIBLE, delete.findViewById(R.id.btnDelete).getVisibility());
        delete.findViewById(R.id.btnDelete).performClick();
        host.runFor(300);
        // Deleting asks for confirmation, and the positive button confirms it.
        confirm();
        host.waitFor(ScheduleActivity.class, 8000);
        host.runFor(1500);
        assertNull(workHour("Pagi Hari"));
        assertFalse(texts(workHourList).toString(), hasRow(workHourList, "Pagi Hari"));
    }

    @Test
    public void aWorkHoursDurationBorrowsAnHourWhereAnEndMinuteIsEarlier() {
        // 08:00 to 17:00 is nine hours. The recess from 12:30 to 13:15 borrows an hour, 12:75
        // minus 12:30, which gives 45 minutes, so the duration shown should be 8 h 15.
        BackendServer.WorkHour recessAcrossTheHour = backend.addWorkHour(owner.organisationId, "Siang", "08:00", "17:00");
        recessAcrossTheHour.recess = true;
        recessAcrossTheHour.recessStart = "12:30";
        recessAcrossTheHour.recessEnd = "13:15";
        // 17:00 minus 08:30 borrows an hour, 16:60 minus 08:30, which gives 8 h 30. Less the
        // one-hour recess, that is 7 h 30.
        BackendServer.WorkHour startOnTheHalfHour = backend.addWorkHour(owner.organisationId, "Sore", "08:30", "17:00");
        startOnTheHalfHour.recess = true;
        startOnTheHalfHour.recessStart = "12:00";
        startOnTheHalfHour.recessEnd = "13:00";
        ScheduleActivity schedules = openSchedules();
        workHoursTab(schedules);
        host.runFor(1500);
        RecyclerView workHourList = schedules.findViewById(R.id.rvWorkHoursList);
        assertEquals(duration(schedules, 8, 15), shownDuration(schedules, workHourList, "Siang"));
        assertEquals(duration(schedules, 7, 30), shownDuration(schedules, workHourList, "Sore"));
    }

    private static String duration(ScheduleActivity schedules, int hours, int minutes) {
        return schedules.getString(R.string.formatter_work_duration,
                schedules.getString(R.string.formatter_hour_minutes, hours, minutes));
    }

    /** Opens the work hour's row and reads the duration its form shows. */
    private String shownDuration(ScheduleActivity schedules, RecyclerView workHourList, String name) {
        row(workHourList, name).performClick();
        CreateWorkHoursActivity form = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);
        // The duration is read from the form's recess duration text, and the form is then closed
        // to return to the list.
        String shown = ((TextView) form.findViewById(R.id.txvRecessDuration)).getText().toString();
        form.finish();
        host.waitFor(ScheduleActivity.class, 5000);
        host.runFor(500);
        return shown;
    }

    @Test
    public void theRecessSwitchStartsOnWithTheBreakAndOneTapTurnsItOff() {
        ScheduleActivity schedules = openSchedules();
        menu(schedules, R.id.add_workhours);
        CreateWorkHoursActivity create = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);
        SwitchCompat recess = create.findViewById(R.id.switchRecess);
        // A new work hour starts with the recess switch on, and a single click turns it off before
        // saving.
        assertTrue(recess.isChecked());
        recess.performClick();
        ((EditText) create.findViewById(R.id.edtName)).setText("Tanpa Istirahat");
        host.runFor(300);
        create.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 8000);
        // The backend stored the work hour without a recess.
        assertFalse(workHour("Tanpa Istirahat").recess);
    }

    /** In the staff picker: picks the named staff and applies. */
    private void pickStaff(String... names) {
        // The picker gets 2.5 seconds to load its staff before any rows are tapped.
        StaffSelectionActivity picker = host.waitFor(StaffSelectionActivity.class, 5000);
        host.runFor(2500);
        RecyclerView staff = picker.findViewById(R.id.rvStaff);
        for (String name : names) {
            // Each name is tapped through AppHost.tap with a short pause, so every selection
            // registers before Apply is pressed.
            AppHost.tap(staff, row(staff, name));
            host.runFor(300);
        }
        picker.findViewById(R.id.btnApply).performClick();
        host.runFor(500);
    }

    private BackendServer.Schedule schedule(String name) {
        for (BackendServer.Schedule schedule : ScheduleRoutes.schedules(backend, owner.organisationId)) {
            if (schedule.name.equals(name)) return schedule;
        }
        return null;
    }

    private BackendServer.Member member(String name) {
        return ScheduleRoutes.member(backend, owner.organisationId, name);
    }

    @Test
    public void aShiftScheduleIsCreatedEditedAndDeleted() {
        ScheduleActivity schedules = openSchedules();
        menu(schedules, R.id.add_schedule);
        CreateScheduleActivity create = host.waitFor(CreateScheduleActivity.class, 5000);
        host.runFor(2000);

        // the type through its sheet
        create.findViewById(R.id.edtScheduleType).performClick();
        host.runFor(500);
        // The type sheet is looked up by the tag the form shows it under. A null here means it
        // never opened.
        ScheduleTypeBottomSheet sheet = (ScheduleTypeBottomSheet) create.getSupportFragmentManager().findFragmentByTag("SCHEDULE_DIALOG");
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.rbShift).performClick();
        host.runFor(500);
        assertEquals(create.getString(R.string.label_work_hour_shift),
                ((EditText) create.findViewById(R.id.edtScheduleType)).getText().toString());

        ((EditText) create.findViewById(R.id.edtName)).setText("Shift Gudang");
        // the work-hour pattern
        create.findViewById(R.id.edtWorkHoursShift).performClick();
        WorkHoursPatternActivity pattern = host.waitFor(WorkHoursPatternActivity.class, 5000);
        host.runFor(1500);
        // The pattern screen is applied without changes, and the five office hours checked below
        // come from what it offers by default.
        pattern.findViewById(R.id.btnApply).performClick();
        host.waitFor(CreateScheduleActivity.class, 5000);
        host.runFor(500);
        // the staff
        create.findViewById(R.id.txtAssignStaff).performClick();
        pickStaff("Siti Rahma");
        // The staff field now shows a count of one.
        assertEquals(create.getString(R.string.formatter_assign_staff_count, 1),
                ((TextView) create.findViewById(R.id.txtAssignStaff)).getText().toString());
        create.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 10_000);
        host.runFor(2000);

        BackendServer.Schedule created = schedule("Shift Gudang");
        assertNotNull(created);
        assertEquals("shift", created.scheduleType);
        // The shift schedule is stored with five office hours.
        assertEquals(5, created.officeHours.size());
        BackendServer.Member siti = member("Siti Rahma");
        assertTrue(created.memberIds.contains(siti.id));
        // Assigning Siti to the new schedule also took her off Jadwal Kantor.
        assertFalse(schedule("Jadwal Kantor").memberIds.contains(siti.id));
        RecyclerView list = schedules.findViewById(R.id.rvWorkScheduleList);
        assertTrue(texts(list).toString(), hasRow(list, "Shift Gudang"));

        // editing reads it back and saves it
        row(list, "Shift Gudang").performClick();
        CreateScheduleActivity edit = host.waitFor(CreateScheduleActivity.class, 5000);
        host.runFor(2500);
        assertEquals("Shift Gudang", ((EditText) edit.findViewById(R.id.edtName)).getText().toString());
        assertEquals(edit.getString(R.string.formatter_assign_staff_count, 1),
                ((TextView) edit.findViewById(R.id.txtAssignStaff)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtName)).setText("Shift Gudang Baru");
        host.runFor(300);
        edit.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 10_000);
        host.runFor(2000);
        // The same backend object was renamed, and its office hours and staff survived the edit.
        assertEquals("Shift Gudang Baru", created.name);
        assertEquals(5, created.officeHours.size());
        assertTrue(created.memberIds.contains(siti.id));
        assertTrue(texts(list).toString(), hasRow(list, "Shift Gudang Baru"));

        // deleting removes it from the list
        row(list, "Shift Gudang Baru").performClick();
        CreateScheduleActivity delete = host.waitFor(CreateScheduleActivity.class, 5000);
        host.runFor(2000);
        delete.findViewById(R.id.btnDelete).performClick();
        host.runFor(300);
        // Deleting asks for confirmation, and the positive button confirms it.
        confirm();
        host.waitFor(ScheduleActivity.class, 10_000);
        host.runFor(2000);
        assertNull(schedule("Shift Gudang Baru"));
        assertFalse(texts(list).toString(), hasRow(list, "Shift Gudang Baru"));
    }

    @Test
    public void aFlexibleScheduleIsPlannedAndItsStaffPublished() {
        ScheduleActivity schedules = openSchedules();
        menu(schedules, R.id.add_schedule);
        CreateScheduleActivity create = host.waitFor(CreateScheduleActivity.class, 5000);
        host.runFor(2000);
        create.findViewById(R.id.edtScheduleType).performClick();
        host.runFor(500);
        ((ScheduleTypeBottomSheet) create.getSupportFragmentManager().findFragmentByTag("SCHEDULE_DIALOG"))
                .requireView().findViewById(R.id.rbFlexible).performClick();
        host.runFor(500);
        ((EditText) create.findViewById(R.id.edtName)).setText("Jadwal Fleksibel");
        // The switch is clicked once before saving, and saving then opens the plan screen instead
        // of returning to the list.
        create.findViewById(R.id.switchEffectiveEndDate).performClick();
        host.runFor(300);
        create.findViewById(R.id.btnSave).performClick();
        CreateSchedulePlanActivity plan = host.waitFor(CreateSchedulePlanActivity.class, 5000);
        host.runFor(2000);

        // a day without a work hour is refused by the screen
        int callsBefore = backend.calls().size();
        plan.findViewById(R.id.btnAssignEmployee).performClick();
        host.runFor(1000);
        RecyclerView days = plan.findViewById(R.id.rvSchedulePlan);
        int errors = 0;
        for (TextView error : ScheduleTest.<TextView>views(days, R.id.txtErrorMessage)) if (error.getVisibility() == View.VISIBLE) errors++;
        // All eight date rows have no work hour yet, so each one shows its error.
        assertEquals(8, errors);
        for (BackendServer.Call call : backend.calls().subList(callsBefore, backend.calls().size())) {
            // No call to attendance_schedules may be made while a date still has no work hour.
            assertFalse(call.toString(), call.path.endsWith("attendance_schedules"));
        }

        // a work hour per date through the picker
        List<String> dayNames = new ArrayList<>();
        for (TextView day : ScheduleTest.<TextView>views(days, R.id.txtWorkDay)) dayNames.add(day.getText().toString());
        assertEquals(8, dayNames.size());
        for (String dayName : dayNames) {
            // The day views are looked up again for every name, because the list may have rebound
            // its rows after the last picker closed.
            for (TextView day : ScheduleTest.<TextView>views(days, R.id.txtWorkDay)) if (day.getText().toString().equals(dayName)) day.performClick();
            host.runFor(500);
            WorkHoursPickerDialog picker = (WorkHoursPickerDialog) plan.getSupportFragmentManager()
                    .findFragmentByTag("work_hour_picker_dialog");
            RecyclerView choices = picker.requireView().findViewById(R.id.rvWorkHoursList);
            // The picker is looked up by the tag the plan screen shows it under, and Kantor is
            // chosen for each date.
            row(choices, "Kantor").performClick();
            picker.requireView().findViewById(R.id.btnApply).performClick();
            host.runFor(500);
        }
        plan.findViewById(R.id.btnAssignEmployee).performClick();

        // staff per date, then publish
        AssignStaffActivity assign = host.waitFor(AssignStaffActivity.class, 10_000);
        host.runFor(1500);
        // The schedule must already exist in the backend once the plan is submitted, before any
        // staff are assigned.
        BackendServer.Schedule created = schedule("Jadwal Fleksibel");
        assertNotNull(created);
        assertEquals("flexible", created.scheduleType);
        assertEquals(8, created.officeHours.size());
        // The first office hour repeats from today.
        assertEquals(java.time.LocalDate.now().toString(), created.officeHours.get(0).repeatStartDate);
        // a plan published without staff is refused, and the screen stays
        assign.findViewById(R.id.btnSubmit).performClick();
        host.runFor(1500);
        // Submitting without staff leaves the screen open and assigns nobody.
        assertFalse(assign.isFinishing());
        assertTrue(created.memberIds.isEmpty());
        RecyclerView shifts = assign.findViewById(R.id.rvWorkHours);
        // The first shift's invite button opens the staff picker.
        views(shifts, R.id.btnInviteStaff).get(0).performClick();
        pickStaff("Siti Rahma");
        assign.findViewById(R.id.btnSubmit).performClick();
        host.waitFor(ScheduleActivity.class, 15_000);
        host.runFor(2000);
        BackendServer.Member siti = member("Siti Rahma");
        // Siti is assigned both to the first office hour and to the schedule as a whole.
        assertTrue(created.officeHours.get(0).memberIds.contains(siti.id));
        assertTrue(created.memberIds.contains(siti.id));
        RecyclerView list = schedules.findViewById(R.id.rvWorkScheduleList);
        assertTrue(texts(list).toString(), hasRow(list, "Jadwal Fleksibel"));
    }

    @Test
    public void aScheduleInUseOpensReadOnlyAndItsStaffChangesThere() {
        BackendServer.Schedule office = schedule("Jadwal Kantor");
        // A clock record for today puts Jadwal Kantor in use, so tapping it opens the detail
        // screen instead of the create form.
        ScheduleRoutes.recordClock(backend, owner, office, java.time.LocalDate.now());
        ScheduleActivity schedules = openSchedules();
        RecyclerView list = schedules.findViewById(R.id.rvWorkScheduleList);
        row(list, "Jadwal Kantor").performClick();
        WorkScheduleDetailActivity detail = host.waitFor(WorkScheduleDetailActivity.class, 5000);
        host.runFor(2500);
        assertEquals("Jadwal Kantor", ((EditText) detail.findViewById(R.id.etName)).getText().toString());
        // The schedule starts with two staff assigned.
        assertEquals(detail.getString(R.string.formatter_assign_staff_count, 2),
                ((TextView) detail.findViewById(R.id.txtAssignStaff)).getText().toString());

        detail.findViewById(R.id.txtAssignStaff).performClick();
        // Siti is already selected, so picking her again takes her off, and the count drops to
        // one.
        pickStaff("Siti Rahma");
        assertEquals(detail.getString(R.string.formatter_assign_staff_count, 1),
                ((TextView) detail.findViewById(R.id.txtAssignStaff)).getText().toString());
        detail.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 10_000);
        assertFalse(office.memberIds.contains(member("Siti Rahma").id));
        assertTrue(office.memberIds.contains(owner.id));
        // The owner stays on the schedule and its seven office hours are unchanged.
        assertEquals(7, office.officeHours.size());
    }
}
