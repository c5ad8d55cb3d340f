/*
 * Drives the app's login screens under Robolectric against the in-test BackendServer, then checks
 * both the screens reached and the requests the backend recorded. Each test makes a fresh phone
 * number and steps from the walkthrough to the phone screen with openPhoneScreen and submitNumber.
 * It reads the SMS code back from the log with issuedCode, then types codes or PINs through the
 * host. setUp notes how many backend calls already exist, so callsFor and logins see only the
 * current test's calls. tearDown undoes the RxJava scheduler hook that the resend test installs.
 * The last test posts raw forms over HTTP to check the backend's error documents.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import co.sylenex.attendance.presentation.loginotp.LoginOtpActivity;
import co.sylenex.attendance.presentation.loginphonenumber.LoginPhoneNumberActivity;
import co.sylenex.attendance.presentation.loginpin.LoginPinActivity;
import co.sylenex.attendance.presentation.walkthrough.WalkthroughActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import start.AppHost;

/** Phone number, OTP, PIN creation, PIN login and PIN reset, from the walkthrough on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Backend from AppHost.backend(); its call list is read only from callsBefore onward, so calls
     * made before this test are ignored.
     */
    private BackendServer backend;
    /**
     * Size of the backend call list when setUp ran; callsFor slices the list from this index.
     */
    private int callsBefore;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        callsBefore = backend.calls().size();
    }

    @After
    public void tearDown() {
        // Removes the computation-scheduler handler set in the resend test, so later tests get
        // RxJava's normal schedulers back.
        RxJavaPlugins.reset();
    }

    /** A fresh local number (as typed) whose normalized form is +62 followed by the rest. */
    private static String newNumber() {
        // Appends the last eight decimal digits of System.nanoTime, zero-padded, to 0812; e.g.
        // nanoTime 1234567890123 leaves 67890123, giving "081267890123". Each test thus uses a
        // number no earlier test is likely to have registered.
        return "0812" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /**
     * Replaces the leading digit with +62, so "081267890123" becomes "+6281267890123"; an empty
     * string throws from substring.
     */
    private static String normalized(String typed) {
        return "+62" + typed.substring(1);
    }

    /**
     * Keeps only calls recorded since setUp with exactly this method and path, in recorded order,
     * so get(0) is this test's first matching call.
     */
    private List<BackendServer.Call> callsFor(String method, String path) {
        List<BackendServer.Call> calls = backend.calls();
        return calls.subList(callsBefore, calls.size()).stream()
                .filter(c -> c.method.equals(method) && c.path.equals(path)).collect(Collectors.toList());
    }

    /** The password-grant logins the app posted (the splash posts a refresh first). */
    private List<BackendServer.Call> logins() {
        // Putting the literal first makes a form without grant_type simply not match, instead of
        // throwing.
        return callsFor("POST", "oauth/token").stream()
                .filter(c -> "password".equals(c.form.get("grant_type"))).collect(Collectors.toList());
    }

    /** From the launcher through the walkthrough's "enter" to the phone screen. */
    private LoginPhoneNumberActivity openPhoneScreen() {
        // Starts the app through the host and allows 15 seconds for the walkthrough to appear,
        // then 5 seconds for the phone screen after "enter".
        host.start(null, 0);
        WalkthroughActivity walkthrough = host.waitFor(WalkthroughActivity.class, 15_000);
        walkthrough.findViewById(R.id.btnEnter).performClick();
        return host.waitFor(LoginPhoneNumberActivity.class, 5_000);
    }

    private void submitNumber(LoginPhoneNumberActivity phone, String typed) {
        ((EditText) phone.findViewById(R.id.edtPhoneNumber)).setText(typed);
        // Gives the app 100 ms to react to the new text before the click, since the login button
        // starts disabled while the field is empty.
        host.runFor(100);
        phone.findViewById(R.id.btnLogin).performClick();
    }

    private void submitNumber(String typed) {
        submitNumber(openPhoneScreen(), typed);
    }

    /** The last code the phone-auth stand-in issued for the number. */
    private static String issuedCode(String phoneNumber) {
        String code = null;
        // Matches whole log messages of the form "Verification code for +6281267890123: 123456";
        // Pattern.quote keeps the plus sign literal.
        Pattern pattern = Pattern.compile("Verification code for " + Pattern.quote(phoneNumber) + ": (\\d{6})");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAuth")) {
            Matcher matcher = pattern.matcher(item.msg);
            // Keeps overwriting, so the last matching message wins; with no match the result stays
            // null, which the too-short-number test checks.
            if (matcher.matches()) code = matcher.group(1);
        }
        return code;
    }

    private void typeOtp(LoginOtpActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.inputOtp)).setText(code);
        // No button is pressed after typing; the 300 ms lets the OTP screen act on the full code
        // by itself.
        host.runFor(300);
    }

    /** Logs in with the SMS code the stand-in issued, through the OTP screen the phone screen opened. */
    private LoginOtpActivity enterIssuedCode(String typed) {
        LoginOtpActivity otp = host.waitFor(LoginOtpActivity.class, 5_000);
        // Extra time so the code request has been logged before issuedCode reads the log.
        host.runFor(300);
        String code = issuedCode(normalized(typed));
        assertNotNull("no code issued for " + normalized(typed), code);
        typeOtp(otp, code);
        return otp;
    }

    private String intentClass(int fromEnd) {
        // fromEnd 0 is the most recently started intent and 1 the one before it; throws if fewer
        // intents were started.
        Intent intent = host.startedIntents.get(host.startedIntents.size() - 1 - fromEnd);
        return intent.getComponent().getClassName();
    }

    @Test
    public void phoneScreenNeedsANumberAndAsksTheBackendForTheLoginMethod() {
        String typed = newNumber();
        LoginPhoneNumberActivity phone = openPhoneScreen();
        // The login button is disabled until a number has been typed.
        assertFalse(phone.findViewById(R.id.btnLogin).isEnabled());
        submitNumber(phone, typed);
        assertTrue(phone.findViewById(R.id.btnLogin).isEnabled());
        LoginOtpActivity otp = host.waitFor(LoginOtpActivity.class, 5_000);
        // The login-method request carries the normalized number, while the OTP screen shows the
        // number exactly as typed.
        assertEquals(normalized(typed), callsFor("POST", "oauth/metode").get(0).form.get("phone_number"));
        assertEquals(typed, ((TextView) otp.findViewById(R.id.txvPhoneNumber)).getText().toString());
    }

    @Test
    public void tooShortNumberShowsThePhoneVerificationError() {
        // "0812" normalizes to "+62812". The OTP screen still opens, but the toast names that
        // number and no code is ever logged for it.
        submitNumber("0812");
        host.waitFor(LoginOtpActivity.class, 5_000);
        host.runFor(500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("+62812"));
        assertNull(issuedCode("+62812"));
    }

    @Test
    public void otpLoginRefusesAWrongCodeThenStoresTheSessionAndAsksForAPin() {
        String typed = newNumber();
        submitNumber(typed);
        LoginOtpActivity otp = host.waitFor(LoginOtpActivity.class, 5_000);
        host.runFor(300);
        String code = issuedCode(normalized(typed));
        // Picks a six-digit code that cannot equal the issued one.
        typeOtp(otp, code.equals("000000") ? "111111" : "000000");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("code"));
        // A refused code clears the field and leaves no auth entry in the session.
        assertEquals("", ((EditText) otp.findViewById(R.id.inputOtp)).getText().toString());
        assertNull(AppHost.session().getString("auth", null));

        typeOtp(otp, code);
        LoginPinActivity pin = host.waitFor(LoginPinActivity.class, 5_000);
        BackendServer.Call login = logins().get(0);
        assertEquals(normalized(typed), login.form.get("phone_number"));
        assertNotNull(login.form.get("id_token"));
        BackendServer.User user = backend.userByPhone(normalized(typed));
        // The stored auth JSON must carry the id the backend gave this phone number's user.
        assertTrue(AppHost.session().getString("auth", "").contains("\"userId\":" + user.id));
        assertEquals(pin.getString(R.string.label_activate_pin),
                ((TextView) pin.findViewById(R.id.txvTitle)).getText().toString());
    }

    @Test
    public void resendIsOfferedAfterTheCountdownAndIssuesANewCode() {
        String typed = newNumber();
        LoginPhoneNumberActivity phone = openPhoneScreen();
        TestScheduler clock = new TestScheduler();
        // Handing RxJava's computation scheduler to a TestScheduler lets the resend countdown be
        // advanced by hand instead of waiting in real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        submitNumber(phone, typed);
        LoginOtpActivity otp = host.waitFor(LoginOtpActivity.class, 5_000);
        host.runFor(300);
        String first = issuedCode(normalized(typed));
        TextView resend = otp.findViewById(R.id.txvResendCountdown);
        // At 30 simulated seconds the countdown is still running and the text has no click
        // listener; at 60 seconds it reads as the resend action.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        host.runFor(200);
        assertFalse(resend.hasOnClickListeners());
        assertNotEquals(otp.getString(R.string.action_resend_code), resend.getText().toString());

        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        host.runFor(200);
        assertEquals(otp.getString(R.string.action_resend_code), resend.getText().toString());
        int before = ShadowLog.getLogsForTag("FirebaseAuth").size();
        resend.performClick();
        host.runFor(300);
        // One click must log exactly one new entry under the tag, i.e. one new code request.
        assertEquals(before + 1, ShadowLog.getLogsForTag("FirebaseAuth").size());
        assertNotNull(issuedCode(normalized(typed)));
        assertNotNull(first);
    }

    @Test
    public void firstLoginCreatesThePinAndRoutesOn() {
        String typed = newNumber();
        submitNumber(typed);
        enterIssuedCode(typed);
        LoginPinActivity pin = host.waitFor(LoginPinActivity.class, 5_000);
        // The first entry moves the screen to confirmation; the matching second entry posts the
        // PIN and routes on.
        host.typePin(pin, "246810");
        assertEquals(pin.getString(R.string.label_confirmation_pin),
                ((TextView) pin.findViewById(R.id.txvTitle)).getText().toString());
        host.typePin(pin, "246810");
        host.runFor(1000);
        assertEquals("246810", callsFor("POST", "pin").get(0).form.get("pin"));
        assertEquals("246810", backend.userByPhone(normalized(typed)).pin);
        assertEquals("co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity",
                intentClass(0));
    }

    @Test
    public void pinLoginLogsInAndAWrongPinIsRefused() {
        String typed = newNumber();
        // A user who already has a PIN is sent from the phone screen straight to the PIN screen,
        // with no OTP step.
        BackendServer.User user = backend.addUser(normalized(typed));
        user.pin = "135790";
        submitNumber(typed);
        LoginPinActivity pin = host.waitFor(LoginPinActivity.class, 5_000);
        host.typePin(pin, "135791");
        host.runFor(1000);
        assertEquals(pin.getString(R.string.label_pin_not_same), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.session().getString("auth", null));
        // The wrong PIN shows the mismatch toast, stores no session and never reaches the
        // PIN-creation endpoint.
        assertEquals(0, callsFor("POST", "pin").size());

        host.typePin(pin, "135790");
        host.runFor(1000);
        // get(1) expects the refused attempt to have posted a password login too, so the accepted
        // one is the second.
        BackendServer.Call login = logins().get(1);
        assertEquals("135790", login.form.get("pin"));
        // A PIN login sends no id_token, unlike the OTP login.
        assertNull(login.form.get("id_token"));
        assertTrue(AppHost.session().getString("auth", "").contains("\"userId\":" + user.id));
        assertEquals("co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity",
                intentClass(0));
    }

    @Test
    public void forgotPinGoesThroughOtpAndResetsThePin() {
        String typed = newNumber();
        BackendServer.User user = backend.addUser(normalized(typed));
        user.pin = "112233";
        submitNumber(typed);
        LoginPinActivity pin = host.waitFor(LoginPinActivity.class, 5_000);
        // Forgot PIN runs the OTP step first; after the code a new PIN screen instance opens,
        // titled for updating.
        pin.findViewById(R.id.txvForgotPin).performClick();
        enterIssuedCode(typed);
        host.runFor(1000);
        LoginPinActivity reset = host.waitFor(LoginPinActivity.class, 5_000);
        assertNotEquals(pin, reset);
        assertEquals(reset.getString(R.string.label_update_pin),
                ((TextView) reset.findViewById(R.id.txvTitle)).getText().toString());
        host.typePin(reset, "445566");
        host.typePin(reset, "445566");
        host.runFor(1000);
        assertEquals("445566", callsFor("PATCH", "pin").get(0).form.get("pin"));
        // user is the backend's own record, so its pin changing shows the PATCH reached the
        // backend.
        assertEquals("445566", user.pin);
        assertEquals("co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity",
                intentClass(0));
    }

    @Test
    public void backendRefusesUnknownNumbersPinLoginAndMissingFieldsWithErrorDocuments() throws IOException {
        String unknown = normalized(newNumber());
        // The plus sign is sent as %2B because a raw "+" in a form body decodes to a space.
        String body = post("oauth/token", "grant_type=password&pin=123456&phone_number=" + unknown.replace("+", "%2B"));
        assertTrue(body, body.startsWith("404 ") && body.contains("\"errors\"") && body.contains(unknown));
        body = post("oauth/metode", "");
        // An empty form must be refused with 422 and a message naming the missing field.
        assertTrue(body, body.startsWith("422 ") && body.contains("\"message\":\"phone_number is required\""));
    }

    /** Posts a form to the backend replacement; the answer as "status body". */
    private String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // HttpURLConnection's getInputStream throws for statuses of 400 and up, so those bodies
        // are read from the error stream instead.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            // Returns e.g. "404 {...}", so callers can check the status with startsWith.
            return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
