/*
 * Drives the staff screens of the app end to end under Robolectric, against the in-process
 * BackendServer exposed by AppHost: the member directory, inviting staff, profiles and avatars,
 * editing and terminating members, the e-mail prompt and the selfie setting. Each test first calls
 * seed to create an organisation and a logged-in session, then opens MainActivity on a
 * bottom-navigation tab through startMain. It works the views directly and lets the host run
 * between steps so asynchronous loads settle. It asserts on three things: the texts the lists lay
 * out, the intents the host records and the calls and member fields held by the backend. The
 * helpers rows, row, clickRowText and find walk view trees, and calls filters the backend's
 * request log.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import co.sylenex.attendance.presentation.editprofile.EditProfileActivity;
import co.sylenex.attendance.presentation.filter.FilterActivity;
import co.sylenex.attendance.presentation.inputemail.InputEmailFragment;
import co.sylenex.attendance.presentation.invitestaff.InviteStaffActivity;
import co.sylenex.attendance.presentation.main.MainActivity;
import co.sylenex.attendance.presentation.profile.AvatarEditorDialog;
import co.sylenex.attendance.presentation.profile.ProfileActivity;
import co.sylenex.attendance.presentation.selfiesetting.OrderingOptionBottomSheet;
import co.sylenex.attendance.presentation.selfiesetting.SelfieSettingActivity;
import co.sylenex.attendance.presentation.stafflist.StaffListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.AppHost;

/** The staff directory, inviting staff, profiles and avatars, editing and terminating, e-mail, selfies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class StaffTest {

    private BackendServer backend;
    /**
     * Set by seed and read by member, so member only works after seed has run in the same test.
     */
    private BackendServer.User user;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    private static String phone() {
        // Builds a number from a fixed prefix plus the last eight decimal digits of
        // System.nanoTime, zero-padded, so each call in a run gets a fresh number; for example
        // nanoTime 9_876_543_210 gives 76_543_210 and the result "+6281376543210".
        return "+62813" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /** The organization "Toko Maju" with the user as its owner or a staff member, logged in and active. */
    private BackendServer.Member seed(boolean owner) {
        // The user must exist before the organisation is seeded around it, and the field is kept
        // so member can later find the user's colleagues.
        user = backend.addUser(phone());
        BackendServer.Member self = backend.seedOrganisation(user, owner);
        AppHost.seedActiveMember(self, "done");
        // The token is issued at the current time in epoch seconds and the session records how
        // many organisations the user belongs to.
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
        return self;
    }

    private BackendServer.Member member(String name) {
        // The backend is asked only for the user's own memberships, so colleagues are found by
        // probing member ids one by one.
        for (BackendServer.Member member : backend.membersOf(user)) {
            // Scans ids from 1 up to 99 past the user's own member id; for a member id of 5 it
            // probes 1 through 104, so any colleague with an id beyond that range is never found.
            for (long id = 1; id < member.id + 100; id++) {
                BackendServer.Member other = backend.member(id);
                if (other != null && other.organisationId == member.organisationId && name.equals(other.name)) return other;
            }
        }
        // Null means no member with that exact name in the same organisation fell inside the
        // probed range.
        return null;
    }

    private MainActivity startMain(int tab) {
        // Starts the app and then waits for MainActivity with a 20_000 limit, letting the host run
        // between steps so startup and the tab's first load can finish.
        host.start(null, 0);
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        host.runFor(1000);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(tab);
        // Selecting the tab triggers its fragment's loads, and this run lets them settle before
        // the caller reads any views.
        host.runFor(2500);
        return main;
    }

    private static String text(int res) {
        return AppHost.app().getString(res);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's top-level fragments; a fragment nested inside another, such
        // as the e-mail prompt, needs emailPrompt instead.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // Failing with the type name makes the test stop with a clear message rather than a
        // NullPointerException further on.
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** The texts of the list's rows, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are visited, so rows scrolled out of view are absent from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible view is skipped together with its whole subtree, so texts in hidden parts
        // of a row are never collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView counts, EditText included, but only when it holds text; the walk is
        // depth-first and parent-first, which gives the on-screen order within a row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The last row of the list that shows the text (below the directory's banner). */
    private static View row(RecyclerView list, String text) {
        // Walks from the bottom up, so when a name shows both in the leading banner and in its own
        // row, the member's row is returned.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) return list.getChildAt(i);
        }
        // The failure message lists the texts currently laid out, which makes it easy to see what
        // the list showed instead.
        throw new AssertionError("No row " + text + " in " + rows(list));
    }

    /** Scrolls the list until a row shows the text, and clicks that text. */
    private void clickRowText(RecyclerView list, String text) {
        // Each step scrolls one position further and lets the host run, so rows below the fold get
        // bound before the tree is searched; at most one step per adapter item.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            host.runFor(100);
            List<TextView> found = new ArrayList<>();
            // Unlike collect, find ignores visibility and matches the whole text exactly.
            find(list, text, found);
            if (!found.isEmpty()) {
                // The matched TextView itself is clicked, so the click reaches it or a clickable
                // parent rather than a fixed child of the row.
                found.get(0).performClick();
                return;
            }
        }
        throw new AssertionError("No " + text + " in " + rows(list));
    }

    private static void find(View view, String text, List<TextView> found) {
        // contentEquals compares the characters of any CharSequence, so styled or spanned text
        // still matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    private Intent lastStarted() {
        // Throws IndexOutOfBoundsException when nothing has been started yet, so callers must
        // first run the action that starts an activity.
        return host.startedIntents.get(host.startedIntents.size() - 1);
    }

    private static AlertDialog latestDialog() {
        // The cast assumes the latest dialog is an AppCompat AlertDialog; a dialog of another
        // class makes it throw ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private List<BackendServer.Call> calls(String method, String pathEnd) {
        // Method is matched exactly but the path only by its ending, so any base prefix on the
        // recorded path does not matter; for example "/users/7" matches a call to something ending
        // in "/users/7".
        return backend.calls().stream().filter(c -> c.method.equals(method) && c.path.endsWith(pathEnd))
                .collect(Collectors.toList());
    }

    private void search(StaffListFragment directory, String query) {
        Toolbar toolbar = directory.requireView().findViewById(R.id.toolbar);
        // The action view must be expanded before getActionView is used, so that setQuery acts on
        // a live SearchView.
        toolbar.getMenu().findItem(R.id.action_search_staff).expandActionView();
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search_staff).getActionView()).setQuery(query, false);
        // The query is set without submitting it, so only the text-change path filters the list;
        // this run lets the filtered list settle.
        host.runFor(2500);
    }

    @Test
    public void directoryGroupsMembersByLetterSearchesAndOpensTheirContacts() {
        // The seeded organisation already has members; a pending invitee is added on top of them.
        BackendServer.Member owner = seed(true);
        BackendServer.User invited = backend.addUser(phone());
        backend.addMember(owner.organisationId, invited, "Andi Wijaya").status = "pending";
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // The package is registered with Robolectric's package manager before the directory
        // starts, so the screen sees WhatsApp as installed.
        shadowOf(AppHost.app().getPackageManager()).installPackage(whatsApp);

        MainActivity main = startMain(R.id.navigation_directory);
        StaffListFragment directory = fragment(main, StaffListFragment.class);
        RecyclerView list = directory.requireView().findViewById(R.id.rvStaffList);
        List<String> texts = rows(list);
        // the banner leads while someone has no schedule (the invitation), then the members under their letters
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.txvAssignSchedule).getVisibility());
        // The invitee's name appears twice: once in the banner above the "A" header and once in
        // its row below it, which is why indexOf and lastIndexOf are both checked against the
        // header.
        int a = texts.indexOf("A");
        assertTrue(texts.toString(), texts.indexOf("Andi Wijaya") < a && texts.lastIndexOf("Andi Wijaya") > a);
        assertTrue(texts.toString(), texts.indexOf("B") > a && texts.indexOf("Budi Santoso") > texts.indexOf("B"));
        assertTrue(texts.toString(), texts.indexOf("S") > texts.indexOf("Budi Santoso") && texts.indexOf("Siti Rahma") > texts.indexOf("S"));

        BackendServer.Member siti = member("Siti Rahma");
        // row picks the member's own row, not the banner, so its call icon is the one clicked.
        row(list, "Siti Rahma").findViewById(R.id.imgCall).performClick();
        host.runFor(200);
        assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        // A tel: URI opened with ACTION_VIEW hands the number to a dialer rather than placing the
        // call.
        assertEquals("tel", lastStarted().getData().getScheme());
        assertTrue(lastStarted().getData().toString().contains(siti.user.phoneNumber));
        row(list, "Siti Rahma").findViewById(R.id.imgWhatsApp).performClick();
        host.runFor(200);
        assertTrue(lastStarted().getDataString(), lastStarted().getDataString()
                .startsWith("https://api.whatsapp.com/send?phone=" + siti.user.phoneNumber));

        // A partial, lower-case query is enough to keep one member and drop the others.
        search(directory, "sit");
        texts = rows(list);
        assertTrue(texts.toString(), texts.contains("Siti Rahma"));
        assertFalse(texts.toString(), texts.contains("Budi Santoso"));
        assertFalse(texts.toString(), texts.contains("Andi Wijaya"));
    }

    @Test
    public void directorySearchWithNoMatchSaysSo() {
        seed(true);
        MainActivity main = startMain(R.id.navigation_directory);
        StaffListFragment directory = fragment(main, StaffListFragment.class);
        search(directory, "zzz");
        RecyclerView list = directory.requireView().findViewById(R.id.rvStaffList);
        // The empty state is the formatted resource string with the query filled in, shown as a
        // row of the list itself.
        assertTrue(rows(list).toString(), rows(list).contains(main.getString(R.string.formatter_empty_search_result, "zzz")));
        assertFalse(rows(list).contains("Siti Rahma"));
    }

    @Test
    public void pendingMemberIsReinvitedOrItsInvitationCancelled() {
        BackendServer.Member owner = seed(true);
        BackendServer.User invited = backend.addUser(phone());
        BackendServer.Member andi = backend.addMember(owner.organisationId, invited, "Andi Wijaya");
        // Status is set on the backend's member object before the app starts, so the directory
        // loads it as pending.
        andi.status = "pending";
        MainActivity main = startMain(R.id.navigation_directory);
        RecyclerView list = fragment(main, StaffListFragment.class).requireView().findViewById(R.id.rvStaffList);

        // re-invite: the message goes out through the chosen app (WhatsApp is preselected)
        pendingMenu(list, "Andi Wijaya", 0);
        // The positive button confirms the chosen sharing app, which is WhatsApp here.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(300);
        assertTrue(lastStarted().getDataString(), lastStarted().getDataString()
                .startsWith("https://api.whatsapp.com/send?phone=" + invited.phoneNumber));
        // the message names the invitee's number whole, its "+" included
        assertTrue(lastStarted().getDataString(),
                Uri.parse(lastStarted().getDataString()).getQueryParameter("text").contains(invited.phoneNumber));

        // Index 1 picks the second menu entry, which cancels the invitation.
        pendingMenu(list, "Andi Wijaya", 1);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(2500);
        assertEquals(text(R.string.label_invitation_canceled), ShadowToast.getTextOfLatestToast());
        // Cancelling deletes the member on the backend, so the lookup by id now returns null.
        assertNull(backend.member(andi.id));
        List<String> texts = rows(list);
        // Once the invitee is gone, no "A" header remains, and lastIndexOf returns -1, which
        // cannot lie past the "B" header.
        assertFalse(texts.toString(), texts.contains("A") || texts.lastIndexOf("Andi Wijaya") > texts.indexOf("B"));
        assertTrue(texts.contains("Siti Rahma"));
    }

    /** Opens the pending row's menu and picks the item at the index (0 re-invite, 1 cancel invitation). */
    private void pendingMenu(RecyclerView list, String name, int index) {
        row(list, name).findViewById(R.id.imgPendingMenu).performClick();
        host.runFor(200);
        // The menu opens as a PopupWindow, and ShadowApplication keeps the latest one.
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView items = findList(popup.getContentView());
        // The click is sent with a null view, using the position and the adapter's id for that
        // position, as a tap on that entry would.
        items.performItemClick(null, index, items.getAdapter().getItemId(index));
        host.runFor(300);
    }

    private static ListView findList(View view) {
        // A depth-first, parent-first search that returns the first ListView found, or null when
        // the tree has none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Test
    public void invitedStaffJoinsTheLocationAndShowsAsPending() {
        BackendServer.Member owner = seed(true);
        MainActivity main = startMain(R.id.navigation_directory);
        shadowOf(main).clickMenuItem(R.id.action_invite_staff);
        InviteStaffActivity invite = host.waitFor(InviteStaffActivity.class, 10_000);
        host.runFor(1500);
        RecyclerView rows = invite.findViewById(R.id.rvInviteStaff);
        View first = rows.getChildAt(0);
        // The first invite row comes with a location already filled in, taken from the
        // organisation's existing location.
        assertEquals("Kantor Pusat", ((EditText) first.findViewById(R.id.edtLocation)).getText().toString());

        // an empty name stops at the screen's message
        ((EditText) first.findViewById(R.id.edtPhoneNumber)).setText("081299887766");
        invite.findViewById(R.id.btnInvite).performClick();
        host.runFor(300);
        // An empty name is caught on the screen itself, with no confirmation dialog and no backend
        // call.
        assertEquals(text(R.string.error_invite_has_empty_data), ShadowToast.getTextOfLatestToast());

        // a bad number is refused with the backend's message
        ((EditText) first.findViewById(R.id.edtName)).setText("Dewi Lestari");
        ((EditText) first.findViewById(R.id.edtPhoneNumber)).setText("0812");
        invite.findViewById(R.id.btnInvite).performClick();
        host.runFor(300);
        // A complete row opens a confirmation dialog first, and the request goes out only after
        // the positive button is pressed.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(1500);
        // The toast shows the backend's own error text, and the screen stays open for a
        // correction.
        assertEquals("phone_number is invalid", ShadowToast.getTextOfLatestToast());
        assertFalse(invite.isFinishing());

        // Twelve digits in total: "0812" plus eight taken from the clock, so each run uses a new
        // number.
        String number = "0812" + String.format("%08d", System.nanoTime() % 100_000_000L);
        ((EditText) first.findViewById(R.id.edtPhoneNumber)).setText(number);
        invite.findViewById(R.id.btnInvite).performClick();
        host.runFor(300);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen closes once the invitation and the location assignment are both sent
        for (int i = 0; i < 50 && !invite.isFinishing(); i++) host.runFor(200);
        BackendServer.Member dewi = member("Dewi Lestari");
        assertNotNull(dewi);
        assertEquals("pending", dewi.status);
        // The local number is stored in international form: the leading 0 becomes "+62", so
        // "081212345678" becomes "+6281212345678".
        assertEquals("+62" + number.substring(1), dewi.user.phoneNumber);
        assertEquals("Kantor Pusat", dewi.locations.values().iterator().next());
        // the invitation is shared through WhatsApp, then the directory shows the new member as pending
        assertTrue(host.startedIntents.stream().anyMatch(i -> i.getDataString() != null
                && i.getDataString().startsWith("https://api.whatsapp.com/send?phone=" + dewi.user.phoneNumber)));
        assertTrue(invite.isFinishing());
        host.runFor(2000);
        RecyclerView list = fragment(main, StaffListFragment.class).requireView().findViewById(R.id.rvStaffList);
        View row = row(list, "Dewi Lestari");
        // A pending member's row shows the pending menu.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgPendingMenu).getVisibility());
        assertEquals(owner.organisationId, dewi.organisationId);
    }

    @Test
    public void memberProfileShowsInfoAndAttendanceLogTabs() {
        seed(true);
        BackendServer.Member siti = member("Siti Rahma");
        // Fields set on the backend object before the profile opens must come back through the
        // profile request, so they prove the screen shows fetched data.
        siti.email = "siti@tokomaju.example";
        siti.jobLevel = "Kasir";
        MainActivity main = startMain(R.id.navigation_directory);
        RecyclerView list = fragment(main, StaffListFragment.class).requireView().findViewById(R.id.rvStaffList);
        row(list, "Siti Rahma").performClick();
        ProfileActivity profile = host.waitFor(ProfileActivity.class, 10_000);
        host.runFor(2500);
        List<String> texts = AppHost.visibleTexts(profile);
        assertTrue(texts.toString(), texts.contains("Siti Rahma"));
        assertTrue(texts.toString(), texts.contains(siti.user.phoneNumber));
        assertTrue(texts.toString(), texts.contains("siti@tokomaju.example"));
        // The location shows with more text after it, so only its start is matched.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Kantor Pusat")));
        assertTrue(texts.toString(), texts.contains("Jadwal Kantor"));
        assertTrue(texts.toString(), texts.contains("Kasir"));
        assertTrue(texts.contains(text(R.string.label_profile_attendance_log)));
        // The profile must have fetched the member by id.
        assertFalse(calls("GET", "/users/" + siti.id).isEmpty());
    }

    @Test
    public void staffOpensTheirOwnProfileFromOthers() {
        // seed(false) makes the user a staff member rather than the owner.
        BackendServer.Member self = seed(false);
        MainActivity main = startMain(R.id.navigation_profile);
        main.findViewById(R.id.txvProfile).performClick();
        ProfileActivity profile = host.waitFor(ProfileActivity.class, 10_000);
        host.runFor(2500);
        List<String> texts = AppHost.visibleTexts(profile);
        assertTrue(texts.toString(), texts.contains("Budi Santoso"));
        assertTrue(texts.toString(), texts.contains(user.phoneNumber));
        // The own profile is fetched through a path that begins with "staff/" and ends with the
        // organisation's profile.
        assertTrue(calls("GET", "organisations/" + self.organisationId + "/profile").stream()
                .anyMatch(c -> c.path.startsWith("staff/")));
    }

    @Test
    public void ownAvatarFromTheGalleryIsUploadedAndShown() throws Exception {
        BackendServer.Member self = seed(false);
        // Granted beforehand, so a storage permission check on the gallery path passes without a
        // prompt.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startMain(R.id.navigation_profile);
        main.findViewById(R.id.txvProfile).performClick();
        ProfileActivity profile = host.waitFor(ProfileActivity.class, 10_000);
        host.runFor(1500);
        profile.findViewById(R.id.imgCamera).performClick();
        host.runFor(500);
        AvatarEditorDialog editor = fragment(profile, AvatarEditorDialog.class);
        // The gallery option lives in the editor's dialog, not in the activity's views, so it is
        // looked up through requireDialog.
        editor.requireDialog().findViewById(R.id.llGallery).performClick();
        host.runFor(300);
        Intent pick = lastStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(AppHost.app().getCacheDir(), "avatar.png");
        // A 64 by 64 solid red PNG is written to the cache directory, giving the pick result a
        // real, decodable file to point at.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered for the same intent that was started, so the activity matches it
        // to its pick request.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.runFor(3000);

        assertNotNull(self.avatar);
        // The picked PNG reaches the backend as a JPEG data URL on the member.
        assertTrue(self.avatar.startsWith("data:image/jpeg;base64,"));
        // The upload goes through a PUT to the organisation's profile.
        assertFalse(calls("PUT", "organisations/" + self.organisationId + "/profile").isEmpty());
    }

    @Test
    public void ownerEditsAMemberThenTerminatesThem() {
        seed(true);
        BackendServer.Member siti = member("Siti Rahma");
        BackendServer.WorkHour warehouse = backend.addWorkHour(siti.organisationId, "Gudang", "09:00", "18:00");
        // A fixed schedule starting today, with the same work hour passed for each of its seven
        // day slots, so the member now has a second schedule to choose.
        backend.addSchedule(siti.organisationId, "Jadwal Gudang", "fixed", java.time.LocalDate.now().toString(),
                warehouse, warehouse, warehouse, warehouse, warehouse, warehouse, warehouse);
        siti.email = "siti@tokomaju.example";
        MainActivity main = startMain(R.id.navigation_directory);
        RecyclerView list = fragment(main, StaffListFragment.class).requireView().findViewById(R.id.rvStaffList);
        row(list, "Siti Rahma").performClick();
        ProfileActivity profile = host.waitFor(ProfileActivity.class, 10_000);
        host.runFor(2500);
        shadowOf(profile).clickMenuItem(R.id.menu_edit_profile);
        EditProfileActivity edit = host.waitFor(EditProfileActivity.class, 10_000);
        host.runFor(2000);
        // The edit screen is filled from the member's current data.
        assertEquals("Siti Rahma", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etAddress)).setText("Jl. Merdeka 1");
        ((EditText) edit.findViewById(R.id.etDepartment)).setText("Toko");
        ((EditText) edit.findViewById(R.id.etJobLevel)).setText("Supervisor");
        // the schedules come from the backend: the member is added to a second one
        edit.findViewById(R.id.etWorkSchedule).performClick();
        host.runFor(300);
        AlertDialog schedules = latestDialog();
        ListView choices = schedules.getListView();
        // Exactly two schedules are offered: the seeded office schedule and the new warehouse one.
        assertEquals(2, choices.getAdapter().getCount());
        // The order of the two entries is not fixed, so the index of the warehouse schedule is
        // found first; if entry 0 is it, second is 0, otherwise 1.
        int second = "Jadwal Gudang".equals(choices.getAdapter().getItem(0).toString()) ? 0 : 1;
        assertEquals("Jadwal Gudang", choices.getAdapter().getItem(second).toString());
        // The position doubles as the item id in the click.
        choices.performItemClick(null, second, second);
        schedules.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(200);
        // the role picker applied without a choice keeps her role
        edit.findViewById(R.id.etAccess).performClick();
        host.runFor(300);
        // Confirming the role picker without picking an entry must leave the admin flag as it was.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(200);
        edit.findViewById(R.id.btnSave).performClick();
        host.runFor(3000);
        assertFalse(siti.admin);
        assertEquals("Jl. Merdeka 1", siti.address);
        assertEquals("Toko", siti.department);
        assertEquals("Supervisor", siti.jobLevel);
        // Compared as sets, since the order in which the schedules are stored does not matter.
        assertEquals(java.util.Set.of("Jadwal Kantor", "Jadwal Gudang"), new java.util.HashSet<>(siti.schedules.values()));
        assertTrue(siti.locations.containsValue("Kantor Pusat"));
        host.runFor(1500);
        // After saving, the open profile reloads and shows the new job level.
        assertTrue(AppHost.visibleTexts(profile).toString(), AppHost.visibleTexts(profile).contains("Supervisor"));

        shadowOf(profile).clickMenuItem(R.id.menu_edit_profile);
        edit = host.waitFor(EditProfileActivity.class, 10_000);
        host.runFor(1000);
        edit.findViewById(R.id.txtTerminate).performClick();
        // Terminating asks for confirmation, and only the positive button sends it.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(4000);
        assertNull(backend.member(siti.id));
        // Removing the member closes the profile, and the directory behind it reloads without her.
        assertTrue(profile.isFinishing());
        host.runFor(2000);
        assertFalse(rows(list).toString(), rows(list).contains("Siti Rahma"));
        assertTrue(rows(list).contains("Budi Santoso"));
    }

    @Test
    public void ownerWithoutEmailIsAskedForOneAndItIsSaved() {
        BackendServer.Member owner = seed(true);
        // Clearing the owner's e-mail on the backend makes the dashboard show the e-mail prompt.
        owner.email = null;
        MainActivity main = startMain(R.id.navigation_dashboard);
        InputEmailFragment prompt = emailPrompt(main);
        ((EditText) prompt.requireDialog().findViewById(R.id.edtEmail)).setText("budi@tokomaju.example");
        prompt.requireDialog().findViewById(R.id.btnSaveEmail).performClick();
        host.runFor(2500);
        assertEquals("budi@tokomaju.example", owner.email);
        // The backend field and the success toast together show the PUT went through.
        assertEquals(text(R.string.message_success_update_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidEmailShowsTheMessageAndIsNotSent() {
        BackendServer.Member owner = seed(true);
        owner.email = null;
        MainActivity main = startMain(R.id.navigation_dashboard);
        InputEmailFragment prompt = emailPrompt(main);
        ((EditText) prompt.requireDialog().findViewById(R.id.edtEmail)).setText("budi@");
        prompt.requireDialog().findViewById(R.id.btnSaveEmail).performClick();
        host.runFor(1000);
        assertEquals(text(R.string.error_invalid_email), ShadowToast.getTextOfLatestToast());
        assertNull(owner.email);
        // No user update may be sent when the address fails validation.
        assertTrue(calls("PUT", "/users/" + owner.id).isEmpty());
    }

    private InputEmailFragment emailPrompt(MainActivity main) {
        // The prompt is a child fragment of a tab's fragment, so one level of child fragment
        // managers is searched; the first match wins.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof InputEmailFragment) return (InputEmailFragment) child;
            }
        }
        // Fails when no tab hosts the prompt, for example when the owner already has an e-mail.
        throw new AssertionError("No e-mail prompt");
    }

    @Test
    public void selfieSettingSortsFiltersAndSavesTheChosenMembers() {
        seed(true);
        BackendServer.Member siti = member("Siti Rahma");
        BackendServer.User invited = backend.addUser(phone());
        BackendServer.Member andi = backend.addMember(siti.organisationId, invited, "Andi Wijaya");
        andi.status = "pending";
        MainActivity main = startMain(R.id.navigation_profile);
        // The selfie setting is an entry in the profile tab's list, which may need scrolling
        // before it is laid out.
        clickRowText(main.findViewById(R.id.rvOthers), text(R.string.label_configuration_organization_selfie_setting));
        SelfieSettingActivity setting = host.waitFor(SelfieSettingActivity.class, 10_000);
        host.runFor(2500);
        RecyclerView staff = setting.findViewById(R.id.rvStaff);
        List<String> texts = rows(staff);
        // By default the list runs from A to Z, so the pending invitee comes first.
        assertTrue(texts.toString(), texts.indexOf("Andi Wijaya") < texts.indexOf("Siti Rahma"));

        // sorted from Z to A
        Toolbar appBar = setting.findViewById(R.id.vAppBar).findViewById(R.id.toolbar);
        // The menu action is invoked by id, so it works whether the item shows on the toolbar or
        // in its overflow.
        appBar.getMenu().performIdentifierAction(R.id.action_order, 0);
        host.runFor(500);
        OrderingOptionBottomSheet ordering = fragment(setting, OrderingOptionBottomSheet.class);
        // The descending option must be chosen before submitting, since the sheet only applies its
        // choice on submit.
        ordering.requireDialog().findViewById(R.id.rbDescending).performClick();
        ordering.requireDialog().findViewById(R.id.btnSubmit).performClick();
        host.runFor(2500);
        texts = rows(staff);
        assertTrue(texts.toString(), texts.indexOf("Siti Rahma") < texts.indexOf("Andi Wijaya"));

        // filtered to the members who joined
        appBar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        FilterActivity filter = host.waitFor(FilterActivity.class, 10_000);
        host.runFor(2000);
        // Ticking the active status and submitting keeps only members who have joined, which drops
        // the pending invitee.
        row(filter.findViewById(R.id.rvFilter), text(R.string.label_active)).findViewById(R.id.clCheckbox).performClick();
        filter.findViewById(R.id.btnSubmit).performClick();
        host.runFor(3000);
        texts = rows(staff);
        assertFalse(texts.toString(), texts.contains("Andi Wijaya"));
        assertTrue(texts.toString(), texts.contains("Siti Rahma"));

        row(staff, "Siti Rahma").performClick();
        // Tapping a row toggles its checkbox, so the row is looked up again to read the new state.
        assertTrue(((CheckBox) row(staff, "Siti Rahma").findViewById(R.id.checkbox)).isChecked());
        setting.findViewById(R.id.btnSubmit).performClick();
        host.runFor(3000);
        assertTrue(siti.selfieRequired);
        // Only the ticked member is marked; the owner, left unticked, keeps selfies off.
        assertFalse(member("Budi Santoso").selfieRequired);
    }
}
