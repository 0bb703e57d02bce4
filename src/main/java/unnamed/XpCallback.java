/*
 * Runs one of two RoundOverAlly actions when invoked: kind 0 calls levelUp and any other kind
 * calls onAnimationEnd. Either way it returns kotlin.Unit.INSTANCE.
 */
package unnamed;

import dranonor.game.RoundOverAlly;

/**
 * The XP bar's callbacks for a round-over row: kind 0 levels up, kind 1 ends the animation.
 */
public final class XpCallback implements Thunk {
    public final RoundOverAlly row;
    public final byte kind;

    public XpCallback(RoundOverAlly row, byte kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            row.levelUp();
        } else {
            row.onAnimationEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
