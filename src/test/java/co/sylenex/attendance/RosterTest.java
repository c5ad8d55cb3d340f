/*
 * Robolectric tests that start the whole app through AppHost against an in-process BackendServer
 * and check what the roster screens show and which backend calls they make. seed signs in either
 * an owner or a staff member and stores the organisation row that the rosters read. home starts
 * the app and switches the bottom navigation to a tab. texts, row, banner and findAll search the
 * view tree, and called searches the backend's log of calls. nightShiftForSiti adds a second
 * schedule that starts on this week's Tuesday.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.ScheduleRoutes;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.model.Organization;
import co.sylenex.attendance.presentation.assignschedule.AssignScheduleActivity;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.roster.RosterFragment;
import co.sylenex.attendance.presentation.roster.ScheduleSelectDialog;
import co.sylenex.attendance.presentation.rosteroverview.RosterOverviewActivity;
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyActivity;
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import start.AppHost;

/** The rosters the backend computes from the schedules, from the app's start on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class RosterTest {

    /**
     * These are set by seed, so every test has to call it before touching them.
     */
    private BackendServer backend;
    private BackendServer.Member self;
    private final AppHost host = new AppHost();

    /** Signs in a seeded organisation's owner or staff member (Budi Santoso). */
    private void seed(boolean owner) throws Exception {
        backend = AppHost.backend();
        // The last six digits of nanoTime, zero-padded, become the phone number's suffix: a
        // remainder of 4321 gives "+6281500004321". Each seeding therefore usually gets a number
        // not used before.
        BackendServer.User user = backend.addUser("+6281500" + String.format("%06d", System.nanoTime() % 1_000_000L));
        self = backend.seedOrganisation(user, owner);
        AppHost.seedActiveMember(self, "done");
        // The token is issued at the current time in epoch seconds.
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
        // the organization as the organization list stores it when the user chooses it (the rosters refer to it)
        Organization organization = new Organization(self.organisationId, backend.organisation(self.organisationId).name);
        AttendancePersistenceDatabase database = AppGraph.get(AttendancePersistenceDatabase.class);
        // The write runs on its own thread because Room rejects queries on the main thread.
        // Joining makes sure the row is stored before the app starts.
        Thread store = new Thread(() -> database.getShiftDao().upsert(organization));
        store.start();
        store.join();
    }

    private MainActivity home(int tab) {
        // The app gets up to 20 seconds to reach MainActivity. The pauses before and after the tab
        // switch let its startup and the tab's loading finish.
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        host.runFor(1000);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(tab);
        host.runFor(3000);
        return main;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // The first fragment of the requested type wins. If none is attached, the test fails with
        // the type's name.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown is skipped along with everything under it, so only text a user
        // could see is collected, in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Only the rows the RecyclerView has laid out are searched. The error lists every visible text
     * so a failure shows what was there.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("No row " + text + " in " + texts(list));
    }

    /**
     * A match needs a GET call whose path ends with pathEnd. called("roster") therefore matches
     * any GET path ending in "roster", but not one ending in "roster/employee".
     */
    private boolean called(String pathEnd, String... query) {
        for (BackendServer.Call call : backend.calls()) {
            if (call.method.equals("GET") && call.path.endsWith(pathEnd)) return true;
        }
        return false;
    }

    /** A second fixed schedule, "Shift Malam" 20:00-04:00 every day from the Tuesday of this week, with Siti. */
    private BackendServer.Member nightShiftForSiti() {
        // with(MONDAY) moves to the Monday of the current Monday-to-Sunday week, so on a Sunday it
        // goes six days back. One more day gives the Tuesday, which leaves that Monday before the
        // schedule starts.
        LocalDate tuesday = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(1);
        BackendServer.WorkHour night = backend.addWorkHour(self.organisationId, "Malam", "20:00", "04:00");
        // Seven work hours are passed, all of them the same 20:00-04:00 shift.
        BackendServer.Schedule schedule = backend.addSchedule(self.organisationId, "Shift Malam", "fixed",
                tuesday.toString(), night, night, night, night, night, night, night);
        BackendServer.Member siti = ScheduleRoutes.member(backend, self.organisationId, "Siti Rahma");
        backend.assign(siti, null, schedule);
        return siti;
    }

    @Test
    public void unscheduledStaffAreAssignedFromTheDirectoryBanner() throws Exception {
        seed(true);
        BackendServer.Member andi = backend.addMember(self.organisationId, backend.addUser("+6281500990001"), "Andi Wijaya");
        backend.addMember(self.organisationId, backend.addUser("+6281500990002"), "Rina Kartika");
        // the schedule starts next week: the assignment starts with it
        String nextWeek = LocalDate.now().plusDays(7).toString();
        // The first schedule's effective date is moved a week ahead, so the assignment should take
        // that date as its start.
        ScheduleRoutes.schedules(backend, self.organisationId).get(0).effectiveDate = nextWeek;
        MainActivity main = home(R.id.navigation_directory);
        // The banner gets up to 10 seconds to appear while the directory loads.
        View banner = banner(main, 10_000);
        assertNotNull("the directory shows the unscheduled staff banner", banner);
        banner.performClick();
        AssignScheduleActivity assign = host.waitFor(AssignScheduleActivity.class, 5000);
        host.runFor(2500);
        // Opening the assign screen must have fetched the unscheduled staff from the backend.
        assertTrue(called("roster/unschedule"));
        assertEquals("Jadwal Kantor", ((TextView) assign.findViewById(R.id.etSchedule)).getText().toString());

        // nothing chosen: the screen refuses
        assign.findViewById(R.id.btnAssign).performClick();
        host.runFor(300);
        // With no staff chosen, the click must not have added the office schedule to Andi.
        assertFalse(andi.schedules.containsKey(ScheduleRoutes.schedules(backend, self.organisationId).get(0).id));

        RecyclerView staff = assign.findViewById(R.id.rvStaffList);
        AppHost.tap(staff, row(staff, "Andi Wijaya"));
        host.runFor(300);
        assign.findViewById(R.id.btnAssign).performClick();
        host.waitFor(MainActivity.class, 10_000);
        host.runFor(2000);
        BackendServer.Schedule office = ScheduleRoutes.schedules(backend, self.organisationId).get(0);
        assertTrue(office.memberIds.contains(andi.id));
        // The start date recorded for Andi is the schedule's effective date set above, not today.
        assertEquals(nextWeek, office.memberStartDates.get(andi.id));
        // he has left the unscheduled staff: back in the directory, the banner shows Rina alone
        assertNotNull(banner(main, 5000));
        // The banner is the directory list's first row, so only that row's texts are checked for
        // who is still unscheduled.
        List<String> unscheduled = texts(((RecyclerView) main.findViewById(R.id.rvStaffList)).getChildAt(0));
        assertTrue(unscheduled.toString(), unscheduled.contains("Rina Kartika"));
        assertFalse(unscheduled.toString(), unscheduled.contains("Andi Wijaya"));
    }

    /** The directory's unscheduled staff banner once it shows (within the time), or null. */
    private View banner(MainActivity main, long millis) {
        // A do-while checks at least once, even when the time is zero. Running the host for 200 ms
        // between checks lets the app keep loading.
        long deadline = System.currentTimeMillis() + millis;
        do {
            List<View> found = new ArrayList<>();
            findAll(main.getWindow().getDecorView(), R.id.txvAssignSchedule, found);
            for (View view : found) if (view.isShown()) return view;
            host.runFor(200);
        } while (System.currentTimeMillis() < deadline);
        return null;
    }

    private static void findAll(View view, int id, List<View> found) {
        // Views are collected whether or not they are shown, so callers filter with isShown.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    // ---- a day with nobody scheduled

    @Test
    public void theDailyRosterShowsWhoWorksTheChosenScheduleThatDay() throws Exception {
        seed(true);
        nightShiftForSiti();
        MainActivity main = home(R.id.navigation_roster);
        RosterFragment roster = fragment(main, RosterFragment.class);

        // the schedule through its dialog
        roster.requireView().findViewById(R.id.linSchedule).performClick();
        host.runFor(500);
        // The tag is the one the roster fragment shows its schedule dialog under. A null here
        // means the dialog never opened.
        ScheduleSelectDialog dialog = (ScheduleSelectDialog) main.getSupportFragmentManager()
                .findFragmentByTag("schedule_radio_dialog");
        assertNotNull(dialog);
        RecyclerView choices = dialog.requireView().findViewById(R.id.rvScheduleList);
        row(choices, "Shift Malam").performClick();
        host.runFor(200);
        dialog.requireView().findViewById(R.id.btnApply).performClick();
        host.runFor(2500);

        // the Monday of the strip: the schedule has not started, nobody works
        RecyclerView week = roster.requireView().findViewById(R.id.rvWeekDate);
        // The strip's first child is the Monday, which comes before the night shift's Tuesday
        // start.
        week.getChildAt(0).performClick();
        host.runFor(3000);
        RecyclerView rows = roster.requireView().findViewById(R.id.rvRoster);
        assertFalse(texts(rows).toString(), texts(rows).contains("Siti Rahma"));
        assertTrue(called("roster"));
        List<View> actions = new ArrayList<>();
        findAll(roster.requireView(), R.id.btnAction, actions);
        View assignStaff = null;
        // The last shown action button wins, because hidden rows can also carry R.id.btnAction.
        for (View action : actions) if (action.isShown()) assignStaff = action;
        assertNotNull("the empty roster offers to assign staff", assignStaff);
        assignStaff.performClick();
        // Only the fact that the assign screen opens is checked. It is closed at once so the test
        // can return to the roster.
        host.waitFor(AssignScheduleActivity.class, 5000).finish();
        host.waitFor(MainActivity.class, 5000);

        // the Tuesday: Siti works the night shift
        week.getChildAt(1).performClick();
        host.runFor(3000);
        assertTrue(texts(rows).toString(), texts(rows).contains("Malam"));
        assertTrue(texts(rows).toString(), texts(rows).contains("Siti Rahma"));
        // Budi, the seeded owner, is not on the night shift, so he must not be listed for it.
        assertFalse(texts(rows).toString(), texts(rows).contains("Budi Santoso"));
    }

    @Test
    public void theStaffMembersRosterTabShowsTheirWeekAndTheNext() throws Exception {
        // A staff member's roster tab shows their own weekly roster instead of the daily one.
        seed(false);
        MainActivity main = home(R.id.navigation_roster);
        RosterWeeklyFragment weekly = fragment(main, RosterWeeklyFragment.class);
        RecyclerView days = weekly.requireView().findViewById(R.id.rvRosterWeekly);
        assertTrue(texts(days).toString(), texts(days).contains("Kantor"));
        // The call count before the click marks where the next week's calls begin.
        int before = backend.calls().size();
        weekly.requireView().findViewById(R.id.imgNext).performClick();
        host.runFor(3000);
        boolean nextWeek = false;
        // Only calls made after the click are searched, so the first week's load cannot satisfy
        // the check.
        for (BackendServer.Call call : backend.calls().subList(before, backend.calls().size())) {
            nextWeek |= call.path.endsWith("roster/employee");
        }
        assertTrue(nextWeek);
        assertTrue(texts(days).toString(), texts(days).contains("Kantor"));
    }

    @Test
    public void anOwnersRosterRowOpensThatMembersWeek() throws Exception {
        seed(true);
        BackendServer.Member siti = nightShiftForSiti();
        MainActivity main = home(R.id.navigation_roster);
        RosterFragment roster = fragment(main, RosterFragment.class);
        RecyclerView rows = roster.requireView().findViewById(R.id.rvRoster);
        row(rows, "Siti Rahma").performClick();
        RosterWeeklyActivity weekly = host.waitFor(RosterWeeklyActivity.class, 5000);
        host.runFor(3000);
        // The weekly screen must request the roster of the member whose row was tapped, by that
        // member's id.
        assertTrue(called("roster/employee/" + siti.id));
        RecyclerView days = weekly.findViewById(R.id.rvRosterWeekly);
        // Either shift name passes, since the week shown may fall before or after the night shift
        // starts.
        assertTrue(texts(days).toString(), texts(days).contains("Malam") || texts(days).contains("Kantor"));
    }

    @Test
    public void theRosterOverviewListsTheSchedulesWithTheirStaff() throws Exception {
        seed(true);
        nightShiftForSiti();
        host.start(null, 0);
        host.waitFor(MainActivity.class, 20_000);
        // The overview activity is built directly with Robolectric after the app has started,
        // rather than reached by navigation.
        ActivityController<RosterOverviewActivity> controller = Robolectric.buildActivity(RosterOverviewActivity.class,
                new Intent(AppHost.app(), RosterOverviewActivity.class)).setup();
        host.runFor(3000);
        List<String> texts = AppHost.visibleTexts(controller.get());
        assertTrue(called("roster/schedule"));
        assertTrue(texts.toString(), texts.contains("Jadwal Kantor"));
        assertTrue(texts.toString(), texts.contains("Shift Malam"));
        assertTrue(texts.toString(), texts.contains("Siti Rahma"));
    }
}
