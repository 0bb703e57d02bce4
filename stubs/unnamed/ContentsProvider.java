// Stand-in for a renamed SDK internal (datatransport contents provider): only what the app's code uses; it does nothing.
package unnamed;

public class ContentsProvider {
}
