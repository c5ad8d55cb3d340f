/*
 * End-to-end Robolectric tests drive a staff member's attendance screens against the backend
 * replacement that AppHost provides. Each test starts from a fresh user and organization made in
 * setUp, and may add clocks through ClockRoutes first. It then signs in and opens the dashboard
 * through dashboard, which waits until the shift card is shown. The helpers poll the UI with
 * host.runFor between checks, so tests wait for visible text rather than for fixed times. Results
 * are checked in two places: what the screens show, and what the backend stored, read through
 * clocks() and backend.calls().
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.ClockRoutes;
import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity;
import co.sylenex.attendance.presentation.camera.CameraActivity;
import co.sylenex.attendance.presentation.camera.PicturePreviewActivity;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.profile.ProfileActivity;
import co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsActivity;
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
import start.DeviceGeocoder;

/** A staff member's dashboard, clocking in and out, the attendance log and a clock's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class ClockInTest {

    /**
     * Each test gets a new instance of this class, so backend, user, member and office are filled
     * again in setUp for every test.
     */
    private BackendServer backend;
    private BackendServer.User user;
    private BackendServer.Member member;
    private BackendServer.Location office;
    private final AppHost host = new AppHost();
    /**
     * LocalDate.toString gives the ISO form yyyy-MM-dd, the same form used to seed clocks and
     * compared with the stored scheduleDate.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // The phone number ends in the last six digits of nanoTime, zero-padded by %06d, so each
        // test signs up a different user on the same backend; a nanoTime ending in ...000042 gives
        // the suffix 000042.
        user = backend.addUser("+6281400" + String.format("%06d", System.nanoTime() % 1_000_000L));
        // The false argument makes this member staff; ownerSeesAStaffMembersLogInTheProfile finds
        // the owner separately among the organization's members.
        member = backend.seedOrganisation(user, false);
        // The organization's first location is the position the tests clock in at, and the one
        // they compare stored coordinates and location ids against.
        office = ClockRoutes.locationsOf(backend, member.organisationId).get(0);
    }

    private void logIn(BackendServer.Member as) {
        // logIn must run before host.start so the app starts already signed in; the token is
        // issued with the current time in whole seconds.
        AppHost.seedActiveMember(as, "done");
        AppHost.seedSession(backend.issueToken(as.user, System.currentTimeMillis() / 1000), as.user.totalOrganizations);
    }

    /** Starts the app as the staff member and waits for today's shift on the dashboard. */
    private MainActivity dashboard() {
        logIn(member);
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        // The seeded shift is 08:00 - 17:00; once that text is visible, the dashboard counts as
        // loaded.
        waitForText(main, "08:00 - 17:00");
        return main;
    }

    private void waitForText(Activity activity, String text) {
        long deadline = System.currentTimeMillis() + 15_000;
        // waitForText checks the visible texts every 200 ms for up to 15 s, and fails with the
        // texts it last saw.
        while (!AppHost.visibleTexts(activity).contains(text)) {
            // the dashboard's activity rows lie below the shift card: scrolled into view
            RecyclerView rows = activity.findViewById(R.id.rvDashboard);
            if (rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) {
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("No " + text + " in " + AppHost.visibleTexts(activity));
            }
            host.runFor(200);
        }
    }

    /** The clock-in sheet the shift card opens, once it has a position to save. */
    private DialogFragment openSheet(MainActivity main, int button) {
        // The sheet appears after the click and a 500 ms pause; Save stays disabled until a
        // position is known. AppHost.setPosition therefore has to be called before openSheet, or
        // the 15 s wait fails.
        main.findViewById(button).performClick();
        host.runFor(500);
        DialogFragment sheet = sheet(main);
        assertNotNull("no clock sheet", sheet);
        long deadline = System.currentTimeMillis() + 15_000;
        while (!sheet.requireView().findViewById(R.id.btnSave).isEnabled()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no position for the sheet");
            host.runFor(200);
        }
        return sheet;
    }

    private static DialogFragment sheet(FragmentActivity main) {
        // The sheet is a child of one of the activity's fragments, so each fragment's child
        // manager is searched by tag. A null result lets tests assert that the sheet has closed.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            Fragment sheet = fragment.getChildFragmentManager().findFragmentByTag("attendance_bottom_sheet");
            if (sheet != null) return (DialogFragment) sheet;
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike find, texts also collects hidden views and skips empty ones; it is used for
        // dialog contents and for error messages.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private List<BackendServer.Clock> clocks() {
        return backend.clocksOf(member);
    }

    @Test
    public void dashboardShowsTodaysShiftAndRecentClocks() {
        // The clock is seeded before the app starts, so the dashboard's first load includes it;
        // times are shown with seconds, so 07:55 appears as 07:55:00.
        ClockRoutes.addClock(backend, member, today, "clock_in", "07:55", "");
        MainActivity main = dashboard();
        waitForText(main, "07:55:00");
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Kantor"));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.label_clock_in)));
    }

    @Test
    public void clockInWithPositionSelfieAndNotesThenClockOut() {
        MainActivity main = dashboard();
        // The last argument false marks the position as real; mockLocationIsRefused passes true.
        AppHost.setPosition(office.latitude, office.longitude, false);
        DialogFragment sheet = openSheet(main, R.id.btnClockIn);

        // The selfie round trip goes camera, capture, preview, done, and back to Main; the sheet
        // must still be open afterwards so the notes and Save can be used.
        sheet.requireView().findViewById(R.id.ivSelfie).performClick();
        CameraActivity camera = host.waitFor(CameraActivity.class, 10_000);
        host.runFor(500);
        camera.findViewById(R.id.imgCapture).performClick();
        PicturePreviewActivity preview = host.waitFor(PicturePreviewActivity.class, 10_000);
        preview.findViewById(R.id.imgDone).performClick();
        host.waitFor(MainActivity.class, 10_000);
        host.runFor(500);

        ((EditText) sheet.requireView().findViewById(R.id.etNotes)).setText("Sudah di kantor");
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        // After a 2 s wait, exactly one clock must be stored, with the notes, today's date, the
        // office's latitude and location id, and a non-empty selfie. The sheet must also be gone.
        host.runFor(2000);
        assertEquals(1, clocks().size());
        BackendServer.Clock in = clocks().get(0);
        assertEquals("clock_in", in.eventType);
        assertEquals(today, in.scheduleDate);
        assertEquals("Sudah di kantor", in.notes);
        assertEquals(office.latitude, in.latitude, 1e-6);
        assertEquals(office.id, in.locationId);
        assertNotNull(in.selfiePhoto);
        assertTrue(in.selfiePhoto.length > 0);
        assertNull(sheet(main));
        waitForText(main, main.getString(R.string.label_clock_in));

        // Clocking out reuses the same sheet through btnClockOut with no selfie taken, so the
        // second clock stores a null selfie.
        DialogFragment out = openSheet(main, R.id.btnClockOut);
        out.requireView().findViewById(R.id.btnSave).performClick();
        host.runFor(2000);
        assertEquals(2, clocks().size());
        assertEquals("clock_out", clocks().get(1).eventType);
        assertNull(clocks().get(1).selfiePhoto);
        waitForText(main, main.getString(R.string.label_clock_out));
    }

    @Test
    public void automaticTimeOffShowsThePromptInsteadOfTheSheet() {
        MainActivity main = dashboard();
        // Setting AUTO_TIME to 0 turns off automatic time; the clock-in button then shows a dialog
        // instead of opening the sheet.
        Settings.Global.putInt(main.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        main.findViewById(R.id.btnClockIn).performClick();
        host.runFor(500);
        assertNull(sheet(main));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains(main.getString(R.string.dialog_auto_time_title)));
    }

    @Test
    public void mockLocationIsRefused() {
        MainActivity main = dashboard();
        // With a mock position the sheet still enables Save, but saving shows the fake-GPS dialog
        // and no clock reaches the backend.
        AppHost.setPosition(office.latitude, office.longitude, true);
        DialogFragment sheet = openSheet(main, R.id.btnClockIn);
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        host.runFor(1000);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(texts(warning.getWindow().getDecorView()).contains(main.getString(R.string.dialog_fake_gps_title)));
        assertTrue(clocks().isEmpty());
    }

    @Test
    public void allActivityShowsTheMonthsLogAndExpandsADay() {
        // Four clocks on one day: the collapsed log row shows the day's first (07:55) and last
        // (17:05) times, and the middle two appear only after txtExpand is tapped.
        ClockRoutes.addClock(backend, member, today, "clock_in", "07:55", "");
        ClockRoutes.addClock(backend, member, today, "clock_out", "12:00", "");
        ClockRoutes.addClock(backend, member, today, "clock_in", "13:00", "");
        ClockRoutes.addClock(backend, member, today, "clock_out", "17:05", "");
        MainActivity main = dashboard();
        main.findViewById(R.id.txtAllActivity).performClick();
        UserAttendanceLogsActivity logs = host.waitFor(UserAttendanceLogsActivity.class, 10_000);
        waitForText(logs, "17:05:00");
        List<String> texts = AppHost.visibleTexts(logs);
        assertTrue(texts.toString(), texts.contains("07:55:00"));
        assertFalse(texts.toString(), texts.contains("12:00:00"));

        logs.findViewById(R.id.txtExpand).performClick();
        waitForText(logs, "12:00:00");
        assertTrue(AppHost.visibleTexts(logs).contains("13:00:00"));
    }

    @Test
    public void aMonthWithoutClocksShowsTheEmptyLog() {
        ClockRoutes.addClock(backend, member, today, "clock_in", "07:55", "");
        MainActivity main = dashboard();
        main.findViewById(R.id.txtAllActivity).performClick();
        UserAttendanceLogsActivity logs = host.waitFor(UserAttendanceLogsActivity.class, 10_000);
        waitForText(logs, "07:55:00");

        // The calendar picker starts on the current year. When last month falls in last year, as
        // it does in January, "<" steps back one year first. The month is then chosen by its short
        // name in the default locale; in March, for example, previous.getMonthValue() is 2 and
        // index 1 is February. button1 is the dialog's positive button.
        shadowMenu(logs);
        Dialog picker = ShadowDialog.getLatestDialog();
        LocalDate previous = LocalDate.now().minusMonths(1);
        if (previous.getYear() != LocalDate.now().getYear()) {
            clickText(picker.getWindow().getDecorView(), "<");
        }
        clickText(picker.getWindow().getDecorView(),
                new java.text.DateFormatSymbols(java.util.Locale.getDefault()).getShortMonths()[previous.getMonthValue() - 1]);
        picker.findViewById(android.R.id.button1).performClick();
        host.runFor(2000);
        RecyclerView rows = logs.findViewById(R.id.rvAttendanceLogs);
        // A month without clocks must show no rows, yet still have requested the logs endpoint.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(backend.calls().toString(), backend.calls().toString().contains("attendance_clocks/logs"));
    }

    @Test
    public void ownerSeesAStaffMembersLogInTheProfile() {
        ClockRoutes.addClock(backend, member, today, "clock_in", "07:50", "");
        BackendServer.Member owner = null;
        // The owner is whichever member has the owner flag, the last one if several do; the staff
        // member's profile is then opened from the owner's Main.
        for (BackendServer.Member candidate : ClockRoutes.membersOf(backend, member.organisationId)) {
            if (candidate.owner) owner = candidate;
        }
        logIn(owner);
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        main.startActivity(ProfileActivity.Companion.createIntent(main, member.id));
        ProfileActivity profile = host.waitFor(ProfileActivity.class, 10_000);
        host.runFor(1000);
        clickText(profile.getWindow().getDecorView(), profile.getString(R.string.label_profile_attendance_log));
        waitForText(profile, "07:50:00");
    }

    @Test
    public void clockDetailShowsTimeNotesSelfieAndAddress() {
        BackendServer.Clock clock = ClockRoutes.addClock(backend, member, today, "clock_in", "07:58", "Macet di jalan");
        // The selfie bytes are attached to the stored clock after it is created, so the detail
        // screen gets a non-empty photo.
        clock.selfiePhoto = new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9};
        // The DeviceGeocoder shadow returns this address for the office coordinates, which the
        // detail shows once txtAddress is tapped.
        DeviceGeocoder.addAddress(office.latitude, office.longitude, "Jl. Sudirman No. 1, Jakarta");
        MainActivity main = dashboard();
        waitForText(main, "07:58:00");
        clickText(main.getWindow().getDecorView(), "07:58:00");
        AttendanceDetailActivity detail = host.waitFor(AttendanceDetailActivity.class, 10_000);
        waitForText(detail, "Macet di jalan");
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).toString().contains("07:58"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivSelfie).getVisibility());
        detail.findViewById(R.id.txtAddress).performClick();
        waitForText(detail, "Jl. Sudirman No. 1, Jakarta");
        // Every recorded call is checked: the detail must show the clock without requesting it by
        // its id.
        for (BackendServer.Call call : backend.calls()) {
            assertFalse("fetched a cached clock: " + call, call.path.endsWith("attendance_clocks/" + clock.id));
        }
    }

    /** Opens the calendar menu of the attendance log screen. */
    private void shadowMenu(UserAttendanceLogsActivity logs) {
        // Robolectric's activity shadow clicks the menu item directly; the 500 ms pause lets the
        // picker dialog appear before getLatestDialog reads it.
        org.robolectric.Shadows.shadowOf(logs).clickMenuItem(R.id.menu_calendar);
        host.runFor(500);
    }

    private void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("No " + text + " in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        host.runFor(500);
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, and the first exact text match in depth-first order wins.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
