// Stand-in for a renamed SDK internal (the ads SDK's flag reader): only what the app's code calls.
package unnamed;

public class FlagReader {
    /** The value of a flag; the stand-in has no flag service, so every flag reads as off. */
    public Object read(FlagKey key) {
        return Boolean.FALSE;
    }
}
