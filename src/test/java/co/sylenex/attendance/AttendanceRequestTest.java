/*
 * Robolectric tests that drive the attendance-request screens against the in-process backend
 * replacement, for a staff member creating and listing corrections and an owner reviewing them.
 * Each test seeds a user, an organization and a fresh session through logIn, then starts the app
 * with host and reaches each screen by clicking views. Between steps it pumps the main looper with
 * host.runFor or host.waitFor, so loads and dialogs have finished before anything is read.
 * Assertions check both the request records stored in backend and the texts the screens show. The
 * rows and row helpers read only the RecyclerView children that are currently laid out, so a
 * request row off screen is not seen.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.ScheduleRoutes;
import co.sylenex.attendance.configuration.ui.OthersFragment;
import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity;
import co.sylenex.attendance.presentation.attendancerequestfilter.AttendanceRequestFilterActivity;
import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity;
import co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestActivity;
import co.sylenex.attendance.presentation.dashboardstaff.DashboardStaffFragment;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

/** A staff member asks for an attendance correction, lists their requests; the owner reviews them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AttendanceRequestTest {

    /**
     * Fetched anew in setUp. Tests seed users and requests through it, and read back what the app
     * sent by holding the returned request objects.
     */
    private BackendServer backend;
    /**
     * Starts activities and advances the looper. JUnit builds a new test instance for each test,
     * so each test gets its own host.
     */
    private final AppHost host = new AppHost();
    /**
     * ISO date such as 2024-05-07, compared with request.scheduleDate and used as the prefix of
     * the clock-in and clock-out timestamps.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // Submitting a correction with automatic time off shows a dialog and sends nothing, as the
        // correction test shows. Every test therefore starts with it on.
        automaticTime(true);
    }

    /** A session in a seeded organization (see BackendServer.seedOrganisation) as its owner or a staff member. */
    private BackendServer.Member logIn(boolean owner) {
        // A pseudo-unique phone number: the last six decimal digits of nanoTime, zero-padded. For
        // example, a nanoTime ending in 42517 gives +6281400042517.
        BackendServer.User user = backend.addUser("+6281400" + String.format("%06d", System.nanoTime() % 1_000_000L));
        BackendServer.Member self = backend.seedOrganisation(user, owner);
        // The step "done" is also Start's default for a member whose onboarding is finished.
        AppHost.seedActiveMember(self, "done");
        // Issued at the current time in seconds, so the session is fresh; Start makes an expired
        // one by subtracting three hours.
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
        return self;
    }

    /** The seeded organization's other staff member. */
    private BackendServer.Member siti(BackendServer.Member self) {
        // Relies on the seeded second member having the id right after self's. The assertion fails
        // early if the seeding order differs.
        BackendServer.Member siti = backend.member(self.id + 1);
        assertEquals("Siti Rahma", siti.name);
        return siti;
    }

    private static void automaticTime(boolean on) {
        // 1 turns a setting on and 0 turns it off. Automatic time and automatic time zone are
        // always switched together.
        Settings.Global.putInt(AppHost.app().getContentResolver(), Settings.Global.AUTO_TIME, on ? 1 : 0);
        Settings.Global.putInt(AppHost.app().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, on ? 1 : 0);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Looks only at the activity's top-level fragments and returns the first of the type.
        // Child fragments are not searched.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("No " + type.getSimpleName() + " in " + activity);
    }

    private static String text(View parent, int id) {
        // The cast also covers EditText fields such as etWorkHour, since EditText extends
        // TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The request rows of the list: each row's status and its name or work hour, top to bottom. */
    private static List<String> rows(AttendanceRequestListActivity list, boolean admin) {
        RecyclerView rows = list.findViewById(R.id.rvAttendanceRequests);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Children without a status view are skipped, so only request rows are counted. Each
            // entry joins status and name, for example "Pending Kantor" for staff, or "Pending
            // Siti Rahma" when admin is true.
            if (row.findViewById(R.id.txtStatus) == null) continue;
            result.add(text(row, R.id.txtStatus) + " " + text(row, admin ? R.id.txtUserName : R.id.txtWorkHourName));
        }
        return result;
    }

    private static View row(AttendanceRequestListActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.rvAttendanceRequests);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.txtUserName);
            // Returns the first attached row whose user name equals the given name. contentEquals
            // compares the label's CharSequence without converting it.
            if (label != null && name.contentEquals(label.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("No row " + name + " in " + AppHost.visibleTexts(list));
    }

    private void pickTime(CreateAttendanceRequestActivity create, int field, int hour, int minute) {
        // The click opens the time picker dialog fragment. The short run lets its transaction
        // commit, so findFragmentByTag can find it.
        create.findViewById(field).performClick();
        host.runFor(300);
        DialogFragment picker =
                (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("cico_timepicker_dialog");
        TimePicker clock = picker.requireView().findViewById(R.id.tpClock);
        // Hours are on the 24-hour scale: pickTime with 17 and 10 yields the 17:10 asserted in the
        // stored clock-out.
        clock.setHour(hour);
        clock.setMinute(minute);
        picker.requireView().findViewById(R.id.txtSubmit).performClick();
        host.runFor(300);
    }

    /** The owner's dashboard shortcut to the requests of the organization. */
    private AttendanceRequestListActivity openOwnerList() {
        MainActivity main = startMain();
        // The shortcut opens the list. The longer run after waitFor lets the list's rows arrive
        // from the backend before the caller reads them.
        main.findViewById(R.id.vShortcutRequest).performClick();
        AttendanceRequestListActivity list = host.waitFor(AttendanceRequestListActivity.class, 10_000);
        host.runFor(1500);
        return list;
    }

    /** The row of the Others tab with the title. */
    private View othersRow(MainActivity main, int title) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        host.runFor(1500);
        RecyclerView others = fragment(main, OthersFragment.class).requireView().findViewById(R.id.rvOthers);
        for (int i = 0; i < others.getChildCount(); i++) {
            TextView label = others.getChildAt(i).findViewById(R.id.txtConfigurationTitle);
            // Compares the row title with the resolved string resource rather than a literal, so
            // it matches the app's own text.
            if (label != null && main.getString(title).contentEquals(label.getText())) return others.getChildAt(i);
        }
        throw new AssertionError("No row " + main.getString(title) + " in " + AppHost.visibleTexts(main));
    }

    private AttendanceRequestListActivity openList(View othersRow) {
        othersRow.findViewById(R.id.txtConfigurationTitle).performClick();
        AttendanceRequestListActivity list = host.waitFor(AttendanceRequestListActivity.class, 10_000);
        host.runFor(1500);
        return list;
    }

    private MainActivity startMain() {
        // No extras are passed. MainActivity is waited for with a longer timeout because the app
        // first goes through its start screen.
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        host.runFor(1000);
        return main;
    }

    /** From the staff's attendance log: a new correction request, for today. */
    private CreateAttendanceRequestActivity correctionForToday() {
        MainActivity main = startMain();
        // Calls the fragment's handler directly instead of clicking the view that triggers it.
        fragment(main, DashboardStaffFragment.class).onAllActivityClicked();
        UserAttendanceLogsActivity logs = host.waitFor(UserAttendanceLogsActivity.class, 10_000);
        logs.findViewById(R.id.btnRequestAttendance).performClick();
        CreateAttendanceRequestActivity create = host.waitFor(CreateAttendanceRequestActivity.class, 10_000);
        host.runFor(500);
        create.findViewById(R.id.etDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(1500);
        return create;
    }

    @Test
    public void aCorrectionIsOfferedTheWorkHourOfItsWeekday() {
        BackendServer.Member staff = logIn(false);
        // a fixed schedule's pattern starts on Sunday, as the app makes it
        BackendServer.WorkHour weekday = backend.addWorkHour(staff.organisationId, "Kantor Hari Ini", "09:00", "18:00");
        // getDayOfWeek runs Monday 1 to Sunday 7, and modulo 7 shifts it to Sunday 0 through
        // Saturday 6. Wednesday (3) stays index 3; Sunday (7) becomes index 0.
        ScheduleRoutes.schedules(backend, staff.organisationId).get(0)
                .officeHours.get(LocalDate.now().getDayOfWeek().getValue() % 7).workHourId = weekday.id;
        CreateAttendanceRequestActivity create = correctionForToday();
        // The field shows the work hour assigned to today's weekday, not the schedule's default
        // "Kantor".
        assertEquals("Kantor Hari Ini", text(create.getWindow().getDecorView(), R.id.etWorkHour));
        assertEquals("09:00 - 18:00", text(create.getWindow().getDecorView(), R.id.txtWorkHour));
    }

    @Test
    public void staffAsksForACorrectionFromTheAttendanceLog() {
        BackendServer.Member staff = logIn(false);
        // today, whose shift comes from the member's schedule
        CreateAttendanceRequestActivity create = correctionForToday();
        // Without a change to the schedule, the seeded work hour "Kantor" from 08:00 to 17:00
        // applies.
        assertEquals("Kantor", text(create.getWindow().getDecorView(), R.id.etWorkHour));
        assertEquals("08:00 - 17:00", text(create.getWindow().getDecorView(), R.id.txtWorkHour));

        // without a reason or a time the screen says what is missing and sends nothing
        create.findViewById(R.id.btnSubmit).performClick();
        host.runFor(300);
        assertEquals(create.getString(R.string.error_empty_description),
                String.valueOf(((TextInputLayout) create.findViewById(R.id.tilDescription)).getError()));
        // The clock-in/clock-out helper text turns red to mark the missing times.
        assertEquals(ContextCompat.getColor(create, R.color.redDefault),
                ((TextView) create.findViewById(R.id.txtCICOHelper)).getCurrentTextColor());

        pickTime(create, R.id.etClockIn, 8, 5);
        pickTime(create, R.id.etClockOut, 17, 10);
        ((EditText) create.findViewById(R.id.etDescription)).setText("Lupa absen, ponsel mati");
        // with automatic date and time off the screen asks for it first
        automaticTime(false);
        create.findViewById(R.id.btnSubmit).performClick();
        host.runFor(300);
        Dialog automatic = ShadowDialog.getLatestDialog();
        assertEquals(create.getString(R.string.dialog_auto_time_message),
                ((TextView) automatic.findViewById(android.R.id.message)).getText().toString());
        // The dialog stops the submission, so the backend still holds no request for this member.
        assertTrue(backend.attendanceRequestsOf(staff).isEmpty());
        automatic.dismiss();
        automaticTime(true);
        // The second submission, with automatic time back on, is the one that reaches the backend
        // and opens the detail screen.
        create.findViewById(R.id.btnSubmit).performClick();

        AttendanceRequestDetailActivity detail = host.waitFor(AttendanceRequestDetailActivity.class, 10_000);
        host.runFor(1500);
        List<BackendServer.AttendanceRequest> requests = backend.attendanceRequestsOf(staff);
        assertEquals(1, requests.size());
        BackendServer.AttendanceRequest request = requests.get(0);
        assertEquals(today, request.scheduleDate);
        // the picked hour and minute; the seconds stay those of the date picked
        assertTrue(request.clockIn, request.clockIn.startsWith(today + "T08:05:"));
        assertTrue(request.clockOut, request.clockOut.startsWith(today + "T17:10:"));
        assertEquals("Kantor", request.workHourName);
        assertEquals("Lupa absen, ponsel mati", request.description);
        assertEquals("pending", request.status);
        assertEquals(detail.getString(R.string.label_status_pending), text(detail.getWindow().getDecorView(), R.id.txtStatus));
        assertEquals("08:05", text(detail.getWindow().getDecorView(), R.id.txtClockIn));
        // only the owner reviews
        assertEquals(View.GONE, detail.findViewById(R.id.llApproval).getVisibility());
    }

    @Test
    public void staffListsTheirRequestsOfTheMonthAndFiltersThemByStatus() {
        BackendServer.Member staff = logIn(false);
        // Four seeded requests: a pending and an accepted one for today, one from last month, and
        // one belonging to the other member. Only the first two should appear in the staff
        // member's list for this month.
        backend.addAttendanceRequest(staff, today, "08:00", null, "Lupa clock in");
        backend.addAttendanceRequest(staff, today, null, "17:00", "Lupa clock out").status = "accept";
        backend.addAttendanceRequest(staff, LocalDate.now().minusMonths(1).toString(), "08:00", "17:00", "Bulan lalu");
        backend.addAttendanceRequest(siti(staff), today, "08:00", "17:00", "Bukan milik saya");

        AttendanceRequestListActivity list =
                openList(othersRow(startMain(), R.string.label_configuration_user_request_attendance_staff));
        assertEquals(List.of("Pending Kantor", "Approved Kantor"), rows(list, false));

        Toolbar toolbar = list.findViewById(R.id.vAppBar).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AttendanceRequestFilterActivity filter = host.waitFor(AttendanceRequestFilterActivity.class, 10_000);
        host.runFor(500);
        RecyclerView statuses = filter.findViewById(R.id.rvFilter);
        // The filter option at index 2. After submitting, only the approved row remains.
        statuses.getChildAt(2).performClick();
        filter.findViewById(R.id.btnSubmit).performClick();
        // The filter returns to the same list instance, so the list variable still points at the
        // screen being checked.
        host.waitFor(AttendanceRequestListActivity.class, 10_000);
        host.runFor(1500);
        assertEquals(List.of("Approved Kantor"), rows(list, false));
    }

    @Test
    public void ownerFindsRequestsByNameFromTheDashboard() {
        BackendServer.Member owner = logIn(true);
        backend.addAttendanceRequest(siti(owner), today, "08:00", null, "Lupa clock in");
        backend.addAttendanceRequest(owner, today, "08:00", null, "Rapat di luar");

        AttendanceRequestListActivity list = openOwnerList();
        // The owner sees requests from all members, listed by name, including the owner's own.
        assertEquals(List.of("Pending Budi Santoso", "Pending Siti Rahma"), rows(list, true));

        Toolbar toolbar = list.findViewById(R.id.vAppBar).findViewById(R.id.toolbar);
        list.findViewById(R.id.txtSearch).performClick();
        // opening the search field searches for the empty text first: its answer comes before the typing
        host.runFor(1500);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("siti", false);
        // The longer run gives the typed query time to reach the backend and its answer time to
        // reach the list.
        host.runFor(2500);
        assertEquals(List.of("Pending Siti Rahma"), rows(list, true));

        // back from her request the list still holds the search's answer
        row(list, "Siti Rahma").performClick();
        AttendanceRequestDetailActivity detail = host.waitFor(AttendanceRequestDetailActivity.class, 10_000);
        host.runFor(1500);
        // back with the list beneath it: the detail finishes
        detail.finish();
        host.runFor(2500);
        assertEquals(List.of("Pending Siti Rahma"), rows(list, true));
    }

    @Test
    public void ownerApprovesARequestAndOnlyPendingOnesCount() {
        BackendServer.Member owner = logIn(true);
        BackendServer.AttendanceRequest request =
                backend.addAttendanceRequest(siti(owner), today, "08:00", "17:00", "Lupa");
        // A rejected request is seeded next to the pending one; only the pending one should be
        // counted.
        backend.addAttendanceRequest(siti(owner), today, null, "17:00", "Pulang awal").status = "reject";

        // the Others tab counts the pending request only
        MainActivity home = startMain();
        View requests = othersRow(home, R.string.label_configuration_organization_request_attendance_admin);
        // The count is 1, not 2: the rejected request is left out.
        assertEquals("1", text(requests, R.id.txtNotification));
        // and the profile tab shows the badge while it is pending
        assertTrue(((BottomNavigationView) home.findViewById(R.id.navigation)).getBadge(R.id.navigation_profile).isVisible());
        AttendanceRequestListActivity list = openList(requests);
        assertEquals(List.of("Pending Siti Rahma", "Rejected Siti Rahma"), rows(list, true));
        row(list, "Siti Rahma").performClick();
        AttendanceRequestDetailActivity detail = host.waitFor(AttendanceRequestDetailActivity.class, 10_000);
        host.runFor(1500);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llApproval).getVisibility());
        detail.findViewById(R.id.btnApprove).performClick();
        host.runFor(1500);
        assertEquals("accept", request.status);
        // The cast makes assertEquals use its long overload, matching owner.id.
        assertEquals(owner.id, (long) request.reviewerId);
        assertEquals(detail.getString(R.string.label_status_approved),
                text(detail.getWindow().getDecorView(), R.id.txtStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.llApproval).getVisibility());

        // Going back shows the list again, now with the approved status.
        detail.onBackPressed();
        list = host.waitFor(AttendanceRequestListActivity.class, 10_000);
        host.runFor(1500);
        assertEquals(List.of("Approved Siti Rahma", "Rejected Siti Rahma"), rows(list, true));
        list.onBackPressed();
        MainActivity main = host.waitFor(MainActivity.class, 10_000);
        host.runFor(1500);
        View none = othersRow(main, R.string.label_configuration_organization_request_attendance_admin);
        // With no pending request left, the count view is hidden instead of showing zero.
        assertEquals(View.GONE, none.findViewById(R.id.txtNotification).getVisibility());
        assertFalse(((BottomNavigationView) main.findViewById(R.id.navigation)).getBadge(R.id.navigation_profile).isVisible());
    }

    @Test
    public void ownerRejectsARequestWithANote() {
        BackendServer.Member owner = logIn(true);
        BackendServer.AttendanceRequest request =
                backend.addAttendanceRequest(siti(owner), today, "08:00", "17:00", "Lupa");

        row(openOwnerList(), "Siti Rahma").performClick();
        AttendanceRequestDetailActivity detail = host.waitFor(AttendanceRequestDetailActivity.class, 10_000);
        host.runFor(1500);
        detail.findViewById(R.id.btnReject).performClick();
        host.runFor(500);
        DialogFragment sheet =
                (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reviewer_bottom_sheet");
        // Submitting the sheet with empty notes leaves the request pending, as the next assertion
        // shows.
        sheet.requireView().findViewById(R.id.btnSubmit).performClick();
        host.runFor(300);
        assertEquals("pending", request.status);
        ((EditText) sheet.requireView().findViewById(R.id.etNotes)).setText("Tidak ada bukti");
        sheet.requireView().findViewById(R.id.btnSubmit).performClick();
        host.runFor(1500);

        assertEquals("reject", request.status);
        assertEquals("Tidak ada bukti", request.reviewerNotes);
        View screen = detail.getWindow().getDecorView();
        assertEquals(detail.getString(R.string.label_status_rejected), text(screen, R.id.txtStatus));
        // The reviewer's note is shown on the detail screen once the request is rejected.
        assertEquals("Tidak ada bukti", text(screen, R.id.txtFinalNotes));
        assertEquals(View.GONE, detail.findViewById(R.id.llApproval).getVisibility());
    }
}
