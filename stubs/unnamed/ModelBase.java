// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ModelBase {
    /** Clears the model when its store drops it. */
    public void clear() {
    }
}
