// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ReflectiveSocketAdapter extends SocketAdapter {

    public ReflectiveSocketAdapter() {
    }

    public ReflectiveSocketAdapter(Class p0) {
    }
}
