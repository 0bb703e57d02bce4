// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class UploadScheduler {

    public Object schedule(EventContext p0, int p1, boolean p2) { return null; }
}
