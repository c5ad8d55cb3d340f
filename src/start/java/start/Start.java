package start;

import android.app.Activity;
import android.content.Intent;
import androidx.room.Room;
import backend.BackendServer;
import backend.ClockRoutes;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.model.Organization;
import co.sylenex.attendance.presentation.splash.SplashActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the backend replacement and the app under Robolectric from the manifest's
 * launcher, waits for the screen to settle, prints which activity shows and its visible texts, and writes a
 * PNG screenshot. Arguments (one string, see README.md):
 *   --session=none|valid|expired|refused   a stored session to start with (default none)
 *   --organizations=N                      organizations the seeded user is a member of (default 0)
 *   --role=owner|staff                     a valid session with an active organization, the user its owner or staff
 *   --step=location|shift_management|invite_staff|done   the owner's onboarding step (default done); before done,
 *                                          a new organization holding only what the earlier steps made
 *   --position=LAT,LNG[,mock]               the GPS position the device reports (default with --role: the first
 *                                          location of the organization; at --step=location, the office's place)
 *   --state=N                              the Splash start state (1 sign out, 3 switch role)
 *   --min-version=N                        an update notice asking for at least app version N
 *   --screenshot=PATH                      where the PNG goes (default target/start/screen.png)
 *   --tab=home|roster|directory|others     once home shows, taps that tab of the bottom navigation
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class Start {

    public static void main(String[] args) throws Exception {
        System.setProperty("start.args", String.join(" ", args));
        AppHost.configureBackendPort();
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String arg(String name, String fallback) {
        for (String arg : System.getProperty("start.args", "").trim().split("\\s+")) {
            if (arg.startsWith("--" + name + "=")) return arg.substring(name.length() + 3);
        }
        return fallback;
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = AppHost.backend();
        String role = arg("role", null);
        String session = arg("session", role != null ? "valid" : "none");
        String position = null;
        if (!session.equals("none")) {
            BackendServer.User user = backend.addUser("+6281200000001");
            for (int i = 1; i <= Integer.parseInt(arg("organizations", "0")); i++) {
                backend.addMember(backend.addOrganisation("Organization " + i).id, user, "Budi Santoso");
            }
            if (role != null) {
                String step = arg("step", "done");
                BackendServer.Member member = role.equals("owner") && !step.equals("done")
                        ? AppHost.seedOnboarding(backend, user, step) : backend.seedOrganisation(user, role.equals("owner"));
                AppHost.seedActiveMember(member, step);
                // the organization as the organization list stores it when the user chooses it (the rosters refer to it)
                AttendancePersistenceDatabase database = Room.databaseBuilder(AppHost.app(),
                        AttendancePersistenceDatabase.class, "persistence.db").allowMainThreadQueries().build();
                database.getShiftDao().upsert(new Organization(member.organisationId, backend.organisation(member.organisationId).name));
                database.close();
                java.util.List<BackendServer.Location> locations = ClockRoutes.locationsOf(backend, member.organisationId);
                position = locations.isEmpty() ? "-6.2,106.816666" : locations.get(0).latitude + "," + locations.get(0).longitude;
                // the place the device is at, as the geocoder knows it (the first onboarding step finds it)
                if (locations.isEmpty()) DeviceGeocoder.addAddress(-6.2, 106.816666, "Jl. Medan Merdeka Barat No. 1, Jakarta");
            }
            long now = System.currentTimeMillis() / 1000;
            BackendServer.Token token = backend.issueToken(user, session.equals("valid") ? now : now - 3 * 3600);
            if (session.equals("refused")) backend.revoke(token);
            AppHost.seedSession(token, user.totalOrganizations);
        }
        Intent extras = new Intent();
        String state = arg("state", null);
        if (state != null) extras.putExtra(SplashActivity.KEY_STATE, Integer.parseInt(state));
        String minVersion = arg("min-version", null);
        if (minVersion != null) {
            extras.putExtra("notification_type", "update_notice");
            extras.putExtra("reference", minVersion);
        }
        AppHost host = new AppHost();
        position = arg("position", position);
        if (position != null) {
            String[] parts = position.split(",");
            AppHost.setUpDevice();
            AppHost.setPosition(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                    parts.length > 2 && parts[2].equals("mock"));
        }
        Activity activity = host.start(extras, 60_000);
        String tab = arg("tab", null);
        if (tab != null) {
            int[] items = {co.sylenex.attendance.R.id.navigation_dashboard, co.sylenex.attendance.R.id.navigation_roster,
                    co.sylenex.attendance.R.id.navigation_directory, co.sylenex.attendance.R.id.navigation_profile};
            int item = items[java.util.Arrays.asList("home", "roster", "directory", "others").indexOf(tab)];
            ((com.google.android.material.bottomnavigation.BottomNavigationView)
                    activity.findViewById(co.sylenex.attendance.R.id.navigation)).setSelectedItemId(item);
            activity = host.settle(30_000);
        }
        System.out.println("Activity: " + activity.getClass().getName());
        if (host.unlaunchedIntent != null) {
            Intent asked = host.unlaunchedIntent;
            System.out.println(asked.getComponent() != null
                    ? "Started, not in the manifest yet: " + asked.getComponent().getClassName()
                    : "Asked the system for: " + asked.getAction());
        }
        System.out.println("Texts:");
        for (String text : AppHost.visibleTexts(activity)) System.out.println("  " + text);
        File png = new File(arg("screenshot", "target/start/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        AppHost.screenshot(activity, png.getPath());
        System.out.println("Screenshot: " + png.getPath());
        System.out.println("Backend calls: " + backend.calls());
    }
}
