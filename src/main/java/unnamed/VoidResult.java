/*
 * A singleton: the private constructor leaves INSTANCE as its only value, so callers can test for
 * it by identity.
 */
package unnamed;

/**
 * The "handled, nothing to return" result of a script's callMethod.
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
