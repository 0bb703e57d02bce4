package unnamed;

/**
 * Callbacks on a screen controller chosen by kind. Kind 6: a saved creature was picked for the
 * auction; the auction shows its sell buttons.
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
        if (kind == 6 && target instanceof dranonor.engine.MonoBehaviour) {
            try {
                return ((dranonor.engine.MonoBehaviour) target).callMethod("ShowSellButtons", new Object[0]);
            } catch (Exception e) {
                ChainUtils.logError(e.toString());
            }
        }
        return Unit.INSTANCE;
    }
}
