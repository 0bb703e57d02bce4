/*
 * Runs trap resolution as one suspendable battle step. After a half-second pause it picks which
 * side goes first, then repeats rounds over three slots per side until a round finishes with no
 * trap callback fired, and finally hands control back through continueBattle. The side order is
 * computed once and kept for every round.
 */
package dranonor.game

import dranonor.engine.GameObject
import unnamed.ParseHandlers
import unnamed.WaitTime
import unnamed.up0

/**
 * Applies the traps ally by ally, one side after the other. While a round is cut short by a trap
 * callback, it waits, refreshes the state and runs the round again.
 */
internal fun BattleController.ApplyAllTrapsSequentially(): suspend up0.() -> Unit = {
    b(WaitTime(0.5f))

    val playerHoldsTheBridge = !(ArenaControl.instance!!.isOnlineMatch && !LobbyControl.instance!!.gameConnected)

    while (true) {
        // Each round walks slots 0, 1 and 2 of the first side, then of the second. If a trap fires
        // in, say, ally slot 1, the round ends there, and the next round starts again from slot 0
        // of the same first side.
        val trapTriggered = applyTrapRound(playerHoldsTheBridge)
        if (!trapTriggered) break

        b(WaitTime(1.5f))
        refreshState()
    }

    continueBattle()
}

private fun BattleController.applyTrapRound(playerHoldsTheBridge: Boolean): Boolean {
    // Set by the trap callbacks; the remaining allies of the round are skipped once it is set.
    var trapTriggered = false

    // This is true, so allies go first, for offline matches and for connected online matches. Only
    // an online match without a connection puts the enemy side first.
    if (playerHoldsTheBridge) {
        applyTrap(firstAllyOf(allyObjects, 0), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(allyObjects, 1), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(allyObjects, 2), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))

        if (!trapTriggered) applyTrap(firstAllyOf(enemyObjects, 0), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(enemyObjects, 1), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(enemyObjects, 2), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
    } else {
        applyTrap(firstAllyOf(enemyObjects, 0), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(enemyObjects, 1), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(enemyObjects, 2), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))

        if (!trapTriggered) applyTrap(firstAllyOf(allyObjects, 0), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(allyObjects, 1), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
        if (!trapTriggered) applyTrap(firstAllyOf(allyObjects, 2), ParseHandlers({ trapTriggered = true }, { trapTriggered = true }, null, 5))
    }

    return trapTriggered
}

/**
 * The array needs at least index + 1 entries, or the access throws. The function returns null when
 * that object has no Ally component, and the first one when it has several.
 */
private fun firstAllyOf(objects: Array<GameObject>, index: Int): Ally? =
    objects[index].components.firstNotNullOfOrNull { it as? Ally }
