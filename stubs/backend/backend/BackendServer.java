// Stand-in for the app's REST backend (JSON:API over /api/v1/ and /api/v2/), which can't be had here: a small
// HTTP server on 127.0.0.1 that keeps its data in memory and answers only the endpoints the app calls, doing
// the work itself (it stores what the app posts and computes what the app reads back).
package backend;

import com.squareup.moshi.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okio.Buffer;

public final class BackendServer implements AutoCloseable {

    /** A request as the server received it: method, path below /api/vN/, form fields. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> form;

        Call(String method, String path, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.form = form;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + form;
        }
    }

    public static final class User {
        public final long id;
        public final String phoneNumber;
        public final Set<String> fcmTokens = new LinkedHashSet<>();
        public String pin;
        public int totalOrganizations;
        public String step = "done";

        User(long id, String phoneNumber) {
            this.id = id;
            this.phoneNumber = phoneNumber;
        }
    }

    public static final class Token {
        public final User user;
        public final String accessToken;
        public final String refreshToken;
        public final long createdAt;
        public final long expiresIn;

        Token(User user, String accessToken, String refreshToken, long createdAt, long expiresIn) {
            this.user = user;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.createdAt = createdAt;
            this.expiresIn = expiresIn;
        }
    }

    /** An organisation's member (organisation user) with the profile the profile endpoints serve. */
    public static final class Member {
        public final long id;
        public final long organisationId;
        public final User user;
        public String name;
        public String email;
        public String department;
        public boolean owner;
        public boolean admin;
        /** "accept" once the member has joined; an invitation waits as "pending". */
        public String status = "accept";
        /** The member's locations and attendance schedules, id to name. */
        public final Map<Long, String> locations = new LinkedHashMap<>();
        public final Map<Long, String> schedules = new LinkedHashMap<>();
        public String address;
        public String jobLevel;
        /** yyyy-MM-dd */
        public String joinDate;
        /** The avatar's URL (a data URL of the uploaded image), null without one. */
        public String avatar;
        /** Set by the selfie setting: the member's clock-in takes a selfie (selfie_mandatory). */
        public boolean selfieRequired;

        Member(long id, long organisationId, User user) {
            this.id = id;
            this.organisationId = organisationId;
            this.user = user;
        }
    }

    /** An organisation with the e-mail and industry its owner gave when creating it. */
    public static final class Organisation {
        public final long id;
        public final String name;
        public String email;
        public long industryId;

        Organisation(long id, String name) {
            this.id = id;
            this.name = name;
        }
        /** The reports requested and the feedback and survey answers sent, oldest first. */
        public final List<ReportRoutes.Report> reports = new ArrayList<>();
        public final List<ReportRoutes.Feedback> feedback = new ArrayList<>();
    }

    /** A work location with its geofence and the members assigned to it. */
    public static final class Location {
        public final long id;
        public final long organisationId;
        public String name;
        public String address;
        public double latitude;
        public double longitude;
        public int radius;
        public boolean useRadius;
        public final Set<Long> memberIds = new LinkedHashSet<>();

        Location(long id, long organisationId) {
            this.id = id;
            this.organisationId = organisationId;
        }
    }

    /** Work hours (attendance office hour): start and end as HH:mm, an optional break, or a holiday. */
    public static final class WorkHour {
        public final long id;
        public final long organisationId;
        public String name;
        public boolean holiday;
        public boolean recess;
        public String workStart;
        public String workEnd;
        public String recessStart;
        public String recessEnd;

        WorkHour(long id, long organisationId) {
            this.id = id;
            this.organisationId = organisationId;
        }
    }

    /** One work hour of a schedule (attendance schedule office hour): a day of its pattern, or a planned date. */
    public static final class ScheduleOfficeHour {
        public final long id;
        public final long scheduleId;
        public long workHourId;
        public int position;
        /** The date (yyyy-MM-dd) a flexible schedule plans this work hour on; null in a repeating pattern. */
        public String repeatStartDate;
        /** The members assigned to this work hour (flexible schedules). */
        public final Set<Long> memberIds = new LinkedHashSet<>();

        ScheduleOfficeHour(long id, long scheduleId) {
            this.id = id;
            this.scheduleId = scheduleId;
        }

        /** The day's label the app gave this work hour in its pattern (e.g. "Monday", "Day 2"), or null. */
        public String name;
    }

    /**
     * An attendance schedule: a repeating pattern of work hours (fixed: one per weekday from Monday; shift: a cycle
     * from the effective date) or a flexible plan of dates, with the members it applies to.
     */
    public static final class Schedule {
        public final long id;
        public final long organisationId;
        public String name;
        /** "fixed", "shift" or "flexible". */
        public String scheduleType = "fixed";
        public boolean lateTolerance;
        public int lateToleranceMinutes;
        public String effectiveDate;
        public String effectiveEndDate;
        public final List<ScheduleOfficeHour> officeHours = new ArrayList<>();
        public final Set<Long> memberIds = new LinkedHashSet<>();

        Schedule(long id, long organisationId) {
            this.id = id;
            this.organisationId = organisationId;
        }

        /** A shift schedule's place in its cycle on the effective date. */
        public int initialPosition;
        /** The date (yyyy-MM-dd) each member is in the schedule from; a member missing here is in it from its start. */
        public final Map<Long, String> memberStartDates = new LinkedHashMap<>();
    }

    /** A clock-in or clock-out of a member for a work hour of a schedule date. */
    public static final class Clock {
        public final long id;
        public final long memberId;
        /** "clock_in" or "clock_out". */
        public String eventType;
        public double latitude;
        public double longitude;
        /** yyyy-MM-dd HH:mm:ss in the member's time zone. */
        public String clockTime;
        public String timeZone;
        public String scheduleDate;
        public long scheduleOfficeHourId;
        public long locationId;
        public String address;
        public String notes;
        public byte[] selfiePhoto;

        Clock(long id, long memberId) {
            this.id = id;
            this.memberId = memberId;
        }
    }

    /**
     * A member's attendance request: a correction of the clock-in and clock-out of a work hour of a schedule date,
     * pending until an owner or admin accepts or rejects it. Times are yyyy-MM-dd'T'HH:mm:ss'Z' in local time.
     */
    public static final class AttendanceRequest {
        public final long id;
        public final long memberId;
        public long scheduleOfficeHourId;
        public String workHourName;
        public String scheduleDate;
        public String description;
        public String clockIn;
        public String clockOut;
        public String requestAt;
        /** "pending", "accept" or "reject". */
        public String status = "pending";
        public String reviewerNotes;
        public String reviewAt;
        public Long reviewerId;

        AttendanceRequest(long id, long memberId) {
            this.id = id;
            this.memberId = memberId;
        }
    }

    /** Thrown by a handler to answer with a JSON:API error document. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private static final long TOKEN_LIFETIME_SECONDS = 7200;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private long nextUserId = 1;
    final Map<Long, Member> members = new LinkedHashMap<>();
    private long nextMemberId = 1;
    final Map<Long, Organisation> organisations = new LinkedHashMap<>();
    private long nextOrganisationId = 1;
    final Map<Long, Location> locations = new LinkedHashMap<>();
    final Map<Long, WorkHour> workHours = new LinkedHashMap<>();
    final Map<Long, Schedule> schedules = new LinkedHashMap<>();
    final Map<Long, Clock> clocks = new LinkedHashMap<>();
    final Map<Long, AttendanceRequest> attendanceRequests = new LinkedHashMap<>();
    /** One sequence for the ids of locations, work hours, schedules, their work hours and clocks. */
    long nextId = 1;
    /** The industries an organisation is created in, id to name. */
    private final Map<Long, String> industries = new LinkedHashMap<>();

    {
        for (String name : new String[] {"Retail", "Manufacturing", "Hospitality", "Education", "Technology"}) {
            industries.put(industries.size() + 1L, name);
        }
    }
    /** The body of the request being answered, its content type, and the files of a multipart form by field. */
    byte[] body = new byte[0];
    String contentType = "";
    Map<String, byte[]> files = Collections.emptyMap();
    /** The routes of each area of the app, asked in order before the routes here (see Routes). */
    private final List<Routes> areas = new ArrayList<>();

    /** An area's routes: answers the request, or returns UNHANDLED when it is not one of its own. */
    interface Routes {
        String route(String method, String path, Map<String, String> form, String authorization);
    }

    static final String UNHANDLED = new String("unhandled");

    /** The query parameters of the request being answered. */
    Map<String, String> query = Collections.emptyMap();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // each area of the app registers its routes here
        areas.add(new ClockRoutes(this));
        areas.add(new UserRoutes(this));
        areas.add(new LocationRoutes(this));
        areas.add(new BulkUserRoutes(this));
        areas.add(new ScheduleRoutes(this));
        areas.add(new RequestRoutes(this));
        areas.add(new ReportRoutes(this));
        areas.add(new HomeRoutes(this));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL the app's setting points at: http://127.0.0.1:port/api/v1/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public synchronized User addUser(String phoneNumber) {
        User user = new User(nextUserId++, phoneNumber);
        users.put(user.id, user);
        return user;
    }

    public synchronized Member addMember(long organisationId, User user, String name) {
        Member member = new Member(nextMemberId++, organisationId, user);
        member.name = name;
        members.put(member.id, member);
        user.totalOrganizations++;
        return member;
    }

    public synchronized Organisation addOrganisation(String name) {
        Organisation organisation = new Organisation(nextOrganisationId++, name);
        organisations.put(organisation.id, organisation);
        return organisation;
    }

    public synchronized Location addLocation(long organisationId, String name, double latitude, double longitude) {
        Location location = new Location(nextId++, organisationId);
        location.name = name;
        location.address = name;
        location.latitude = latitude;
        location.longitude = longitude;
        location.radius = 100;
        location.useRadius = true;
        locations.put(location.id, location);
        return location;
    }

    public synchronized WorkHour addWorkHour(long organisationId, String name, String workStart, String workEnd) {
        WorkHour workHour = new WorkHour(nextId++, organisationId);
        workHour.name = name;
        workHour.workStart = workStart;
        workHour.workEnd = workEnd;
        workHours.put(workHour.id, workHour);
        return workHour;
    }

    /** A schedule of the type whose pattern holds the work hours in order (see Schedule). */
    public synchronized Schedule addSchedule(long organisationId, String name, String type, String effectiveDate,
            WorkHour... pattern) {
        Schedule schedule = new Schedule(nextId++, organisationId);
        schedule.name = name;
        schedule.scheduleType = type;
        schedule.effectiveDate = effectiveDate;
        for (WorkHour workHour : pattern) {
            ScheduleOfficeHour officeHour = new ScheduleOfficeHour(nextId++, schedule.id);
            officeHour.workHourId = workHour.id;
            officeHour.position = schedule.officeHours.size();
            schedule.officeHours.add(officeHour);
        }
        schedules.put(schedule.id, schedule);
        return schedule;
    }

    /** Assigns the member to the location and the schedule, as the invite endpoints do. */
    public synchronized void assign(Member member, Location location, Schedule schedule) {
        if (location != null) {
            location.memberIds.add(member.id);
            member.locations.put(location.id, location.name);
        }
        if (schedule != null) {
            schedule.memberIds.add(member.id);
            member.schedules.put(schedule.id, schedule.name);
        }
    }

    public synchronized List<Clock> clocksOf(Member member) {
        List<Clock> result = new ArrayList<>();
        for (Clock clock : clocks.values()) if (clock.memberId == member.id) result.add(clock);
        return result;
    }

    /**
     * A pending attendance request of the member for their first work hour on the date (yyyy-MM-dd), or for the
     * first work hour of their first schedule; times as HH:mm or null.
     */
    public synchronized AttendanceRequest addAttendanceRequest(Member member, String scheduleDate, String clockIn,
            String clockOut, String description) {
        AttendanceRequest request = new AttendanceRequest(nextId++, member.id);
        List<ScheduleOfficeHour> onDate = RequestRoutes.officeHoursOn(this, member, scheduleDate);
        ScheduleOfficeHour officeHour = onDate.isEmpty()
                ? schedules.get(member.schedules.keySet().iterator().next()).officeHours.get(0) : onDate.get(0);
        request.scheduleOfficeHourId = officeHour.id;
        request.workHourName = workHours.get(officeHour.workHourId).name;
        request.scheduleDate = scheduleDate;
        request.clockIn = clockIn == null ? null : scheduleDate + "T" + clockIn + ":00Z";
        request.clockOut = clockOut == null ? null : scheduleDate + "T" + clockOut + ":00Z";
        request.description = description;
        request.requestAt = RequestRoutes.now();
        attendanceRequests.put(request.id, request);
        return request;
    }

    /** The member's attendance requests, oldest first. */
    public synchronized List<AttendanceRequest> attendanceRequestsOf(Member member) {
        List<AttendanceRequest> result = new ArrayList<>();
        for (AttendanceRequest request : attendanceRequests.values()) if (request.memberId == member.id) result.add(request);
        return result;
    }

    public synchronized Member member(long id) {
        return members.get(id);
    }

    /**
     * A set-up organisation for the start command and the tests: an owner, a location, office work hours from 08:00
     * to 17:00 every day in a fixed schedule from today, and two staff members; the user is its owner or a staff
     * member. The other staff member also works at a second location and has clocked in today at 07:50. Returns the
     * user's membership.
     */
    public synchronized Member seedOrganisation(User user, boolean owner) {
        Organisation organisation = addOrganisation("Toko Maju");
        organisation.email = "owner@tokomaju.example";
        User ownerUser = owner ? user : addUser("+6281200009999");
        Member ownerMember = addMember(organisation.id, ownerUser, owner ? "Budi Santoso" : "Hendra Wijaya");
        ownerMember.owner = true;
        ownerMember.admin = true;
        ownerMember.email = organisation.email;
        Member self = owner ? ownerMember : addMember(organisation.id, user, "Budi Santoso");
        Member other = addMember(organisation.id, addUser("+6281200009998"), "Siti Rahma");
        Location location = addLocation(organisation.id, "Kantor Pusat", -6.2, 106.816666);
        WorkHour office = addWorkHour(organisation.id, "Kantor", "08:00", "17:00");
        String today = java.time.LocalDate.now().toString();
        Schedule schedule = addSchedule(organisation.id, "Jadwal Kantor", "fixed", today,
                office, office, office, office, office, office, office);
        for (Member member : new Member[] {ownerMember, self, other}) assign(member, location, schedule);
        assign(other, addLocation(organisation.id, "Gudang", -6.26, 107.15), null);
        ClockRoutes.addClock(this, other, today, "clock_in", "07:50", "");
        return self;
    }

    /** The user's memberships, oldest first. */
    public synchronized List<Member> membersOf(User user) {
        List<Member> result = new ArrayList<>();
        for (Member member : members.values()) if (member.user == user) result.add(member);
        return result;
    }

    public synchronized Organisation organisation(long id) {
        return organisations.get(id);
    }

    public synchronized User userByPhone(String phoneNumber) {
        for (User user : users.values()) if (user.phoneNumber.equals(phoneNumber)) return user;
        return null;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    /** Issues a token pair for the user, created at the given epoch second. */
    public synchronized Token issueToken(User user, long createdAt) {
        Token token = new Token(user, secret(), secret(), createdAt, TOKEN_LIFETIME_SECONDS);
        byAccess.put(token.accessToken, token);
        byRefresh.put(token.refreshToken, token);
        return token;
    }

    /** Revokes the token pair, as oauth/revoke does. */
    public synchronized void revoke(Token token) {
        byRefresh.remove(token.refreshToken);
        byAccess.remove(token.accessToken);
    }

    public synchronized boolean isRefreshTokenValid(String refreshToken) {
        return byRefresh.containsKey(refreshToken);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String secret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v[12]/", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = new LinkedHashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            form = parseForm(new String(body, StandardCharsets.UTF_8));
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), form, files);
        }
        calls.add(new Call(method, path, form));
        int status;
        String response;
        try {
            synchronized (this) {
                String rawQuery = exchange.getRequestURI().getRawQuery();
                query = parseForm(rawQuery == null ? "" : rawQuery);
                this.body = body;
                this.contentType = contentType == null ? "" : contentType;
                this.files = files;
                response = route(method, path, form, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            status = response == null ? 204 : 200;
        } catch (Failure failure) {
            status = failure.status;
            response = errorDocument(failure);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.api+json");
        if (response == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Splits a multipart/form-data body into its text fields and its files (parts with a filename). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            if (headers.contains("filename=")) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The request's JSON body, read as maps, lists, strings, doubles and booleans. */
    Object json() {
        try {
            return new com.squareup.moshi.Moshi.Builder().build().adapter(Object.class)
                    .fromJson(new String(body, StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            throw new Failure(400, "The body is not JSON");
        }
    }

    /**
     * The caller's membership of the organisation; with admin, only an owner's or an admin's (as the admin/... URLs
     * ask).
     */
    Member caller(String authorization, long organisationId, boolean admin) {
        User user = authorize(authorization).user;
        for (Member member : members.values()) {
            if (member.organisationId != organisationId || member.user != user) continue;
            if (admin && !member.owner && !member.admin) throw new Failure(403, "Only admins may do this");
            return member;
        }
        throw new Failure(404, "You are not a member of this organisation");
    }

    private String route(String method, String path, Map<String, String> form, String authorization) {
        for (Routes area : areas) {
            String answer = area.route(method, path, form, authorization);
            if (answer != UNHANDLED) return answer;
        }
        if (method.equals("GET") && path.matches("(staff|admin)/organisations/\\d+/(profile|users/\\d+)")) {
            return profile(path, authorization);
        }
        if (method.equals("PUT") && path.matches("organisations/\\d+")) {
            return answerInvitation(authorize(authorization).user, Long.parseLong(path.substring(14)), form);
        }
        switch (method + " " + path) {
            case "POST oauth/metode":
                return loginMethod(required(form, "phone_number"));
            case "POST pin":
            case "PATCH pin":
                setPin(authorize(authorization).user, required(form, "pin"), method.equals("PATCH"));
                return null;
            case "GET industries":
                authorize(authorization);
                return industriesDocument();
            case "GET organisations":
                return organisationsPage(authorize(authorization).user);
            case "POST organisations":
                return createOrganisation(authorize(authorization).user, form);
            case "POST oauth/token":
                return token(form);
            case "POST oauth/revoke":
                return revoke(form);
            case "POST fcm_token":
                authorize(authorization).user.fcmTokens.add(required(form, "device_token"));
                return null;
            case "DELETE fcm_token":
                // A device token names one device: it is dropped wherever it is registered, so a device that has
                // just signed out (and sends no access token any more) can still unregister.
                String deviceToken = required(form, "device_token");
                for (User user : users.values()) user.fcmTokens.remove(deviceToken);
                return null;
            default:
                throw new Failure(404, "No route for " + method + " " + path);
        }
    }

    Token authorize(String authorization) {
        String accessToken = authorization == null ? "" : authorization.replaceFirst("^\\S+\\s+", "");
        Token token = byAccess.get(accessToken);
        if (token == null) throw new Failure(401, "The access token is invalid");
        return token;
    }

    static String required(Map<String, String> form, String field) {
        String value = form.get(field);
        if (value == null || value.isEmpty()) throw new Failure(422, field + " is required");
        return value;
    }

    // ---- oauth

    private String token(Map<String, String> form) {
        String grantType = required(form, "grant_type");
        if (grantType.equals("refresh_token")) {
            Token old = byRefresh.remove(required(form, "refresh_token"));
            if (old == null) throw new Failure(401, "The refresh token is invalid");
            return authDocument(issueToken(old.user, System.currentTimeMillis() / 1000));
        }
        if (grantType.equals("password")) return passwordLogin(form);
        throw new Failure(400, "Unsupported grant_type " + grantType);
    }

    /** What the phone number logs in with: its PIN once one is set, else an SMS code. */
    private String loginMethod(String phoneNumber) {
        User user = userByPhone(phoneNumber);
        String method = user != null && user.pin != null ? "PIN" : "OTP";
        return document(w -> {
            w.name("data").beginObject();
            w.name("type").value("OauthMethod");
            w.name("id").value(phoneNumber);
            w.name("attributes").beginObject().name("metode").value(method).endObject();
            w.endObject();
        });
    }

    /**
     * grant_type=password: a phone sign-in's ID token for that number (a new number becomes a new user), or the
     * number's PIN.
     */
    private String passwordLogin(Map<String, String> form) {
        String phoneNumber = required(form, "phone_number");
        User user = userByPhone(phoneNumber);
        String idToken = form.get("id_token");
        if (idToken != null && !idToken.isEmpty()) {
            if (!phoneNumber.equals(idTokenPhoneNumber(idToken))) {
                throw new Failure(401, "The ID token does not prove " + phoneNumber);
            }
            if (user == null) user = addUser(phoneNumber);
        } else {
            String pin = required(form, "pin");
            if (user == null) throw new Failure(404, "No account uses " + phoneNumber);
            if (!pin.equals(user.pin)) throw new Failure(401, "The PIN is wrong");
        }
        return authDocument(issueToken(user, System.currentTimeMillis() / 1000));
    }

    /** The phone_number an unexpired ID token (JWT: header.payload.signature, base64url) carries, or null. */
    private static String idTokenPhoneNumber(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) return null;
        Map<?, ?> payload;
        try {
            String json = new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            payload = (Map<?, ?>) new com.squareup.moshi.Moshi.Builder().build().adapter(Object.class).fromJson(json);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        Object exp = payload == null ? null : payload.get("exp");
        if (!(exp instanceof Number) || ((Number) exp).longValue() <= System.currentTimeMillis() / 1000) return null;
        Object phoneNumber = payload.get("phone_number");
        return phoneNumber instanceof String ? (String) phoneNumber : null;
    }

    // ---- pin

    /** POST pin sets the first PIN, PATCH pin replaces it. */
    private static void setPin(User user, String pin, boolean replace) {
        if (!pin.matches("\\d{6}")) throw new Failure(422, "The PIN must be 6 digits");
        if (replace && user.pin == null) throw new Failure(422, "No PIN is set yet");
        if (!replace && user.pin != null) throw new Failure(422, "A PIN is already set");
        user.pin = pin;
    }

    // ---- organisations

    private String industriesDocument() {
        return document(w -> {
            w.name("data").beginArray();
            for (Map.Entry<Long, String> industry : industries.entrySet()) {
                w.beginObject().name("type").value("industry").name("id").value(String.valueOf(industry.getKey()));
                w.name("attributes").beginObject().name("name").value(industry.getValue()).endObject();
                w.endObject();
            }
            w.endArray();
        });
    }

    /** A new organisation with the user as its owner and admin, whose onboarding starts at its first step. */
    private String createOrganisation(User user, Map<String, String> form) {
        String name = required(form, "name");
        Organisation organisation = new Organisation(nextOrganisationId, required(form, "organisation_name"));
        organisation.email = required(form, "email");
        organisation.industryId = number(required(form, "industry_id"), 0);
        if (!industries.containsKey(organisation.industryId)) throw new Failure(422, "industry_id is not an industry");
        organisations.put(nextOrganisationId++, organisation);
        Member member = addMember(organisation.id, user, name);
        member.email = organisation.email;
        member.owner = true;
        member.admin = true;
        user.step = "location";
        return memberDocument(Collections.singletonList(member), null);
    }

    /** The user's memberships, a page of limit after the cursor (an offset); next_cursor is "" on the last page. */
    private String organisationsPage(User user) {
        List<Member> all = membersOf(user);
        int from = number(query.get("cursor"), 0);
        int limit = number(query.get("limit"), 20);
        int to = Math.min(all.size(), from + limit);
        return memberDocument(all.subList(Math.min(from, to), to), to < all.size() ? String.valueOf(to) : "");
    }

    /** A whole number up to 9 digits, else the fallback. */
    static int number(String text, int fallback) {
        return text != null && text.matches("\\d{1,9}") ? Integer.parseInt(text) : fallback;
    }

    /** PUT organisations/{id} status=accept: the user joins the organisation that invited them. */
    private String answerInvitation(User user, long organisationId, Map<String, String> form) {
        if (!"accept".equals(required(form, "status"))) throw new Failure(422, "status must be accept");
        for (Member member : membersOf(user)) {
            if (member.organisationId != organisationId) continue;
            member.status = "accept";
            return memberDocument(Collections.singletonList(member), null);
        }
        throw new Failure(404, "No invitation from organisation " + organisationId);
    }

    /**
     * organisation_user resources with their user and organisation included: one as primary data (nextCursor null)
     * or a page of them with meta.next_cursor.
     */
    private String memberDocument(List<Member> page, String nextCursor) {
        return document(w -> {
            w.name("data");
            if (nextCursor != null) w.beginArray();
            for (Member member : page) {
                w.beginObject().name("type").value("organisation_user").name("id").value(String.valueOf(member.id));
                w.name("attributes").beginObject();
                w.name("user_id").value(member.user.id);
                w.name("organisation_id").value(member.organisationId);
                w.name("name").value(member.name);
                w.name("is_owner").value(member.owner);
                w.name("is_admin").value(member.admin);
                w.name("status").value(member.status);
                w.endObject();
                w.name("relationships").beginObject();
                w.name("user").beginObject().name("data");
                linkage(w, "user", member.user.id);
                w.endObject();
                w.name("organisation").beginObject().name("data");
                linkage(w, "organisation", member.organisationId);
                w.endObject();
                w.endObject();
                w.endObject();
            }
            if (nextCursor != null) w.endArray();
            w.name("included").beginArray();
            Set<Object> written = new LinkedHashSet<>();
            for (Member member : page) {
                if (written.add(member.user)) {
                    w.beginObject().name("type").value("user").name("id").value(String.valueOf(member.user.id));
                    w.name("attributes").beginObject().name("phone_number").value(member.user.phoneNumber)
                            .name("total_organisations").value(member.user.totalOrganizations).endObject();
                    w.endObject();
                }
                Organisation organisation = organisations.get(member.organisationId);
                if (organisation != null && written.add(organisation)) {
                    w.beginObject().name("type").value("organisation").name("id").value(String.valueOf(organisation.id));
                    w.name("attributes").beginObject().name("name").value(organisation.name).endObject();
                    w.endObject();
                }
            }
            w.endArray();
            if (nextCursor != null) w.name("meta").beginObject().name("next_cursor").value(nextCursor).endObject();
        });
    }

    /** Revokes a refresh token (hint refresh_token) or an access token; the other one of the pair lives on. */
    private String revoke(Map<String, String> form) {
        String value = required(form, "token");
        if ("refresh_token".equals(form.get("token_type_hint"))) byRefresh.remove(value); else byAccess.remove(value);
        return null;
    }

    // ---- profiles

    /**
     * GET staff|admin/organisations/{id}/profile: the caller's own member profile there; GET
     * admin/organisations/{id}/users/{member id}: another member's. The admin side is for owners and admins.
     */
    String profile(String path, String authorization) {
        User caller = authorize(authorization).user;
        String[] parts = path.split("/");
        long organisationId = Long.parseLong(parts[2]);
        Member self = null;
        for (Member member : members.values()) {
            if (member.organisationId == organisationId && member.user == caller) self = member;
        }
        if (self == null) throw new Failure(404, "You are not a member of this organisation");
        if (parts[0].equals("admin") && !self.owner && !self.admin) throw new Failure(403, "Only admins may do this");
        Member member = parts[3].equals("users") ? members.get(Long.parseLong(parts[4])) : self;
        if (member == null || member.organisationId != organisationId) throw new Failure(404, "No such member");
        Set<String> include = new LinkedHashSet<>(List.of(query.getOrDefault("include", "").split(",")));
        return document(w -> {
            w.name("data").beginObject();
            w.name("type").value("profile");
            w.name("id").value(String.valueOf(member.id));
            w.name("attributes").beginObject();
            w.name("user_id").value(member.user.id);
            w.name("organisation_id").value(member.organisationId);
            w.name("name").value(member.name);
            w.name("email").value(member.email);
            w.name("departement").value(member.department);
            w.name("is_owner").value(member.owner);
            w.name("is_admin").value(member.admin);
            w.name("status").value("active");
            w.name("address").value(member.address);
            w.name("job_level").value(member.jobLevel);
            w.name("join_date").value(member.joinDate);
            w.name("avatar").value(member.avatar);
            w.name("total_pending_request").value(RequestRoutes.pending(BackendServer.this, member));
            w.endObject();
            w.name("relationships").beginObject();
            w.name("user").beginObject().name("data");
            linkage(w, "user", member.user.id);
            w.endObject();
            w.name("locations").beginObject().name("data").beginArray();
            for (long id : member.locations.keySet()) linkage(w, "location", id);
            w.endArray().endObject();
            w.name("attendance_schedules").beginObject().name("data").beginArray();
            for (long id : member.schedules.keySet()) linkage(w, "attendance_schedule", id);
            w.endArray().endObject();
            w.endObject();
            w.endObject();
            w.name("included").beginArray();
            if (include.contains("user")) {
                w.beginObject().name("type").value("user").name("id").value(String.valueOf(member.user.id));
                w.name("attributes").beginObject().name("phone_number").value(member.user.phoneNumber)
                        .name("total_organisations").value(member.user.totalOrganizations).endObject();
                w.endObject();
            }
            if (include.contains("locations")) named(w, "location", member.locations);
            if (include.contains("attendance_schedules")) named(w, "attendance_schedule", member.schedules);
            w.endArray();
        });
    }

    static void linkage(JsonWriter w, String type, long id) throws IOException {
        w.beginObject().name("type").value(type).name("id").value(String.valueOf(id)).endObject();
    }

    /** Resource objects of the type with only a name attribute, one per id. */
    static void named(JsonWriter w, String type, Map<Long, String> names) throws IOException {
        for (Map.Entry<Long, String> entry : names.entrySet()) {
            w.beginObject().name("type").value(type).name("id").value(String.valueOf(entry.getKey()));
            w.name("attributes").beginObject().name("name").value(entry.getValue()).endObject();
            w.endObject();
        }
    }

    // ---- documents

    private String authDocument(Token token) {
        return document(w -> {
            w.name("data").beginObject();
            w.name("type").value("Auth");
            w.name("id").value(String.valueOf(token.user.id));
            w.name("attributes").beginObject();
            w.name("access_token").value(token.accessToken);
            w.name("token_type").value("Bearer");
            w.name("expires_in").value(token.expiresIn);
            w.name("refresh_token").value(token.refreshToken);
            w.name("created_at").value(token.createdAt);
            w.name("user_id").value(token.user.id);
            w.name("total_organisations").value(token.user.totalOrganizations);
            w.name("step").value(token.user.step);
            w.name("is_pin_set").value(token.user.pin != null);
            w.endObject();
            w.endObject();
        });
    }

    private static String errorDocument(Failure failure) {
        return document(w -> {
            w.name("errors").beginArray().beginObject();
            w.name("status").value(String.valueOf(failure.status));
            w.name("title").value(failure.getMessage());
            w.name("detail").value(failure.getMessage());
            w.name("message").value(failure.getMessage());
            w.endObject().endArray();
        });
    }

    interface Body {
        void write(JsonWriter writer) throws IOException;
    }

    static String document(Body body) {
        Buffer buffer = new Buffer();
        try (JsonWriter writer = JsonWriter.of(buffer)) {
            writer.beginObject();
            body.write(writer);
            writer.endObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buffer.readUtf8();
    }
}
