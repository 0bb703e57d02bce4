/*
 * Holds one deferred action: a target plus a kind byte that invoke dispatches on. Both the
 * no-argument and the one-argument call go through the same switch, so the action can be queued as
 * a Thunk or stored as a Function1 callback. Fixed kinds touch the store control, an auction
 * behaviour or a text. Every other kind forwards to the target as a function, and the call then
 * returns that function's result instead of Unit.
 */
package unnamed;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.InAppPurchaseControl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A deferred call, queued to the game thread or handed to a callback slot:
 * 0 runs a listener, 3 asks billing to restore the purchases and hands the outcome to its callback
 * (it succeeds while the store is connected), 6 shows an auction's sell buttons after a creature was picked, 14/15 pass
 * their argument on to the wrapped callback, 18 asks a text to redraw its dropped texture; the
 * one-argument form reports billing as unavailable to InAppPurchaseControl.
 */
public final class ProductEvent implements Thunk, Function1<Object, Object> {
    public final Object target;
    /**
     * Kind -1 is reserved for the billing-unavailable constructor.
     */
    public final byte kind;
    /** Array form read by QueueIterable (kind 2 there). */
    public Object[] values;

    public ProductEvent(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public ProductEvent(Object target, int kind) {
        // The narrowing cast wraps values above 127: 200 becomes -56, and 255 becomes -1, the
        // billing-unavailable kind.
        this(target, (byte) kind);
    }

    /** Billing unavailable: reported to the purchase control. */
    public ProductEvent(InAppPurchaseControl control) {
        this(control, (byte) -1);
    }

    @Override
    public final Object invoke() {
        // Any kind that forwards to a Function1 receives null here.
        return invoke(null);
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case -1: {
                InAppPurchaseControl control = (InAppPurchaseControl) target;
                // A null control is tolerated; the action then does nothing.
                if (control != null) {
                    control.storeConnected = false;
                    control.storeAvailable = false;
                    control.available = false;
                    control.statusLoaded = true;
                }
                break;
            }
            case 3: {
                // The store state comes from the static instance, not from target, which here must
                // be the Function1 callback.
                InAppPurchaseControl control = InAppPurchaseControl.instance;
                // The callback gets true only when an instance exists and is connected; its return
                // value becomes the result of invoke.
                return ((Function1) target).invoke(control != null && control.storeConnected);
            }
            case 6:
                try {
                    ((MonoBehaviour) target).callMethod("ShowSellButtons", new Object[0]);
                } catch (Exception e) {
                    // The method is called by name, so a failure is logged and swallowed rather
                    // than passed back to the queue that runs this action.
                    android.util.Log.w("Dranonor", "ShowSellButtons: " + e);
                }
                break;
            case 18: {
                TextMeshProUGUI text = (TextMeshProUGUI) target;
                text.needsRedraw = true;
                // Besides marking this text, the static flag marks layout as dirty for all texts.
                TextMeshProUGUI.layoutDirty = true;
                break;
            }
            default:
                // Function1 is tested first, so a target that is both kinds of function receives
                // the argument. A target that is neither leaves invoke as a no-op.
                if (target instanceof Function1) return ((Function1) target).invoke(argument);
                if (target instanceof Function0) return ((Function0) target).invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
