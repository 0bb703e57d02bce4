/*
 * Drives the auction flow from start to finish: it builds a world with one saved creature in slot
 * 4, opens the main auction screen, drags across it, enters the pick state, picks the creature,
 * reopens the auction and clicks its rows, then presses home to the trade screen. All engine work
 * is posted to b.engine.handler and only happens during the StartTest.runEngine calls that follow,
 * so every assertion reads state after those runs. SavedCreaturesTest supplies the world (its b
 * field) and the saved-creature buttons.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.CanvasGroup;
import dranonor.engine.EventTrigger;
import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** The auction screen (a drag on its Sell Area), its pick of a saved creature to sell, and home back to the trade. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    @Test
    public void auctionPicksASavedCreatureShowsTheSellButtonsAndGoesHome() throws Exception {
        // SavedCreaturesTest serves as the fixture here; b is the BreedingTest world that the rest
        // of the test drives.
        SavedCreaturesTest saved = new SavedCreaturesTest();
        BreedingTest b = saved.b;
        b.startWorld(false);
        // The creature is saved in slot 4, and isSavedAnimal("4") waits for that slot further
        // down.
        saved.save(4, "Catdog", "2", "2");
        AuctionControl auction = new AuctionControl();
        // Setup is posted to the engine handler, so it runs inside the engine runs below rather
        // than on the test thread.
        b.engine.handler.post(() -> {
            GameObject go = new GameObject("Auction");
            // Every controller shares the one "Auction" GameObject; auction is the instance kept
            // for calls and checks.
            for (dranonor.engine.Component c : new dranonor.engine.Component[] {new WindowControl(), new PopupController(), new DebugCanvasLines(), new TradeControl(), auction})
                GameLoop.addComponent(go, c);
            GameLoop.addComponent(go, AudioControl.instance = new AudioControl());
            TranslationControl.instance = new TranslationControl();
            AuctionControl.instance = auction;
            // The sfx_disabled pref is set to 1 before the screen opens.
            PlayerPrefsStore.setInt(1, "sfx_disabled");
            MenuController.instance.menuCanvas = new GameObject("Menu Canvas");
            saved.rows(b.mc, 1);
            // The 300 ms engine run that follows has to outlast this 0.1 delay before the header
            // can read AUCTION.
            auction.callMethod("DelayedShowMainAuctionScreen", new Object[] {0.1});
        });
        StartTest.runEngine(b.engine, 300);
        assertEquals("AUCTION", b.mc.headerText.text);
        // The Sell Area must exist before the drag below, which crosses it.
        assertNotNull(auction.getSellRegion());
        // A finger dragged up the screen, over the Sell Area, raises no exception.
        View view = b.engine.activity.getSurfaceView();
        // t is the down time shared by all three events; each event's own time is t + 50·i.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Trace: i=0 is DOWN at (100,400), i=1 is MOVE at (100,250), i=2 is UP at (100,100). y
            // falls, so the finger moves up the screen.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 100, 400 - 150 * i, 0));
            // A 100 ms run between events lets the engine handle each one before the next arrives.
            StartTest.runEngine(b.engine, 100);
        }
        assertFalse(StartTest.logged("Exception in"));

        // Adding animals closes the centre window and switches the breeder state to
        // auction_pick_animal.
        b.engine.handler.post(() -> auction.callMethod("ClickAddNewAnimals", new Object[0]));
        StartTest.runEngine(b.engine, 1000);
        assertNull(WindowControl.instance.findWindow("Auction - Center"));
        assertEquals(MainController.breeder_state_t.auction_pick_animal, b.mc.breederState);
        assertEquals("PICK AN DRANONOR TO SELL", b.mc.headerText.text);
        b.waitFor(() -> b.mc.isSavedAnimal("4"));
        StartTest.runEngine(b.engine, 200);

        // buttons[0] is the slot-4 creature's button; its success callback opens the "Auction -
        // Sell Buttons" window.
        b.engine.handler.post(() -> saved.buttons[0].callMethod("OnClickSucceed", new Object[0]));
        StartTest.runEngine(b.engine, 100);
        GameObject sell = WindowControl.instance.findWindow("Auction - Sell Buttons").getTransform().find("Sell").getGameObject();
        // The lookup by index relies on the Sell object's CanvasGroup sitting at component index
        // 1; alpha must be exactly 0.4.
        assertEquals(0.4f, ((CanvasGroup) sell.components.get(1)).alpha, 0);
        assertEquals("SELL DRANONOR", ((TextMeshProUGUI) sell.getTransform().find("Text").getGameObject().components.get(1)).text);

        // the auction again: the Sell Area's rows come from the shipped row prefab; only the first offers the same pick
        b.engine.handler.post(() -> {
            // The sell window is closed and the state reset to saved_animals_view_, so the
            // reopened auction starts from the same point as the first one.
            WindowControl.instance.closeWindow("Auction - Sell Buttons");
            b.mc.setBreederState(MainController.breeder_state_t.saved_animals_view_);
            auction.callMethod("DelayedShowMainAuctionScreen", new Object[] {0.1});
        });
        StartTest.runEngine(b.engine, 300);
        java.util.List<?> rows = auction.getSellRegion().instantiatedDynamicNibs;
        assertEquals(3, rows.size());
        // Each row keeps its AuctionNib at component index 2 and its EventTrigger at index 3.
        assertEquals(true, ((AuctionNib) ((GameObject) rows.get(0)).components.get(2)).clickToSellLayout.activeSelf);
        assertEquals(false, ((AuctionNib) ((GameObject) rows.get(1)).components.get(2)).background.activeSelf); // hidden
        // The rows are clicked in reverse order: row 1 must leave the state at
        // saved_animals_view_, and only then does row 0 switch it to auction_pick_animal.
        for (int i = 1; i >= 0; i--) {
            GameObject row = (GameObject) rows.get(i);
            // A fresh row variable per iteration lets the lambda capture it; the click passes null
            // event data.
            b.engine.handler.post(() -> ((EventTrigger) row.components.get(3)).onPointerClick(null));
            StartTest.runEngine(b.engine, 1000);
            if (i == 1) assertEquals(MainController.breeder_state_t.saved_animals_view_, b.mc.breederState);
        }
        assertEquals(MainController.breeder_state_t.auction_pick_animal, b.mc.breederState);
        b.engine.handler.post(() -> saved.buttons[0].callMethod("OnClickSucceed", new Object[0]));
        StartTest.runEngine(b.engine, 100);
        assertNotNull(WindowControl.instance.findWindow("Auction - Sell Buttons"));

        // Home from the main auction screen leads to the main trade screen, with the trade pick
        // window open.
        b.engine.handler.post(() -> auction.callMethod("PressHomeOnMainAuctionScreen", new Object[0]));
        StartTest.runEngine(b.engine, 1000);
        assertEquals("TRADE", b.mc.headerText.text);
        assertEquals(MainController.breeder_state_t.trade_animals, b.mc.breederState);
        assertEquals(TradeControl.trade_window_state_t.main_trade_screen, TradeControl.instance.windowState);
        assertNotNull(WindowControl.instance.findWindow("Trade - Animal Pick Graphics"));
        // The host opened by startWorld is closed here at the end.
        b.host.close();
    }
}
