package dranonor.game

import unnamed.RoutineScope
import unnamed.WaitForSeconds
import unnamed.yieldInstruction

internal suspend fun RoutineScope.delayedExitMatch(tradeControl: TradeControl) {
    // Waits one second, then clears popup and lobby before exiting.
    yieldInstruction(WaitForSeconds(1.0f))

    PopupController.instance.hidePopup()

    LobbyControl.instance!!.leaveLobby(true, true)

    tradeControl.exitMatch()
}

/** The routine that leaves the trade: the menu button during it, or the trade done. */
fun delayedExitMatchRoutine(tradeControl: TradeControl): Iterator<Any?> = iterator { delayedExitMatch(tradeControl) }
