// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class LifecycleAttacher {

    public static void attach(BaseModel p0, LifecycleSource p1, StateRegistry p2) {}
}
