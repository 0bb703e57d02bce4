// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SerializedRecord {

    public void loadData(String p0, String p1, String p2) {}

    public void update(long p0, boolean p1) {}
}
