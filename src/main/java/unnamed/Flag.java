/*
 * Immutable boolean holder with shared TRUE and FALSE instances; its public constructor still
 * allows other instances to be made.
 */
package unnamed;

public final class Flag {
    public final boolean value;
    public static final Flag TRUE = new Flag(true);
    public static final Flag FALSE = new Flag(false);

    public Flag(boolean value) {
        this.value = value;
    }
}
