/*
 * Waits delaySeconds inside a routine, then shows the animal pick window, restores the translated
 * TRADE header and opens the trade screen, with no username check.
 */
package dranonor.game

import unnamed.RoutineScope
import unnamed.WaitForSeconds
import unnamed.yieldInstruction

internal suspend fun RoutineScope.delayedReturnToTradeScreenRoutine(delaySeconds: Float, tradeControl: TradeControl) {
    yieldInstruction(WaitForSeconds(delaySeconds))

    WindowControl.instance.showWindow("Trade - Animal Pick Graphics")

    MainController.instance.setHeader(TranslationControl.instance.translate("TRADE"), MenuController.header_text_col_t.dark_header_text, "")

    tradeControl.showTradeScreen()
}
