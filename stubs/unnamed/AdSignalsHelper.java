// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Bundle;


public class AdSignalsHelper {
    public Object context;
    public AdSignalsHelper result;
    public SignalQueue signalQueue;

    public AdSignalsHelper requestSignals(Object p0, Object p1, String p2, Object p3, Object p4, Bundle p5) { return null; }

    public Object resolve() { return null; }
}
