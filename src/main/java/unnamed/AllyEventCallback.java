/*
 * Every event kind triggers the same re-sort of the Ally's effect indicators; neither the argument
 * nor the kind changes what invoke does.
 */
package unnamed;

import dranonor.game.Ally;

/**
 * A combatant event callback of its Ally (kind 0 moved, 1 attacked, 2 stat changed): the effect
 * indicators are laid out again.
 */
public final class AllyEventCallback implements EventCallback {
    public final Ally ally;
    public final byte kind;

    public AllyEventCallback(Ally ally, byte kind) {
        this.ally = ally;
        this.kind = kind;
    }

    @Override
    public void invoke(Object arg) {
        ally.resortEffectIndicators();
    }
}
