/*
 * Exposes Kotlin's Unit singleton under three constant names. All three are the same object, so
 * identity comparisons among them hold.
 */
package unnamed;

/**
 * Kotlin's {@code Unit} under its renamed name: every field is {@link kotlin.Unit#INSTANCE}.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
