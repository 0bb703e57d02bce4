// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AuthState {
    public static Object AUTHENTICATED;
    public static Object AUTHENTICATION_FAILED;
    public static Object UNINITIALIZED;
}
