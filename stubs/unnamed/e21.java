// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class e21 {

    public e21() {
    }

    public e21(Object p0) {
    }
}
