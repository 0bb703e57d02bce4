// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class LaunchResult {
    public HyperlinkMouseListener accountResponse;
    public ConnectionResult connectionResult;
}
