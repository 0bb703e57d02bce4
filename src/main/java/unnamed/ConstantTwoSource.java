/*
 * ValueSource whose getValue always returns 2; it keeps no state.
 */
package unnamed;

public final class ConstantTwoSource implements ValueSource {
    @Override
    public final int getValue() {
        return 2;
    }
}
