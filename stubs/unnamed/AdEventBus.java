// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.ArrayList;


public class AdEventBus {
    public static ArrayList listeners;

    public static void post(AdFailedEvent p0) {}

    public static void post(AdInfoEvent p0) {}

    public static void post(AdLoadFailedEvent p0) {}
}
