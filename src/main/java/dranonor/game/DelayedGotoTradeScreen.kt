/*
 * Waits delaySeconds inside a routine, then closes the menus, hides the menu and side panels and
 * sets the translated dark TRADE header before choosing between username creation and the trade
 * screen. The wait is a yielded instruction, so every UI change happens only after it ends.
 */
package dranonor.game

import unnamed.PlayerPrefsStore
import unnamed.RoutineScope
import unnamed.WaitForSeconds
import unnamed.yieldInstruction

internal suspend fun RoutineScope.delayedGotoTradeScreen(delaySeconds: Float, tradeControl: TradeControl) {
    yieldInstruction(WaitForSeconds(delaySeconds))

    MenuController.instance.closeMenus()

    // Either panel that is null is skipped.
    MenuController.instance.menuPanel?.setActive(false)
    MenuController.instance.sidePanel?.setActive(false)

    MainController.instance.setHeader(TranslationControl.instance.translate("TRADE"), MenuController.header_text_col_t.dark_header_text, "")

    // A username is required before trading
    if (PlayerPrefsStore.getString("username") == "") {
        MenuController.instance.openUsernameCreation(MenuController.username_creation_context_t.trade)
    } else {
        tradeControl.showTradeScreen()
    }
}

/** The routine that TradeControl "DelayedGotoTradeScreen" (the menu's trade button) starts. */
fun delayedGotoTradeScreenRoutine(delaySeconds: Float, tradeControl: TradeControl): Iterator<Any?> =
    iterator { delayedGotoTradeScreen(delaySeconds, tradeControl) }
