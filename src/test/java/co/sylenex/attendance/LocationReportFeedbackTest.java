/*
 * Robolectric tests that drive the app through AppHost against the BackendServer it supplies,
 * covering locations, reports, feedback, the NPS and CSAT surveys and the guided tours. Each test
 * adds a fresh user in setUp, seeds an organization membership and a session through seedAs, and
 * then starts MainActivity through startHome. From there it clicks views and checks both the calls
 * the backend recorded and the records it stored. Tests that must not be covered by a tour first
 * call toursSeen, which writes the tour flags into "pref_meta"; only the two tour tests skip it.
 * The shared field self is set only by seedAs, so every helper that reads self.organisationId
 * needs seedAs to have run first.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import co.sylenex.attendance.presentation.createlocation.CreateLocationActivity;
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity;
import co.sylenex.attendance.presentation.listlocation.LocationListActivity;
import co.sylenex.attendance.presentation.reporttype.ReportTypeActivity;
import co.sylenex.attendance.presentation.requestreport.RequestReportActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.textfield.TextInputLayout;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.tour.TourPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import backend.ScheduleRoutes;
import backend.Stored;
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity;
import start.DeviceGeocoder;
import start.AppHost;

/**
 * Locations, reports, feedback, the NPS and CSAT surveys and the guided tours, from the app's
 * start as an owner or a staff member of a seeded organization.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportFeedbackTest {

    /**
     * Taken from AppHost in setUp; the tests read its recorded calls and stored organisation
     * records to check what the app sent.
     */
    private BackendServer backend;
    private BackendServer.User user;
    /**
     * The user's membership in the seeded organization; null until seedAs runs.
     */
    private BackendServer.Member self;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test gets its own user and PIN before any organization
        // is seeded.
        backend = AppHost.backend();
        // Pads the clock-derived suffix to six digits, so the phone number differs between tests;
        // for example, a nanoTime ending in 042317 gives "+6281400042317".
        user = backend.addUser("+6281400" + String.format("%06d", System.nanoTime() % 1_000_000L));
        user.pin = "123456";
    }

    /**
     * The preferences file holding the tour flags that toursSeen writes and the tour tests read
     * back.
     */
    private static SharedPreferences meta() {
        return AppHost.app().getSharedPreferences("pref_meta", Context.MODE_PRIVATE);
    }

    /** Marks every tour seen, so that none covers the screens a test walks through. */
    private static void toursSeen() {
        SharedPreferences.Editor editor = meta().edit();
        // Reflects over the public fields of TourPreferences and keeps only those named KEY_…;
        // each field's value becomes a key of the form tour_<value>, the same form the tour tests
        // read back, such as tour_admin_schedule.
        for (java.lang.reflect.Field field : TourPreferences.class.getFields()) {
            if (!field.getName().startsWith("KEY_")) continue;
            try {
                editor.putBoolean("tour_" + field.get(null), true);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // These two keys are written by name as well. commit, unlike apply, stores the flags
        // synchronously, so they are in place before the app starts.
        editor.putBoolean("tour_admin_others", true).putBoolean("tour_admin_report", true).commit();
    }

    /** Seeds the organization with the user as its owner or a staff member and starts the app at home. */
    private MainActivity startAs(boolean owner) {
        seedAs(owner);
        return startHome();
    }

    /**
     * Must run before startHome, because the active member and the session have to be stored
     * before MainActivity reads them; the token is issued at the current time in epoch seconds.
     */
    private void seedAs(boolean owner) {
        self = backend.seedOrganisation(user, owner);
        AppHost.seedActiveMember(self, "done");
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
    }

    /**
     * Waits up to 20 s for MainActivity and then runs the looper for another 1.5 s, so the home
     * screen's loading finishes before the test touches any view.
     */
    private MainActivity startHome() {
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        host.runFor(1500);
        return main;
    }

    /**
     * Selecting the item switches tabs the same way a tap would; the 1.5 s that follows lets the
     * tab load and any tour appear.
     */
    private void openTab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        host.runFor(1500);
    }

    /** The view of the list showing the text, scrolled into place. */
    private View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            host.runFor(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = withText(list.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        throw new AssertionError("No row " + text);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string;
     * a text that merely contains the string does not match.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches on the end of the path only. The tests compare the count of these calls before and
     * after an action, rather than checking any call's content.
     */
    private List<String> calls(String method, String pathEnd) {
        List<String> found = new ArrayList<>();
        for (BackendServer.Call call : backend.calls()) {
            if (call.method.equals(method) && call.path.endsWith(pathEnd)) found.add(call.toString());
        }
        return found;
    }

    /**
     * The profile tab hosts the list of other items; after the click, the activity in front is
     * returned, which may be a new screen or still main when the item opens a dialog.
     */
    private Activity openOthersItem(MainActivity main, String title) {
        openTab(main, R.id.navigation_profile);
        row(main.findViewById(R.id.rvOthers), title).performClick();
        host.runFor(1500);
        return host.current();
    }

    /**
     * The location is added after the app has started. Seeing it in the list therefore proves that
     * opening the list fetched afresh, and the count check shows it did so with exactly one GET.
     */
    @Test
    public void othersLocationListsTheOrganizationsLocations() {
        toursSeen();
        MainActivity main = startAs(true);
        backend.addLocation(self.organisationId, "Gudang Timur", -6.25, 106.9);
        int before = calls("GET", "/" + self.organisationId + "/locations").size();
        openOthersItem(main, "Locations");
        LocationListActivity list = host.waitFor(LocationListActivity.class, 5000);
        host.runFor(1500);
        RecyclerView rows = list.findViewById(R.id.rvLocations);
        row(rows, "Kantor Pusat");
        row(rows, "Gudang Timur");
        assertEquals(before + 1, calls("GET", "/" + self.organisationId + "/locations").size());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the most recent dialog is an AlertDialog, such as the delete confirmation or the
     * store prompt.
     */
    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The calls of the method whose path matches the pattern. */
    private List<BackendServer.Call> matching(String method, String pattern) {
        List<BackendServer.Call> found = new ArrayList<>();
        for (BackendServer.Call call : backend.calls()) {
            if (call.method.equals(method) && call.path.matches(pattern)) found.add(call);
        }
        return found;
    }

    /**
     * Checks only the rows laid out right now, without scrolling, so it suits lists short enough
     * to fit on screen, such as after a deletion.
     */
    private static boolean listed(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return true;
        }
        return false;
    }

    private BackendServer.Organisation organisation() {
        return backend.organisation(self.organisationId);
    }

    /** A dialog fragment the activity (or one of its fragments) shows under the tag, or null. */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (found == null) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.isAdded()) found = fragment.getChildFragmentManager().findFragmentByTag(tag);
                if (found != null) break;
            }
        }
        return (DialogFragment) found;
    }

    /**
     * The address is filled, so only the empty name can stop the save. The POST count taken before
     * the click must be unchanged afterwards, which shows the form was refused before any request
     * was made.
     */
    @Test
    public void newLocationRefusesAnEmptyName() {
        toursSeen();
        MainActivity main = startAs(true);
        openOthersItem(main, "Locations");
        LocationListActivity list = host.waitFor(LocationListActivity.class, 5000);
        host.runFor(1500);
        shadowOf(list).clickMenuItem(R.id.menu_add_location);
        CreateLocationActivity create = host.waitFor(CreateLocationActivity.class, 5000);
        host.runFor(2000);
        type(create, R.id.edtLocationAddress, "Jl. Raya Bogor 12");
        type(create, R.id.edtLocationName, "");
        host.runFor(300);
        int posted = matching("POST", "admin/organisations/\\d+/locations").size();
        create.findViewById(R.id.btnSaveLocation).performClick();
        host.runFor(500);
        // String.valueOf turns a missing error into "null", so a form that shows no error fails
        // the comparison with a readable message.
        assertEquals(create.getString(R.string.error_location_name_invalid),
                String.valueOf(((TextInputLayout) create.findViewById(R.id.inputLocationName)).getError()));
        assertEquals(posted, matching("POST", "admin/organisations/\\d+/locations").size());
    }

    /**
     * Reads the backend's stored locations directly and returns null when none has the name, which
     * is how the deletion is checked.
     */
    private BackendServer.Location location(String name) {
        for (BackendServer.Location location : Stored.locations(backend, self.organisationId)) {
            if (location.name.equals(name)) return location;
        }
        return null;
    }

    /**
     * DeviceGeocoder answers reverse geocoding from the addresses added below. The device stands
     * at the first point, and the second point is the place the search later picks.
     */
    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void locationIsCreatedAtTheDeviceEditedAndDeleted() {
        toursSeen();
        AppHost.setUpDevice();
        AppHost.setPosition(-6.3, 106.65, false);
        DeviceGeocoder.addAddress(-6.3, 106.65, "Jl. Pahlawan Seribu No. 3, Tangerang");
        DeviceGeocoder.addAddress(-6.35, 106.7, "Jl. Raya Serpong No. 7, Tangerang");
        MainActivity main = startAs(true);
        openOthersItem(main, "Locations");
        LocationListActivity list = host.waitFor(LocationListActivity.class, 5000);
        host.runFor(1500);
        shadowOf(list).clickMenuItem(R.id.menu_add_location);
        CreateLocationActivity create = host.waitFor(CreateLocationActivity.class, 5000);
        host.runFor(2000);
        // the device's place fills the address and the map point
        assertEquals("Jl. Pahlawan Seribu No. 3, Tangerang", text(create, R.id.edtLocationAddress));
        type(create, R.id.edtLocationName, "Gudang Barat");
        create.findViewById(R.id.linAssignStaff).performClick();
        StaffSelectionActivity picker = host.waitFor(StaffSelectionActivity.class, 5000);
        host.runFor(2500);
        RecyclerView staff = picker.findViewById(R.id.rvStaff);
        AppHost.tap(staff, staff.findContainingItemView(row(staff, "Siti Rahma")));
        host.runFor(300);
        picker.findViewById(R.id.btnApply).performClick();
        host.runFor(1000);
        create.findViewById(R.id.btnSaveLocation).performClick();
        host.runFor(3000);
        // saved is the backend's stored location; the later checks on its name and latitude read
        // this same object after the edit.
        BackendServer.Location saved = location("Gudang Barat");
        assertNotNull(saved);
        // A tolerance of 0.0002 degrees allows for rounding of the coordinates between the map and
        // the request.
        assertEquals(-6.3, saved.latitude, 0.0002);
        assertEquals(106.65, saved.longitude, 0.0002);
        assertTrue(saved.memberIds.contains(ScheduleRoutes.member(backend, self.organisationId, "Siti Rahma").id));
        host.waitFor(LocationListActivity.class, 10_000);
        host.runFor(1000);

        // a row opens the location for editing: PATCH
        RecyclerView rows = list.findViewById(R.id.rvLocations);
        rows.findContainingItemView(row(rows, "Gudang Barat")).performClick();
        CreateLocationActivity edit = host.waitFor(CreateLocationActivity.class, 5000);
        host.runFor(2000);
        assertEquals("Gudang Barat", text(edit, R.id.edtLocationName));
        // the place search moves it to the place picked
        shadowOf(edit).clickMenuItem(R.id.menu_search_location);
        AutocompleteActivity search = host.waitFor(AutocompleteActivity.class, 5000);
        // The place search's form is the first child of the content view; child 0 must be the
        // query field and child 1 the results list.
        ViewGroup form = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Serpong");
        ((EditText) form.getChildAt(0)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.runFor(1000);
        ((ListView) form.getChildAt(1)).performItemClick(null, 0, 0);
        host.waitFor(CreateLocationActivity.class, 5000);
        host.runFor(1000);
        assertEquals("Jl. Raya Serpong No. 7, Tangerang", text(edit, R.id.edtLocationAddress));
        type(edit, R.id.edtLocationName, "Gudang Selatan");
        edit.findViewById(R.id.btnSaveLocation).performClick();
        host.runFor(1000);
        host.waitFor(LocationListActivity.class, 10_000);
        host.runFor(1000);
        assertEquals("Gudang Selatan", saved.name);
        assertEquals(-6.35, saved.latitude, 0.0002);
        // Exactly one PATCH must target this location's id, which proves the edit updated the
        // location in place rather than creating a new one.
        assertEquals(1, matching("PATCH", "admin/organisations/\\d+/locations/" + saved.id).size());
        row(rows, "Gudang Selatan");

        // and deletes it after the confirmation: DELETE, and the list follows
        rows.findContainingItemView(row(rows, "Gudang Selatan")).performClick();
        CreateLocationActivity delete = host.waitFor(CreateLocationActivity.class, 5000);
        host.runFor(2000);
        delete.findViewById(R.id.btnDeleteLocation).performClick();
        // The delete button only asks for confirmation; the DELETE is sent after the positive
        // button is clicked.
        clickPositive();
        host.runFor(1000);
        assertNull(location("Gudang Selatan"));
        host.waitFor(LocationListActivity.class, 10_000);
        host.runFor(1000);
        assertFalse(listed(rows, "Gudang Selatan"));
        row(rows, "Kantor Pusat");
    }

    /**
     * The first recipient "hrd@tokomaju" has no domain suffix and must be refused with no POST
     * sent. The test then corrects that address, clicks the second row to get a second e-mail
     * field, fills it, and expects one summary report that lists both recipients.
     */
    @Test
    public void reportIsRequestedFromTheDashboardShortcut() {
        toursSeen();
        MainActivity main = startAs(true);
        main.findViewById(R.id.vShortcutReport).performClick();
        ReportTypeActivity type = host.waitFor(ReportTypeActivity.class, 5000);
        type.findViewById(R.id.constSummary).performClick();
        RequestReportActivity request = host.waitFor(RequestReportActivity.class, 5000);
        host.runFor(1500);
        RecyclerView emails = request.findViewById(R.id.rvEmailRecipient);
        ((EditText) emails.getChildAt(0).findViewById(R.id.edtEmail)).setText("hrd@tokomaju");
        request.findViewById(R.id.btnGenerate).performClick();
        host.runFor(1000);
        // an invalid e-mail is shown, nothing is sent
        assertEquals(request.getString(R.string.error_invalid_email),
                String.valueOf(((EditText) emails.getChildAt(0).findViewById(R.id.edtEmail)).getError()));
        assertTrue(calls("POST", "/reports/summary_report").isEmpty());
        ((EditText) emails.getChildAt(0).findViewById(R.id.edtEmail)).setText("hrd@tokomaju.example");
        emails.getChildAt(1).performClick();
        host.runFor(300);
        ((EditText) emails.getChildAt(1).findViewById(R.id.edtEmail)).setText("owner@tokomaju.example");
        request.findViewById(R.id.btnGenerate).performClick();
        host.runFor(2000);
        assertEquals(1, organisation().reports.size());
        assertEquals("summary_report", organisation().reports.get(0).kind);
        assertEquals(List.of("hrd@tokomaju.example", "owner@tokomaju.example"), organisation().reports.get(0).emails);
        // every member of the organization (the owner and Siti Rahma), one summary line each
        assertEquals(2, organisation().reports.get(0).lines.size());
        assertTrue(organisation().reports.get(0).lines.get(1).startsWith("Siti Rahma\t"));
    }

    /**
     * The like path ends in the store: the last started intent must open the market URI for the
     * app's own package, and a general feedback record with like set to true is stored. The
     * dislike path opens the form; choosing the first and third options and adding a comment
     * stores the features "onboarding,monitoring".
     */
    @Test
    public void feedbackLikeRatesInTheStoreAndDislikeSendsTheForm() {
        toursSeen();
        MainActivity main = startAs(true);
        openOthersItem(main, "Send feedback");
        DialogFragment option = dialog(main, "feedback_option");
        assertNotNull(option);
        option.getDialog().findViewById(R.id.btnPositive).performClick();
        host.runFor(1500);
        clickPositive();
        host.runFor(500);
        Intent store = host.startedIntents.get(host.startedIntents.size() - 1);
        assertEquals("market://details?id=" + main.getPackageName(), String.valueOf(store.getData()));
        assertEquals(1, organisation().feedback.size());
        assertEquals("general", organisation().feedback.get(0).type);
        assertEquals(Boolean.TRUE, organisation().feedback.get(0).like);

        openOthersItem(main, "Send feedback");
        dialog(main, "feedback_option").getDialog().findViewById(R.id.btnNegative).performClick();
        host.runFor(1500);
        DialogFragment form = dialog(main, "feedback_attendance");
        assertNotNull(form);
        RecyclerView options = form.getDialog().findViewById(R.id.rvFeedback);
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        ((EditText) form.getDialog().findViewById(R.id.etFeedbackComment)).setText("Laporan lebih rinci");
        form.getDialog().findViewById(R.id.btnSendFeedback).performClick();
        host.runFor(2000);
        assertEquals(2, organisation().feedback.size());
        assertEquals(Boolean.FALSE, organisation().feedback.get(1).like);
        assertEquals("onboarding,monitoring", organisation().feedback.get(1).features);
        assertEquals("Laporan lebih rinci", organisation().feedback.get(1).comment);
    }

    /**
     * NPS timers are stored per member as "<member id>_next_timer", an epoch time in milliseconds.
     */
    private static SharedPreferences nps() {
        return AppHost.app().getSharedPreferences("pref_nps", Context.MODE_PRIVATE);
    }

    @Test
    public void dueNpsSurveyIsRatedAndComesBackIn30Days() {
        toursSeen();
        // seedAs runs alone here, so that self.id is known and the timer can be written before
        // startHome; a timer one second in the past makes the survey due at start.
        seedAs(false);
        nps().edit().putLong(self.id + "_next_timer", System.currentTimeMillis() - 1000).commit();
        MainActivity main = startHome();
        DialogFragment survey = dialog(main, "nps_dialog");
        assertNotNull(survey);
        survey.getDialog().findViewById(R.id.rbScore9).performClick();
        host.runFor(300);
        survey.getDialog().findViewById(R.id.btnSend).performClick();
        host.runFor(2000);
        assertEquals(1, organisation().feedback.size());
        assertEquals("net_promoter_score", organisation().feedback.get(0).type);
        assertEquals(Integer.valueOf(9), organisation().feedback.get(0).ratings);
        long next = nps().getLong(self.id + "_next_timer", -1);
        // The 29L keeps the arithmetic in long: 29 days is 2,505,600,000 ms, which is above
        // Integer.MAX_VALUE (2,147,483,647). A next time more than 29 days ahead matches the
        // 30-day wait after a rating.
        assertTrue(next > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
    }

    @Test
    public void closedNpsSurveyComesBackIn14Days() {
        toursSeen();
        seedAs(false);
        nps().edit().putLong(self.id + "_next_timer", System.currentTimeMillis() - 1000).commit();
        MainActivity main = startHome();
        dialog(main, "nps_dialog").getDialog().findViewById(R.id.txvClose).performClick();
        host.runFor(500);
        long next = nps().getLong(self.id + "_next_timer", -1);
        // Closing the survey without rating must put the next time between 13 and 15 days ahead,
        // which brackets 14 days, and must store no feedback.
        assertTrue(next > System.currentTimeMillis() + 13L * 24 * 3600 * 1000);
        assertTrue(next < System.currentTimeMillis() + 15L * 24 * 3600 * 1000);
        assertTrue(organisation().feedback.isEmpty());
    }

    @Test
    public void npsSurveyNotYetDueIsNotShown() {
        toursSeen();
        // No timer is written before this start, so the app sets the first one itself and shows no
        // dialog; only the lower bound of about 14 days is checked, along with the absence of any
        // POST.
        MainActivity main = startAs(false);
        assertNull(dialog(main, "nps_dialog"));
        // the first survey waits 14 days from the first start
        long next = nps().getLong(self.id + "_next_timer", -1);
        assertTrue(next > System.currentTimeMillis() + 13L * 24 * 3600 * 1000);
        assertTrue(calls("POST", "/net_promoter_score").isEmpty());
    }

    @Test
    public void csatFollowsACreatedFlexibleSchedule() {
        toursSeen();
        MainActivity main = startAs(true);
        main.findViewById(R.id.vShortcutCreateSchedule).performClick();
        CreateScheduleActivity create = host.waitFor(CreateScheduleActivity.class, 5000);
        host.runFor(1000);
        // The test finishes the schedule screen itself with the flag that marks a flexible
        // schedule as created. This result is what makes MainActivity show the CSAT bottom sheet,
        // and a five-star tap there stores a like with a rating of 5.
        create.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_flexible_has_created", true));
        create.finish();
        host.waitFor(MainActivity.class, 5000);
        host.runFor(1500);
        DialogFragment csat = dialog(main, "csat_flexible_schedule_bottom_sheet");
        assertNotNull(csat);
        csat.getDialog().findViewById(R.id.ivRate5).performClick();
        host.runFor(1500);
        assertEquals(1, organisation().feedback.size());
        assertEquals("flexible_schedule", organisation().feedback.get(0).type);
        assertEquals(Boolean.TRUE, organisation().feedback.get(0).like);
        assertEquals(Integer.valueOf(5), organisation().feedback.get(0).ratings);
    }

    /** Whether the tour whose title is the string shows over the activity. */
    private static boolean tourShowing(Activity activity, int title) {
        return AppHost.visibleTexts(activity).contains(activity.getString(title));
    }

    /**
     * toursSeen is not called, so every tour is unseen. Each first tab visit must show its tour
     * and set its flag, and txtTourNegative dismisses it. After that, a second visit to the roster
     * shows nothing, while the dashboard shows the flexible schedule introduction instead of the
     * home tour.
     */
    @Test
    public void ownerToursShowOnFirstVisitsOnly() {
        MainActivity main = startAs(true);
        assertTrue(tourShowing(main, R.string.tour_home_1_title));
        assertTrue(meta().getBoolean("tour_admin_dashboard", false));
        main.findViewById(R.id.txtTourNegative).performClick();
        openTab(main, R.id.navigation_roster);
        assertTrue(tourShowing(main, R.string.tour_schedule_1_title));
        assertTrue(meta().getBoolean("tour_admin_schedule", false));
        main.findViewById(R.id.txtTourNegative).performClick();
        openTab(main, R.id.navigation_directory);
        assertTrue(tourShowing(main, R.string.tour_directory_1_title));
        main.findViewById(R.id.txtTourNegative).performClick();
        openTab(main, R.id.navigation_profile);
        assertTrue(tourShowing(main, R.string.tour_others_title));
        assertTrue(meta().getBoolean("tour_admin_others", false));
        main.findViewById(R.id.txtTourNegative).performClick();
        host.runFor(300);
        // a second visit shows no tour
        openTab(main, R.id.navigation_roster);
        assertFalse(tourShowing(main, R.string.tour_schedule_1_title));
        // the dashboard's next visit introduces flexible schedules instead
        openTab(main, R.id.navigation_dashboard);
        assertFalse(tourShowing(main, R.string.tour_home_1_title));
        assertNotNull(dialog(main, "admin_flexible_schedule_dashboard"));
        assertTrue(meta().getBoolean("tour_admin_flexible_schedule_dashboard", false));
    }

    /**
     * Staff tours are dismissed with the neutral button. Returning to the dashboard must not show
     * the home tour again, because its flag was already set on the first visit.
     */
    @Test
    public void staffToursShowOnce() {
        MainActivity main = startAs(false);
        assertTrue(tourShowing(main, R.string.tour_staff_home_title));
        assertTrue(meta().getBoolean("tour_staff_dashboard", false));
        main.findViewById(R.id.txtTourNeutral).performClick();
        host.runFor(300);
        openTab(main, R.id.navigation_roster);
        assertTrue(tourShowing(main, R.string.tour_staff_schedule_title));
        assertTrue(meta().getBoolean("tour_staff_schedule", false));
        openTab(main, R.id.navigation_dashboard);
        assertFalse(tourShowing(main, R.string.tour_staff_home_title));
    }
}
