/*
 * Plays one opponent turn after prepareEnemyTurn. A bot waits a random delay, then picks a random
 * living, unstunned creature and a random move from those that addUsableMove collects. A friend's
 * turn polls PlayWithFriendsControl every frame and replays the received creature and move.
 */
package dranonor.game

import unnamed.GameList
import unnamed.Rand
import unnamed.WaitForSeconds

// Plays the opponent's turn: a bot picks at random, a friend's move is awaited
internal fun BattleController.enemyTurnCoroutine(): Sequence<Any?> = sequence {
    prepareEnemyTurn()
    // Determine if bot or player opponent
    if (ArenaControl.instance!!.isBot) {
        // Bot turn logic
        var waitTime = Rand.range(2.5f, 4.5f)
        // One turn in ten the delay is stretched; for example, 3 s times 3 gives 9 s, so the whole
        // range runs from 2.5 to 15.75 s.
        if (Rand.value() < 0.1f) {
            waitTime *= Rand.range(2f, 3.5f)
        }
        yield(
            WaitForSeconds(waitTime)
        )
        // The opponent may leave during the wait, and in that case no pick is made.
        if (ArenaControl.instance!!.opponentLeft) {
            return@sequence
        }
        highlight!!.setActive(false)
        // Find available creatures (alive and not stunned)
        val availableTargets = GameList<Int>()
        // Only slots 0 to 2 are checked, and the indices of creatures that are alive and not
        // stunned are kept.
        for (i in 0..2) {
            val creature = theirCreatures!![i]
            val combatant = creature!!.components.filterIsInstance<GenericCombatant>().firstOrNull()!!
            if (!combatant.dead) {
                val stunComponent = theirCreatures!![i]!!.components.filterIsInstance<GenericCombatant>().firstOrNull()!!
                if (!stunComponent.IsStunned()) {
                    availableTargets.add(i)
                }
            }
        }
        // Random select creature to go
        val targetIndex = availableTargets[Rand.rangeInt(0, availableTargets.size)]
        pickAllyToGo(targetIndex)
        // Random select move
        val playerTargets = GameList<Int>()
        // The four calls fill the list with the move indices that are later passed to pickMove.
        addUsableMove(0, playerTargets)
        addUsableMove(1, playerTargets)
        addUsableMove(2, playerTargets)
        addUsableMove(3, playerTargets)
        if (playerTargets.size != 0) {
            val selectedTarget = playerTargets[Rand.rangeInt(0, playerTargets.size)]
            pickMove(selectedTarget)
        } else {
            // No usable move - fall back to the first one
            pickMove(0)
        }
    } else {
        // Player opponent logic: wait frame by frame until the move arrives
        while (true) {
            val instance = PlayWithFriendsControl.instance!!
            if (instance.moveReceived) {
                // The flag is cleared before the move is applied, so the same move is not replayed
                // on a later frame.
                instance.moveReceived = false
                highlight!!.setActive(false)
                pickAllyToGo(instance.opponentCreatureId)
                pickMove(instance.opponentMoveIndex)
                return@sequence
            }
            // Yielding null resumes on the next frame, and the loop ends only when a move arrives.
            yield(null)  // wait next frame
        }
    }
}
