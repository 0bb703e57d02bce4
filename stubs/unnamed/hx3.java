// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class hx3 {

    public hx3() {
    }

    public hx3(Supplier2 p0) {
    }
}
