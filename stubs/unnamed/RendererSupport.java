// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class RendererSupport {

    public static boolean isFormatSupported(int p0, Object p1) { return false; }
}
