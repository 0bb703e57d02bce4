// Stand-in for Play Games' AuthenticationResult.
package unnamed;

public final class AuthResult {
    public boolean authenticated;
}
