// Stand-in for the backend's attendance request endpoints (part of the backend replacement, see BackendServer):
// a staff member asks for a correction of a work hour's clock-in and clock-out, an owner or admin accepts or
// rejects it. Requests are stored per organisation and member in BackendServer.attendanceRequests; every list is
// computed from them.
package backend;

import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RequestRoutes implements BackendServer.Routes {

    private static final Pattern PATH =
            Pattern.compile("(staff|admin)/organisations/(\\d+)/attendance_requests(?:/([^/]+))?");
    /** How the app sends clock times (local time). */
    private static final Pattern CLOCK_TIME = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}) (\\d{2}:\\d{2}:\\d{2})");
    /** How times are stored and served: local time with a literal Z, as the app writes and reads them. */
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final BackendServer server;

    RequestRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return BackendServer.UNHANDLED;
        boolean admin = m.group(1).equals("admin");
        BackendServer.Member caller = server.caller(authorization, Long.parseLong(m.group(2)), admin);
        String sub = m.group(3);
        if (sub == null) {
            if (method.equals("GET")) return list(caller, admin);
            if (method.equals("POST") && !admin) return create(caller, form);
        } else if (sub.equals("active_schedule")) {
            if (method.equals("GET") && !admin) return activeSchedule(caller);
        } else if (sub.matches("\\d+")) {
            BackendServer.AttendanceRequest request = find(caller, admin, Long.parseLong(sub));
            if (method.equals("GET")) return document(List.of(request), false);
            if (method.equals("PUT") && admin) return review(caller, request, form);
        }
        throw new BackendServer.Failure(404, "No route for " + method + " " + path);
    }

    /**
     * The pending requests a member's profile counts (total_pending_request): an owner's or admin's, those of the
     * whole organisation, waiting for their review; a staff member's, their own.
     */
    static int pending(BackendServer server, BackendServer.Member member) {
        int count = 0;
        for (BackendServer.AttendanceRequest request : server.attendanceRequests.values()) {
            BackendServer.Member requester = server.members.get(request.memberId);
            if (!request.status.equals("pending") || requester.organisationId != member.organisationId) continue;
            if (member.owner || member.admin || requester.id == member.id) count++;
        }
        return count;
    }

    /** The current local time as stored. */
    static String now() {
        return LocalDateTime.now().format(TIMESTAMP);
    }

    /** The member's work hours on the date (yyyy-MM-dd), as the schedules' rosters give them (ScheduleRoutes). */
    static List<BackendServer.ScheduleOfficeHour> officeHoursOn(BackendServer server, BackendServer.Member member,
            String date) {
        List<BackendServer.ScheduleOfficeHour> result = new ArrayList<>();
        for (BackendServer.Schedule schedule : server.schedules.values()) {
            if (schedule.organisationId != member.organisationId || schedule.effectiveDate == null) continue;
            for (Map.Entry<BackendServer.ScheduleOfficeHour, List<Long>> entry
                    : ScheduleRoutes.workingOn(schedule, LocalDate.parse(date)).entrySet()) {
                if (entry.getValue().contains(member.id)) result.add(entry.getKey());
            }
        }
        return result;
    }

    // ---- staff

    /** GET staff .../attendance_requests/active_schedule?schedule_date: the caller's work hours on that date. */
    private String activeSchedule(BackendServer.Member caller) {
        String date = BackendServer.required(server.query, "schedule_date");
        if (!isDate(date)) throw new BackendServer.Failure(422, "schedule_date must be yyyy-MM-dd");
        List<BackendServer.ScheduleOfficeHour> officeHours = officeHoursOn(server, caller, date);
        return BackendServer.document(w -> {
            w.name("data").beginArray();
            for (BackendServer.ScheduleOfficeHour officeHour : officeHours) {
                writeOfficeHour(w, officeHour, date);
            }
            w.endArray();
            w.name("included").beginArray();
            Set<Long> written = new LinkedHashSet<>();
            for (BackendServer.ScheduleOfficeHour officeHour : officeHours) {
                if (written.add(officeHour.workHourId)) writeWorkHour(w, server.workHours.get(officeHour.workHourId), date);
            }
            w.endArray();
        });
    }

    /**
     * POST staff .../attendance_requests: a pending request for one of the caller's work hours on a day up to
     * today, with a description and a clock-in or a clock-out (yyyy-MM-dd HH:mm:ss).
     */
    private String create(BackendServer.Member caller, Map<String, String> form) {
        String date = BackendServer.required(form, "schedule_date");
        if (!isDate(date)) throw new BackendServer.Failure(422, "schedule_date must be yyyy-MM-dd");
        if (LocalDate.parse(date).isAfter(LocalDate.now())) {
            throw new BackendServer.Failure(422, "schedule_date cannot be after today");
        }
        long officeHourId = BackendServer.number(
                BackendServer.required(form, "attendance_schedule_office_hour_id"), -1);
        BackendServer.ScheduleOfficeHour officeHour = null;
        for (BackendServer.ScheduleOfficeHour candidate : officeHoursOn(server, caller, date)) {
            if (candidate.id == officeHourId) officeHour = candidate;
        }
        if (officeHour == null) throw new BackendServer.Failure(422, "That work hour is not yours on " + date);
        BackendServer.WorkHour workHour = server.workHours.get(officeHour.workHourId);
        if (workHour.holiday) throw new BackendServer.Failure(422, date + " is a holiday");
        String description = BackendServer.required(form, "description");
        String clockIn = timestamp(form.get("clock_in"), "clock_in");
        String clockOut = timestamp(form.get("clock_out"), "clock_out");
        if (clockIn == null && clockOut == null) throw new BackendServer.Failure(422, "clock_in or clock_out is required");
        BackendServer.AttendanceRequest request = new BackendServer.AttendanceRequest(server.nextId++, caller.id);
        request.scheduleOfficeHourId = officeHour.id;
        request.workHourName = workHour.name;
        request.scheduleDate = date;
        request.description = description;
        request.clockIn = clockIn;
        request.clockOut = clockOut;
        String requestAt = form.get("request_at");
        request.requestAt = requestAt != null && requestAt.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z")
                ? requestAt : now();
        server.attendanceRequests.put(request.id, request);
        return document(List.of(request), false);
    }

    // ---- staff and admin

    /**
     * GET staff .../attendance_requests?start_date&end_date&sstatus: the caller's requests for schedule dates in the
     * range; GET admin .../attendance_requests?sname&sstatus: the organisation's requests of members whose name
     * holds sname. An empty filter is no filter. Newest first.
     */
    private String list(BackendServer.Member caller, boolean admin) {
        String status = server.query.getOrDefault("sstatus", "");
        String startDate = server.query.getOrDefault("start_date", "");
        String endDate = server.query.getOrDefault("end_date", "");
        String name = server.query.getOrDefault("sname", "").trim().toLowerCase(Locale.ROOT);
        List<BackendServer.AttendanceRequest> result = new ArrayList<>();
        for (BackendServer.AttendanceRequest request : server.attendanceRequests.values()) {
            BackendServer.Member member = server.members.get(request.memberId);
            if (member.organisationId != caller.organisationId) continue;
            if (!status.isEmpty() && !status.equals(request.status)) continue;
            if (admin) {
                if (!member.name.toLowerCase(Locale.ROOT).contains(name)) continue;
            } else {
                if (member.id != caller.id) continue;
                if (!startDate.isEmpty() && request.scheduleDate.compareTo(startDate) < 0) continue;
                if (!endDate.isEmpty() && request.scheduleDate.compareTo(endDate) > 0) continue;
            }
            result.add(0, request);
        }
        return document(result, true);
    }

    /** The request by id in the caller's organisation; on the staff side only the caller's own. */
    private BackendServer.AttendanceRequest find(BackendServer.Member caller, boolean admin, long id) {
        BackendServer.AttendanceRequest request = server.attendanceRequests.get(id);
        BackendServer.Member member = request == null ? null : server.members.get(request.memberId);
        if (member == null || member.organisationId != caller.organisationId || (!admin && member.id != caller.id)) {
            throw new BackendServer.Failure(404, "No such attendance request");
        }
        return request;
    }

    // ---- admin

    /**
     * PUT admin .../attendance_requests/{id} status=accept|reject, reviewer_notes, review_at: reviews a pending
     * request. An accepted request's clock-in and clock-out become the member's clocks of that work hour and date.
     */
    private String review(BackendServer.Member caller, BackendServer.AttendanceRequest request,
            Map<String, String> form) {
        String status = BackendServer.required(form, "status");
        if (!status.equals("accept") && !status.equals("reject")) {
            throw new BackendServer.Failure(422, "status must be accept or reject");
        }
        if (!request.status.equals("pending")) throw new BackendServer.Failure(422, "The request is already reviewed");
        String reviewAt = form.get("review_at");
        request.status = status;
        request.reviewerNotes = form.get("reviewer_notes");
        request.reviewAt = reviewAt != null && reviewAt.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z")
                ? reviewAt : now();
        request.reviewerId = caller.id;
        if (status.equals("accept")) {
            applyClock(request, "clock_in", request.clockIn);
            applyClock(request, "clock_out", request.clockOut);
        }
        return document(List.of(request), false);
    }

    /** Replaces the member's clock of the event type for the request's work hour and date with the time. */
    private void applyClock(BackendServer.AttendanceRequest request, String eventType, String time) {
        if (time == null) return;
        server.clocks.values().removeIf(clock -> clock.memberId == request.memberId
                && eventType.equals(clock.eventType) && request.scheduleDate.equals(clock.scheduleDate)
                && clock.scheduleOfficeHourId == request.scheduleOfficeHourId);
        BackendServer.Clock clock = new BackendServer.Clock(server.nextId++, request.memberId);
        clock.eventType = eventType;
        clock.clockTime = time.replace('T', ' ').replace("Z", "");
        clock.timeZone = java.util.TimeZone.getDefault().getID();
        clock.scheduleDate = request.scheduleDate;
        clock.scheduleOfficeHourId = request.scheduleOfficeHourId;
        clock.notes = request.description;
        for (BackendServer.Location location : server.locations.values()) {
            if (location.memberIds.contains(request.memberId)) {
                clock.locationId = location.id;
                clock.address = location.address;
                clock.latitude = location.latitude;
                clock.longitude = location.longitude;
                break;
            }
        }
        server.clocks.put(clock.id, clock);
    }

    // ---- documents

    private static boolean isDate(String text) {
        try {
            LocalDate.parse(text);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** A clock time as the app sends it (yyyy-MM-dd HH:mm:ss) in the stored form; null when not sent. */
    private static String timestamp(String value, String field) {
        if (value == null || value.isEmpty()) return null;
        Matcher m = CLOCK_TIME.matcher(value);
        if (!m.matches()) throw new BackendServer.Failure(422, field + " must be yyyy-MM-dd HH:mm:ss");
        return m.group(1) + "T" + m.group(2) + "Z";
    }

    /** A time of day (HH:mm) on the date in the stored form, or null. */
    private static String at(String date, String time) {
        return time == null ? null : date + "T" + time + ":00Z";
    }

    /** attendance_request resources with their work hour, schedule work hour and members included. */
    private String document(List<BackendServer.AttendanceRequest> requests, boolean array) {
        return BackendServer.document(w -> {
            w.name("data");
            if (array) w.beginArray();
            for (BackendServer.AttendanceRequest request : requests) writeRequest(w, request);
            if (array) w.endArray();
            w.name("included").beginArray();
            Set<String> written = new LinkedHashSet<>();
            for (BackendServer.AttendanceRequest request : requests) {
                BackendServer.ScheduleOfficeHour officeHour = officeHour(request.scheduleOfficeHourId);
                if (officeHour != null && written.add("attendance_schedule_office_hour " + officeHour.id)) {
                    writeOfficeHour(w, officeHour, request.scheduleDate);
                }
                if (officeHour != null && written.add("attendance_office_hour " + officeHour.workHourId)) {
                    writeWorkHour(w, server.workHours.get(officeHour.workHourId), request.scheduleDate);
                }
                for (Long memberId : new Long[] {request.memberId, request.reviewerId}) {
                    if (memberId != null && written.add("organisation_user " + memberId)) {
                        ScheduleRoutes.writeMember(w, server.members.get(memberId));
                    }
                }
            }
            w.endArray();
        });
    }

    private BackendServer.ScheduleOfficeHour officeHour(long id) {
        for (BackendServer.Schedule schedule : server.schedules.values()) {
            for (BackendServer.ScheduleOfficeHour officeHour : schedule.officeHours) {
                if (officeHour.id == id) return officeHour;
            }
        }
        return null;
    }

    private void writeRequest(JsonWriter w, BackendServer.AttendanceRequest request) throws IOException {
        w.beginObject().name("type").value("attendance_request").name("id").value(String.valueOf(request.id));
        w.name("attributes").beginObject();
        w.name("attendance_office_hour_name").value(request.workHourName);
        w.name("description").value(request.description);
        w.name("status").value(request.status);
        w.name("reviewer_notes").value(request.reviewerNotes);
        w.name("schedule_date").value(request.scheduleDate);
        w.name("review_at").value(request.reviewAt);
        w.name("request_at").value(request.requestAt);
        w.name("clock_in").value(request.clockIn);
        w.name("clock_out").value(request.clockOut);
        w.endObject();
        w.name("relationships").beginObject();
        BackendServer.ScheduleOfficeHour officeHour = officeHour(request.scheduleOfficeHourId);
        if (officeHour != null) {
            w.name("attendance_schedule_office_hours").beginObject().name("data");
            BackendServer.linkage(w, "attendance_schedule_office_hour", officeHour.id);
            w.endObject();
            w.name("attendance_office_hour").beginObject().name("data");
            BackendServer.linkage(w, "attendance_office_hour", officeHour.workHourId);
            w.endObject();
        }
        w.name("organisation_user").beginObject().name("data");
        BackendServer.linkage(w, "organisation_user", request.memberId);
        w.endObject();
        w.name("reviewer").beginObject().name("data");
        if (request.reviewerId == null) w.nullValue(); else BackendServer.linkage(w, "organisation_user", request.reviewerId);
        w.endObject();
        w.endObject();
        w.endObject();
    }

    /** An attendance_schedule_office_hour resource with its times on the date. */
    private void writeOfficeHour(JsonWriter w, BackendServer.ScheduleOfficeHour officeHour, String date)
            throws IOException {
        BackendServer.WorkHour workHour = server.workHours.get(officeHour.workHourId);
        BackendServer.Schedule schedule = server.schedules.get(officeHour.scheduleId);
        w.beginObject().name("type").value("attendance_schedule_office_hour");
        w.name("id").value(String.valueOf(officeHour.id));
        w.name("attributes").beginObject();
        w.name("name").value(workHour.name);
        w.name("position").value(officeHour.position);
        w.name("repeat_start_date").value(officeHour.repeatStartDate);
        w.name("work_start").value(workHour.holiday ? null : at(date, workHour.workStart));
        w.name("work_end").value(workHour.holiday ? null : at(date, workHour.workEnd));
        w.name("attendance_schedule_id").value(officeHour.scheduleId);
        w.name("attendance_office_hour_id").value(officeHour.workHourId);
        w.name("organisation_user_ids").beginArray();
        for (long id : schedule.scheduleType.equals("flexible") ? officeHour.memberIds : schedule.memberIds) {
            w.value(id);
        }
        w.endArray();
        w.endObject();
        w.name("relationships").beginObject();
        w.name("attendance_office_hour").beginObject().name("data");
        BackendServer.linkage(w, "attendance_office_hour", workHour.id);
        w.endObject();
        w.endObject();
        w.endObject();
    }

    /** An attendance_office_hour resource (work hours) with its times on the date. */
    private static void writeWorkHour(JsonWriter w, BackendServer.WorkHour workHour, String date) throws IOException {
        w.beginObject().name("type").value("attendance_office_hour").name("id").value(String.valueOf(workHour.id));
        w.name("attributes").beginObject();
        w.name("name").value(workHour.name);
        w.name("holiday").value(workHour.holiday);
        w.name("recess").value(workHour.recess);
        w.name("organisation_id").value(workHour.organisationId);
        w.name("work_start").value(workHour.holiday ? null : at(date, workHour.workStart));
        w.name("work_end").value(workHour.holiday ? null : at(date, workHour.workEnd));
        w.name("recess_start").value(at(date, workHour.recessStart));
        w.name("recess_end").value(at(date, workHour.recessEnd));
        w.name("overnight").value(workHour.workStart != null && workHour.workEnd != null
                && workHour.workEnd.compareTo(workHour.workStart) < 0);
        w.endObject();
        w.endObject();
    }
}
