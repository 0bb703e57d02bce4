// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class DescriptionBuilder {
    public Object last;

    public DescriptionBuilder() {
    }

    public DescriptionBuilder(String p0) {
    }
}
