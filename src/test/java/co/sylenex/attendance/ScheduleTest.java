package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.ScheduleRoutes;
import co.sylenex.attendance.configuration.ui.OthersFragment;
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import start.AppHost;

/** Issue 12 (jobs 30-34, 39): schedules and work hours, from an owner's start on. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private BackendServer backend;
    private BackendServer.Member owner;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        backend = AppHost.backend();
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
        host.runFor(1000);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        host.runFor(1500);
        OthersFragment others = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OthersFragment) others = (OthersFragment) fragment;
        }
        assertNotNull("the Others tab shows", others);
        others.onConfigurationSelected(R.id.id_configuration_organization_schedule);
        ScheduleActivity schedules = host.waitFor(ScheduleActivity.class, 10_000);
        host.runFor(2500);
        return schedules;
    }

    private static List<String> texts(View view) {
        if (view instanceof RecyclerView) layOut((RecyclerView) view);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Lays the list out on a phone-sized screen, so that its rows are bound (a page off screen may not be). */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The row of the list whose texts include the text. */
    private static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("No row " + text + " in " + texts(list));
    }

    private static boolean hasRow(RecyclerView list, String text) {
        return texts(list).contains(text);
    }

    private static void menu(Activity activity, int itemId) {
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
    }

    private static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private BackendServer.WorkHour workHour(String name) {
        for (BackendServer.WorkHour workHour : ScheduleRoutes.workHours(backend, owner.organisationId)) {
            if (workHour.name.equals(name)) return workHour;
        }
        return null;
    }

    // ---- job 30

    @Test
    public void schedulesAndWorkHoursAreListedInTheirTabs() {
        ScheduleActivity schedules = openSchedules();
        RecyclerView scheduleList = schedules.findViewById(R.id.rvWorkScheduleList);
        RecyclerView workHourList = schedules.findViewById(R.id.rvWorkHoursList);
        System.out.println("CALLS " + backend.calls() + " count " + scheduleList.getAdapter().getItemCount()
                + " texts " + AppHost.visibleTexts(schedules));
        assertTrue(texts(scheduleList).toString(), hasRow(scheduleList, "Jadwal Kantor"));
        assertTrue(texts(workHourList).toString(), hasRow(workHourList, "Kantor"));
        assertTrue(texts(row(workHourList, "Kantor")).toString(), texts(row(workHourList, "Kantor")).get(1).contains("08:00"));
    }

    // ---- job 39

    @Test
    public void workHoursAreCreatedEditedAndDeleted() {
        ScheduleActivity schedules = openSchedules();
        menu(schedules, R.id.add_workhours);
        CreateWorkHoursActivity create = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);

        // a nameless work hour is refused by the screen
        create.findViewById(R.id.btnSave).performClick();
        host.runFor(500);
        assertEquals(create.getString(R.string.error_shift_name_invalid), error(create, R.id.inputName));

        ((EditText) create.findViewById(R.id.edtName)).setText("Pagi");
        host.runFor(300);
        create.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 8000);
        host.runFor(1500);
        BackendServer.WorkHour created = workHour("Pagi");
        assertNotNull(created);
        RecyclerView workHourList = schedules.findViewById(R.id.rvWorkHoursList);
        assertTrue(texts(workHourList).toString(), hasRow(workHourList, "Pagi"));

        // edit it
        row(workHourList, "Pagi").performClick();
        CreateWorkHoursActivity edit = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);
        assertEquals("Pagi", ((EditText) edit.findViewById(R.id.edtName)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtName)).setText("Pagi Hari");
        host.runFor(300);
        edit.findViewById(R.id.btnSave).performClick();
        host.waitFor(ScheduleActivity.class, 8000);
        host.runFor(1500);
        assertEquals("Pagi Hari", created.name);
        assertTrue(texts(workHourList).toString(), hasRow(workHourList, "Pagi Hari"));

        // delete it
        row(workHourList, "Pagi Hari").performClick();
        CreateWorkHoursActivity delete = host.waitFor(CreateWorkHoursActivity.class, 5000);
        host.runFor(500);
        assertEquals(View.VISIBLE, delete.findViewById(R.id.btnDelete).getVisibility());
        delete.findViewById(R.id.btnDelete).performClick();
        host.runFor(300);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(ScheduleActivity.class, 8000);
        host.runFor(1500);
        assertNull(workHour("Pagi Hari"));
        assertFalse(texts(workHourList).toString(), hasRow(workHourList, "Pagi Hari"));
    }
}
