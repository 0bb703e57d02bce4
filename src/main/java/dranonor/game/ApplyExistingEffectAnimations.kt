/*
 * Plays the effect animations for slots 0 to 2 on both sides as one suspendable step. It picks the
 * first side with the same online-connection test as the trap step, then pauses, calls
 * refreshState and continues the battle.
 */
package dranonor.game

import dranonor.engine.GameObject
import unnamed.WaitTime
import unnamed.up0

/**
 * Plays the existing effect animations of every ally on both sides, then waits for them before the battle goes on.
 */
internal fun BattleController.ApplyExistingEffectAnimations(): suspend up0.() -> Unit = {
    b(WaitTime(0.5f))

    val playerTilesConfigured = !(ArenaControl.instance!!.isOnlineMatch && !LobbyControl.instance!!.gameConnected)

    if (playerTilesConfigured) {
        // Unlike the trap rounds, nothing here stops early, so all six slots are visited once in a
        // single pass.
        for (heroIndex in 0..2) {
            playEffectAnimations(firstAllyOf(allyObjects, heroIndex))
        }
        for (heroIndex in 0..2) {
            playEffectAnimations(firstAllyOf(enemyObjects, heroIndex))
        }
    } else {
        for (heroIndex in 0..2) {
            playEffectAnimations(firstAllyOf(enemyObjects, heroIndex))
        }
        for (heroIndex in 0..2) {
            playEffectAnimations(firstAllyOf(allyObjects, heroIndex))
        }
    }

    b(WaitTime(1.5f))
    refreshState()
    continueBattle()
}

private fun firstAllyOf(objects: Array<GameObject>, index: Int): Ally? =
    objects[index].components.firstNotNullOfOrNull { it as? Ally }
