// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ResultHolder3 {
    public Object accountAccessor;
    public Object apiKey;
    public Object client;
    public boolean connectionReady;
    public Object manager;
    public Object scopes;
}
