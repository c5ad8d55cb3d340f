// Stand-in for the backend's report, feedback and survey endpoints (part of the REST backend replacement, see
// BackendServer): POST admin/organisations/{id}/reports/detail_report and .../summary_report (checks the request and
// builds the report it would mail from the stored clocks of that range; no mail is sent), POST
// admin/organisations/{id}/feedback and POST staff/organisations/{id}/net_promoter_score, kept in memory.
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReportRoutes implements BackendServer.Routes {
    private static final Pattern REPORT =
            Pattern.compile("admin/organisations/(\\d+)/reports/(detail_report|summary_report)");
    private static final Pattern FEEDBACK = Pattern.compile("admin/organisations/(\\d+)/feedback");
    private static final Pattern NPS = Pattern.compile("staff/organisations/(\\d+)/net_promoter_score");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** A report the backend would mail: its kind, range, recipients and lines (one per member, or per clock). */
    public static final class Report {
        public final String kind;
        public final long organisationId;
        public final LocalDate start;
        public final LocalDate end;
        public final List<String> emails;
        public final List<String> lines = new ArrayList<>();

        Report(String kind, long organisationId, LocalDate start, LocalDate end, List<String> emails) {
            this.kind = kind;
            this.organisationId = organisationId;
            this.start = start;
            this.end = end;
            this.emails = emails;
        }
    }

    /** A member's answer: general or flexible schedule feedback, or a net promoter score (rate). */
    public static final class Feedback {
        public final long memberId;
        public final String type;
        public final Boolean like;
        public final String features;
        public final String comment;
        public final Integer ratings;

        Feedback(long memberId, String type, Boolean like, String features, String comment, Integer ratings) {
            this.memberId = memberId;
            this.type = type;
            this.like = like;
            this.features = features;
            this.comment = comment;
            this.ratings = ratings;
        }
    }

    private final BackendServer server;

    ReportRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        if (!method.equals("POST")) return BackendServer.UNHANDLED;
        Matcher m = REPORT.matcher(path);
        if (m.matches()) {
            long organisationId = Long.parseLong(m.group(1));
            server.caller(authorization, organisationId, true);
            server.organisations.get(organisationId).reports.add(report(m.group(2), organisationId, form));
            return null;
        }
        m = FEEDBACK.matcher(path);
        if (m.matches()) {
            // Every member may send feedback: the app sends a staff member's to this path too.
            BackendServer.Member member = server.caller(authorization, Long.parseLong(m.group(1)), false);
            String type = BackendServer.required(form, "feedback_type");
            if (!type.equals("general") && !type.equals("flexible_schedule")) {
                throw new BackendServer.Failure(422, "feedback_type must be general or flexible_schedule");
            }
            String like = form.get("like");
            if (like != null && !like.equals("true") && !like.equals("false")) {
                throw new BackendServer.Failure(422, "like must be true or false");
            }
            server.organisations.get(member.organisationId).feedback.add(new Feedback(member.id, type, like == null ? null : like.equals("true"), form.get("features"),
                    form.get("comment"), rating(form.get("ratings"), 1, 5, "ratings")));
            return null;
        }
        m = NPS.matcher(path);
        if (m.matches()) {
            BackendServer.Member member = server.caller(authorization, Long.parseLong(m.group(1)), false);
            Integer rate = rating(BackendServer.required(form, "rate"), 1, 10, "rate");
            server.organisations.get(member.organisationId).feedback.add(new Feedback(member.id, "net_promoter_score", null, null, null, rate));
            return null;
        }
        return BackendServer.UNHANDLED;
    }

    private static Integer rating(String text, int min, int max, String field) {
        if (text == null) return null;
        int value = BackendServer.number(text, -1);
        if (value < min || value > max) throw new BackendServer.Failure(422, field + " must be " + min + " to " + max);
        return value;
    }

    /** Checks the request, then builds the report from the clocks of its members in the range. */
    private Report report(String kind, long organisationId, Map<String, String> form) {
        LocalDate start = date(form, "start_date");
        LocalDate end = date(form, "end_date");
        if (end.isBefore(start)) throw new BackendServer.Failure(422, "end_date is before start_date");
        if (end.isAfter(start.plusDays(31))) throw new BackendServer.Failure(422, "The range is longer than 31 days");
        List<String> emails = new ArrayList<>(repeated("emails[]"));
        if (emails.isEmpty()) throw new BackendServer.Failure(422, "emails[] is required");
        for (String email : emails) {
            if (!EMAIL.matcher(email).matches()) throw new BackendServer.Failure(422, email + " is not an e-mail address");
        }
        Set<Long> locationIds = ids("location_ids[]");
        for (long id : locationIds) {
            BackendServer.Location location = server.locations.get(id);
            if (location == null || location.organisationId != organisationId) {
                throw new BackendServer.Failure(422, "location " + id + " is not in this organisation");
            }
        }
        Set<Long> memberIds = ids("organisation_user_ids[]");
        for (long id : memberIds) {
            BackendServer.Member member = server.members.get(id);
            if (member == null || member.organisationId != organisationId) {
                throw new BackendServer.Failure(422, "organisation user " + id + " is not a member");
            }
        }
        // No staff named: every member (of the locations named, if any).
        List<BackendServer.Member> staff = new ArrayList<>();
        for (BackendServer.Member member : server.members.values()) {
            if (member.organisationId != organisationId) continue;
            if (!memberIds.isEmpty() && !memberIds.contains(member.id)) continue;
            if (memberIds.isEmpty() && !locationIds.isEmpty()
                    && java.util.Collections.disjoint(member.locations.keySet(), locationIds)) continue;
            staff.add(member);
        }
        Report report = new Report(kind, organisationId, start, end, emails);
        for (BackendServer.Member member : staff) {
            int clockIns = 0;
            int clockOuts = 0;
            for (BackendServer.Clock clock : server.clocks.values()) {
                if (clock.memberId != member.id || !inRange(clock, start, end)) continue;
                if (!locationIds.isEmpty() && !locationIds.contains(clock.locationId)) continue;
                if ("clock_in".equals(clock.eventType)) clockIns++; else clockOuts++;
                if (kind.equals("detail_report")) {
                    report.lines.add(member.name + "\t" + clock.scheduleDate + "\t" + clock.eventType + "\t"
                            + clock.clockTime + "\t" + clock.address);
                }
            }
            if (kind.equals("summary_report")) {
                report.lines.add(member.name + "\t" + clockIns + " clock-ins\t" + clockOuts + " clock-outs");
            }
        }
        return report;
    }

    private static boolean inRange(BackendServer.Clock clock, LocalDate start, LocalDate end) {
        String day = clock.scheduleDate != null ? clock.scheduleDate
                : clock.clockTime != null && clock.clockTime.length() >= 10 ? clock.clockTime.substring(0, 10) : null;
        if (day == null) return false;
        try {
            LocalDate date = LocalDate.parse(day);
            return !date.isBefore(start) && !date.isAfter(end);
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static LocalDate date(Map<String, String> form, String field) {
        try {
            return LocalDate.parse(BackendServer.required(form, field));
        } catch (DateTimeParseException e) {
            throw new BackendServer.Failure(422, field + " must be yyyy-MM-dd");
        }
    }

    private Set<Long> ids(String field) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String value : repeated(field)) {
            if (!value.matches("\\d{1,18}")) throw new BackendServer.Failure(422, field + " are ids");
            ids.add(Long.parseLong(value));
        }
        return ids;
    }

    /** The values of a repeated field of the urlencoded body (the form map keeps only the last). */
    private List<String> repeated(String field) {
        List<String> values = new ArrayList<>();
        if (!server.contentType.startsWith("application/x-www-form-urlencoded")) return values;
        for (String pair : new String(server.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(field)) continue;
            values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
