/*
 * Checks the owner's dashboard and the screens it leads to against an organisation seeded in the
 * backend. setUp adds a fresh owner user and seeds the organisation, keeps one seeded member found
 * by name, and adds a second member assigned to the first location and schedule. It then seeds the
 * active member and a session token, so the app opens logged in. Tests poll with waitFor, which
 * runs the host in 200 ms steps until a condition holds or 15 seconds pass. search waits for the
 * list request count to change, and choose and clickText act on dialog items and views found by
 * their text.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import backend.BackendServer;
import backend.ClockRoutes;
import co.sylenex.attendance.presentation.dashboardadmin.LegacyDashboardAdminFragment;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListActivity;
import co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesActivity;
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

/**
 * The owner's dashboard counts and shortcuts, the staff attendance list, one member's day and the
 * former dashboard panels. The organization: the owner and Siti Rahma (clocked in at 07:50, at both locations)
 * as seeded, plus Dewi Lestari at the head office who has not clocked in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MonitoringTest {

    private BackendServer backend;
    private BackendServer.Member owner;
    private BackendServer.Member siti;
    private final AppHost host = new AppHost();
    /**
     * Today's date from the device clock in ISO form (yyyy-MM-dd), used when adding clocks for
     * today.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // Six trailing digits of nanoTime vary the owner's number between runs; e.g. a remainder
        // of 42 gives "+6281500000042".
        BackendServer.User user = backend.addUser("+6281500" + String.format("%06d", System.nanoTime() % 1_000_000L));
        owner = backend.seedOrganisation(user, true);
        // Keeps the seeded member with this name for the day test, which adds a clock-out for
        // them.
        for (BackendServer.Member member : ClockRoutes.membersOf(backend, owner.organisationId)) {
            if (member.name.equals("Siti Rahma")) siti = member;
        }
        BackendServer.Member dewi = backend.addMember(owner.organisationId,
                backend.addUser("+6281500" + String.format("%06d", (System.nanoTime() + 7) % 1_000_000L)), "Dewi Lestari");
        BackendServer.Location office = ClockRoutes.locationsOf(backend, owner.organisationId).get(0);
        // Assigning the first location and schedule makes the new member expected at that
        // location; having no clock, they count as not clocked in there.
        backend.assign(dewi, office, ClockRoutes.schedulesOf(backend, owner.organisationId).get(0));
        AppHost.seedActiveMember(owner, "done");
        // The token is issued at the current epoch second, so the app starts with a current
        // session and skips the login screens.
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
    }

    private MainActivity dashboard() {
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        // Waits until the clocked-in count reads 1, the seeded clock-in, so tests read counts only
        // after the dashboard has loaded.
        waitFor(() -> "1".equals(text(main, R.id.txtHasClockedInCount)), main);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitFor(java.util.function.BooleanSupplier condition, Activity activity) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // On timeout the error shows what the screen displays and every backend call, to
                // show where loading stopped.
                throw new AssertionError("Showing " + AppHost.visibleTexts(activity) + " after " + backend.calls());
            }
            host.runFor(200);
        }
    }

    private void waitForText(Activity activity, String text) {
        waitFor(() -> AppHost.visibleTexts(activity).contains(text), activity);
    }

    private void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // Clicks the item as a user would, through the list's own click handling with its
                // position and id; throws below if no item's text matches.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                host.runFor(500);
                return;
            }
        }
        throw new AssertionError("No " + item + " to choose");
    }

    private String nextStarted() {
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        // Pops the next queued started intent. It returns the short class name for an explicit
        // intent, the data string for one without a component, and null when none is queued.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName()
                : intent.getDataString();
    }

    @Test
    public void dashboardCountsPerLocationAndOpensItsShortcuts() {
        MainActivity main = dashboard();
        // Across all locations two members have not clocked in; choosing "Gudang" leaves no one
        // absent there and only the seeded clock-in counted.
        assertEquals("2", text(main, R.id.txtHasNotClockedInCount));

        main.findViewById(R.id.txtLocation).performClick();
        host.runFor(300);
        choose("Gudang");
        waitFor(() -> "0".equals(text(main, R.id.txtHasNotClockedInCount)), main);
        assertEquals("1", text(main, R.id.txtHasClockedInCount));

        // each shortcut starts its screen (read before the host follows it)
        main.findViewById(R.id.vShortcutCreateSchedule).performClick();
        assertTrue(nextStarted().endsWith("CreateScheduleActivity"));
        main.findViewById(R.id.vShortcutInviteStaff).performClick();
        assertTrue(nextStarted().endsWith("InviteStaffActivity"));
        main.findViewById(R.id.vShortcutReport).performClick();
        assertTrue(nextStarted().endsWith("ReportTypeActivity"));
        main.findViewById(R.id.vShortcutRequest).performClick();
        assertTrue(nextStarted().endsWith("AttendanceRequestListActivity"));
        main.findViewById(R.id.txtGoToSylenexDemoRequest).performClick();
        assertTrue(nextStarted().endsWith("WebViewActivity"));
    }

    @Test
    public void counterOpensTheStaffListByStatusNameAndLocation() {
        MainActivity main = dashboard();
        // The not-clocked-in counter opens the list filtered to that status, so the clocked-in
        // member is absent from it.
        main.findViewById(R.id.conHasNotClockIn).performClick();
        StaffAttendanceListActivity list = host.waitFor(StaffAttendanceListActivity.class, 10_000);
        waitForText(list, "Dewi Lestari");
        assertFalse(AppHost.visibleTexts(list).contains("Siti Rahma"));

        // The all-activities chip drops the status filter and brings back every member.
        list.findViewById(R.id.cpAllActivities).performClick();
        waitForText(list, "Siti Rahma");
        assertTrue(AppHost.visibleTexts(list).contains("Budi Santoso"));

        // The name search "dew" narrows the list to the one matching member.
        search(list, "dew");
        waitFor(() -> !AppHost.visibleTexts(list).contains("Siti Rahma"), list);
        assertTrue(AppHost.visibleTexts(list).contains("Dewi Lestari"));
        assertFalse(AppHost.visibleTexts(list).contains("Budi Santoso"));

        // Clearing the search restores everyone; choosing "Gudang" then removes the member
        // assigned only to the head office.
        search(list, "");
        waitForText(list, "Budi Santoso");
        list.findViewById(R.id.txtLocationName).performClick();
        host.runFor(300);
        choose("Gudang");
        waitFor(() -> !AppHost.visibleTexts(list).contains("Dewi Lestari"), list);
        assertTrue(AppHost.visibleTexts(list).contains("Siti Rahma"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyState() {
        MainActivity main = dashboard();
        main.findViewById(R.id.txtGoToAttendanceActivity).performClick();
        StaffAttendanceListActivity list = host.waitFor(StaffAttendanceListActivity.class, 10_000);
        waitForText(list, "Siti Rahma");
        search(list, "zzz");
        waitFor(() -> !AppHost.visibleTexts(list).contains("Siti Rahma"), list);
        assertFalse(AppHost.visibleTexts(list).contains("Dewi Lestari"));
        // Either empty view counts, whichever one the list shows for no results; the failure
        // message lists what was visible.
        assertTrue(AppHost.visibleTexts(list).toString(),
                shown(list.getWindow().getDecorView(), R.id.txvSearchEmpty) || shown(list.getWindow().getDecorView(), R.id.txtEmptyNotes));
    }

    @Test
    public void aRowOpensThatMembersClocksAndWorkDuration() {
        // A 16:50 clock-out after the seeded 07:50 clock-in gives 9 hours 0 minutes, the total the
        // day screen must format.
        ClockRoutes.addClock(backend, siti, today, "clock_out", "16:50", "");
        MainActivity main = dashboard();
        main.findViewById(R.id.conHasClockedIn).performClick();
        StaffAttendanceListActivity list = host.waitFor(StaffAttendanceListActivity.class, 10_000);
        waitForText(list, "Siti Rahma");
        clickText(list.getWindow().getDecorView(), "Siti Rahma");
        UserClockActivitiesActivity day = host.waitFor(UserClockActivitiesActivity.class, 10_000);
        waitForText(day, "16:50:00");
        List<String> texts = AppHost.visibleTexts(day);
        assertTrue(texts.toString(), texts.contains("07:50:00"));
        assertTrue(texts.toString(), texts.contains("Siti Rahma"));
        assertTrue(texts.toString(), texts.contains(day.getString(R.string.formatter_work_hour_total, 9, 0)));
    }

    @Test
    public void formerDashboardPanelsLoadAbsentStaffAndTodaysActivity() {
        MainActivity main = dashboard();
        // commitNow swaps the older dashboard fragment in synchronously, so it starts loading
        // before the waits below.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new LegacyDashboardAdminFragment()).commitNow();
        waitForText(main, "Dewi Lestari");
        waitForText(main, "07:50:00");
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Siti Rahma"));
        // Both panels must have requested their own endpoints, as seen in the backend's call log.
        assertTrue(backend.calls().toString().contains("dashboard/absent"));
        assertTrue(backend.calls().toString().contains("dashboard/activity_clock"));
    }

    /** Types the query into the app bar's search. */
    private void search(StaffAttendanceListActivity list, String query) {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        android.view.MenuItem item = toolbar.getMenu().findItem(R.id.action_search_staff);
        item.expandActionView();
        host.runFor(300);
        // Count before setting the query, so the loop below can tell when the app has asked for
        // the list again.
        long asked = lists();
        ((SearchView) item.getActionView()).setQuery(query, false);
        // the app bar hands the query on from its timer thread after a short delay
        long deadline = System.currentTimeMillis() + 10_000;
        while (lists() == asked && System.currentTimeMillis() < deadline) host.runFor(200);
        // One more second for the new response to reach the screen.
        host.runFor(1000);
    }

    /** How many times the staff attendance list has been asked for. */
    private long lists() {
        // Counts matching requests across the whole call log, not only those since setUp; search
        // only compares two counts, so earlier calls do not matter.
        return backend.calls().stream().filter(call -> call.path.endsWith("/dashboards/absent")).count();
    }

    private static boolean shown(View view, int id) {
        View found = view.findViewById(id);
        // isShown is false if the view or any ancestor is not visible, or if the view is not
        // attached to a window.
        return found != null && found.isShown();
    }

    private void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("No " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        host.runFor(500);
    }

    private static View find(View view, String text) {
        // Depth-first search that skips hidden subtrees and returns the first visible TextView
        // whose text equals the string exactly, or null.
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
