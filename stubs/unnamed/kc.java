// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.lang.reflect.InvocationHandler;


public class kc {

    public static Object Q(Class p0, InvocationHandler p1) { return null; }
}
