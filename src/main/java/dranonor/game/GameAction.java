/*
 * Runs one back action on a rewards control, chosen by a kind byte; only kind 3 does anything,
 * sending the exit message and logging any failure.
 */
package dranonor.game;

import kotlin.jvm.functions.Function0;

/**
 * Back-button actions of screens that open the LAN join list, chosen by kind. Kind 3: leave the
 * send/receive recommendation screen and return to the rewards screen.
 */
public final class GameAction implements Function0<kotlin.Unit> {
    public final RewardsControl target;
    public final byte kind;

    public GameAction(RewardsControl target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke() {
        // Every other kind returns without acting.
        if (kind == 3) {
            try {
                target.callMethod("ExitSendReceiveScreen", new Object[0]);
            } catch (Exception e) {
                // A failure is logged rather than thrown, and invoke still returns Unit.
                ErrorLogger.addLog(e.toString());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
