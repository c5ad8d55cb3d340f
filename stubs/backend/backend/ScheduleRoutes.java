// Part of the stand-in for the app's REST backend (see BackendServer): work hours (attendance office hours),
// attendance schedules (fixed, shift and flexible, with their work-hour patterns or plans and their staff) and the
// rosters computed from them. v1 and v2 URLs answer from the same data.
package backend;

import backend.BackendServer.Failure;
import backend.BackendServer.Member;
import backend.BackendServer.Schedule;
import backend.BackendServer.ScheduleOfficeHour;
import backend.BackendServer.WorkHour;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScheduleRoutes implements BackendServer.Routes {

    private static final Pattern PATH = Pattern.compile(
            "(admin|staff)/organisations/(\\d+)/(attendance_office_hours|attendance_schedules|roster)(?:/([^/]+))?(?:/([^/]+))?");

    private final BackendServer server;

    ScheduleRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return BackendServer.UNHANDLED;
        boolean admin = m.group(1).equals("admin");
        long organisationId = Long.parseLong(m.group(2));
        String area = m.group(3);
        String first = m.group(4);
        String second = m.group(5);
        if (area.equals("roster")) return roster(method, admin, organisationId, first, second, authorization);
        if (!admin) return BackendServer.UNHANDLED;
        server.caller(authorization, organisationId, true);
        if (area.equals("attendance_office_hours")) {
            if (second != null) return BackendServer.UNHANDLED;
            if (first == null && method.equals("GET")) return workHoursDocument(workHoursOf(organisationId));
            if (first == null && method.equals("POST")) return workHourDocument(saveWorkHour(null, organisationId, form));
            if (first == null) return BackendServer.UNHANDLED;
            WorkHour workHour = workHour(organisationId, first);
            switch (method) {
                case "PUT":
                case "PATCH":
                    return workHourDocument(saveWorkHour(workHour, organisationId, form));
                case "DELETE":
                    if (usedIn(workHour) != null) {
                        throw new Failure(422, "The work hour is used by the schedule " + usedIn(workHour).name);
                    }
                    server.workHours.remove(workHour.id);
                    return null;
                case "GET":
                    return workHourDocument(workHour);
                default:
                    return BackendServer.UNHANDLED;
            }
        }
        if (first == null) {
            if (method.equals("GET")) return schedulesDocument(schedulesOf(organisationId), true);
            if (method.equals("POST")) return scheduleDocument(saveSchedule(null, organisationId));
            return BackendServer.UNHANDLED;
        }
        Schedule schedule = schedule(organisationId, first);
        if (second == null) {
            switch (method) {
                case "GET":
                    return scheduleDocument(schedule);
                case "PUT":
                case "PATCH":
                    return scheduleDocument(saveSchedule(schedule, organisationId));
                case "DELETE":
                    deleteSchedule(schedule);
                    return null;
                default:
                    return BackendServer.UNHANDLED;
            }
        }
        if (second.equals("invites") && method.equals("PUT")) {
            invite(schedule, repeated("organisation_user_ids[]"), date(form.get("effective_start_date"), today()));
            return null;
        }
        if (second.equals("invite") && method.equals("POST")) {
            planStaff(schedule);
            return null;
        }
        return BackendServer.UNHANDLED;
    }

    /** The organisation's work hours, for the tests and the start command. */
    public static List<WorkHour> workHours(BackendServer server, long organisationId) {
        synchronized (server) {
            return new ScheduleRoutes(server).workHoursOf(organisationId);
        }
    }

    /** The organisation's schedules, for the tests and the start command. */
    public static List<Schedule> schedules(BackendServer server, long organisationId) {
        synchronized (server) {
            return new ScheduleRoutes(server).schedulesOf(organisationId);
        }
    }

    /** The organisation's member of that name, for the tests and the start command. */
    public static Member member(BackendServer server, long organisationId, String name) {
        synchronized (server) {
            for (Member member : server.members.values()) {
                if (member.organisationId == organisationId && member.name.equals(name)) return member;
            }
            return null;
        }
    }

    /**
     * Records that the member clocked in on the date for the schedule's first work hour, as attendance on the
     * schedule would (the schedule is then no longer editable), for the tests and the start command.
     */
    public static void recordClock(BackendServer server, Member member, Schedule schedule, LocalDate date) {
        synchronized (server) {
            BackendServer.Clock clock = new BackendServer.Clock(server.nextId++, member.id);
            clock.eventType = "clock_in";
            clock.scheduleDate = date.toString();
            clock.clockTime = date + " 08:00:00";
            clock.scheduleOfficeHourId = schedule.officeHours.get(0).id;
            server.clocks.put(clock.id, clock);
        }
    }

    // ---- work hours

    private List<WorkHour> workHoursOf(long organisationId) {
        List<WorkHour> result = new ArrayList<>();
        for (WorkHour workHour : server.workHours.values()) {
            if (workHour.organisationId == organisationId) result.add(workHour);
        }
        return result;
    }

    private WorkHour workHour(long organisationId, String id) {
        WorkHour workHour = server.workHours.get((long) BackendServer.number(id, -1));
        if (workHour == null || workHour.organisationId != organisationId) throw new Failure(404, "No such work hour");
        return workHour;
    }

    /** The schedule whose pattern or plan uses the work hour, or null. */
    private Schedule usedIn(WorkHour workHour) {
        for (Schedule schedule : server.schedules.values()) {
            for (ScheduleOfficeHour officeHour : schedule.officeHours) {
                if (officeHour.workHourId == workHour.id) return schedule;
            }
        }
        return null;
    }

    /** POST or PUT attendance_office_hours: name, holiday, work_start, work_end, recess, recess_start, recess_end. */
    private WorkHour saveWorkHour(WorkHour workHour, long organisationId, Map<String, String> form) {
        String name = BackendServer.required(form, "name").trim();
        boolean holiday = Boolean.parseBoolean(form.get("holiday"));
        boolean recess = !holiday && Boolean.parseBoolean(form.get("recess"));
        String workStart = holiday ? form.get("work_start") : clock(BackendServer.required(form, "work_start"));
        String workEnd = holiday ? form.get("work_end") : clock(BackendServer.required(form, "work_end"));
        String recessStart = recess ? clock(BackendServer.required(form, "recess_start")) : form.get("recess_start");
        String recessEnd = recess ? clock(BackendServer.required(form, "recess_end")) : form.get("recess_end");
        if (!holiday && workStart.equals(workEnd)) throw new Failure(422, "work_end must differ from work_start");
        if (recess && !within(workStart, workEnd, recessStart, recessEnd)) {
            throw new Failure(422, "The break must lie within the work hours");
        }
        for (WorkHour other : workHoursOf(organisationId)) {
            if (other != workHour && other.name.equalsIgnoreCase(name)) {
                throw new Failure(422, "A work hour named " + name + " already exists");
            }
        }
        if (workHour == null) {
            workHour = server.addWorkHour(organisationId, name, workStart, workEnd);
        }
        workHour.name = name;
        workHour.holiday = holiday;
        workHour.recess = recess;
        workHour.workStart = workStart;
        workHour.workEnd = workEnd;
        workHour.recessStart = recessStart;
        workHour.recessEnd = recessEnd;
        return workHour;
    }

    /** HH:mm of a time the app sends as HH:mm, HH:mm:ss or yyyy-MM-dd'T'HH:mm:ss'Z'. */
    static String clock(String time) {
        Matcher m = Pattern.compile("(?:.*T)?(\\d{1,2}):(\\d{2})(?::\\d{2})?Z?").matcher(time == null ? "" : time);
        if (!m.matches()) throw new Failure(422, "Not a time: " + time);
        int hour = Integer.parseInt(m.group(1));
        int minute = Integer.parseInt(m.group(2));
        if (hour > 23 || minute > 59) throw new Failure(422, "Not a time: " + time);
        return String.format("%02d:%02d", hour, minute);
    }

    /** A stored HH:mm as the app reads times: yyyy-MM-dd'T'HH:mm:ss'Z' on a fixed day. */
    static String appTime(String hhmm) {
        return hhmm == null || hhmm.isEmpty() ? null : "2000-01-01T" + clock(hhmm) + ":00Z";
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static boolean overnight(WorkHour workHour) {
        return !workHour.holiday && workHour.workStart != null && workHour.workEnd != null
                && minutes(clock(workHour.workEnd)) < minutes(clock(workHour.workStart));
    }

    /** Whether the break lies inside the work hours (which may run past midnight). */
    private static boolean within(String workStart, String workEnd, String recessStart, String recessEnd) {
        int start = minutes(workStart);
        int end = minutes(workEnd);
        if (end < start) end += 24 * 60;
        int from = minutes(recessStart);
        int to = minutes(recessEnd);
        if (from < start) from += 24 * 60;
        if (to < from) to += 24 * 60;
        return from >= start && to <= end && from < to;
    }

    private String workHoursDocument(List<WorkHour> workHours) {
        return BackendServer.document(w -> {
            w.name("data").beginArray();
            for (WorkHour workHour : workHours) writeWorkHour(w, workHour);
            w.endArray();
        });
    }

    private String workHourDocument(WorkHour workHour) {
        return BackendServer.document(w -> {
            w.name("data");
            writeWorkHour(w, workHour);
        });
    }

    private void writeWorkHour(JsonWriter w, WorkHour workHour) throws IOException {
        w.beginObject().name("type").value("attendance_office_hour").name("id").value(String.valueOf(workHour.id));
        w.name("attributes").beginObject();
        w.name("name").value(workHour.name);
        w.name("holiday").value(workHour.holiday);
        w.name("recess").value(workHour.recess);
        w.name("organisation_id").value(workHour.organisationId);
        w.name("work_start").value(workHour.holiday ? null : appTime(workHour.workStart));
        w.name("work_end").value(workHour.holiday ? null : appTime(workHour.workEnd));
        w.name("recess_start").value(workHour.recess ? appTime(workHour.recessStart) : null);
        w.name("recess_end").value(workHour.recess ? appTime(workHour.recessEnd) : null);
        w.name("deletable").value(usedIn(workHour) == null);
        w.name("editable").value(true);
        w.name("overnight").value(overnight(workHour));
        w.endObject();
        w.endObject();
    }

    // ---- schedules

    private List<Schedule> schedulesOf(long organisationId) {
        List<Schedule> result = new ArrayList<>();
        for (Schedule schedule : server.schedules.values()) {
            if (schedule.organisationId == organisationId) result.add(schedule);
        }
        return result;
    }

    private Schedule schedule(long organisationId, String id) {
        Schedule schedule = server.schedules.get((long) BackendServer.number(id, -1));
        if (schedule == null || schedule.organisationId != organisationId) throw new Failure(404, "No such schedule");
        return schedule;
    }

    /**
     * A schedule can be edited freely until attendance has been recorded on it; after that only its staff and plan
     * change (the app then shows it read-only).
     */
    private boolean editable(Schedule schedule) {
        for (BackendServer.Clock clock : server.clocks.values()) {
            for (ScheduleOfficeHour officeHour : schedule.officeHours) {
                if (clock.scheduleOfficeHourId == officeHour.id) return false;
            }
        }
        return true;
    }

    private static boolean flexible(Schedule schedule) {
        return "flexible".equals(schedule.scheduleType);
    }

    /** A flexible schedule with an end date plans dates; every other schedule repeats a pattern. */
    private static boolean planned(Schedule schedule) {
        return flexible(schedule) && schedule.effectiveEndDate != null;
    }

    /**
     * POST (schedule null) or PUT of the app's schedule form (JSON): name, schedule_view_type (fixed, shift,
     * flexible), late tolerance, effective dates, initial_position, user_ids and schedule_office_hours, each a list of
     * office_hours {id, attendance_office_hour_id, name, position}. A fixed pattern's position is the day of the week
     * (Sunday 0), a shift's its place in the cycle, a flexible plan's the day from the effective date (with an end
     * date) or the day of the week (without one).
     */
    private Schedule saveSchedule(Schedule schedule, long organisationId) {
        Map<?, ?> form = object(server.json(), "The schedule");
        String name = text(form.get("name"));
        if (name == null || name.trim().isEmpty()) throw new Failure(422, "name is required");
        String viewType = text(form.get("schedule_view_type"));
        if (viewType == null || viewType.isEmpty()) {
            viewType = "flexible".equals(text(form.get("schedule_type"))) ? "flexible"
                    : Boolean.TRUE.equals(form.get("shift")) ? "shift" : "fixed";
        }
        if (!viewType.matches("fixed|shift|flexible")) throw new Failure(422, "Unknown schedule type " + viewType);
        LocalDate effectiveDate = date(text(form.get("effective_date")), null);
        if (effectiveDate == null) throw new Failure(422, "effective_date is required");
        boolean hasEnd = Boolean.TRUE.equals(form.get("has_effective_end_date"));
        LocalDate endDate = hasEnd ? date(text(form.get("effective_end_date")), null) : null;
        if (hasEnd && endDate == null) throw new Failure(422, "effective_end_date is required");
        if (endDate != null && endDate.isBefore(effectiveDate)) {
            throw new Failure(422, "effective_end_date must not be before effective_date");
        }
        boolean lateTolerance = Boolean.TRUE.equals(form.get("late_tolerance"));
        int lateMinutes = lateTolerance ? integer(form.get("late_tolerance_minutes")) : 0;
        if (lateTolerance && lateMinutes <= 0) throw new Failure(422, "late_tolerance_minutes must be greater than 0");

        List<ScheduleOfficeHour> entries = new ArrayList<>();
        Map<Long, ScheduleOfficeHour> old = new LinkedHashMap<>();
        if (schedule != null) for (ScheduleOfficeHour officeHour : schedule.officeHours) old.put(officeHour.id, officeHour);
        for (Object group : list(form.get("schedule_office_hours"))) {
            for (Object item : list(object(group, "A schedule office hour").get("office_hours"))) {
                Map<?, ?> entry = object(item, "An office hour");
                Object workHourId = entry.get("attendance_office_hour_id");
                WorkHour workHour = workHourId instanceof Number
                        ? server.workHours.get(((Number) workHourId).longValue()) : null;
                if (workHour == null || workHour.organisationId != organisationId) {
                    throw new Failure(422, "attendance_office_hour_id is not a work hour");
                }
                Object id = entry.get("id");
                ScheduleOfficeHour officeHour = id instanceof Number ? old.remove(((Number) id).longValue()) : null;
                if (officeHour == null) officeHour = new ScheduleOfficeHour(server.nextId++, 0);
                officeHour.workHourId = workHour.id;
                officeHour.position = integer(entry.get("position"));
                officeHour.name = text(entry.get("name"));
                entries.add(officeHour);
            }
        }
        if (entries.isEmpty()) throw new Failure(422, "The schedule needs work hours");
        List<Long> memberIds = new ArrayList<>();
        for (Object id : list(form.get("user_ids"))) {
            if (id instanceof Number) memberIds.add(((Number) id).longValue());
        }
        checkMembers(organisationId, memberIds);
        // A schedule may start without staff: onboarding assigns them afterwards through the invites.

        if (schedule == null) {
            schedule = server.addSchedule(organisationId, name.trim(), viewType, effectiveDate.toString());
        }
        schedule.name = name.trim();
        schedule.scheduleType = viewType;
        schedule.effectiveDate = effectiveDate.toString();
        schedule.effectiveEndDate = endDate == null ? null : endDate.toString();
        schedule.lateTolerance = lateTolerance;
        schedule.lateToleranceMinutes = lateMinutes;
        schedule.initialPosition = integer(form.get("initial_position"));
        schedule.officeHours.clear();
        for (ScheduleOfficeHour entry : entries) {
            ScheduleOfficeHour officeHour = entry.scheduleId == schedule.id ? entry : copy(entry, schedule.id);
            schedule.officeHours.add(officeHour);
            officeHour.repeatStartDate = planned(schedule) ? firstDate(schedule, officeHour).toString() : null;
        }
        if (!flexible(schedule)) {
            // user_ids is the whole staff of a fixed or shift schedule; a flexible one gets its staff through /invite
            for (long memberId : new ArrayList<>(schedule.memberIds)) {
                if (memberIds.contains(memberId)) continue;
                schedule.memberIds.remove(memberId);
                schedule.memberStartDates.remove(memberId);
                server.members.get(memberId).schedules.remove(schedule.id);
            }
            memberIds.removeAll(schedule.memberIds);
            invite(schedule, memberIds, effectiveDate.isAfter(today()) ? effectiveDate : today());
        }
        for (Member member : server.members.values()) {
            if (member.schedules.containsKey(schedule.id)) member.schedules.put(schedule.id, schedule.name);
        }
        return schedule;
    }

    private static ScheduleOfficeHour copy(ScheduleOfficeHour entry, long scheduleId) {
        ScheduleOfficeHour officeHour = new ScheduleOfficeHour(entry.id, scheduleId);
        officeHour.workHourId = entry.workHourId;
        officeHour.position = entry.position;
        officeHour.name = entry.name;
        officeHour.memberIds.addAll(entry.memberIds);
        return officeHour;
    }

    /**
     * The first date a work hour of the schedule applies on (see saveSchedule): a planned date; the first of its
     * weekday from the effective date; or, in a shift cycle that is at initial_position on the effective date, the
     * first day of its place in the cycle.
     */
    static LocalDate firstDate(Schedule schedule, ScheduleOfficeHour officeHour) {
        LocalDate start = LocalDate.parse(schedule.effectiveDate);
        if (planned(schedule)) return start.plusDays(officeHour.position);
        if ("shift".equals(schedule.scheduleType)) {
            List<Integer> cycle = cycle(schedule);
            int place = cycle.indexOf(officeHour.position);
            int initial = Math.max(0, cycle.indexOf(schedule.initialPosition));
            return start.plusDays(Math.floorMod(place - initial, cycle.size()));
        }
        LocalDate date = start;
        while (date.getDayOfWeek().getValue() % 7 != Math.floorMod(officeHour.position, 7)) date = date.plusDays(1);
        return date;
    }

    /** The positions of a shift schedule's cycle in order. */
    private static List<Integer> cycle(Schedule schedule) {
        List<Integer> positions = new ArrayList<>();
        for (ScheduleOfficeHour officeHour : schedule.officeHours) {
            if (!positions.contains(officeHour.position)) positions.add(officeHour.position);
        }
        positions.sort(null);
        return positions;
    }

    private void deleteSchedule(Schedule schedule) {
        server.schedules.remove(schedule.id);
        for (Member member : server.members.values()) member.schedules.remove(schedule.id);
    }

    /**
     * Puts the members in the schedule from the date on (PUT .../invites, or the user_ids of the schedule form); a
     * member is in one schedule at a time, so they leave any other.
     */
    private void invite(Schedule schedule, Collection<Long> memberIds, LocalDate from) {
        checkMembers(schedule.organisationId, memberIds);
        for (long memberId : memberIds) {
            Member member = server.members.get(memberId);
            for (Schedule other : server.schedules.values()) {
                if (other == schedule || !other.memberIds.remove(memberId)) continue;
                member.schedules.remove(other.id);
                for (ScheduleOfficeHour officeHour : other.officeHours) officeHour.memberIds.remove(memberId);
            }
            schedule.memberIds.add(memberId);
            schedule.memberStartDates.put(memberId, from.toString());
            member.schedules.put(schedule.id, schedule.name);
        }
    }

    private void checkMembers(long organisationId, Collection<Long> memberIds) {
        for (long memberId : memberIds) {
            Member member = server.members.get(memberId);
            if (member == null || member.organisationId != organisationId) {
                throw new Failure(422, "A member given is not in this organisation");
            }
        }
    }

    /**
     * POST v2 .../{id}/invite (JSON organisation_user_schedules [{schedule_office_hour_id, user_ids}]): the staff of
     * each work hour of a flexible plan. The members given are the schedule's staff from today.
     */
    private void planStaff(Schedule schedule) {
        Map<?, ?> form = object(server.json(), "The staff plan");
        Map<Long, ScheduleOfficeHour> byId = new LinkedHashMap<>();
        for (ScheduleOfficeHour officeHour : schedule.officeHours) byId.put(officeHour.id, officeHour);
        Map<ScheduleOfficeHour, List<Long>> plan = new LinkedHashMap<>();
        Set<Long> everyone = new LinkedHashSet<>();
        for (Object item : list(form.get("organisation_user_schedules"))) {
            Map<?, ?> entry = object(item, "A user schedule");
            Object id = entry.get("schedule_office_hour_id");
            ScheduleOfficeHour officeHour = id instanceof Number ? byId.get(((Number) id).longValue()) : null;
            if (officeHour == null) throw new Failure(422, "schedule_office_hour_id is not a work hour of this schedule");
            List<Long> memberIds = new ArrayList<>();
            for (Object memberId : list(entry.get("user_ids"))) {
                if (memberId instanceof Number) memberIds.add(((Number) memberId).longValue());
            }
            plan.put(officeHour, memberIds);
            everyone.addAll(memberIds);
        }
        if (everyone.isEmpty()) throw new Failure(422, "Assign staff to at least one work hour");
        List<Long> newcomers = new ArrayList<>(everyone);
        newcomers.removeAll(schedule.memberIds);
        invite(schedule, newcomers, today());
        for (Map.Entry<ScheduleOfficeHour, List<Long>> entry : plan.entrySet()) {
            entry.getKey().memberIds.clear();
            entry.getKey().memberIds.addAll(entry.getValue());
        }
    }

    private String schedulesDocument(List<Schedule> schedules, boolean array) {
        return BackendServer.document(w -> {
            w.name("data");
            if (array) w.beginArray();
            for (Schedule schedule : schedules) writeSchedule(w, schedule);
            if (array) w.endArray();
            w.name("included").beginArray();
            Set<Long> writtenWorkHours = new LinkedHashSet<>();
            Set<Long> writtenMembers = new LinkedHashSet<>();
            for (Schedule schedule : schedules) {
                for (ScheduleOfficeHour officeHour : schedule.officeHours) {
                    writeOfficeHour(w, schedule, officeHour);
                    WorkHour workHour = server.workHours.get(officeHour.workHourId);
                    if (workHour != null && writtenWorkHours.add(workHour.id)) writeWorkHour(w, workHour);
                }
                for (long memberId : schedule.memberIds) {
                    Member member = server.members.get(memberId);
                    if (member != null && writtenMembers.add(memberId)) writeMember(w, member);
                }
            }
            w.endArray();
        });
    }

    private String scheduleDocument(Schedule schedule) {
        return schedulesDocument(List.of(schedule), false);
    }

    private void writeSchedule(JsonWriter w, Schedule schedule) throws IOException {
        w.beginObject().name("type").value("attendance_schedule").name("id").value(String.valueOf(schedule.id));
        w.name("attributes").beginObject();
        w.name("name").value(schedule.name);
        w.name("schedule_type").value(planned(schedule) ? "flexible" : "pattern");
        w.name("schedule_view_type").value(schedule.scheduleType);
        w.name("shift").value("shift".equals(schedule.scheduleType));
        w.name("late_tolerance").value(schedule.lateTolerance);
        w.name("late_tolerance_minutes").value(schedule.lateToleranceMinutes);
        w.name("initial_position").value(schedule.initialPosition);
        w.name("has_effective_end_date").value(schedule.effectiveEndDate != null);
        w.name("effective_date").value(schedule.effectiveDate + "T00:00:00Z");
        w.name("effective_end_date").value(schedule.effectiveEndDate);
        w.name("editable").value(editable(schedule));
        w.name("organisation_id").value(schedule.organisationId);
        w.name("workingdays_count").value(workingDays(schedule));
        w.endObject();
        w.name("relationships").beginObject();
        w.name("attendance_schedule_office_hours").beginObject().name("data").beginArray();
        for (ScheduleOfficeHour officeHour : schedule.officeHours) {
            BackendServer.linkage(w, "attendance_schedule_office_hour", officeHour.id);
        }
        w.endArray().endObject();
        w.name("organisation_users").beginObject().name("data").beginArray();
        for (long memberId : schedule.memberIds) BackendServer.linkage(w, "organisation_user", memberId);
        w.endArray().endObject();
        w.endObject();
        w.endObject();
    }

    /** The days of its pattern (or plan) on which a schedule has work, holidays left out. */
    private int workingDays(Schedule schedule) {
        Set<Object> days = new LinkedHashSet<>();
        for (ScheduleOfficeHour officeHour : schedule.officeHours) {
            WorkHour workHour = server.workHours.get(officeHour.workHourId);
            if (workHour != null && !workHour.holiday) {
                days.add(officeHour.repeatStartDate != null ? officeHour.repeatStartDate : (Object) officeHour.position);
            }
        }
        return days.size();
    }

    private void writeOfficeHour(JsonWriter w, Schedule schedule, ScheduleOfficeHour officeHour) throws IOException {
        WorkHour workHour = server.workHours.get(officeHour.workHourId);
        w.beginObject().name("type").value("attendance_schedule_office_hour");
        w.name("id").value(String.valueOf(officeHour.id));
        w.name("attributes").beginObject();
        w.name("name").value(officeHour.name != null ? officeHour.name : dayName(schedule, officeHour));
        w.name("position").value(officeHour.position);
        w.name("repeat_start_date").value(firstDate(schedule, officeHour).toString());
        w.name("work_start").value(workHour == null || workHour.holiday ? null : appTime(workHour.workStart));
        w.name("work_end").value(workHour == null || workHour.holiday ? null : appTime(workHour.workEnd));
        w.name("attendance_schedule_id").value(schedule.id);
        w.name("attendance_office_hour_id").value(officeHour.workHourId);
        w.name("organisation_user_ids").beginArray();
        for (long memberId : officeHour.memberIds) w.value(memberId);
        w.endArray();
        w.endObject();
        w.name("relationships").beginObject();
        w.name("attendance_office_hour").beginObject().name("data");
        BackendServer.linkage(w, "attendance_office_hour", officeHour.workHourId);
        w.endObject();
        w.name("organisation_users").beginObject().name("data").beginArray();
        for (long memberId : officeHour.memberIds) BackendServer.linkage(w, "organisation_user", memberId);
        w.endArray().endObject();
        w.endObject();
        w.endObject();
    }

    /** A label for a work hour of a pattern the app did not name: its weekday, or its place in a shift cycle. */
    private static String dayName(Schedule schedule, ScheduleOfficeHour officeHour) {
        if ("shift".equals(schedule.scheduleType)) return "Work hour " + (cycle(schedule).indexOf(officeHour.position) + 1);
        String day = firstDate(schedule, officeHour).getDayOfWeek().toString();
        return day.charAt(0) + day.substring(1).toLowerCase(java.util.Locale.ROOT);
    }

    static void writeMember(JsonWriter w, Member member) throws IOException {
        w.beginObject().name("type").value("organisation_user").name("id").value(String.valueOf(member.id));
        w.name("attributes").beginObject();
        w.name("user_id").value(member.user.id);
        w.name("organisation_id").value(member.organisationId);
        w.name("name").value(member.name);
        w.name("is_owner").value(member.owner);
        w.name("is_admin").value(member.admin);
        w.name("status").value(member.status);
        w.endObject();
        w.endObject();
    }

    // ---- rosters

    /**
     * GET v2 admin roster?attendance_schedule_id&roster_date (who works which work hour of the schedule that day), GET
     * admin roster/schedule (the schedules with their staff), GET staff roster/employee and admin
     * roster/employee/{id} ?start_date&end_date (a member's work hours day by day).
     */
    private String roster(String method, boolean admin, long organisationId, String first, String second,
            String authorization) {
        if (!method.equals("GET")) return BackendServer.UNHANDLED;
        if (admin && first == null) {
            server.caller(authorization, organisationId, true);
            Schedule schedule = schedule(organisationId, BackendServer.required(query(), "attendance_schedule_id"));
            LocalDate date = date(BackendServer.required(query(), "roster_date"), null);
            return dayDocument(schedule, date);
        }
        if (admin && "schedule".equals(first) && second == null) {
            server.caller(authorization, organisationId, true);
            return schedulesDocument(schedulesOf(organisationId), true);
        }
        if ("employee".equals(first) && (admin ? second != null : second == null)) {
            Member caller = server.caller(authorization, organisationId, admin);
            Member member = admin ? server.members.get((long) BackendServer.number(second, -1)) : caller;
            if (member == null || member.organisationId != organisationId) throw new Failure(404, "No such member");
            LocalDate from = date(BackendServer.required(query(), "start_date"), null);
            LocalDate to = date(BackendServer.required(query(), "end_date"), null);
            if (to.isBefore(from) || from.plusDays(62).isBefore(to)) throw new Failure(422, "The date range is invalid");
            return employeeDocument(member, from, to);
        }
        return BackendServer.UNHANDLED;
    }

    private Map<String, String> query() {
        return server.query;
    }

    /** The schedule's work hours on the date, each with the members working it (see workingOn). */
    static Map<ScheduleOfficeHour, List<Long>> workingOn(Schedule schedule, LocalDate date) {
        Map<ScheduleOfficeHour, List<Long>> day = new LinkedHashMap<>();
        LocalDate start = LocalDate.parse(schedule.effectiveDate);
        if (date.isBefore(start)) return day;
        if (schedule.effectiveEndDate != null && date.isAfter(LocalDate.parse(schedule.effectiveEndDate))) return day;
        for (ScheduleOfficeHour officeHour : schedule.officeHours) {
            if (!appliesOn(schedule, officeHour, date)) continue;
            List<Long> memberIds = new ArrayList<>();
            for (long memberId : flexible(schedule) ? officeHour.memberIds : schedule.memberIds) {
                if (!schedule.memberIds.contains(memberId)) continue;
                String from = schedule.memberStartDates.get(memberId);
                if (from == null || !date.isBefore(LocalDate.parse(from))) memberIds.add(memberId);
            }
            day.put(officeHour, memberIds);
        }
        return day;
    }

    /** Whether the work hour of the schedule falls on the date (its first date, then every week or cycle). */
    private static boolean appliesOn(Schedule schedule, ScheduleOfficeHour officeHour, LocalDate date) {
        LocalDate first = firstDate(schedule, officeHour);
        if (planned(schedule)) return first.equals(date);
        long days = java.time.temporal.ChronoUnit.DAYS.between(first, date);
        int period = "shift".equals(schedule.scheduleType) ? cycle(schedule).size() : 7;
        return days >= 0 && days % period == 0;
    }

    private String dayDocument(Schedule schedule, LocalDate date) {
        Map<ScheduleOfficeHour, List<Long>> day = workingOn(schedule, date);
        return BackendServer.document(w -> {
            w.name("data").beginArray();
            for (Map.Entry<ScheduleOfficeHour, List<Long>> entry : day.entrySet()) {
                writeRosterEntry(w, schedule, entry.getKey(), entry.getValue());
            }
            w.endArray();
            w.name("included").beginArray();
            Set<Long> written = new LinkedHashSet<>();
            for (Map.Entry<ScheduleOfficeHour, List<Long>> entry : day.entrySet()) {
                WorkHour workHour = server.workHours.get(entry.getKey().workHourId);
                if (workHour != null && written.add(workHour.id)) writeWorkHour(w, workHour);
            }
            Set<Long> writtenMembers = new LinkedHashSet<>();
            for (List<Long> memberIds : day.values()) {
                for (long memberId : memberIds) {
                    Member member = server.members.get(memberId);
                    if (member != null && writtenMembers.add(memberId)) writeMember(w, member);
                }
            }
            w.endArray();
        });
    }

    /** A work hour of the day's roster: named after its work hour, with the members working it. */
    private void writeRosterEntry(JsonWriter w, Schedule schedule, ScheduleOfficeHour officeHour, List<Long> memberIds)
            throws IOException {
        WorkHour workHour = server.workHours.get(officeHour.workHourId);
        w.beginObject().name("type").value("attendance_schedule_office_hour");
        w.name("id").value(String.valueOf(officeHour.id));
        w.name("attributes").beginObject();
        w.name("name").value(workHour == null ? "" : workHour.name);
        w.name("position").value(officeHour.position);
        w.name("work_start").value(workHour == null || workHour.holiday ? null : appTime(workHour.workStart));
        w.name("work_end").value(workHour == null || workHour.holiday ? null : appTime(workHour.workEnd));
        w.name("attendance_schedule_id").value(schedule.id);
        w.name("attendance_office_hour_id").value(officeHour.workHourId);
        w.name("organisation_user_ids").beginArray();
        for (long memberId : memberIds) w.value(memberId);
        w.endArray();
        w.endObject();
        w.name("relationships").beginObject();
        w.name("attendance_office_hour").beginObject().name("data");
        BackendServer.linkage(w, "attendance_office_hour", officeHour.workHourId);
        w.endObject();
        w.name("organisation_users").beginObject().name("data").beginArray();
        for (long memberId : memberIds) BackendServer.linkage(w, "organisation_user", memberId);
        w.endArray().endObject();
        w.endObject();
        w.endObject();
    }

    /** The member's work hours from one date to another, day by day, from the schedules they are in. */
    private String employeeDocument(Member member, LocalDate from, LocalDate to) {
        List<Schedule> schedules = schedulesOf(member.organisationId);
        return BackendServer.document(w -> {
            w.name("data").beginArray();
            for (LocalDate date = from; !date.isAfter(to); date = date.plusDays(1)) {
                for (Schedule schedule : schedules) {
                    for (Map.Entry<ScheduleOfficeHour, List<Long>> entry : workingOn(schedule, date).entrySet()) {
                        if (!entry.getValue().contains(member.id)) continue;
                        WorkHour workHour = server.workHours.get(entry.getKey().workHourId);
                        boolean off = workHour == null || workHour.holiday;
                        w.beginObject().name("type").value("roster_organisation_user");
                        w.name("id").value(member.id + "_" + date + "_" + entry.getKey().id);
                        w.name("attributes").beginObject();
                        w.name("organisation_user_id").value(member.id);
                        w.name("occurrence_date").value(date.toString());
                        w.name("schedule_name").value(workHour == null ? schedule.name : workHour.name);
                        w.name("schedule_office_hour_id").value(String.valueOf(entry.getKey().id));
                        w.name("work_start").value(off ? null : appTime(workHour.workStart));
                        w.name("work_end").value(off ? null : appTime(workHour.workEnd));
                        w.endObject();
                        w.endObject();
                    }
                }
            }
            w.endArray();
        });
    }

    // ---- request helpers

    /** Every value of a repeated urlencoded field (the form map keeps only the last). */
    private List<Long> repeated(String field) {
        List<Long> values = new ArrayList<>();
        String text = new String(server.body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(field)) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.matches("\\d{1,18}")) throw new Failure(422, field + " must hold ids");
            values.add(Long.parseLong(value));
        }
        if (values.isEmpty()) throw new Failure(422, field + " is required");
        return values;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /**
     * A yyyy-MM-dd date (a longer date-time is cut to its date) or a dd MMM yyyy one (as onboarding sends it), or the
     * fallback when absent.
     */
    static LocalDate date(String text, LocalDate fallback) {
        if (text == null || text.isEmpty()) return fallback;
        try {
            if (text.matches("\\d{1,2} \\p{L}{3} \\d{4}")) {
                // the "dd MMM yyyy" some screens send (onboarding, schedule detail): months in Indonesian, as the
                // app's DateUtils writes them, or in English
                try {
                    return LocalDate.parse(text, java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", new java.util.Locale("id")));
                } catch (DateTimeParseException e) {
                    return LocalDate.parse(text, java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH));
                }
            }
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw new Failure(422, "Not a date: " + text);
        }
    }

    private static Map<?, ?> object(Object value, String what) {
        if (!(value instanceof Map)) throw new Failure(422, what + " must be a JSON object");
        return (Map<?, ?>) value;
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : List.of();
    }

    private static String text(Object value) {
        return value instanceof String ? (String) value : null;
    }

    private static int integer(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
