// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.google.android.gms.common.api.Status;


public class qa2 {

    public qa2(Status p0, Object p1) {
    }
}
