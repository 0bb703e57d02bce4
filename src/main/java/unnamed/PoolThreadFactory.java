/*
 * Passes its kind byte to NamedThreadFactory and adds nothing else.
 */
package unnamed;

/** The pools' thread factory under the asset loader's name. */
public final class PoolThreadFactory extends NamedThreadFactory {
    public PoolThreadFactory(byte kind) {
        super(kind);
    }
}
