/*
 * Abstract subclass of b04 that implements dz3 and adds only an empty constructor.
 */
package unnamed;

public abstract class AbstractPayloadBase extends b04 implements dz3 {
    public AbstractPayloadBase() {
    }
}
