package unnamed;

/**
 * Holds a 32 bit signed integer value.
 */
public final class IntValueHolder implements IntProvider {
    public final int value;
	
    public IntValueHolder(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
