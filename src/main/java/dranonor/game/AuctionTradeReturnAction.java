package dranonor.game;

import unnamed.CommonUtils;
import unnamed.Thunk;
import unnamed.jz0;

/**
 * Closes the auction screen, then runs the trade return coroutine on TradeControl.instance with
 * the same 0.8 as DelayedScreenAction.
 */
public final class AuctionTradeReturnAction implements Thunk {
    @Override
    public final Object invoke() {
        AuctionControl.hideMainAuctionScreen();
        TradeControl.instance.startCoroutine(CommonUtils.createCoroutine(new TradeControl$DelayedReturnToTradeScreenRoutine$1(0.8f, TradeControl.instance, null)));
        return jz0.a;
    }
}
