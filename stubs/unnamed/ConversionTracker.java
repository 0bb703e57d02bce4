// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ConversionTracker {
    public ConversionTracker scheduler;

    public void flush() {}
}
