// Stand-in for a renamed SDK internal (okhttp Headers): only what the app's code calls.
package unnamed;

public final class HeaderList {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
