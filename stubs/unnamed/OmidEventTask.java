// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class OmidEventTask implements Runnable {

    public OmidEventTask() {
    }

    public OmidEventTask(SerializedRecord p0, byte p1) {
    }

    public void run() {}
}
