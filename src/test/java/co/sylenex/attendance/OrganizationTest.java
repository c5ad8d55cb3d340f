/*
 * Covers the screens a logged-in user reaches from the router: creating an organization, choosing
 * one, or accepting a pending invitation. setUp creates a fresh user with a PIN; each test adds
 * organizations and memberships to the backend, logs in through logIn, then starts the router and
 * works the screen through AppHost. Results are checked against the backend's members and
 * organizations, the active organization keys in the session preferences, and the screen the app
 * started next. lastStarted finds that screen from the host's started intents by taking the newest
 * one with an explicit component.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.android.material.textfield.TextInputLayout;
import co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity;
import co.sylenex.attendance.presentation.listorganization.OrganizationListActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import start.AppHost;

/** Create an organization, choose one or accept an invitation, from the router on. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    /**
     * Held as class-name strings because they are compared with the component names of the started
     * intents.
     */
    private static final String MAIN = "co.sylenex.attendance.presentation.main.MainActivity";
    private static final String ONBOARDING_LOCATION =
            "co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationActivity";

    private BackendServer backend;
    private BackendServer.User user;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // %06d pads the remainder so each number has the same length, e.g. remainder 42 gives
        // "+6281300000042".
        user = backend.addUser("+6281300" + String.format("%06d", System.nanoTime() % 1_000_000L));
        user.pin = "123456";
    }

    /** Logs the user in as the app stores a login, with the organizations the backend counts. */
    private void logIn() {
        // Where the router goes follows from this: with no memberships the tests below land on the
        // create screen, with memberships on the list.
        AppHost.seedSession(backend.issueToken(user, System.currentTimeMillis() / 1000), user.totalOrganizations);
    }

    /** The last activity the app started by name (a screen may also ask the system, e.g. for a permission). */
    private String lastStarted() {
        // Walks from the newest intent back, skipping implicit ones with no component, such as a
        // system permission request.
        for (int i = host.startedIntents.size() - 1; i >= 0; i--) {
            if (host.startedIntents.get(i).getComponent() != null) {
                return host.startedIntents.get(i).getComponent().getClassName();
            }
        }
        return null;
    }

    /** The organization list's row showing the name. */
    private View row(OrganizationListActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.rvOrganizations);
        // Only the rows currently attached are scanned, so the wanted row must be laid out; the
        // failure message lists the screen's visible texts.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.txvOrganizationName);
            if (label != null && name.contentEquals(label.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("No row " + name + " in " + AppHost.visibleTexts(list));
    }

    private static String error(CreateOrganizationActivity create, int layout) {
        CharSequence error = ((TextInputLayout) create.findViewById(layout)).getError();
        // Null when the layout shows no error.
        return error == null ? null : error.toString();
    }

    @Test
    public void createdOrganizationBecomesActiveAtTheFirstOnboardingStep() {
        logIn();
        host.start(null, 0);
        CreateOrganizationActivity create = host.waitFor(CreateOrganizationActivity.class, 15_000);
        host.runFor(1000);
        ((EditText) create.findViewById(R.id.etName)).setText("Budi Santoso");
        ((EditText) create.findViewById(R.id.etOrganization)).setText("Toko Maju");
        ((EditText) create.findViewById(R.id.etEmail)).setText("budi@example.com");
        host.runFor(200);
        create.findViewById(R.id.etIndustry).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Checks the list's second entry; the assertions expect its label on the field and the id
        // 2 on the stored organization.
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runFor(300);
        assertEquals("Manufacturing", ((EditText) create.findViewById(R.id.etIndustry)).getText().toString());
        create.findViewById(R.id.btnCreate).performClick();
        host.runFor(2000);

        List<BackendServer.Member> members = backend.membersOf(user);
        assertEquals(1, members.size());
        BackendServer.Member owner = members.get(0);
        BackendServer.Organisation organisation = backend.organisation(owner.organisationId);
        assertEquals("Toko Maju", organisation.name);
        assertEquals(2, organisation.industryId);
        assertEquals("Budi Santoso", owner.name);
        assertTrue(owner.owner);
        SharedPreferences session = AppHost.session();
        assertEquals(organisation.id, session.getLong("active_organization_id", -1));
        assertEquals(owner.id, session.getLong("active_organization_user_id", -1));
        // A new organization starts its owner at the location step.
        assertEquals("location", session.getString("onboarding_step", null));
        assertEquals(ONBOARDING_LOCATION, lastStarted());

        // started again, the router opens the step the owner is at
        host.start(null, 6000);
        assertEquals(ONBOARDING_LOCATION, lastStarted());
    }

    @Test
    public void createOrganizationChecksItsFieldsBeforeSending() {
        logIn();
        host.start(null, 0);
        CreateOrganizationActivity create = host.waitFor(CreateOrganizationActivity.class, 15_000);
        host.runFor(1000);
        ((EditText) create.findViewById(R.id.etName)).setText("Budi Santoso");
        ((EditText) create.findViewById(R.id.etEmail)).setText("budi@");
        host.runFor(200);
        create.findViewById(R.id.btnCreate).performClick();
        host.runFor(500);
        assertEquals(create.getString(R.string.error_organization_name_invalid), error(create, R.id.tilOrganization));
        assertEquals(create.getString(R.string.error_invalid_email), error(create, R.id.tilEmail));
        assertEquals(create.getString(R.string.error_industry_empty), error(create, R.id.tilIndustry));
        // A filled name shows no error, so only the empty or malformed fields are flagged.
        assertNull(error(create, R.id.tilName));
        // No member was created, so nothing reached the backend's create call.
        assertEquals(0, backend.membersOf(user).size());
    }

    @Test
    public void choosingAnOrganizationMakesItActiveAndOpensHome() {
        backend.addOrganisation("Padding");
        BackendServer.Organisation joined = backend.addOrganisation("Apotek Sehat");
        BackendServer.Member member = backend.addMember(joined.id, user, "Siti");
        BackendServer.Organisation inviting = backend.addOrganisation("Bengkel Jaya");
        // A second membership, left pending, so the list shows an accept button on its row.
        backend.addMember(inviting.id, user, "Siti").status = "pending";
        logIn();
        host.start(null, 0);
        OrganizationListActivity list = host.waitFor(OrganizationListActivity.class, 15_000);
        host.runFor(1500);
        View pending = row(list, "Bengkel Jaya");
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btnAccept).getVisibility());
        // Tapping a pending row does not activate it; the active id keeps the default -1.
        pending.performClick();
        host.runFor(200);
        assertEquals(-1, AppHost.session().getLong("active_organization_id", -1));

        row(list, "Apotek Sehat").performClick();
        host.runFor(500);
        // A tap on an accepted membership stores both the organization and the member's own id.
        assertEquals(joined.id, AppHost.session().getLong("active_organization_id", -1));
        assertEquals(member.id, AppHost.session().getLong("active_organization_user_id", -1));
        assertEquals(MAIN, lastStarted());
    }

    @Test
    public void acceptingAnInvitationJoinsAndOpensHome() {
        backend.addOrganisation("Padding");
        BackendServer.Organisation inviting = backend.addOrganisation("Klinik Prima");
        BackendServer.Member invitation = backend.addMember(inviting.id, user, "Siti");
        invitation.status = "pending";
        logIn();
        host.start(null, 0);
        OrganizationListActivity list = host.waitFor(OrganizationListActivity.class, 15_000);
        host.runFor(1500);
        // The accept button, not the row, joins the organization.
        row(list, "Klinik Prima").findViewById(R.id.btnAccept).performClick();
        host.runFor(1500);
        // Accepting changes the backend member's status to "accept" and then makes that
        // organization active.
        assertEquals("accept", invitation.status);
        assertEquals(inviting.id, AppHost.session().getLong("active_organization_id", -1));
        assertEquals(invitation.id, AppHost.session().getLong("active_organization_user_id", -1));
        assertEquals(MAIN, lastStarted());
    }
}
