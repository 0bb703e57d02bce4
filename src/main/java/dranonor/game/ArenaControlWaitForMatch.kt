/*
 * Waits f seconds, marks allies loaded, then asks this ArenaControl to try ending its search.
 */
package dranonor.game

import unnamed.SecondsDelay
import unnamed.coroutine
import unnamed.yieldInstruction

fun ArenaControl.WaitForMatch(f: Float) = coroutine {
    val arenaControl = this@WaitForMatch
    yieldInstruction(SecondsDelay(f));
    arenaControl.alliesLoaded = true;
    val r = arenaControl;
    r.tryEndSearch();
}
