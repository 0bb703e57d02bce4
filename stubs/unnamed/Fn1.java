// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Fn1 {

    public Object invoke(ClassRef p0) { return null; }
}
