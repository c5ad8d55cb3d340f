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
import co.sylenex.attendance.presentation.listlocation.LocationListActivity;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.tour.TourPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/**
 * Jobs 47-52 and 55: locations, reports, feedback, the NPS and CSAT surveys and the guided tours, from the app's
 * start as an owner or a staff member of a seeded organization.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportFeedbackTest {

    private BackendServer backend;
    private BackendServer.User user;
    private BackendServer.Member self;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        user = backend.addUser("+6281400" + String.format("%06d", System.nanoTime() % 1_000_000L));
        user.pin = "123456";
    }

    private static SharedPreferences meta() {
        return AppHost.app().getSharedPreferences("pref_meta", Context.MODE_PRIVATE);
    }

    /** Marks every tour seen, so that none covers the screens a test walks through. */
    private static void toursSeen() {
        SharedPreferences.Editor editor = meta().edit();
        for (java.lang.reflect.Field field : TourPreferences.class.getFields()) {
            if (!field.getName().startsWith("KEY_")) continue;
            try {
                editor.putBoolean("tour_" + field.get(null), true);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        editor.putBoolean("tour_admin_others", true).putBoolean("tour_admin_report", true).commit();
    }

    /** Seeds the organization with the user as its owner or a staff member and starts the app at home. */
    private MainActivity startAs(boolean owner) {
        self = backend.seedOrganisation(user, owner);
        AppHost.seedActiveMember(self, "done");
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        host.runFor(1500);
        return main;
    }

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

    private List<String> calls(String method, String pathEnd) {
        List<String> found = new ArrayList<>();
        for (BackendServer.Call call : backend.calls()) {
            if (call.method.equals(method) && call.path.endsWith(pathEnd)) found.add(call.toString());
        }
        return found;
    }

    private Activity openOthersItem(MainActivity main, String title) {
        openTab(main, R.id.navigation_profile);
        row(main.findViewById(R.id.rvOthers), title).performClick();
        host.runFor(1500);
        return host.current();
    }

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
}
