// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.ArrayList;


public class RangeEvent {

    public RangeEvent() {
    }

    public RangeEvent(ArrayList p0, long p1, long p2) {
    }
}
