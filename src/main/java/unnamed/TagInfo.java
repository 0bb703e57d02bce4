/*
 * Immutable pair of a link target string and a kind byte, taken from a text's link tag.
 */
package unnamed;

/** A link tag of a text ({@code <link="...">}): kind 5 holds the link id, read as the url to open. */
public final class TagInfo {
    public final String url;
    public final byte kind;

    public TagInfo(String url, byte kind) {
        this.url = url;
        this.kind = kind;
    }
}
