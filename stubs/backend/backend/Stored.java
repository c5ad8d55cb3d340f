// Part of the REST backend replacement (see BackendServer): what it stores for an organisation, read by the tests
// and the start command.
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Stored {

    private Stored() {
    }

    public static List<BackendServer.Location> locations(BackendServer server, long organisationId) {
        synchronized (server) {
            List<BackendServer.Location> result = new ArrayList<>();
            for (BackendServer.Location item : server.locations.values()) {
                if (item.organisationId == organisationId) result.add(item);
            }
            return result;
        }
    }

    public static List<BackendServer.WorkHour> workHours(BackendServer server, long organisationId) {
        synchronized (server) {
            List<BackendServer.WorkHour> result = new ArrayList<>();
            for (BackendServer.WorkHour item : server.workHours.values()) {
                if (item.organisationId == organisationId) result.add(item);
            }
            return result;
        }
    }

    public static List<BackendServer.Schedule> schedules(BackendServer server, long organisationId) {
        synchronized (server) {
            List<BackendServer.Schedule> result = new ArrayList<>();
            for (BackendServer.Schedule item : server.schedules.values()) {
                if (item.organisationId == organisationId) result.add(item);
            }
            return result;
        }
    }

    public static List<BackendServer.Member> members(BackendServer server, long organisationId) {
        synchronized (server) {
            List<BackendServer.Member> result = new ArrayList<>();
            for (BackendServer.Member item : server.members.values()) {
                if (item.organisationId == organisationId) result.add(item);
            }
            return result;
        }
    }
}
