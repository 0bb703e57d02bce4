// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class fr2 {
    public fr2 f;

    public void D(boolean p0) {}
}
