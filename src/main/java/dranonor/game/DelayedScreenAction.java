/*
 * Runs one of five screen changes on the owner component given at construction, chosen by the kind
 * code. Kind 0, kind 3 and any value other than 0 to 3 first leave the lobby search screen and
 * reset networking, then start a coroutine that returns to a screen. Kind 1 starts a cloud load
 * and kind 2 hides the menu. The owner must be an instance of the class the chosen case casts to,
 * or invoke throws ClassCastException. Every case returns Kotlin's Unit.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;

import unnamed.Thunk;

public final class DelayedScreenAction implements Thunk {
    /**
     * Picks the case in invoke: 0 uses an ArenaControl owner, 1 a BackupControl, 2 a
     * MenuController, 3 a RewardsControl, and any other value a TradeControl.
     */
    public final byte kind;
    public final MonoBehaviour owner;
    public DelayedScreenAction(final MonoBehaviour owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final byte k = kind;
        final Object u = kotlin.Unit.INSTANCE;
        final MonoBehaviour self = owner;
        switch (k) {
            case 0: {
                final ArenaControl a = (ArenaControl) self;
                final ArenaControl mainAction = ArenaControl.instance;
                LobbyControl.instance.exitSearchScreen();
                LobbyControl.instance.resetNetworking(true, true);
                // The arena return routine gets both the delay and the arena owner, while the
                // other cases build their routine from the owner itself.
                a.startCoroutine(ArenaRoutinesKt.delayedReturnToArenaScreen(0.8f, a));
                return u;
            }
            case 1: {
                final BackupControl b = (BackupControl) self;
                b.startCoroutine(b.PerformCloudLoadFromPendingPayload());
                return u;
            }
            case 2: {
                final MenuController m = (MenuController) self;
                m.startCoroutine(m.CascadeMoreStuffButtons("Menu Button - hide"));
                m.isOpen = false;
                GameObject go = m.menuObject;
                // getClass throws NullPointerException when menuObject is null, but by then the
                // hide coroutine has already started and isOpen is already false.
                go.getClass();
                go.setActive(false);
                MainController.instance.getMainScreen();
                m.animateOut(1.5f);
                return u;
            }
            case 3: {
                final RewardsControl r = (RewardsControl) self;
                final RewardsControl rMain = RewardsControl.instance;
                LobbyControl.instance.exitSearchScreen();
                LobbyControl.instance.resetNetworking(true, true);
                r.startCoroutine(r.gotoRewardsScreen(0.75f));
                return u;
            }
            // Every kind above 3 and every negative kind ends up here, so a wrong code takes the
            // trade path and needs a TradeControl owner.
            default: {
                final TradeControl t = (TradeControl) self;
                final TradeControl mainTrade = TradeControl.instance;
                LobbyControl.instance.exitSearchScreen();
                LobbyControl.instance.resetNetworking(true, true);
                t.startCoroutine(t.DelayedReturnToTradeScreenRoutine(0.8f));
                return u;
            }
        }
    }
}
