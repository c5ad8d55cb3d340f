// Stand-in for the backend's work-location endpoints (part of the REST backend replacement, see BackendServer):
// GET/POST admin/organisations/{id}/locations, PATCH/DELETE .../locations/{id} and PATCH .../locations/{id}/invites,
// kept on the server's in-memory locations and the members assigned to them.
package backend;

import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LocationRoutes implements BackendServer.Routes {
    private static final Pattern PATH =
            Pattern.compile("admin/organisations/(\\d+)/locations(?:/(\\d+)(/invites)?)?");

    private final BackendServer server;

    LocationRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return BackendServer.UNHANDLED;
        long organisationId = Long.parseLong(m.group(1));
        server.caller(authorization, organisationId, true);
        if (m.group(2) == null) {
            switch (method) {
                case "GET":
                    return document(locationsOf(organisationId), true);
                case "POST":
                    BackendServer.Location created = new BackendServer.Location(server.nextId++, organisationId);
                    fill(created, form);
                    server.locations.put(created.id, created);
                    assignMembers(created, userIds(), true);
                    return document(Collections.singletonList(created), false);
                default:
                    return BackendServer.UNHANDLED;
            }
        }
        BackendServer.Location location = server.locations.get(Long.parseLong(m.group(2)));
        if (location == null || location.organisationId != organisationId) {
            throw new BackendServer.Failure(404, "No such location");
        }
        if (m.group(3) != null) {
            if (!method.equals("PATCH")) return BackendServer.UNHANDLED;
            // Invites add the members to the location; those already there stay.
            assignMembers(location, userIds(), false);
            return null;
        }
        switch (method) {
            case "PATCH":
                fill(location, form);
                // An update resends the whole location, its members included (an empty list sends no field).
                assignMembers(location, userIds(), true);
                return document(Collections.singletonList(location), false);
            case "DELETE":
                for (long memberId : location.memberIds) {
                    BackendServer.Member member = server.members.get(memberId);
                    if (member != null) member.locations.remove(location.id);
                }
                server.locations.remove(location.id);
                return null;
            default:
                return BackendServer.UNHANDLED;
        }
    }

    private List<BackendServer.Location> locationsOf(long organisationId) {
        List<BackendServer.Location> result = new ArrayList<>();
        for (BackendServer.Location location : server.locations.values()) {
            if (location.organisationId == organisationId) result.add(location);
        }
        return result;
    }

    /** Takes the location's fields from the form; each one is required. */
    private static void fill(BackendServer.Location location, Map<String, String> form) {
        double latitude = decimal(form, "latitude");
        double longitude = decimal(form, "longitude");
        String address = BackendServer.required(form, "address");
        String name = BackendServer.required(form, "name").trim();
        if (name.isEmpty()) throw new BackendServer.Failure(422, "name is required");
        int radius = BackendServer.number(BackendServer.required(form, "radius"), -1);
        if (radius < 0) throw new BackendServer.Failure(422, "radius must be a whole number of metres");
        String useRadius = BackendServer.required(form, "use_radius");
        if (!useRadius.equals("true") && !useRadius.equals("false")) {
            throw new BackendServer.Failure(422, "use_radius must be true or false");
        }
        location.latitude = latitude;
        location.longitude = longitude;
        location.address = address;
        location.name = name;
        location.radius = radius;
        location.useRadius = useRadius.equals("true");
    }

    private static double decimal(Map<String, String> form, String field) {
        try {
            return Double.parseDouble(BackendServer.required(form, field));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(422, field + " must be a number");
        }
    }

    /** The repeated organisation_user_ids[] fields of the urlencoded body (the form map keeps only the last). */
    private Set<Long> userIds() {
        Set<Long> ids = new LinkedHashSet<>();
        if (!server.contentType.startsWith("application/x-www-form-urlencoded")) return ids;
        for (String pair : new String(server.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            if (!URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("organisation_user_ids[]")) {
                continue;
            }
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.matches("\\d{1,18}")) throw new BackendServer.Failure(422, "organisation_user_ids[] are ids");
            ids.add(Long.parseLong(value));
        }
        return ids;
    }

    /** Assigns the organisation's members to the location; with replace, the others leave it. */
    private void assignMembers(BackendServer.Location location, Set<Long> ids, boolean replace) {
        for (long id : ids) {
            BackendServer.Member member = server.members.get(id);
            if (member == null || member.organisationId != location.organisationId) {
                throw new BackendServer.Failure(422, "organisation user " + id + " is not a member");
            }
        }
        if (replace) {
            for (long id : new ArrayList<>(location.memberIds)) {
                if (ids.contains(id)) continue;
                location.memberIds.remove(id);
                BackendServer.Member member = server.members.get(id);
                if (member != null) member.locations.remove(location.id);
            }
        }
        for (long id : ids) {
            location.memberIds.add(id);
            server.members.get(id).locations.put(location.id, location.name);
        }
        // A renamed location is renamed in its members' lists too.
        for (long id : location.memberIds) {
            BackendServer.Member member = server.members.get(id);
            if (member != null) member.locations.put(location.id, location.name);
        }
    }

    /** location resources: a list as an array, else one as the primary data. */
    private static String document(List<BackendServer.Location> locations, boolean array) {
        return BackendServer.document(w -> {
            w.name("data");
            if (array) w.beginArray();
            for (BackendServer.Location location : locations) resource(w, location);
            if (array) w.endArray();
        });
    }

    private static void resource(JsonWriter w, BackendServer.Location location) throws IOException {
        attributes(w, location);
        w.name("relationships").beginObject();
        w.name("organisation_users").beginObject().name("data").beginArray();
        for (long id : location.memberIds) BackendServer.linkage(w, "organisation_user", id);
        w.endArray().endObject();
        w.endObject();
        w.endObject();
    }

    /** Opens the location resource and writes its type, id and attributes. */
    static void attributes(JsonWriter w, BackendServer.Location location) throws IOException {
        w.beginObject().name("type").value("location").name("id").value(String.valueOf(location.id));
        w.name("attributes").beginObject();
        w.name("name").value(location.name);
        w.name("address").value(location.address);
        w.name("latitude").value(String.valueOf(location.latitude));
        w.name("longitude").value(String.valueOf(location.longitude));
        w.name("radius").value(location.radius);
        w.name("organisation_id").value(location.organisationId);
        w.name("total_organisation_user").value(location.memberIds.size());
        w.name("use_radius").value(location.useRadius);
        w.endObject();
    }
}
