// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class qt2 {

    public void o0(if2 p0) {}
}
