/*
 * After waiting f seconds, runs any pending reset once, hides fighter selection, and then either
 * shows a two-button prompt or requests enemies and opens the search windows.
 */
package dranonor.game

import unnamed.CallbackButton
import unnamed.SecondsDelay
import unnamed.coroutine
import unnamed.yieldInstruction

fun ArenaControl.DelayedStartSearch(f: Float) = coroutine {
    yieldInstruction(SecondsDelay(f))
    if (resetPending) {
        resetVariablesPart2()
        // The flag is cleared only after the reset runs, so later starts skip it until something
        // sets it again.
        resetPending = false
    }
    ArenaControl.hideFighterSelectEntirely()
    val c = ContentControl.instance!!;
    if (c.promptBeforeSearch) {
        val h = MainController.instance!!;
        h.showPrompt(CallbackButton(this@DelayedStartSearch, 2), CallbackButton(this@DelayedStartSearch, 3));
    } else {
        requestAllEnemies();
        createSearchWindows();
    }
}
