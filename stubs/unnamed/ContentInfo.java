// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ContentInfo {

    public ContentInfo() {
    }

    public ContentInfo(ContentType p0, byte p1) {
    }
}
