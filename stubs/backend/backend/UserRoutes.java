// Part of the backend replacement (see BackendServer.java): the staff and profile endpoints. The directory and
// staff lists, inviting a member, editing and terminating one, avatars, the unscheduled staff and the selfie setting,
// all computed from the members the server keeps.
package backend;

import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserRoutes implements BackendServer.Routes {

    private static final String INCLUDE_ALL = "user,locations,attendance_schedules";

    private final BackendServer server;

    UserRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        String[] parts = path.split("/");
        if (parts.length < 4 || !parts[1].equals("organisations") || !parts[2].matches("\\d{1,18}")) {
            return BackendServer.UNHANDLED;
        }
        long organisationId = Long.parseLong(parts[2]);
        String rest = path.substring(parts[0].length() + parts[1].length() + parts[2].length() + 3);
        String call = method + " " + parts[0] + " " + rest.replaceAll("^users/\\d+", "users/{id}");
        switch (call) {
            case "GET admin users":
                server.caller(authorization, organisationId, true);
                return listDocument(search(organisationId));
            case "POST admin users":
                server.caller(authorization, organisationId, true);
                return invite(organisationId, form);
            case "PUT admin users/{id}":
                server.caller(authorization, organisationId, true);
                update(member(organisationId, parts[4]), form);
                return profile(path, authorization);
            case "DELETE admin users/{id}":
                server.caller(authorization, organisationId, true);
                remove(member(organisationId, parts[4]));
                return null;
            case "POST admin users/{id}/terminate":
                server.caller(authorization, organisationId, true);
                remove(member(organisationId, parts[4]));
                return null;
            case "PUT staff profile":
                setAvatar(server.caller(authorization, organisationId, false));
                return profile(path, authorization);
            case "GET admin roster/unschedule":
                server.caller(authorization, organisationId, true);
                return listDocument(unscheduled(organisationId));
            case "POST admin settings/selfie":
                server.caller(authorization, organisationId, true);
                setSelfie(organisationId);
                return null;
            default:
                return BackendServer.UNHANDLED;
        }
    }

    private BackendServer.Member member(long organisationId, String id) {
        BackendServer.Member member = server.members.get(Long.parseLong(id));
        if (member == null || member.organisationId != organisationId) throw new BackendServer.Failure(404, "No such member");
        return member;
    }

    private List<BackendServer.Member> membersOf(long organisationId) {
        List<BackendServer.Member> result = new ArrayList<>();
        for (BackendServer.Member member : server.members.values()) {
            if (member.organisationId == organisationId) result.add(member);
        }
        return result;
    }

    /**
     * GET users: the members whose name holds sname, at any of the slocation ids, in any of the sschedule ids, with
     * the sstatus (accept or pending), sorted by name (sort=name) or by name descending (sort=-name).
     */
    private List<BackendServer.Member> search(long organisationId) {
        String name = server.query.getOrDefault("sname", "").toLowerCase();
        Set<Long> locationIds = ids(server.query.get("slocation"));
        Set<Long> scheduleIds = ids(server.query.get("sschedule"));
        String status = server.query.getOrDefault("sstatus", "");
        List<BackendServer.Member> result = new ArrayList<>();
        for (BackendServer.Member member : membersOf(organisationId)) {
            if (!member.name.toLowerCase().contains(name)) continue;
            if (!locationIds.isEmpty() && !intersects(member.locations.keySet(), locationIds)) continue;
            if (!scheduleIds.isEmpty() && !intersects(member.schedules.keySet(), scheduleIds)) continue;
            if (!status.isEmpty() && !status.equals(member.status)) continue;
            result.add(member);
        }
        String sort = server.query.getOrDefault("sort", "name");
        Comparator<BackendServer.Member> byName = Comparator.comparing(m -> m.name.toLowerCase());
        result.sort(sort.equals("-name") ? byName.reversed() : byName);
        return result;
    }

    /** Comma-separated ids; blank means no filter. */
    private static Set<Long> ids(String text) {
        Set<Long> ids = new LinkedHashSet<>();
        if (text == null) return ids;
        for (String id : text.split(",")) {
            if (id.trim().matches("\\d{1,18}")) ids.add(Long.parseLong(id.trim()));
        }
        return ids;
    }

    private static boolean intersects(Collection<Long> a, Collection<Long> b) {
        for (Long id : a) if (b.contains(id)) return true;
        return false;
    }

    /** The members no attendance schedule applies to, by name. */
    private List<BackendServer.Member> unscheduled(long organisationId) {
        List<BackendServer.Member> result = new ArrayList<>();
        for (BackendServer.Member member : membersOf(organisationId)) {
            if (member.schedules.isEmpty()) result.add(member);
        }
        result.sort(Comparator.comparing(m -> m.name.toLowerCase()));
        return result;
    }

    /**
     * POST users name, phone_number: invites the phone number's user (a new user for a new number) as a pending
     * member.
     */
    private String invite(long organisationId, Map<String, String> form) {
        String name = BackendServer.required(form, "name").trim();
        String phoneNumber = BackendServer.required(form, "phone_number").replaceAll("[\\s-]", "");
        if (name.isEmpty()) throw new BackendServer.Failure(422, "name is required");
        if (!phoneNumber.matches("\\+\\d{9,15}")) throw new BackendServer.Failure(422, "phone_number is invalid");
        BackendServer.User user = server.userByPhone(phoneNumber);
        if (user != null) {
            for (BackendServer.Member member : server.membersOf(user)) {
                if (member.organisationId == organisationId) {
                    throw new BackendServer.Failure(422, phoneNumber + " is already a member");
                }
            }
        } else {
            user = server.addUser(phoneNumber);
        }
        BackendServer.Member member = server.addMember(organisationId, user, name);
        member.status = "pending";
        return BackendServer.document(w -> {
            w.name("data");
            memberResource(w, member);
            w.name("included").beginArray();
            included(w, List.of(member));
            w.endArray();
        });
    }

    /**
     * PUT users/{id}: a form sets the fields it holds (location_ids[] and attendance_schedule_ids[] replace the
     * member's locations and schedules); a multipart form sets the avatar and is_admin.
     */
    private void update(BackendServer.Member member, Map<String, String> form) {
        if (server.contentType.startsWith("multipart/form-data")) {
            setAvatar(member);
        }
        if (form.containsKey("name")) member.name = BackendServer.required(form, "name").trim();
        if (form.containsKey("email")) {
            String email = form.get("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BackendServer.Failure(422, "email is invalid");
            member.email = email;
        }
        if (form.containsKey("address")) member.address = form.get("address");
        if (form.containsKey("departement")) member.department = form.get("departement");
        if (form.containsKey("job_level")) member.jobLevel = form.get("job_level");
        if (form.containsKey("join_date")) member.joinDate = form.get("join_date");
        if (form.containsKey("is_admin")) member.admin = member.owner || Boolean.parseBoolean(form.get("is_admin"));
        if (form.containsKey("location_ids[]")) {
            Set<Long> ids = new LinkedHashSet<>();
            for (String id : repeated("location_ids[]")) ids.add(Long.parseLong(id));
            for (Long id : ids) {
                BackendServer.Location location = server.locations.get(id);
                if (location == null || location.organisationId != member.organisationId) {
                    throw new BackendServer.Failure(422, "No location " + id);
                }
            }
            for (long id : member.locations.keySet()) server.locations.get(id).memberIds.remove(member.id);
            member.locations.clear();
            for (Long id : ids) server.assign(member, server.locations.get(id), null);
        }
        if (form.containsKey("attendance_schedule_ids[]")) {
            Set<Long> ids = new LinkedHashSet<>();
            for (String id : repeated("attendance_schedule_ids[]")) ids.add(Long.parseLong(id));
            for (Long id : ids) {
                BackendServer.Schedule schedule = server.schedules.get(id);
                if (schedule == null || schedule.organisationId != member.organisationId) {
                    throw new BackendServer.Failure(422, "No attendance schedule " + id);
                }
            }
            for (long id : member.schedules.keySet()) server.schedules.get(id).memberIds.remove(member.id);
            member.schedules.clear();
            for (Long id : ids) server.assign(member, null, server.schedules.get(id));
        }
    }

    /** Every value of a field the urlencoded body repeats (the form map keeps only the last). */
    private List<String> repeated(String field) {
        List<String> values = new ArrayList<>();
        for (String pair : new String(server.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(field)) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.matches("\\d{1,18}")) throw new BackendServer.Failure(422, field + " holds " + value);
            values.add(value);
        }
        return values;
    }

    /** The multipart avatar file becomes the member's avatar, served back as a data URL. */
    private void setAvatar(BackendServer.Member member) {
        byte[] avatar = server.files.get("avatar");
        if (avatar == null || avatar.length == 0) throw new BackendServer.Failure(422, "avatar is required");
        member.avatar = "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(avatar);
    }

    /** A cancelled invitation or a terminated member leaves the organisation, its locations and schedules. */
    private void remove(BackendServer.Member member) {
        if (member.owner) throw new BackendServer.Failure(422, "The owner can't be removed");
        for (long id : member.locations.keySet()) server.locations.get(id).memberIds.remove(member.id);
        for (long id : member.schedules.keySet()) server.schedules.get(id).memberIds.remove(member.id);
        for (BackendServer.Schedule schedule : server.schedules.values()) {
            for (BackendServer.ScheduleOfficeHour officeHour : schedule.officeHours) officeHour.memberIds.remove(member.id);
        }
        server.members.remove(member.id);
        member.user.totalOrganizations--;
    }

    /**
     * POST settings/selfie {"organisation_user_ids": [...]}: the members whose setting the owner changed; each of them
     * now takes a selfie to clock in if they did not, and no longer does if they did.
     */
    private void setSelfie(long organisationId) {
        Object json = server.json();
        Object ids = json instanceof Map ? ((Map<?, ?>) json).get("organisation_user_ids") : null;
        if (!(ids instanceof List)) throw new BackendServer.Failure(422, "organisation_user_ids is required");
        Set<BackendServer.Member> changed = new LinkedHashSet<>();
        for (Object id : (List<?>) ids) {
            if (!(id instanceof Number)) throw new BackendServer.Failure(422, "organisation_user_ids holds " + id);
            changed.add(member(organisationId, String.valueOf(((Number) id).longValue())));
        }
        for (BackendServer.Member member : changed) member.selfieRequired = !member.selfieRequired;
    }

    /** The member's profile as GET answers it, with the user, locations and schedules included. */
    private String profile(String path, String authorization) {
        server.query = Map.of("include", INCLUDE_ALL);
        return server.profile(path, authorization);
    }

    private String listDocument(List<BackendServer.Member> members) {
        return BackendServer.document(w -> {
            w.name("data").beginArray();
            for (BackendServer.Member member : members) memberResource(w, member);
            w.endArray();
            w.name("included").beginArray();
            included(w, members);
            w.endArray();
        });
    }

    /** An organisation_user resource. */
    static void memberResource(JsonWriter w, BackendServer.Member member) throws IOException {
        w.beginObject().name("type").value("organisation_user").name("id").value(String.valueOf(member.id));
        w.name("attributes").beginObject();
        w.name("user_id").value(member.user.id);
        w.name("organisation_id").value(member.organisationId);
        w.name("name").value(member.name);
        w.name("is_owner").value(member.owner);
        w.name("is_admin").value(member.admin);
        w.name("status").value(member.status);
        w.name("job_level").value(member.jobLevel);
        w.name("selfie_mandatory").value(member.selfieRequired);
        w.name("avatar").value(member.avatar);
        w.endObject();
        w.name("relationships").beginObject();
        w.name("user").beginObject().name("data");
        BackendServer.linkage(w, "user", member.user.id);
        w.endObject();
        w.name("organisation").beginObject().name("data");
        BackendServer.linkage(w, "organisation", member.organisationId);
        w.endObject();
        w.endObject();
        w.endObject();
    }

    /** The users and organisations of the members, once each. */
    private void included(JsonWriter w, List<BackendServer.Member> members) throws IOException {
        Set<Object> written = new LinkedHashSet<>();
        for (BackendServer.Member member : members) {
            if (written.add(member.user)) {
                w.beginObject().name("type").value("user").name("id").value(String.valueOf(member.user.id));
                w.name("attributes").beginObject().name("phone_number").value(member.user.phoneNumber)
                        .name("total_organisations").value(member.user.totalOrganizations).endObject();
                w.endObject();
            }
            BackendServer.Organisation organisation = server.organisations.get(member.organisationId);
            if (organisation != null && written.add(organisation)) {
                w.beginObject().name("type").value("organisation").name("id").value(String.valueOf(organisation.id));
                w.name("attributes").beginObject().name("name").value(organisation.name).endObject();
                w.endObject();
            }
        }
    }
}
