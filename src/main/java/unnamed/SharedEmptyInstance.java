/*
 * Exposes one shared instance; the class declares no state or behaviour of its own.
 */
package unnamed;

public final class SharedEmptyInstance extends ValueBase {

    public static final SharedEmptyInstance INSTANCE = new SharedEmptyInstance();
}
