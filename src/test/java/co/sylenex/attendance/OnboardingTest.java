/*
 * Drives the owner onboarding screens under Robolectric against the in-process backend, with
 * DeviceGeocoder shadowing address lookups. setUp makes a fresh user with a PIN and registers two
 * coordinate-to-address pairs. Each test then calls ownerAt to seed the organization, the active
 * member and the session at a given step, and only after that starts or opens a screen through
 * AppHost. AppHost's start, open and waitFor produce the screens, and runFor advances time so
 * asynchronous work and layout settle before the next click. Results are read back from the
 * backend through Stored and the recorded calls, and from the onboarding_step value in the session
 * preferences.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.Stored;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.onboardinginvitestaff.OnboardingInviteStaffActivity;
import co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationActivity;
import co.sylenex.attendance.presentation.onboardingpreviewinvitestaff.OnboardingPreviewInviteStaffActivity;
import co.sylenex.attendance.presentation.onboardingschedule.OnboardingScheduleActivity;
import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourActivity;
import com.google.android.material.textfield.TextInputLayout;
import host.ContactsProvider;
import org.robolectric.annotation.Config;
import start.DeviceGeocoder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

/**
 * The owner of a new organization sets its first location, work hours and schedule and invites
 * staff (or skips), each step from the screen the router or the step before opens, and the whole chain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class OnboardingTest {

    /**
     * The position the device reports; the geocoder is given addresses for this point and for one
     * 0.0026 degrees further east.
     */
    private static final double OFFICE_LAT = -6.9175;
    private static final double OFFICE_LNG = 107.6191;

    private BackendServer backend;
    private BackendServer.User user;
    private BackendServer.Member owner;
    /**
     * One host per test instance; it keeps the started and unlaunched intents that pick reads.
     */
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // %06d pads the remainder to six digits, so a remainder of 4211 gives "+6281400004211" and
        // every number has the same length.
        user = backend.addUser("+6281400" + String.format("%06d", System.nanoTime() % 1_000_000L));
        user.pin = "123456";
        // The shadow geocoder answers only for registered coordinates, so the location screen's
        // initial fields depend on this entry.
        DeviceGeocoder.addAddress(OFFICE_LAT, OFFICE_LNG, "Jl. Asia Afrika No. 8, Bandung");
        // about 280 m east of the office, where the drag in saveFirstLocation leaves the pin
        DeviceGeocoder.addAddress(OFFICE_LAT, OFFICE_LNG + 0.0026, "Jl. Braga No. 9, Bandung");
    }

    /** A logged-in owner of a new organization at the onboarding step (see AppHost.seedOnboarding). */
    private void ownerAt(String step) {
        // The returned member is what calls and onlyLocation use to find the organization, so it
        // must be set before either is called.
        owner = AppHost.seedOnboarding(backend, user, step);
        AppHost.seedActiveMember(owner, step);
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
    }

    /** The device knows where it is, and the app may read it. */
    private static void deviceAtTheOffice() {
        AppHost.setUpDevice();
        AppHost.setPosition(OFFICE_LAT, OFFICE_LNG, false);
    }

    /**
     * A call matches only if its method is equal and its path lies under this organization's admin
     * prefix and ends with pathEnd. For example, "/locations" matches
     * "admin/organisations/5/locations" but not ".../locations/9/invites".
     */
    private List<BackendServer.Call> calls(String method, String pathEnd) {
        List<BackendServer.Call> result = new ArrayList<>();
        for (BackendServer.Call call : backend.calls()) {
            if (call.method.equals(method) && call.path.startsWith("admin/organisations/" + owner.organisationId + "/")
                    && call.path.endsWith(pathEnd)) {
                result.add(call);
            }
        }
        return result;
    }

    private BackendServer.Location onlyLocation() {
        BackendServer.Location found = null;
        // Fails on a second location because found is no longer null, and fails afterwards if
        // there was none, so it returns the only location.
        for (BackendServer.Location location : Stored.locations(backend, owner.organisationId)) {
            assertEquals(null, found);
            found = location;
        }
        assertNotNull(found);
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Drags the map by dx pixels with a finger. */
    private void dragMap(OnboardingLocationActivity screen, float dx) {
        // The map fragment's first child is the view that receives the touch stream.
        View surface = ((ViewGroup) screen.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float x = 200;
        // The finger goes down at (200, 100), moves in four even steps 10 ms apart and lifts at t
        // + 50. With dx = -120 it passes 170, 140, 110 and ends at 80, and this leftward drag
        // moves the pin east.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 4; i++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, 100, 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, 100, 0));
        // Gives the camera time to settle and the geocoder lookup for the new centre time to fill
        // the address.
        host.runFor(800);
    }

    /** The location step as the router opens it: finds the device's place, saves what the owner set. */
    private OnboardingWorkHourActivity saveFirstLocation() {
        host.start(null, 0);
        OnboardingLocationActivity screen = host.waitFor(OnboardingLocationActivity.class, 15_000);
        // Time for the position fix and its geocoding to fill the name and address fields before
        // they are read.
        host.runFor(1500);
        // the current place, through the Geocoder
        assertEquals("Jl. Asia Afrika No. 8, Bandung", text(screen, R.id.edtLocationName));
        assertEquals("Jl. Asia Afrika No. 8, Bandung", text(screen, R.id.edtLocationAddress));
        // the pin moves east with a drag: the address follows the Geocoder there
        dragMap(screen, -120);
        assertEquals("Jl. Braga No. 9, Bandung", text(screen, R.id.edtLocationAddress));
        type(screen, R.id.edtLocationName, "Gudang Timur");
        type(screen, R.id.edtRadius, "150");
        // Lets the typed values settle before the save click reads them.
        host.runFor(300);
        screen.findViewById(R.id.btnSaveLocation).performClick();
        return host.waitFor(OnboardingWorkHourActivity.class, 15_000);
    }

    @Test
    public void locationStepSavesThePinnedPlaceAndMovesOnToWorkHours() {
        deviceAtTheOffice();
        ownerAt("location");
        saveFirstLocation();

        BackendServer.Location location = onlyLocation();
        assertEquals("Gudang Timur", location.name);
        assertEquals("Jl. Braga No. 9, Bandung", location.address);
        // A tolerance of 0.0002 degrees, since the pin's end point comes from a pixel drag and is
        // not exact.
        assertEquals(OFFICE_LAT, location.latitude, 0.0002);
        assertEquals(OFFICE_LNG + 0.0026, location.longitude, 0.0002);
        assertEquals(150, location.radius);
        assertTrue(location.useRadius);
        // Saving the location moves the stored step on to the work hour step.
        assertEquals("shift_management", AppHost.session().getString("onboarding_step", null));
        assertEquals(1, calls("POST", "/locations").size());
    }

    @Test
    public void locationStepRefusesAnEmptyName() {
        deviceAtTheOffice();
        ownerAt("location");
        host.start(null, 0);
        OnboardingLocationActivity screen = host.waitFor(OnboardingLocationActivity.class, 15_000);
        host.runFor(1500);
        type(screen, R.id.edtLocationName, "");
        host.runFor(300);
        screen.findViewById(R.id.btnSaveLocation).performClick();
        host.runFor(1000);

        // String.valueOf turns a missing error into "null", so the comparison fails with a message
        // instead of throwing.
        assertEquals(screen.getString(R.string.error_location_name_invalid),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.inputLocationName)).getError()));
        assertTrue(calls("POST", "/locations").isEmpty());
        assertTrue(host.current() instanceof OnboardingLocationActivity);
    }

    @Test
    public void workHourStepSavesTheWorkHoursAndBreak() {
        ownerAt("shift_management");
        host.start(null, 0);
        OnboardingWorkHourActivity screen = host.waitFor(OnboardingWorkHourActivity.class, 15_000);
        host.runFor(500);
        type(screen, R.id.edtName, "Shift Pagi");
        screen.findViewById(R.id.edtWorkEnd).performClick();
        // The latest dialog is the time picker opened by the click on the end field; its positive
        // button writes 16:30 into that field.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(16, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(300);
        screen.findViewById(R.id.btnSave).performClick();
        host.waitFor(OnboardingScheduleActivity.class, 15_000);

        assertEquals(1, calls("POST", "/attendance_office_hours").size());
        BackendServer.WorkHour workHour = Stored.workHours(backend, owner.organisationId).get(0);
        assertEquals("Shift Pagi", workHour.name);
        // The test sets neither the start time nor the break, so these values are the screen's
        // defaults.
        assertEquals("08:00", workHour.workStart);
        assertEquals("16:30", workHour.workEnd);
        assertTrue(workHour.recess);
        assertEquals("12:00", workHour.recessStart);
        assertEquals("13:00", workHour.recessEnd);
    }

    /** The schedule step's first page: the schedule's name and type (fixed or shift), then on. */
    private void nameSchedule(OnboardingScheduleActivity screen, String name, boolean shift) {
        RecyclerView pages = screen.findViewById(R.id.rvOnboardingSchedule);
        // The first page's children are read by position: 0 is the name input, 1 the type radio
        // group (0 fixed, 1 shift) and 3 the button that goes on.
        ViewGroup first = (ViewGroup) pages.findViewHolderForAdapterPosition(0).itemView;
        ((TextInputLayout) first.getChildAt(0)).getEditText().setText(name);
        ((RadioGroup) first.getChildAt(1)).getChildAt(shift ? 1 : 0).performClick();
        first.getChildAt(3).performClick();
        host.runFor(500);
    }

    /** The schedule step's second page, the work hour to use, once the pages scrolled there. */
    private ViewGroup workHoursPage(OnboardingScheduleActivity screen) {
        RecyclerView pages = screen.findViewById(R.id.rvOnboardingSchedule);
        // scrollToPosition only requests the scroll; the forced measure and layout bind the holder
        // for position 1, without which findViewHolderForAdapterPosition returns null.
        pages.scrollToPosition(1);
        pages.measure(View.MeasureSpec.makeMeasureSpec(pages.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pages.getHeight(), View.MeasureSpec.EXACTLY));
        pages.layout(pages.getLeft(), pages.getTop(), pages.getRight(), pages.getBottom());
        host.runFor(500);
        return (ViewGroup) pages.findViewHolderForAdapterPosition(1).itemView;
    }

    private OnboardingScheduleActivity openScheduleStep() {
        // The screen is opened directly with the location's id rather than through the router;
        // onlyLocation needs the seeded organization to hold exactly one location.
        Intent intent = OnboardingScheduleActivity.Companion.createIntent(AppHost.app(), onlyLocation().id);
        OnboardingScheduleActivity screen = (OnboardingScheduleActivity) host.open(intent, 3000);
        nameSchedule(screen, "Jadwal Toko", false);
        return screen;
    }

    @Test
    public void scheduleStepCreatesTheFirstScheduleFromTheChosenWorkHour() {
        ownerAt("shift_management");
        BackendServer.WorkHour office = backend.addWorkHour(owner.organisationId, "Kantor", "08:00", "17:00");
        OnboardingScheduleActivity screen = openScheduleStep();
        ViewGroup page = workHoursPage(screen);
        RadioGroup choices = (RadioGroup) page.getChildAt(0);
        // Only the work hour added above is offered as a choice.
        assertEquals(1, choices.getChildCount());
        // Compares only the first word of the label, since the button text goes on after a space.
        assertEquals("Kantor", ((RadioButton) choices.getChildAt(0)).getText().toString().split(" ")[0]);
        choices.getChildAt(0).performClick();
        // On the second page, child 2 is the submit button and child 1 the error text.
        page.getChildAt(2).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OnboardingPreviewInviteStaffActivity preview = host.waitFor(OnboardingPreviewInviteStaffActivity.class, 15_000);

        List<BackendServer.Schedule> schedules = Stored.schedules(backend, owner.organisationId);
        assertEquals(1, schedules.size());
        BackendServer.Schedule schedule = schedules.get(0);
        assertEquals("Jadwal Toko", schedule.name);
        assertEquals("fixed", schedule.scheduleType);
        // a fixed week: the work hour Monday to Friday (no holiday work hour for the weekend)
        assertEquals(5, schedule.officeHours.size());
        for (BackendServer.ScheduleOfficeHour day : schedule.officeHours) assertEquals(office.id, day.workHourId);
        // The effective date is expected to be today's date in ISO form.
        assertEquals(java.time.LocalDate.now().toString(), schedule.effectiveDate);
        assertEquals("invite_staff", AppHost.session().getString("onboarding_step", null));
        // The preview screen is started with the new schedule's id and the location's id as
        // extras.
        assertEquals(schedule.id, preview.getIntent().getLongExtra("extra_schedule_id", -1));
        assertEquals(onlyLocation().id, preview.getIntent().getLongExtra("extra_location_id", -1));
    }

    @Test
    public void scheduleStepRefusesWithoutAChosenWorkHour() {
        ownerAt("shift_management");
        backend.addWorkHour(owner.organisationId, "Kantor", "08:00", "17:00");
        OnboardingScheduleActivity screen = openScheduleStep();
        ViewGroup page = workHoursPage(screen);
        // Submits with no choice checked, so no confirmation dialog appears.
        page.getChildAt(2).performClick();
        host.runFor(500);

        TextView error = (TextView) page.getChildAt(1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.error_no_work_hour), error.getText().toString());
        assertTrue(Stored.schedules(backend, owner.organisationId).isEmpty());
        assertTrue(host.current() instanceof OnboardingScheduleActivity);
    }

    /** Picks the contact in the picker the screen started, as the contacts app would answer. */
    private void pick(Activity screen, android.net.Uri contact) {
        // no contacts app here: the host keeps the picker's intent, which the screen started for a result
        host.unlaunchedIntent = null;
        host.runFor(300);
        Intent asked = host.unlaunchedIntent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // Delivers the result to the activity that started the picker, with the contact's Uri as
        // data, as the contacts app would.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(contact));
        host.runFor(500);
    }

    @Test
    public void inviteStepInvitesContactsAndAssignsThemWithTheOwner() {
        ownerAt("invite_staff");
        // Registers the contacts provider so the app's query of the picked Uri resolves here.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        android.net.Uri siti = ContactsProvider.addContact("Siti Rahma", "0812-3456-7890");
        android.net.Uri agus = ContactsProvider.addContact("Agus Salim", "+62 813 1111 2222");
        // Granting the permission up front keeps the screen from asking for it between the click
        // and the picker.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BackendServer.Location location = onlyLocation();
        BackendServer.Schedule schedule = Stored.schedules(backend, owner.organisationId).get(0);
        Activity preview = host.open(OnboardingPreviewInviteStaffActivity.Companion.createIntent(AppHost.app(), location.id,
                schedule.id), 3000);
        preview.findViewById(R.id.btnUseContact).performClick();
        pick(preview, siti);
        OnboardingInviteStaffActivity invite = host.waitFor(OnboardingInviteStaffActivity.class, 15_000);
        RecyclerView rows = invite.findViewById(R.id.rvContactList);
        // the add-more row picks a second contact
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick(invite, agus);
        host.runFor(500);
        // Two contact rows plus the add-more row.
        assertEquals(3, rows.getAdapter().getItemCount());
        invite.findViewById(R.id.btnAddContact).performClick();
        host.waitFor(MainActivity.class, 15_000);
        host.runFor(1500);

        List<String> invited = new ArrayList<>();
        for (BackendServer.Member member : Stored.members(backend, owner.organisationId)) {
            // Identity comparison works because Stored hands back the same member objects the
            // backend seeded.
            if (member == owner) continue;
            invited.add(member.name + " " + member.user.phoneNumber + " " + member.status);
            assertTrue(location.memberIds.contains(member.id));
            assertTrue(schedule.memberIds.contains(member.id));
        }
        assertEquals(2, invited.size());
        // The first invited member must carry the first picked contact's name and end with status
        // pending.
        assertTrue(invited.get(0), invited.get(0).startsWith("Siti Rahma ") && invited.get(0).endsWith(" pending"));
        assertTrue(location.memberIds.contains(owner.id));
        assertTrue(schedule.memberIds.contains(owner.id));
        // A single bulk request creates both members, and one invite call each assigns everyone to
        // the location and to the schedule.
        assertEquals(1, calls("POST", "/users/bulk").size());
        assertEquals(1, calls("PATCH", "/locations/" + location.id + "/invites").size());
        assertEquals(1, calls("PUT", "/attendance_schedules/" + schedule.id + "/invites").size());
        assertEquals("done", AppHost.session().getString("onboarding_step", null));
    }

    @Test
    public void wholeChainFromTheStartToTheHomeScreen() {
        deviceAtTheOffice();
        ownerAt("location");
        OnboardingWorkHourActivity workHours = saveFirstLocation();
        host.runFor(500);
        // Only the name is typed; the times stay at the screen's defaults.
        type(workHours, R.id.edtName, "Kantor");
        host.runFor(300);
        workHours.findViewById(R.id.btnSave).performClick();
        OnboardingScheduleActivity schedule = host.waitFor(OnboardingScheduleActivity.class, 15_000);
        host.runFor(1500);
        // This time the shift type is chosen, which the stored scheduleType reflects below.
        nameSchedule(schedule, "Jadwal Kantor", true);
        ViewGroup page = workHoursPage(schedule);
        ((RadioGroup) page.getChildAt(0)).getChildAt(0).performClick();
        page.getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OnboardingPreviewInviteStaffActivity preview = host.waitFor(OnboardingPreviewInviteStaffActivity.class, 15_000);
        host.runFor(500);
        preview.findViewById(R.id.btnSkipInvite).performClick();
        host.waitFor(MainActivity.class, 15_000);
        host.runFor(1500);

        BackendServer.Location location = onlyLocation();
        BackendServer.Schedule created = Stored.schedules(backend, owner.organisationId).get(0);
        assertEquals("shift", created.scheduleType);
        assertEquals(5, created.officeHours.size());
        // The only work hour, created in this run, is the one the schedule uses.
        assertEquals(Stored.workHours(backend, owner.organisationId).get(0).id, created.officeHours.get(0).workHourId);
        // skipping assigns the owner alone
        assertEquals(List.of(owner.id), new ArrayList<>(location.memberIds));
        assertEquals(List.of(owner.id), new ArrayList<>(created.memberIds));
        assertFalse(calls("PATCH", "/locations/" + location.id + "/invites").isEmpty());
        assertFalse(calls("PUT", "/attendance_schedules/" + created.id + "/invites").isEmpty());
        assertEquals("done", AppHost.session().getString("onboarding_step", null));
        // started again, the router opens the home screen
        host.start(null, 6000);
        // With the stored step at done, the router goes straight to the home screen.
        assertTrue(host.current() instanceof MainActivity);
    }
}
