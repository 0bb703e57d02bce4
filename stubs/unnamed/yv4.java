// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class yv4 {
    public static yv4 B;
    public yv4 h;

    public void d(String p0, Throwable p1) {}
}
