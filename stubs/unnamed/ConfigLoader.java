// Stand-in for a renamed SDK internal (datatransport config loader): only what the app's code uses; it does nothing.
package unnamed;

public class ConfigLoader {
    public ConfigLoader(ContentsProvider contents, Clocks clock) {
    }
}
