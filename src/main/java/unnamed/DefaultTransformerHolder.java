/*
 * Exposes one shared Converter2 constant, created when the interface initializes.
 */
package unnamed;

public interface DefaultTransformerHolder {
    Converter2 defaultTransformer = Converters.of(new ValueSupplier((byte) 14));
}
