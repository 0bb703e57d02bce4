// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdsSettings {
    public InitializationState testConfig;

    public static AdsSettings getInstance() { return null; }
}
