// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class bs1 {
    public String c;
    public tr1 j;
    public bj1 l;

    public void a(String p0) {}
}
