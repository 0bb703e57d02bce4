// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class PathResolver {

    public PathResolver() {
    }

    public PathResolver(byte p0) {
    }
}
