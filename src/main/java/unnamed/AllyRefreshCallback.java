/*
 * Redraws part of its Ally when the combatant calls it with no argument.
 */
package unnamed;

import dranonor.game.Ally;

/**
 * A combatant callback that redraws its Ally: kind 0 the health bar (HP changed), kind 1 the
 * effect indicators (effects expired).
 */
public final class AllyRefreshCallback implements Callback {
    public final Ally ally;
    public final byte kind;

    public AllyRefreshCallback(Ally ally, byte kind) {
        this.ally = ally;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        // Only kind 0 redraws the health bar; every other kind re-sorts the effect indicators.
        if (kind == 0) {
            ally.redrawHealthbar();
        } else {
            ally.resortEffectIndicators();
        }
    }
}
