// Stand-in for Play services' SignInCoordinator: the API handler to tell, the scopes, and the
// sign-in client to disconnect.
package unnamed;

import java.util.Set;

public final class SignInCoordinator {
    public ApiHandler callback;
    public Set scopes;
    public Client signInClient = new Client();

    public static final class Client {
        public boolean connected;

        public void disconnect() {
            connected = false;
        }
    }
}
