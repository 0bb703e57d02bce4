// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ContentType {

    public ContentType() {
    }

    public ContentType(String p0, byte p1) {
    }
}
