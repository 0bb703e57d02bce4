// Stand-in for a renamed SDK internal (GMA service hub): only what the app's code uses; it does nothing.
package unnamed;

public class Billing2 {
    public static final Billing2 instance = new Billing2();

    public final Reporter errorReporter = new Reporter();

    public static class Reporter {
        public void report(String message, Throwable error) {
        }
    }
}
