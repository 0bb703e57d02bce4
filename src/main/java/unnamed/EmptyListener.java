/*
 * A CallbackListener that declares no members of its own.
 */
package unnamed;

public final class EmptyListener
implements CallbackListener {
}
