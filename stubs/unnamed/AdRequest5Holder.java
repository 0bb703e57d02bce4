// Stand-in for a renamed SDK internal (GMA ad-request builder): only what the app's code uses; it does nothing.
package unnamed;

public class AdRequest5Holder {
    public Object build() {
        return null;
    }
}
