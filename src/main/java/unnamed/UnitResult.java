/*
 * Gives two constant names for Kotlin's Unit singleton; both refer to the same object.
 */
package unnamed;

/** Kotlin's Unit value as the field setters return it. */
public final class UnitResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;

    private UnitResult() {
    }
}
