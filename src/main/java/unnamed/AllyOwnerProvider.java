/*
 * Binds the Ally as the BoundCallback receiver through its constructor and records the kind it was
 * created with.
 */
package unnamed;

import dranonor.game.Ally;

/**
 * Gives a combatant its Ally (receiver), which shows the combatant's HP changes.
 */
public final class AllyOwnerProvider extends BoundCallback {
    public final byte kind;

    public AllyOwnerProvider(Ally ally, byte kind) {
        super(ally);
        this.kind = kind;
    }
}
