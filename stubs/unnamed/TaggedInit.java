// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TaggedInit implements Thunk {

    public TaggedInit() {
    }

    public TaggedInit(ApiInfo p0, byte p1) {
    }

    public Object invoke() { return null; }
}
