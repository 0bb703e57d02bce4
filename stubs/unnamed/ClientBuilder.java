// Stand-in for a renamed SDK internal (an SDK's client-info response): only what the app's code calls.
package unnamed;

public class ClientBuilder {
    public Long status;

    public boolean hasStatus() {
        return status != null;
    }

    public long getStatus() {
        return status != null ? status : 0L;
    }
}
