// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import org.json.JSONObject;


public class ClientFactoryImpl {
    public static Object pendingMarker;

    public static void checkNotNull(JSONObject p0) {}

    public static void checkNotNull(RequestInfo p0) {}
}
