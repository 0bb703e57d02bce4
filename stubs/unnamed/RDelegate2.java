// Stand-in for a renamed SDK internal (GMA flag key): only what the app's code uses; it does nothing.
package unnamed;

public class RDelegate2 {
}
