/*
 * Builds a coroutine body that waits 0.5 seconds, shows sprung traps on slots 0 to 2 of both
 * teams, waits 1.5 seconds, then clears them and calls updateStartAllyEffects.
 */
package dranonor.game

import unnamed.Wait
import unnamed.yieldReturn
import unnamed.YieldScope

internal fun BattleController.ShowTrapsSprungVisuals(): suspend YieldScope.() -> Unit = {
    yieldReturn(Wait(0.5f))
    for (index in 0..2) {
        // Called through the companion, unlike the instance calls made after the second wait.
        BattleController.showTrapsSprungOnAlly((firstTeam!![index]!!.components.firstOrNull { it is Ally}) as  Ally?)
    }
    for (index in 0..2) {
        BattleController.showTrapsSprungOnAlly((secondTeam!![index]!!.components.firstOrNull { it is Ally}) as  Ally?)
    }
    yieldReturn(Wait(1.5f))
    clearSprungTraps()
    updateStartAllyEffects()
}
