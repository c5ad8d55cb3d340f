// Stand-in for the app's REST backend, the home shell's part (see BackendServer): POST pin/verify checks the
// caller's PIN before the app lets them replace it.
package backend;

import java.util.Map;

final class HomeRoutes implements BackendServer.Routes {

    private final BackendServer server;

    HomeRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public String route(String method, String path, Map<String, String> form, String authorization) {
        if (method.equals("POST") && path.equals("pin/verify")) {
            BackendServer.User user = server.authorize(authorization).user;
            String pin = BackendServer.required(form, "pin");
            if (user.pin == null) throw new BackendServer.Failure(422, "No PIN is set yet");
            if (!pin.equals(user.pin)) throw new BackendServer.Failure(422, "The PIN is wrong");
            return null;
        }
        return BackendServer.UNHANDLED;
    }
}
