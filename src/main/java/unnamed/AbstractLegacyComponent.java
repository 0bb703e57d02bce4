/*
 * Abstract KeyProvider subclass adding only a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractLegacyComponent extends KeyProvider {
    public AbstractLegacyComponent() {
    }
}
