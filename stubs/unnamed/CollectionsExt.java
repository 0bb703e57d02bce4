// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.List;


public class CollectionsExt {

    public static Object firstOrNull(List p0) { return p0.isEmpty() ? null : p0.get(0); }

    public static Object plus(Iterable p0, EmptyItems p1) { return null; }
}
