// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SignalCollector3 {
    public Object outputs;
    public Object value;

    public SignalCollector3() {
    }

    public SignalCollector3(String p0, String p1, ProductType p2, byte p3) {
    }
}
