// Stand-in for a renamed SDK internal (GMA outcome): only what the app's code uses; it does nothing.
package unnamed;

public class Outcome {
}
