/*
 * Provides a singleton of its own that is distinct from kotlin.Unit and only prints like it.
 * Comparing it with kotlin.Unit.INSTANCE by equals or == gives false.
 */
package unnamed;

/** The "no value" result some renamed helpers return (the Unit object under another name). */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue instance = INSTANCE;

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
