// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ka2 {
    public ka2 e;

    public void j() {}
}
