/*
 * After waiting f seconds, sets the AUCTION header, shows the centre window with a back button
 * tied to AuctionTradeReturnAction, redraws the window lines, and then prepares the sell area's
 * ScrollRegion.
 */
package dranonor.game

import unnamed.ProtoUtil
import unnamed.SecondsDelay
import unnamed.coroutine
import unnamed.yieldInstruction

fun AuctionControl.DelayedShowMainAuctionScreenRoutine(f: Float) = coroutine {
    val auctionControl = this@DelayedShowMainAuctionScreenRoutine
    yieldInstruction(SecondsDelay(f))

    val h = MainController.instance!!;
    val h1 = MenuController.header_text_col_t.dark_header_text;

    h.setHeader("AUCTION", h1, "");
    WindowControl.instance!!.showWindow("Auction - Center", WindowControl.window_positioning.right_before_popup);
    val m0 = MenuController.instance!!;
    val m02 = MenuController.menu_button_icon.back
    val b2 = MenuController.menu_button_text_col_t.trade_blue
    val auctionTradeReturnAction = AuctionTradeReturnAction()
    m0.setMenuButton(m02, b2, auctionTradeReturnAction);
    val mediator = DebugCanvasLines.instance!!
    // The offsets must be set before redrawWindowLines reads them.
    mediator.setLineOffsets(90.9f, 6.25f);
    DebugCanvasLines.instance!!.redrawWindowLines();
    // The safe cast gives null when no ScrollRegion is present, and the !! calls below then throw.
    val sell = ProtoUtil.findChild(WindowControl.instance, "Auction - Center", "Sell Area").components
        .firstOrNull { it is ScrollRegion } as ScrollRegion?

    val scrollRegion2 = sell


    // The region is stored on the control before use, so other code can reach it through
    // sellRegion.
    auctionControl
        .sellRegion = scrollRegion2;

    // The region is initialized first, as the other lists are; nibs are created before the
    // layout refresh, and scrolling is enabled last.
    auctionControl
        .sellRegion!!.initialize();
    auctionControl
        .sellRegion!!.createDynamicNibs();
    auctionControl
        .sellRegion!!.refreshLayout();
    auctionControl
        .sellRegion!!.enableScroll();
}
