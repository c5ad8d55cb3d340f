/*
 * Exercises the app's HTTP stack against the in-process backend, so each test first seeds a user,
 * a token and the stored session through seed. Only after that does it resolve the client or
 * repository from AppGraph, which reads the session the test wrote. The graph test checks that
 * each provider field yields a non-null instance. The client test checks the bearer header taken
 * from the stored token and how refused calls turn into AttendanceRestException. The profile test
 * runs syncProfile and observeProfile, then uses the backend's call log through lastPath to see
 * which endpoint was hit.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import backend.BackendServer;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.model.Profile;
import co.sylenex.attendance.network.api.ProfileRepository;
import co.sylenex.attendance.util.rest.AttendanceRestException;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** Network and graph: the app's OkHttp client and a repository against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Used both for the member records and inside the hand-built URL paths below, so the two must
     * agree or the request targets an organization the member is not in.
     */
    private static final long ORGANISATION = 77;

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    private BackendServer.Token seed() {
        // The nanoTime remainder gives each seeded user its own number in most cases, e.g. a
        // remainder of 123456 yields "+62813123456".
        BackendServer.User user = backend.addUser("+62813" + System.nanoTime() % 1_000_000);
        // Issued at the current time in seconds, so the token starts out fresh.
        BackendServer.Token token = backend.issueToken(user, System.currentTimeMillis() / 1000);
        // The second argument is the organization count that is stored with the login; logIn in
        // OrganizationTest passes the user's total there.
        AppHost.seedSession(token, 1);
        return token;
    }

    @Test
    public void everyRootBindingOfTheGraphResolves() {
        // The field name is the assertion message, so a null result names the binding that failed
        // to resolve.
        for (Field field : AppGraph.providerFields()) {
            assertNotNull(field.getName(), AppGraph.provider(field).get());
        }
    }

    @Test
    public void authorizationComesFromTheStoredSessionAndRefusalsBecomeRestErrors() throws Exception {
        BackendServer.Token token = seed();
        // The user must be a member of the organization, or the profile request below would not
        // return 200.
        backend.addMember(ORGANISATION, token.user, "Ana");
        // Taken from the graph so the header and error handling under test are the ones installed
        // there, not a bare OkHttpClient's.
        OkHttpClient client = AppGraph.get(OkHttpClient.class);
        Request profile = new Request.Builder().url(backend.baseUrl() + "staff/organisations/77/profile").build();
        try (Response response = client.newCall(profile).execute()) {
            assertEquals(200, response.code());
            // Reads the header from response.request(), the request the client actually sent; the
            // request built above carries no Authorization header.
            assertEquals("Bearer " + token.accessToken, response.request().header("Authorization"));
        }

        backend.revoke(token);
        // After revoke, the same request makes execute throw instead of returning a response.
        AttendanceRestException unauthorized = assertThrows(AttendanceRestException.class,
                () -> client.newCall(profile).execute());
        assertEquals(101, unauthorized.getStatusCode());

        // an oauth call's 401 keeps its status and the server's message
        Request refresh = new Request.Builder().url(backend.baseUrl() + "oauth/token").post(new FormBody.Builder()
                .add("grant_type", "refresh_token").add("refresh_token", token.refreshToken).build()).build();
        AttendanceRestException refused = assertThrows(AttendanceRestException.class,
                () -> client.newCall(refresh).execute());
        assertEquals(401, refused.getStatusCode());
        assertEquals("The refresh token is invalid", refused.getErrorMessage());
    }

    @Test
    public void profileSyncMapsTheIncludedRelationshipsAndStoresTheProfile() {
        BackendServer.Token token = seed();
        BackendServer.Member member = backend.addMember(ORGANISATION, token.user, "Ana");
        member.department = "Finance";
        member.locations.put(11L, "Head office");
        member.locations.put(12L, "Warehouse");
        member.schedules.put(21L, "Office hours");
        SessionStore session = AppGraph.get(SessionStore.class);
        session.setActiveOrganizationId(ORGANISATION);
        session.setActiveOrganizationOwner(false);
        ProfileRepository repository = AppGraph.get(ProfileRepository.class);

        // Passing 0 asks for the caller's own profile; subscribeOn moves the network work to the
        // io scheduler, and blockingGet waits for it.
        Profile profile = repository.syncProfile(0).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(member.id, profile.getId());
        assertEquals("Ana", profile.getName());
        assertEquals("Finance", profile.getDepartment());
        assertEquals(token.user.phoneNumber, profile.getPhoneNumber());
        // Ids and names are expected joined by commas in the order they were put into the member,
        // e.g. 11 and 12 give "11,12".
        assertEquals("11,12", profile.getLocationIds());
        assertEquals("Head office,Warehouse", profile.getLocations());
        assertEquals("21", profile.getScheduleIds());
        assertEquals("Office hours", profile.getSchedules());
        // The timeout turns a missing emission into a failure rather than a hung test.
        assertEquals(profile, repository.observeProfile(member.id).timeout(5, TimeUnit.SECONDS).blockingFirst());
        assertEquals("staff/organisations/77/profile", lastPath());

        // an owner opens another member by id
        member.owner = true;
        // With the session marked as owner, a non-zero id goes to the admin path shown in the last
        // assertion.
        session.setActiveOrganizationOwner(true);
        BackendServer.Member other = backend.addMember(ORGANISATION, backend.addUser("+6281399"), "Budi");
        other.locations.put(12L, "Warehouse");
        Profile otherProfile = repository.syncProfile(other.id).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Budi", otherProfile.getName());
        assertEquals("+6281399", otherProfile.getPhoneNumber());
        assertEquals("Warehouse", otherProfile.getLocations());
        assertEquals("admin/organisations/77/users/" + other.id, lastPath());
    }

    /**
     * Path of the newest call the backend recorded; an empty call list makes get throw.
     */
    private String lastPath() {
        List<BackendServer.Call> calls = backend.calls();
        return calls.get(calls.size() - 1).path;
    }
}
