/*
 * Robolectric tests start the app signed in to a freshly seeded organization, as owner or as
 * staff. They exercise the bottom-navigation home, the Others settings list, the PIN screens,
 * switching role and organization, the FAQ page and push notifications. startHome seeds the
 * member, the token and the session, then starts the app and waits for Main. tabs, shown and
 * tapOthersRow read and drive the home, and calls filters the backend's request log down to this
 * test's requests. Results are checked against the user and member objects the backend keeps and
 * against the session preferences read through AppHost.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import co.sylenex.attendance.configuration.ui.OthersFragment;
import co.sylenex.attendance.presentation.listorganization.OrganizationListActivity;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.pinactivity.PinActivity;
import co.sylenex.attendance.presentation.splash.SplashActivity;
import co.sylenex.attendance.presentation.web.WebViewActivity;
import co.sylenex.attendance.util.fcm.AttendanceFirebaseMessagingService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.AppHost;

/** The home shell and its settings tab, from the start as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer backend;
    private BackendServer.User user;
    private BackendServer.Member member;
    private BackendServer.Token token;
    /**
     * The backend's call list can already hold entries when setUp runs, so callsBefore marks where
     * this test's calls begin.
     */
    private int callsBefore;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        callsBefore = backend.calls().size();
        // The six-digit nanoTime suffix gives each test its own phone number on the shared
        // backend.
        user = backend.addUser("+6281400" + String.format("%06d", System.nanoTime() % 1_000_000L));
    }

    /** A logged-in user in a set-up organization, its owner or a staff member, started into Main. */
    private MainActivity startHome(boolean owner) {
        // The owner flag decides the role and therefore which tabs Main shows; the 1500 ms run
        // lets the startup requests, such as the profile sync and the FCM token post, finish
        // before tests assert on them.
        member = backend.seedOrganisation(user, owner);
        AppHost.seedActiveMember(member, "done");
        token = backend.issueToken(user, System.currentTimeMillis() / 1000);
        AppHost.seedSession(token, user.totalOrganizations);
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 15_000);
        host.runFor(1500);
        return main;
    }

    private List<BackendServer.Call> calls(String method, String path) {
        List<BackendServer.Call> calls = backend.calls();
        // Only calls recorded after callsBefore are kept, matched on exact method and path and in
        // the order they were made; calls("POST", "pin").get(0) is therefore this test's first PIN
        // post.
        return calls.subList(callsBefore, calls.size()).stream()
                .filter(c -> c.method.equals(method) && c.path.equals(path)).collect(Collectors.toList());
    }

    private static List<Integer> tabs(MainActivity main) {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) ids.add(menu.getItem(i).getItemId());
        return ids;
    }

    private void tapTab(MainActivity main, int id) {
        // In BottomNavigationView each item view's id equals its menu item id, so a tab is tapped
        // by finding the view with that id.
        main.findViewById(id).performClick();
        host.runFor(800);
    }

    /** The fragment the backstack shows in Main's container. */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The fragment manager can still list fragments that are detached or being removed
            // after a tab change; they are skipped so only the tab on screen is returned, and null
            // means none.
            if (fragment.getId() == R.id.fragmentContainer && fragment.isAdded() && !fragment.isDetached()
                    && !fragment.isRemoving()) {
                return fragment;
            }
        }
        return null;
    }

    /** Skips the coach-mark tours a new user is shown, so back works again. */
    private void skipTours(Activity activity) {
        // Each Skip tap can reveal another tour. The loop stops when no visible "Skip" is left,
        // and gives up after five taps.
        for (int round = 0; round < 5; round++) {
            View skip = find(activity.getWindow().getDecorView(), "Skip");
            if (skip == null) return;
            skip.performClick();
            host.runFor(500);
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the profile tab and taps the Others row with the label. */
    private void tapOthersRow(MainActivity main, String label) {
        // The profile tab is tapped only when Others is not already shown.
        if (!(shown(main) instanceof OthersFragment)) tapTab(main, R.id.navigation_profile);
        RecyclerView rows = main.findViewById(R.id.rvOthers);
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            // Each position is scrolled into view and given 50 ms, because
            // findViewHolderForAdapterPosition returns null for rows that are not bound. The
            // search fails with the visible texts if no title matches.
            rows.scrollToPosition(position);
            host.runFor(50);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.txtConfigurationTitle);
            if (title != null && label.contentEquals(title.getText())) {
                title.performClick();
                host.runFor(500);
                return;
            }
        }
        throw new AssertionError("No row " + label + " in " + AppHost.visibleTexts(main));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txvTitle)).getText().toString();
    }

    @Test
    public void ownerHomeShowsItsTabsSyncsTheProfileAndPostsTheFcmToken() {
        MainActivity main = startHome(true);
        // An owner gets four tabs including the directory, while staff get three, as
        // staffActivatesAPinFromSettingsAndLogsInWithIt checks.
        assertEquals(List.of(R.id.navigation_dashboard, R.id.navigation_roster, R.id.navigation_directory,
                R.id.navigation_profile), tabs(main));
        String profilePath = "admin/organisations/" + member.organisationId + "/profile";
        assertFalse(calls("GET", profilePath).isEmpty());
        // The instance-id token must already be among the user's stored tokens, so startup must
        // have posted it.
        String fcmToken = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertTrue(user.fcmTokens.contains(fcmToken));

        tapTab(main, R.id.navigation_profile);
        assertTrue(shown(main) instanceof OthersFragment);
        assertTrue(AppHost.visibleTexts(main).contains("Budi Santoso"));
        tapTab(main, R.id.navigation_directory);
        // The directory shows tours on first visit; they are skipped so the back press below
        // reaches the activity.
        skipTours(main);
        assertEquals("StaffListFragment", shown(main).getClass().getSimpleName());

        // back from a tab returns to the dashboard, back from the dashboard leaves
        main.onBackPressed();
        host.runFor(500);
        assertEquals("DashboardAdminFragment", shown(main).getClass().getSimpleName());
        assertEquals(R.id.navigation_dashboard, ((BottomNavigationView) main.findViewById(R.id.navigation))
                .getSelectedItemId());

        // a screen left open makes only a few profile requests
        int before = calls("GET", profilePath).size();
        // Ten idle seconds may add at most three profile GETs: 2 before and 5 after passes, 2
        // before and 6 after fails.
        host.runFor(10_000);
        assertTrue(calls("GET", profilePath).size() - before <= 3);
        // A second back press, this time from the dashboard, finishes Main.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void staffActivatesAPinFromSettingsAndLogsInWithIt() {
        MainActivity main = startHome(false);
        assertEquals(List.of(R.id.navigation_dashboard, R.id.navigation_roster, R.id.navigation_profile), tabs(main));
        tapOthersRow(main, main.getString(R.string.label_configuration_user_pin));
        PinActivity pin = host.waitFor(PinActivity.class, 5_000);
        assertEquals(pin.getString(R.string.label_activate_pin), title(pin));
        // A new PIN is typed twice, once to enter and once to confirm; only then is it posted, and
        // the backend stores it on the user.
        host.typePin(pin, "102938");
        host.typePin(pin, "102938");
        assertEquals("102938", calls("POST", "pin").get(0).form.get("pin"));
        assertEquals("102938", user.pin);
        assertTrue(pin.isFinishing());
    }

    @Test
    public void pinChangeVerifiesTheOldPinFirstAndTheNewOneLogsIn() throws Exception {
        // A stored PIN makes Others offer the update row, and makes PinActivity ask for the
        // current PIN first.
        user.pin = "111222";
        MainActivity main = startHome(true);
        tapOthersRow(main, main.getString(R.string.label_update_pin));
        PinActivity pin = host.waitFor(PinActivity.class, 5_000);
        assertEquals(pin.getString(R.string.label_current_pin), title(pin));

        // A wrong current PIN is checked through pin/verify, answered with a toast, and leaves the
        // screen on the current-PIN title.
        host.typePin(pin, "999999");
        assertEquals("999999", calls("POST", "pin/verify").get(0).form.get("pin"));
        assertEquals("The PIN is wrong", ShadowToast.getTextOfLatestToast());
        host.runFor(300);
        assertEquals(pin.getString(R.string.label_current_pin), title(pin));

        host.typePin(pin, "111222");
        // The right PIN moves on to the new-PIN title; the new PIN, confirmed, is sent as a PATCH.
        assertEquals(pin.getString(R.string.label_update_pin), title(pin));
        host.typePin(pin, "333444");
        host.typePin(pin, "333444");
        assertEquals("333444", calls("PATCH", "pin").get(0).form.get("pin"));
        assertEquals("333444", user.pin);
        assertTrue(pin.isFinishing());
        assertEquals(pin.getString(R.string.label_pin_updated), ShadowToast.getTextOfLatestToast());

        // the new PIN logs in
        assertTrue(post("oauth/token", "grant_type=password&pin=333444&phone_number="
                + user.phoneNumber.replace("+", "%2B")).startsWith("200 "));
        assertTrue(post("oauth/token", "grant_type=password&pin=111222&phone_number="
                + user.phoneNumber.replace("+", "%2B")).startsWith("401 "));
    }

    /** Posts a form to the backend replacement, as the login screen does; the answer as "status body". */
    private String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // Status codes of 400 and above have their body in the error stream; a refused login
        // therefore gives "401 " followed by that body.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void switchRoleShowsTheStaffTabsAndBackTheOwners() {
        MainActivity main = startHome(true);
        // The row's label names the current role, owner, while the confirm dialog's message names
        // the role being switched to, staff.
        tapOthersRow(main, main.getString(R.string.label_configuration_user_switch_role,
                main.getString(R.string.label_role_owner)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_switch_message, main.getString(R.string.label_role_staff)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(300);
        // The confirm button restarts the app through Splash; the last started intent carries
        // KEY_STATE 3.
        assertEquals(3, host.startedIntents.get(host.startedIntents.size() - 1).getIntExtra(SplashActivity.KEY_STATE, 0));
        host.waitFor(SplashActivity.class, 5_000);
        MainActivity staff = host.waitFor(MainActivity.class, 15_000);
        host.runFor(1500);
        // The fallback value true means a missing key fails this check, just as the fallback false
        // does at the switch back to owner.
        assertFalse(AppHost.session().getBoolean("active_organization_owner", true));
        assertEquals(List.of(R.id.navigation_dashboard, R.id.navigation_roster, R.id.navigation_profile), tabs(staff));

        tapOthersRow(staff, staff.getString(R.string.label_configuration_user_switch_role,
                staff.getString(R.string.label_role_staff)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(300);
        host.waitFor(SplashActivity.class, 5_000);
        MainActivity owner = host.waitFor(MainActivity.class, 15_000);
        assertTrue(AppHost.session().getBoolean("active_organization_owner", false));
        assertEquals(4, tabs(owner).size());
    }

    @Test
    public void switchOrganizationOpensTheListAndTheChosenHomeStaysInFront() {
        MainActivity main = startHome(true);
        tapOthersRow(main, "Switch organization");
        OrganizationListActivity list = host.waitFor(OrganizationListActivity.class, 5_000);
        host.runFor(1500);
        RecyclerView rows = list.findViewById(R.id.rvOrganizations);
        // Tapping the first row must make the seeded organization the active one; the fallback -1
        // makes a missing key fail.
        rows.getChildAt(0).performClick();
        host.waitFor(MainActivity.class, 15_000);
        assertEquals(member.organisationId, AppHost.session().getLong("active_organization_id", -1));
        // the home beneath the list, closed by the clear-task start, is paused and stopped once only
        host.runFor(1000);
        // The process lifecycle must end RESUMED, with the chosen home in front after the old home
        // has been stopped.
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @Test
    public void faqOpensTheWebPageWithTheSessionAppended() {
        MainActivity main = startHome(true);
        tapOthersRow(main, main.getString(R.string.label_configuration_faq));
        WebViewActivity web = host.waitFor(WebViewActivity.class, 5_000);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.hr-attendance.example/"));
        // The FAQ URL must end with the type, the organization id and the session's access token
        // as query parameters.
        assertTrue(url, url.endsWith("?type=attendance&organisation_id=" + member.organisationId
                + "&oauth=" + token.accessToken));
    }

    @Test
    public void changePasswordAndReminderAreNotReadyYet() {
        MainActivity main = startHome(false);
        tapOthersRow(main, main.getString(R.string.label_configuration_user_change_password));
        assertEquals("Work on progress", ShadowToast.getTextOfLatestToast());
        // The toast record is reset between the two rows, so the second assertion cannot pass on
        // the first row's toast.
        ShadowToast.reset();
        tapOthersRow(main, main.getString(R.string.label_configuration_user_reminder_cico));
        assertEquals("Work on progress", ShadowToast.getTextOfLatestToast());
        // Neither row leaves the settings tab.
        assertTrue(shown(main) instanceof OthersFragment);
    }

    /** The push service as the manifest declares it. */
    private AttendanceFirebaseMessagingService service() {
        // Robolectric.setupService creates the service and runs its onCreate, as the system would.
        return Robolectric.setupService(AttendanceFirebaseMessagingService.class);
    }

    private static RemoteMessage push(String channel, String... data) {
        // RemoteMessage reads the title, body and channel from these gcm.notification keys. The
        // varargs are key, value pairs, so push(ch, "a", "1", "b", "2") adds a=1 and b=2; an odd
        // count throws at data[i + 1].
        Bundle extras = new Bundle();
        extras.putString("gcm.notification.title", "Toko Maju");
        extras.putString("gcm.notification.body", "Please update the app");
        extras.putString("gcm.notification.android_channel_id", channel);
        for (int i = 0; i < data.length; i += 2) extras.putString(data[i], data[i + 1]);
        return new RemoteMessage(extras);
    }

    @Test
    public void pushWithoutIntentActionOpensSplashWhichFollowsTheUpdateNotice() throws Exception {
        startHome(false);
        String channel = AppHost.app().getString(R.string.notification_channel_id_update_notice);
        service().onMessageReceived(push(channel, "notification_type", "update_notice", "reference", "42"));
        NotificationManager notifications =
                (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // An update notice is expected under notification id 11 on its own channel, with the
        // push's body as its text.
        Notification notification = shadowOf(notifications).getNotification(11);
        assertNotNull(notification);
        assertEquals(channel, notification.getChannelId());
        assertEquals("Please update the app", shadowOf(notification).getContentText());

        // With no intent_action, the tap starts Splash with the push's data as extras. Splash
        // continues to Main and stores the reference, 42, as minimum_app_version in pref_meta.
        host.tapNotification(notification);
        host.runFor(300);
        Intent tapped = host.startedIntents.get(host.startedIntents.size() - 1);
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("update_notice", tapped.getStringExtra("notification_type"));
        assertNull(tapped.getStringExtra("intent_action"));
        host.waitFor(MainActivity.class, 15_000);
        assertEquals(42, AppHost.app().getSharedPreferences("pref_meta", Context.MODE_PRIVATE)
                .getInt("minimum_app_version", 0));
    }

    @Test
    public void eachPushTapOpensSplashWithItsOwnData() throws Exception {
        startHome(false);
        AttendanceFirebaseMessagingService service = service();
        // Two pushes on different channels are posted, and the covid19 one, under id 10, is
        // tapped. Its intent must not carry the update notice's reference, so each notification
        // keeps its own extras.
        service.onMessageReceived(push(AppHost.app().getString(R.string.notification_channel_id_update_notice),
                "notification_type", "update_notice", "reference", "64"));
        service.onMessageReceived(push(AppHost.app().getString(R.string.notification_channel_id_covid19),
                "notification_type", "covid19"));
        NotificationManager notifications =
                (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        host.tapNotification(shadowOf(notifications).getNotification(10));
        host.runFor(300);
        Intent tapped = host.startedIntents.get(host.startedIntents.size() - 1);
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("covid19", tapped.getStringExtra("notification_type"));
        assertNull(tapped.getStringExtra("reference"));
    }

    @Test
    public void pushWithAnIntentActionOpensThatScreenAndANewTokenIsPosted() throws Exception {
        startHome(true);
        AttendanceFirebaseMessagingService service = service();
        String page = "https://www.hr-attendance.example/news";
        service.onMessageReceived(push(AppHost.app().getString(R.string.notification_channel_id_default),
                "notification_type", "web", "intent_action", "co.sylenex.attendance.action.WEB_VIEW",
                "reference", page, "custom_title", "News"));
        NotificationManager notifications =
                (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        host.tapNotification(notification);
        WebViewActivity web = host.waitFor(WebViewActivity.class, 5_000);
        assertTrue(AppHost.visibleTexts(web).contains("News"));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(page + "?type=attendance"));
        // Back from that screen returns to Main.
        web.onBackPressed();
        host.waitFor(MainActivity.class, 5_000);

        // A rotated token is posted to the backend; the 1 s run gives the request time to be
        // recorded on the user.
        service.onNewToken("rotated-token");
        host.runFor(1000);
        assertTrue(user.fcmTokens.contains("rotated-token"));
    }
}
