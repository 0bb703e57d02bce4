/*
 * An empty Behaviour subclass; it adds no fields or methods.
 */
package dranonor.engine;

public final class StandaloneInputModule extends Behaviour {
}
