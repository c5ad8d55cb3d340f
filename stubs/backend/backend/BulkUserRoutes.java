// Stand-in for the backend's bulk staff invitation (part of the REST backend replacement, see BackendServer):
// POST admin/organisations/{id}/users/bulk with the JSON {"contacts": [{"name", "phone_number"}, ...]} makes each
// contact a pending member of the organisation (a new user for an unknown phone number).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BulkUserRoutes implements BackendServer.Routes {
    private static final Pattern PATH = Pattern.compile("admin/organisations/(\\d+)/users/bulk");

    private final BackendServer server;

    BulkUserRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || !method.equals("POST")) return BackendServer.UNHANDLED;
        long organisationId = Long.parseLong(m.group(1));
        server.caller(authorization, organisationId, true);
        Object json = server.json();
        Object contacts = json instanceof Map ? ((Map<?, ?>) json).get("contacts") : null;
        if (!(contacts instanceof List) || ((List<?>) contacts).isEmpty()) {
            throw new BackendServer.Failure(422, "contacts is required");
        }
        List<String[]> invitations = new ArrayList<>();
        for (Object contact : (List<?>) contacts) {
            if (!(contact instanceof Map)) throw new BackendServer.Failure(422, "a contact is an object");
            String name = text((Map<?, ?>) contact, "name");
            String phoneNumber = text((Map<?, ?>) contact, "phone_number");
            for (BackendServer.Member member : server.members.values()) {
                if (member.organisationId == organisationId && member.user.phoneNumber.equals(phoneNumber)) {
                    throw new BackendServer.Failure(422, phoneNumber + " is already a member");
                }
            }
            for (String[] other : invitations) {
                if (other[1].equals(phoneNumber)) throw new BackendServer.Failure(422, phoneNumber + " is given twice");
            }
            invitations.add(new String[] {name, phoneNumber});
        }
        List<BackendServer.Member> invited = new ArrayList<>();
        for (String[] invitation : invitations) {
            BackendServer.User user = server.userByPhone(invitation[1]);
            if (user == null) user = server.addUser(invitation[1]);
            BackendServer.Member member = server.addMember(organisationId, user, invitation[0]);
            member.status = "pending";
            invited.add(member);
        }
        return BackendServer.document(w -> {
            w.name("data").beginArray();
            for (BackendServer.Member member : invited) {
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
                BackendServer.linkage(w, "user", member.user.id);
                w.endObject();
                w.endObject();
                w.endObject();
            }
            w.endArray();
            w.name("included").beginArray();
            for (BackendServer.Member member : invited) {
                w.beginObject().name("type").value("user").name("id").value(String.valueOf(member.user.id));
                w.name("attributes").beginObject().name("phone_number").value(member.user.phoneNumber)
                        .name("total_organisations").value(member.user.totalOrganizations).endObject();
                w.endObject();
            }
            w.endArray();
        });
    }

    private static String text(Map<?, ?> contact, String field) {
        Object value = contact.get(field);
        if (!(value instanceof String) || ((String) value).trim().isEmpty()) {
            throw new BackendServer.Failure(422, field + " is required");
        }
        return ((String) value).trim();
    }
}
