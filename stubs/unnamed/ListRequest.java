// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ListRequest extends ApiCall {

    public ListRequest() {
    }

    public ListRequest(byte p0) {
    }

    public ListRequest(byte p0, boolean p1) {
    }
}
