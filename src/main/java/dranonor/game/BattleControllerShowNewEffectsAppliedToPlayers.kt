/*
 * Builds a coroutine body that waits half a second, then shows new effects on slots 0 to 2 of both
 * teams, with the team order set by whether the game counts as connected. After another 1.5
 * seconds it sets each of those allies' level-number CanvasGroup to full opacity and calls
 * updateStartAllyEffects.
 */
package dranonor.game

import dranonor.engine.CanvasGroup
import unnamed.Wait
import unnamed.yieldReturn
import unnamed.YieldScope

/**
 * Only returns the suspend lambda; none of its steps or waits run until a YieldScope driver
 * executes it.
 */
internal fun BattleController.ShowNewEffectsAppliedToPlayers(): suspend YieldScope.() -> Unit = {
    var firstInit=false
    if(ArenaControl.instance!!.isNetworked){
        if(LobbyControl.I!!.gameConnected){
            firstInit=true
        }
    }
    else{
        firstInit=true
    }
    yieldReturn(Wait(0.5f))
    // the first team's effects are shown first unless a networked game has no connection
    if(firstInit){
        for (index in 0..2) {
            // A slot with no Ally component passes null, but a null team array or null slot throws
            // before the call.
            showNewEffectsOnAlly((firstTeam!![index]!!.components.firstOrNull { it is Ally}) as  Ally?)
        }
        for (index in 0..2) {
            showNewEffectsOnAlly((secondTeam!![index]!!.components.firstOrNull { it is Ally}) as  Ally?)
        }
    }
    else{
        for (index in 0..2) {
            showNewEffectsOnAlly((secondTeam!![index]!!.components.firstOrNull { it is Ally}) as  Ally?)
        }
        for (index in 0..2) {
            showNewEffectsOnAlly((firstTeam!![index]!!.components.firstOrNull { it is Ally}) as  Ally?)
        }
    }
    yieldReturn(Wait(1.5f))
    for (index in 0..2) {
        (firstTeam!![index]!!.components.firstOrNull { it is Ally} as Ally?)!!.levelNumber!!.gameObject.components.firstOrNull {  it is CanvasGroup }!!.let {
            (it as CanvasGroup).setAlpha( 1f)
        }
    }
    for (index in 0..2) {
        (secondTeam!![index]!!.components.firstOrNull { it is Ally} as Ally?)!!.levelNumber!!.gameObject.components.firstOrNull {  it is CanvasGroup }!!.let {
            (it as CanvasGroup).setAlpha( 1f)
        }
    }
    updateStartAllyEffects()
}
