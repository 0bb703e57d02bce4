/*
 * An immutable pair of a description string and an int kind, both set once in the constructor.
 */
package unnamed;

/**
 * Metadata change committed with a saved game: its description.
 */
public final class DescriptionUpdate {
    public final String description;
    public final int kind;

    public DescriptionUpdate(String description, int kind) {
        this.description = description;
        this.kind = kind;
    }
}
