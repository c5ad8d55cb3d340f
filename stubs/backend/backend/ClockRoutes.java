// Part of the stand-in for the app's REST backend (see BackendServer): clocking in and out, the staff dashboard,
// attendance logs and the admin monitoring endpoints, each computed from the members, schedules, work hours and
// clocks the server stores.
package backend;

import static backend.BackendServer.document;
import static backend.BackendServer.linkage;
import static backend.BackendServer.required;

import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ClockRoutes implements BackendServer.Routes {

    private final BackendServer server;

    ClockRoutes(BackendServer server) {
        this.server = server;
    }

    /** A member's work hour on a date: the work hour of a schedule the member follows that day. */
    static final class Shift {
        final String date;
        final BackendServer.ScheduleOfficeHour officeHour;
        final BackendServer.WorkHour workHour;

        Shift(String date, BackendServer.ScheduleOfficeHour officeHour, BackendServer.WorkHour workHour) {
            this.date = date;
            this.officeHour = officeHour;
            this.workHour = workHour;
        }

        String start() {
            return timestamp(date, workHour.workStart, false);
        }

        /** The end; a work hour ending before it starts ends the next day. */
        String end() {
            return timestamp(date, workHour.workEnd, workHour.workEnd.compareTo(workHour.workStart) < 0);
        }
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        if (method.equals("GET") && path.matches("admin/organisations/\\d+/dashboard")) {
            long organisationId = Long.parseLong(path.split("/")[2]);
            server.caller(authorization, organisationId, true);
            return dashboardLocations(organisationId);
        }
        String[] parts = path.split("/", 4);
        if (parts.length < 4 || !parts[1].equals("organisations") || !parts[2].matches("\\d+")) {
            return BackendServer.UNHANDLED;
        }
        if (!parts[0].equals("staff") && !parts[0].equals("admin")) return BackendServer.UNHANDLED;
        long organisationId = Long.parseLong(parts[2]);
        boolean admin = parts[0].equals("admin");
        String rest = parts[3];
        Map<String, String> query = server.query;
        if (method.equals("GET") && rest.matches("attendance_clocks/\\d+")) {
            BackendServer.Member caller = server.caller(authorization, organisationId, admin);
            BackendServer.Clock clock = server.clocks.get(Long.parseLong(rest.substring(18)));
            BackendServer.Member owner = clock == null ? null : server.members.get(clock.memberId);
            if (owner == null || owner.organisationId != organisationId || (!admin && owner != caller)) {
                throw new BackendServer.Failure(404, "No such clock");
            }
            return clockDocument(List.of(clock), true, false);
        }
        switch (method + " " + parts[0] + " " + rest) {
            case "GET staff dashboard":
                return staffDashboard(server.caller(authorization, organisationId, false), date(query, "device_time"));
            case "GET staff dashboard/logs": {
                BackendServer.Member member = server.caller(authorization, organisationId, false);
                String today = date(query, "device_time");
                return clockDocument(clocks(c -> c.memberId == member.id && today.equals(c.scheduleDate)), false, false);
            }
            case "POST staff attendance_clocks":
                return clock(server.caller(authorization, organisationId, false), form);
            case "GET staff attendance_clocks/logs":
                return logs(server.caller(authorization, organisationId, false), required(query, "period"));
            case "GET admin attendance_clocks/logs":
                server.caller(authorization, organisationId, true);
                return logs(member(organisationId, query.get("organisation_user_id")), required(query, "period"));
            case "GET staff attendance_clocks":
            case "GET admin attendance_clocks": {
                BackendServer.Member caller = server.caller(authorization, organisationId, admin);
                BackendServer.Member member = admin ? member(organisationId, query.get("organisation_user_id")) : caller;
                long officeHourId = BackendServer.number(query.get("sattendance_schedule_office_hour_id"), -1);
                String date = query.get("sschedule_date");
                return clockDocument(clocks(c -> c.memberId == member.id && c.scheduleOfficeHourId == officeHourId
                        && c.scheduleDate.equals(date)), false, false);
            }
            case "GET admin activities": {
                server.caller(authorization, organisationId, true);
                BackendServer.Member member = member(organisationId, query.get("organisation_user_id"));
                String date = required(query, "sschedule_date");
                return clockDocument(clocks(c -> c.memberId == member.id && c.scheduleDate.equals(date)), false, false);
            }
            case "GET admin dashboards":
                server.caller(authorization, organisationId, true);
                return adminDashboard(organisationId, date(query, "device_time"), location(query.get("slocation_id")));
            case "GET admin dashboards/absent":
                server.caller(authorization, organisationId, true);
                return attendanceSummary(organisationId, date(query, "device_time"), query.get("sname"),
                        location(query.get("slocation_id")), query.get("sstatus"));
            case "GET admin dashboard/absent":
                server.caller(authorization, organisationId, true);
                return absentDocument(organisationId, date(query, "device_time"));
            case "GET admin dashboard/activity_clock": {
                server.caller(authorization, organisationId, true);
                String date = required(query, "sclock_date");
                Long locationId = location(query.get("slocation"));
                return clockDocument(clocks(c -> organisationOf(c) == organisationId
                        && c.clockTime.startsWith(date) && (locationId == null || c.locationId == locationId)), false, true);
            }
            default:
                return BackendServer.UNHANDLED;
        }
    }

    // ---- schedules

    /**
     * The member's work hours on the date, by start time, as the schedules' rosters give them (ScheduleRoutes); a
     * holiday is none.
     */
    List<Shift> shiftsOn(BackendServer.Member member, String date) {
        List<Shift> shifts = new ArrayList<>();
        for (BackendServer.ScheduleOfficeHour officeHour : RequestRoutes.officeHoursOn(server, member, date)) {
            BackendServer.WorkHour workHour = server.workHours.get(officeHour.workHourId);
            if (workHour != null && !workHour.holiday && workHour.workStart != null && workHour.workEnd != null) {
                shifts.add(new Shift(date, officeHour, workHour));
            }
        }
        shifts.sort(Comparator.comparing(Shift::start));
        return shifts;
    }

    private Shift shift(BackendServer.Member member, String date, long officeHourId) {
        for (Shift shift : shiftsOn(member, date)) if (shift.officeHour.id == officeHourId) return shift;
        return null;
    }

    /** The shift a clock was made for, or null when the schedule has changed since. */
    private Shift shiftOf(BackendServer.Clock clock) {
        BackendServer.Member member = server.members.get(clock.memberId);
        return member == null ? null : shift(member, clock.scheduleDate, clock.scheduleOfficeHourId);
    }

    static String timestamp(String date, String hourMinute, boolean nextDay) {
        String day = nextDay ? LocalDate.parse(date).plusDays(1).toString() : date;
        return day + "T" + hourMinute.substring(0, 5) + ":00Z";
    }

    // ---- staff

    private String staffDashboard(BackendServer.Member member, String today) {
        BackendServer.Organisation organisation = server.organisations.get(member.organisationId);
        List<Shift> shifts = shiftsOn(member, today);
        return document(w -> {
            w.name("data").beginObject();
            w.name("type").value("dashboard_staff").name("id").value(String.valueOf(member.id));
            w.name("attributes").beginObject();
            w.name("user_id").value(member.user.id);
            w.name("organisation_id").value(member.organisationId);
            w.name("name").value(member.name);
            w.name("is_owner").value(member.owner);
            w.name("is_admin").value(member.admin);
            w.name("status").value(member.status);
            w.name("selfie_mandatory").value(member.selfieRequired);
            w.name("active_schedules").beginArray();
            for (Shift shift : shifts) {
                w.beginObject();
                w.name("attendance_schedule_office_hour_id").value(shift.officeHour.id);
                w.name("attendance_office_hour_work_start").value(shift.start());
                w.name("attendance_office_hour_work_end").value(shift.end());
                w.name("attendance_office_hour_name").value(shift.workHour.name);
                w.name("schedule_date").value(shift.date);
                w.endObject();
            }
            w.endArray();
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
            w.name("included").beginArray();
            w.beginObject().name("type").value("user").name("id").value(String.valueOf(member.user.id));
            w.name("attributes").beginObject().name("phone_number").value(member.user.phoneNumber).endObject();
            w.endObject();
            if (organisation != null) {
                w.beginObject().name("type").value("organisation").name("id").value(String.valueOf(organisation.id));
                w.name("attributes").beginObject().name("name").value(organisation.name).endObject();
                w.endObject();
            }
            w.endArray();
        });
    }

    /** POST attendance_clocks: a clock-in or clock-out for one of the member's shifts of the schedule date. */
    private String clock(BackendServer.Member member, Map<String, String> form) {
        String scheduleDate = required(form, "schedule_date");
        try {
            LocalDate.parse(scheduleDate);
        } catch (DateTimeParseException e) {
            throw new BackendServer.Failure(422, "schedule_date must be yyyy-MM-dd");
        }
        long officeHourId = BackendServer.number(required(form, "attendance_schedule_office_hour_id"), -1);
        Shift shift = shift(member, scheduleDate, officeHourId);
        if (shift == null) throw new BackendServer.Failure(422, "You have no such shift on " + scheduleDate);
        String eventType = required(form, "event_type");
        if (!eventType.equals("clock_in") && !eventType.equals("clock_out")) {
            throw new BackendServer.Failure(422, "event_type must be clock_in or clock_out");
        }
        if (eventType.equals("clock_out") && clocks(c -> c.memberId == member.id && c.scheduleOfficeHourId == officeHourId
                && c.scheduleDate.equals(scheduleDate) && c.eventType.equals("clock_in")).isEmpty()) {
            throw new BackendServer.Failure(422, "You have not clocked in to this shift");
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(required(form, "latitude"));
            longitude = Double.parseDouble(required(form, "longitude"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(422, "latitude and longitude must be numbers");
        }
        String clockTime = required(form, "clock_time");
        if (!clockTime.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z")) {
            throw new BackendServer.Failure(422, "clock_time must be yyyy-MM-ddTHH:mm:ssZ");
        }
        if (member.selfieRequired && server.files.get("selfie_photo") == null) {
            throw new BackendServer.Failure(422, "Take a selfie to clock in or out");
        }
        BackendServer.Clock clock = new BackendServer.Clock(server.nextId++, member.id);
        clock.eventType = eventType;
        clock.latitude = latitude;
        clock.longitude = longitude;
        clock.clockTime = clockTime;
        clock.timeZone = required(form, "time_zone");
        clock.scheduleDate = scheduleDate;
        clock.scheduleOfficeHourId = officeHourId;
        clock.locationId = nearestLocation(member, latitude, longitude);
        clock.address = form.getOrDefault("address", "");
        clock.notes = form.getOrDefault("notes", "");
        clock.selfiePhoto = server.files.get("selfie_photo");
        server.clocks.put(clock.id, clock);
        return clockDocument(List.of(clock), true, false);
    }

    /** The member's location nearest to the point (0 when the member has none). */
    private long nearestLocation(BackendServer.Member member, double latitude, double longitude) {
        long nearest = 0;
        double best = Double.MAX_VALUE;
        for (long id : member.locations.keySet()) {
            BackendServer.Location location = server.locations.get(id);
            if (location == null) continue;
            double distance = Math.hypot(location.latitude - latitude, location.longitude - longitude);
            if (distance < best) {
                best = distance;
                nearest = id;
            }
        }
        return nearest;
    }

    /**
     * The month's log (period yyyyMM): one entry per shift and day the member clocked, with its first clock-in
     * and last clock-out.
     */
    private String logs(BackendServer.Member member, String period) {
        YearMonth month;
        try {
            month = YearMonth.of(Integer.parseInt(period.substring(0, 4)), Integer.parseInt(period.substring(4)));
        } catch (RuntimeException e) {
            throw new BackendServer.Failure(422, "period must be yyyyMM");
        }
        String prefix = month.toString() + "-";
        Map<String, List<BackendServer.Clock>> days = new LinkedHashMap<>();
        List<BackendServer.Clock> clocks = clocks(c -> c.memberId == member.id && c.scheduleDate.startsWith(prefix));
        clocks.sort(Comparator.comparing((BackendServer.Clock c) -> c.scheduleDate).thenComparing(c -> c.clockTime));
        for (BackendServer.Clock clock : clocks) {
            days.computeIfAbsent(clock.scheduleDate + " " + clock.scheduleOfficeHourId, k -> new ArrayList<>()).add(clock);
        }
        return document(w -> {
            w.name("data").beginArray();
            for (List<BackendServer.Clock> day : days.values()) {
                BackendServer.Clock first = day.get(0);
                BackendServer.Clock in = firstOf(day, "clock_in");
                BackendServer.Clock out = null;
                for (BackendServer.Clock clock : day) if (clock.eventType.equals("clock_out")) out = clock;
                Shift shift = shiftOf(first);
                w.beginObject().name("type").value("log_attendance_clock").name("id").value(String.valueOf(first.id));
                w.name("attributes").beginObject();
                w.name("schedule_date").value(first.scheduleDate);
                w.name("attendance_schedule_office_hour_id").value(first.scheduleOfficeHourId);
                w.name("office_hour_name").value(shift == null ? null : shift.workHour.name);
                w.name("organisation_user_id").value(member.id);
                w.name("clock_in_id").value(in == null ? null : in.id);
                w.name("clock_out_id").value(out == null ? null : out.id);
                w.name("clock_in").value(in == null ? null : in.clockTime);
                w.name("clock_out").value(out == null ? null : out.clockTime);
                w.name("work_start").value(shift == null ? null : shift.start());
                w.name("work_end").value(shift == null ? null : shift.end());
                w.name("is_has_more_logs").value(day.size() > 2);
                w.endObject();
                w.endObject();
            }
            w.endArray();
        });
    }

    private static BackendServer.Clock firstOf(List<BackendServer.Clock> clocks, String eventType) {
        for (BackendServer.Clock clock : clocks) if (clock.eventType.equals(eventType)) return clock;
        return null;
    }

    // ---- admin monitoring

    /** Today's shift of each member of the organisation (at the location, when one is given), by member. */
    private Map<BackendServer.Member, List<Shift>> scheduled(long organisationId, String today, Long locationId) {
        Map<BackendServer.Member, List<Shift>> result = new LinkedHashMap<>();
        for (BackendServer.Member member : server.members.values()) {
            if (member.organisationId != organisationId || !"accept".equals(member.status)) continue;
            if (locationId != null && !member.locations.containsKey(locationId)) continue;
            List<Shift> shifts = shiftsOn(member, today);
            if (!shifts.isEmpty()) result.put(member, shifts);
        }
        return result;
    }

    private List<BackendServer.Clock> clocksOf(BackendServer.Member member, Shift shift) {
        List<BackendServer.Clock> result = clocks(c -> c.memberId == member.id
                && c.scheduleOfficeHourId == shift.officeHour.id && c.scheduleDate.equals(shift.date));
        result.sort(Comparator.comparing(c -> c.clockTime));
        return result;
    }

    private String adminDashboard(long organisationId, String today, Long locationId) {
        int present = 0;
        int absent = 0;
        for (Map.Entry<BackendServer.Member, List<Shift>> entry : scheduled(organisationId, today, locationId).entrySet()) {
            boolean clockedIn = false;
            for (Shift shift : entry.getValue()) {
                if (firstOf(clocksOf(entry.getKey(), shift), "clock_in") != null) clockedIn = true;
            }
            if (clockedIn) present++; else absent++;
        }
        int presentCount = present;
        int absenceCount = absent;
        return document(w -> {
            w.name("data").beginObject();
            w.name("type").value("dashboard_admin").name("id").value(String.valueOf(organisationId));
            w.name("attributes").beginObject();
            w.name("present_count").value(presentCount);
            w.name("absence_count").value(absenceCount);
            w.endObject();
            w.endObject();
        });
    }

    /**
     * Today's shifts of the organisation's members with their first clock-in and last clock-out, filtered by a part
     * of the name, the location and the status (present: clocked in; absent: not; otherwise all).
     */
    private String attendanceSummary(long organisationId, String today, String name, Long locationId, String status) {
        String part = name == null ? "" : name.toLowerCase(Locale.ROOT);
        List<Object[]> rows = new ArrayList<>();
        for (Map.Entry<BackendServer.Member, List<Shift>> entry : scheduled(organisationId, today, locationId).entrySet()) {
            BackendServer.Member member = entry.getKey();
            if (!member.name.toLowerCase(Locale.ROOT).contains(part)) continue;
            for (Shift shift : entry.getValue()) {
                List<BackendServer.Clock> clocks = clocksOf(member, shift);
                BackendServer.Clock in = firstOf(clocks, "clock_in");
                if ("present".equals(status) && in == null || "absent".equals(status) && in != null) continue;
                BackendServer.Clock out = null;
                for (BackendServer.Clock clock : clocks) if (clock.eventType.equals("clock_out")) out = clock;
                rows.add(new Object[] {member, shift, in, out});
            }
        }
        return document(w -> {
            w.name("data").beginArray();
            for (Object[] row : rows) {
                BackendServer.Member member = (BackendServer.Member) row[0];
                Shift shift = (Shift) row[1];
                BackendServer.Clock in = (BackendServer.Clock) row[2];
                BackendServer.Clock out = (BackendServer.Clock) row[3];
                w.beginObject().name("type").value("summary_attendance_clock");
                w.name("id").value(String.valueOf(rowId(member, shift)));
                w.name("attributes").beginObject();
                w.name("schedule_date").value(shift.date);
                w.name("office_hour_name").value(shift.workHour.name);
                w.name("clock_in").value(in == null ? null : in.clockTime);
                w.name("clock_out").value(out == null ? null : out.clockTime);
                w.name("work_start").value(shift.start());
                w.name("work_end").value(shift.end());
                w.endObject();
                w.name("relationships").beginObject().name("organisation_user").beginObject().name("data");
                linkage(w, "organisation_user", member.id);
                w.endObject().endObject();
                w.endObject();
            }
            w.endArray();
            w.name("included").beginArray();
            List<BackendServer.Member> written = new ArrayList<>();
            for (Object[] row : rows) {
                if (written.contains(row[0])) continue;
                written.add((BackendServer.Member) row[0]);
                ScheduleRoutes.writeMember(w, (BackendServer.Member) row[0]);
            }
            w.endArray();
        });
    }

    /** GET admin dashboard: the locations the dashboard filters by, with their members' count. */
    private String dashboardLocations(long organisationId) {
        List<BackendServer.Location> locations = locationsOf(server, organisationId);
        return document(w -> {
            w.name("data").beginArray();
            for (BackendServer.Location location : locations) {
                LocationRoutes.attributes(w, location);
                w.endObject();
            }
            w.endArray();
        });
    }

    /** The members with a shift today who have not clocked in to it. */
    private String absentDocument(long organisationId, String today) {
        return document(w -> {
            w.name("data").beginArray();
            for (Map.Entry<BackendServer.Member, List<Shift>> entry : scheduled(organisationId, today, null).entrySet()) {
                BackendServer.Member member = entry.getKey();
                for (Shift shift : entry.getValue()) {
                    if (firstOf(clocksOf(member, shift), "clock_in") != null) continue;
                    w.beginObject().name("type").value("absent_organisation_user");
                    w.name("id").value(String.valueOf(rowId(member, shift)));
                    w.name("attributes").beginObject();
                    w.name("organisation_user_id").value(member.id);
                    w.name("organisation_user_name").value(member.name);
                    w.name("attendance_office_hour_name").value(shift.workHour.name);
                    w.name("attendance_office_hour_work_start").value(shift.start());
                    w.name("attendance_office_hour_work_end").value(shift.end());
                    w.endObject();
                    w.endObject();
                }
            }
            w.endArray();
        });
    }

    /** A number naming a member's shift of the day (the app reads these ids as numbers). */
    private static long rowId(BackendServer.Member member, Shift shift) {
        return shift.officeHour.id * 1_000_000L + member.id;
    }

    // ---- documents

    /** attendance_clock resources: one as primary data, or a list with their members included when asked. */
    private String clockDocument(List<BackendServer.Clock> clocks, boolean one, boolean includeMembers) {
        return document(w -> {
            w.name("data");
            if (!one) w.beginArray();
            for (BackendServer.Clock clock : clocks) {
                Shift shift = shiftOf(clock);
                w.beginObject().name("type").value("attendance_clock").name("id").value(String.valueOf(clock.id));
                w.name("attributes").beginObject();
                w.name("organisation_user_id").value(clock.memberId);
                w.name("event_type").value(clock.eventType);
                w.name("latitude").value(String.valueOf(clock.latitude));
                w.name("longitude").value(String.valueOf(clock.longitude));
                w.name("clock_time").value(clock.clockTime);
                w.name("clock_date").value(clock.clockTime.substring(0, 10));
                w.name("location_id").value(clock.locationId);
                w.name("address").value(clock.address);
                w.name("notes").value(clock.notes);
                w.name("schedule_date").value(clock.scheduleDate);
                // the picture travels in the document itself, as a data URL the image loader reads
                w.name("selfie_photo").value(clock.selfiePhoto == null ? null
                        : "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(clock.selfiePhoto));
                w.name("attendance_office_hour_id").value(clock.scheduleOfficeHourId);
                w.name("attendance_office_hour_name").value(shift == null ? null : shift.workHour.name);
                w.name("attendance_office_hour_work_start").value(shift == null ? null : shift.start());
                w.name("attendance_office_hour_work_end").value(shift == null ? null : shift.end());
                w.endObject();
                w.name("relationships").beginObject().name("organisation_user").beginObject().name("data");
                linkage(w, "organisation_user", clock.memberId);
                w.endObject().endObject();
                w.endObject();
            }
            if (!one) w.endArray();
            if (includeMembers) {
                w.name("included").beginArray();
                List<Long> written = new ArrayList<>();
                for (BackendServer.Clock clock : clocks) {
                    BackendServer.Member member = server.members.get(clock.memberId);
                    if (member == null || written.contains(member.id)) continue;
                    written.add(member.id);
                    ScheduleRoutes.writeMember(w, member);
                }
                w.endArray();
            }
        });
    }

    // ---- helpers

    /**
     * Stores a clock of the member for the first shift on the date at the time (HH:mm), made at the member's first
     * location, as clocking there does (for the start command and the tests).
     */
    public static BackendServer.Clock addClock(BackendServer server, BackendServer.Member member, String date,
            String eventType, String time, String notes) {
        synchronized (server) {
            List<Shift> shifts = new ClockRoutes(server).shiftsOn(member, date);
            if (shifts.isEmpty()) throw new IllegalArgumentException(member.name + " has no shift on " + date);
            BackendServer.Clock clock = new BackendServer.Clock(server.nextId++, member.id);
            clock.eventType = eventType;
            clock.clockTime = date + "T" + time + ":00Z";
            clock.timeZone = java.util.TimeZone.getDefault().getID();
            clock.scheduleDate = date;
            clock.scheduleOfficeHourId = shifts.get(0).officeHour.id;
            clock.notes = notes;
            clock.address = "";
            for (long id : member.locations.keySet()) {
                BackendServer.Location location = server.locations.get(id);
                clock.locationId = id;
                clock.latitude = location.latitude;
                clock.longitude = location.longitude;
                break;
            }
            server.clocks.put(clock.id, clock);
            return clock;
        }
    }

    /** The organisation's members, oldest first (for the tests). */
    public static List<BackendServer.Member> membersOf(BackendServer server, long organisationId) {
        synchronized (server) {
            List<BackendServer.Member> result = new ArrayList<>();
            for (BackendServer.Member member : server.members.values()) {
                if (member.organisationId == organisationId) result.add(member);
            }
            return result;
        }
    }

    /** The organisation's schedules, oldest first (for the tests). */
    public static List<BackendServer.Schedule> schedulesOf(BackendServer server, long organisationId) {
        synchronized (server) {
            List<BackendServer.Schedule> result = new ArrayList<>();
            for (BackendServer.Schedule schedule : server.schedules.values()) {
                if (schedule.organisationId == organisationId) result.add(schedule);
            }
            return result;
        }
    }

    /** The organisation's locations, oldest first (for the start command and the tests). */
    public static List<BackendServer.Location> locationsOf(BackendServer server, long organisationId) {
        synchronized (server) {
            List<BackendServer.Location> result = new ArrayList<>();
            for (BackendServer.Location location : server.locations.values()) {
                if (location.organisationId == organisationId) result.add(location);
            }
            return result;
        }
    }

    interface ClockFilter {
        boolean test(BackendServer.Clock clock);
    }

    private List<BackendServer.Clock> clocks(ClockFilter filter) {
        List<BackendServer.Clock> result = new ArrayList<>();
        for (BackendServer.Clock clock : server.clocks.values()) if (filter.test(clock)) result.add(clock);
        return result;
    }

    private long organisationOf(BackendServer.Clock clock) {
        BackendServer.Member member = server.members.get(clock.memberId);
        return member == null ? -1 : member.organisationId;
    }

    private BackendServer.Member member(long organisationId, String id) {
        BackendServer.Member member = server.members.get((long) BackendServer.number(id, -1));
        if (member == null || member.organisationId != organisationId) throw new BackendServer.Failure(404, "No such member");
        return member;
    }

    /** A location filter: null when none is given. */
    private static Long location(String id) {
        return id == null || id.isEmpty() ? null : (long) BackendServer.number(id, -1);
    }

    /** The date part (yyyy-MM-dd) of a device time (yyyy-MM-ddTHH:mm:ssZ, the device's own clock). */
    private static String date(Map<String, String> query, String field) {
        String time = required(query, field);
        if (!time.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw new BackendServer.Failure(422, field + " is not a date");
        return time.substring(0, 10);
    }
}
