/*
 * Part of the stand-in for the app's server (see StubServer): the start-up config call.
 */
package stubserver;

/**
 * "config": the update and remote settings UpdateManager reads at start-up (AppUpdateBean), as the
 * seed's "config" holds them.
 */
public class ConfigRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        server.get("config", request -> state.seed("config"));
    }
}
