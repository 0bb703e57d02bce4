/*
 * Abstract base that gives subclasses a kind byte, plus static argument checks that callers use
 * directly without an instance.
 */
package unnamed;

/**
 * Root of the field value-type descriptors ({@link ValueType}, {@link FieldType}); the engine
 * casts a field's type to it before reading or copying the value. A few SDK helpers that were
 * merged into it keep their {@code kind} and static checks here.
 */
public abstract class BaseTask {
    public final byte kind;

    protected BaseTask() {
        // The no-argument form always sets kind to 0.
        this.kind = 0;
    }

    protected BaseTask(byte kind) {
        this.kind = kind;
    }

    /** Throws IllegalArgumentException when {@code value} is negative. */
    public static int checkNonNegative(int value, String name) {
        // Zero passes; the value comes back unchanged, so the check can wrap an expression in
        // place.
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }

    /** Throws NullPointerException when the key or the value of a map entry is null. */
    public static void checkPair(Object key, Object value) {
        // The key is tested first, so an entry with both key and value null reports the key.
        if (key == null) throw new NullPointerException("null key in entry: null=" + value);
        if (value == null) throw new NullPointerException("null value in entry: " + key + "=null");
    }

    /** Ad event ping of the SDK that was merged in here; the stand-in sends nothing. */
    public static void P(Object reporter, String event, android.util.Pair[] params) {
    }
}
