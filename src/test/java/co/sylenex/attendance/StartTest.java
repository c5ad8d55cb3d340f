/*
 * Robolectric tests of the app's launch path. Each test optionally seeds a user and token pair,
 * starts the splash screen through the host with an optional intent, and lets time pass. It then
 * checks the screen reached, the stored session and the requests the backend recorded. setUp must
 * run first, because its call count is what limits callsFor to the current test.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import co.sylenex.attendance.presentation.splash.SplashActivity;
import co.sylenex.attendance.presentation.walkthrough.WalkthroughActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** The start, through the app as it joins itself against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer backend;
    private int callsBefore;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // Calls made before this test are skipped by callsFor, so earlier requests never count
        // toward its assertions.
        callsBefore = backend.calls().size();
    }

    /**
     * createdAt is in epoch seconds, the same unit the backend uses when it issues tokens itself.
     */
    private BackendServer.Token seed(long createdAt) {
        // The phone number's last digits come from the clock, so separate seeds usually get
        // different numbers.
        BackendServer.User user = backend.addUser("+628120000" + System.nanoTime() % 10000);
        BackendServer.Token token = backend.issueToken(user, createdAt);
        AppHost.seedSession(token, 0);
        return token;
    }

    private List<BackendServer.Call> callsFor(String path) {
        List<BackendServer.Call> calls = backend.calls();
        // Call.path has the /api/v1/ or /api/v2/ prefix removed and ignores the method, so
        // "fcm_token" matches both POST and DELETE.
        return calls.subList(callsBefore, calls.size()).stream().filter(c -> c.path.equals(path)).collect(Collectors.toList());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void launchWithoutSessionShowsVersionThenWalkthroughThatSwipes() {
        SplashActivity splash = (SplashActivity) host.start(null, 0);
        host.runFor(500);
        String version = AppHost.app().getString(R.string.formatter_app_version, "1.10.1");
        assertEquals(version, ((TextView) splash.findViewById(R.id.txvInfo)).getText().toString());

        WalkthroughActivity walkthrough = host.waitFor(WalkthroughActivity.class, 15_000);
        List<String> texts = AppHost.visibleTexts(walkthrough);
        assertTrue(texts.toString(), texts.contains(AppHost.app().getString(R.string.label_walkthrough_schedule)));
        ViewPager pager = walkthrough.findViewById(R.id.viewPager);
        // false jumps straight to the next page without a smooth scroll, so the short run that
        // follows is enough.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        host.runFor(200);
        assertTrue(AppHost.visibleTexts(walkthrough).contains(AppHost.app().getString(R.string.label_walkthrough_cico)));
    }

    @Test
    public void expiredSessionIsRefreshedStoredAndRoutedOn() {
        // 3 × 3600 = 10800 seconds is past the backend's 7200-second lifetime, so the token
        // expired an hour ago.
        BackendServer.Token old = seed(now() - 3 * 3600);
        host.start(null, 0);
        host.runFor(4500);
        List<BackendServer.Call> refresh = callsFor("oauth/token");
        assertEquals(1, refresh.size());
        assertEquals("refresh_token", refresh.get(0).form.get("grant_type"));
        assertEquals(old.refreshToken, refresh.get(0).form.get("refresh_token"));
        String stored = AppHost.session().getString("auth", "");
        assertFalse(stored.contains(old.accessToken));
        // A refresh grant removes the old refresh token from the backend, so it stays unusable
        // once a new pair exists.
        assertFalse(backend.isRefreshTokenValid(old.refreshToken));
        // a logged-in user without organizations goes on to create one
        Intent next = host.startedIntents.get(host.startedIntents.size() - 1);
        assertEquals("co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity",
                next.getComponent().getClassName());
    }

    @Test
    public void refusedRefreshClearsSessionAndOpensWalkthrough() {
        BackendServer.Token token = seed(now() - 3 * 3600);
        // Revoking removes both tokens, so the app's refresh grant gets a 401 answer.
        backend.revoke(token);
        host.start(null, 0);
        host.waitFor(WalkthroughActivity.class, 15_000);
        assertNull(AppHost.session().getString("auth", null));
    }

    @Test
    public void minimumVersionAboveTheAppAsksForAnUpdateAndGoesOn() {
        // The reference "42" has to be stored as the integer minimum_app_version.
        Intent notice = new Intent().putExtra("notification_type", "update_notice").putExtra("reference", "42");
        host.start(notice, 0);
        host.waitFor(WalkthroughActivity.class, 15_000);
        assertEquals(42, AppHost.app().getSharedPreferences("pref_meta", Context.MODE_PRIVATE)
                .getInt("minimum_app_version", 0));
    }

    @Test
    public void signOutRevokesTokenDeletesFcmTokenAndClearsSession() {
        BackendServer.Token token = seed(now());
        String fcmToken = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The device token is registered on the user here, so its removal shows that the app sent
        // a DELETE fcm_token.
        token.user.fcmTokens.add(fcmToken);
        host.start(new Intent().putExtra(SplashActivity.KEY_STATE, SplashActivity.EXTRA_STATE_LOGOUT), 0);
        host.waitFor(WalkthroughActivity.class, 15_000);
        assertFalse(backend.isRefreshTokenValid(token.refreshToken));
        // DELETE fcm_token removes the device token from every user and needs no access token, so
        // it still works after revocation.
        assertFalse(token.user.fcmTokens.contains(fcmToken));
        // With the refresh_token hint the backend drops only the refresh token, which is what the
        // check above relies on.
        assertEquals("refresh_token", callsFor("oauth/revoke").get(0).form.get("token_type_hint"));
        assertNull(AppHost.session().getString("auth", null));
        assertNotEquals(0, callsFor("fcm_token").size());
    }
}
