/*
 * Hides the main auction screen, then starts the trade control's coroutine that returns to the
 * trade screen, passing 0.8.
 */
package dranonor.game;

import unnamed.Thunk;

public final class AuctionTradeReturnAction implements Thunk {
    @Override
    public final Object invoke() {
        AuctionControl.Companion.hideMainAuctionScreen();
        TradeControl.instance.startCoroutine(TradeControl.instance.DelayedReturnToTradeScreenRoutine(0.8f));
        return kotlin.Unit.INSTANCE;
    }
}
