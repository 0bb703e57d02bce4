/*
 * Final concrete subclass of AbstractImpl that declares no members of its own.
 */
package unnamed;

public final class DefaultImpl extends AbstractImpl {
}
