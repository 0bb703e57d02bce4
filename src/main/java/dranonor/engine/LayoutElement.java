/*
 * A Behaviour subclass with no members of its own.
 */
package dranonor.engine;

public final class LayoutElement extends Behaviour {
}
