// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdRequest5 {
    public Object extras;
    public Object factory;
    public Object store;
}
