// Stand-in for a renamed SDK internal (flow element): only what the app's code uses; it does nothing.
package unnamed;

public class Element {
}
