// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;


public class r6 {

    public r6() {
    }

    public r6(IsomorphicObjectBoundaryInterface p0, byte p1) {
    }
}
