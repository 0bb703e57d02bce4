/*
 * Turns one RewardsControl method into a no-argument Kotlin function, so buttons and network
 * events can hold it as a callback.
 */
package unnamed;

import dranonor.game.RewardsControl;

import kotlin.jvm.functions.Function0;

/**
 * Button and LAN callbacks of the rewards screen, chosen by kind: 0 connected to the other
 * player, 1 the other player left, 2 tried to join oneself, 3 leave the rewards screen.
 */
public final class ButtonAction implements Function0<kotlin.Unit> {
    public final RewardsControl target;
    public final byte kind;

    public ButtonAction(RewardsControl target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke() {
        // Any kind above 2 falls to the default branch, which leaves the rewards screen.
        switch (kind) {
            case 0: target.onConnected(); break;
            case 1: target.onOpponentLeft(); break;
            case 2: target.onTryToJoinSelf(); break;
            default: target.exitRewardsScreen(); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
