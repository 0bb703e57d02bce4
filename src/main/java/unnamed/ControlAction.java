/*
 * Dispatches on kind and checks the target's type before acting, so a mismatched pairing does
 * nothing and still returns Unit.
 */
package unnamed;

/**
 * Callbacks on a screen controller chosen by kind. Kinds 0 and 1: the daily reward prompt's yes
 * (collect it) and no (it stays ready for later); either way the breeder goes on to the dad screen.
 * Kind 6: a saved creature was picked for the auction; the auction shows its sell buttons.
 */
public final class ControlAction implements Function {
    public final Object target;
    public final byte kind;

    public ControlAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind <= 1 && target instanceof dranonor.game.MainController) {
            // Kind 0 collects the daily reward before moving on; kind 1 moves on without
            // collecting.
            if (kind == 0) dranonor.game.DailyRewardsControl.instance.collect();
            ((dranonor.game.MainController) target).goToDadScreen();
        }
        if (kind == 6 && target instanceof dranonor.engine.MonoBehaviour) {
            try {
                // The sell buttons are reached by method name with no arguments, and the call's
                // return value is passed back. Any exception is logged and turned into Unit.
                return ((dranonor.engine.MonoBehaviour) target).callMethod("ShowSellButtons", new Object[0]);
            } catch (Exception e) {
                ChainUtils.logError(e.toString());
            }
        }
        // Also the result for kinds other than 0, 1 and 6, and for a target of the wrong type.
        return Unit.INSTANCE;
    }
}
