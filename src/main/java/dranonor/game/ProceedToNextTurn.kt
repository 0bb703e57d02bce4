/*
 * Runs one turn change of a battle as a lazy sequence, so nothing happens until the caller
 * iterates it, and each yielded WaitForSeconds sets a pause between steps. It ticks cooldowns for
 * the side whose turn ends and repeat effects for both sides, then checks whether the match is
 * over. If not, it flips currentTurn, announces it, and passes control to player input or the
 * enemy action. It ends the battle instead when the new side has no fighter able to act.
 */
package dranonor.game

import dranonor.engine.GameObject
import unnamed.WaitForSeconds

// first component of the given type on this object
private inline fun <reified T> GameObject.findComponent(): T =
    components.firstOrNull { it is T }!! as T

fun BattleController.ProceedToNextTurn() = sequence<Any> {
    val your = BattleController.player_turn.yours
    val their = BattleController.player_turn.theirs
    // Throws if the slot is null or holds no GenericCombatant, since both the index lookup and
    // findComponent use !!.
    fun allyCombatant(index: Int) = allies!![index]!!.findComponent<GenericCombatant>()
    fun enemyCombatant(index: Int) = enemies!![index]!!.findComponent<GenericCombatant>()

    // reduce the cooldowns of the side whose turn ends (so a move's cooldown still holds on its
    // fighter's next turn), advance repeat effects
    for (index in 0..2) (if (currentTurn == your) allies else enemies)!![index]!!.findComponent<Ally>().decreaseCooldowns()
    // Repeat effects tick for both sides on every turn change, before the death
    // check, so effect damage can end the match here.
    for (index in 0..2) allyCombatant(index).AdvanceAllRepeatEffects()
    for (index in 0..2) enemyCombatant(index).AdvanceAllRepeatEffects()
    // A faster player gets 0.75 s, then prepareRound, then 1.5 s, which is 2.25 s in total;
    // otherwise only 0.5 s passes.
    if (isPlayerFaster()) {
        yield(WaitForSeconds(0.75f))
        prepareRound()
        yield(WaitForSeconds(1.5f))
    }
    else yield(WaitForSeconds(0.5f))

    val arena = ArenaControl.instance!!
    // When the opponent has left, the sequence stops here with no result, no turn switch and no
    // message.
    if (arena.opponentLeft) return@sequence

    // check if all allies / enemies are dead -> game over
    val allAllyDead = (0..2).all { allyCombatant(it).dead }
    val allEnemyDead = (0..2).all { enemyCombatant(it).dead }
    // This case is tested before the one-sided ones, so when both teams are dead the match is a
    // tie, not a loss.
    if (allAllyDead && allEnemyDead){
        showMessage(TranslationControl.instance!!.translate("TIE GAME!"))
        matchResult = BattleController.match_result_.tie
        ArenaControl.startRoundOver(arena)
        return@sequence
    }
    else if (allAllyDead) {
        showMessage(TranslationControl.instance!!.translate("YOU LOSE!"))
        matchResult = BattleController.match_result_.loss
        ArenaControl.startRoundOver(arena)
        return@sequence
    }
    else if (allEnemyDead) {
        showMessage(TranslationControl.instance!!.translate("YOU WIN!"))
        matchResult = BattleController.match_result_.win
        ArenaControl.startRoundOver(arena)
        return@sequence
    }

    // switch turns
    turnCount++
    when(currentTurn) {
        your -> {
            currentTurn = their
        }
        their -> {
            currentTurn = your
        }
        else -> {}
    }
    when(currentTurn) {
        your -> {
            showTurnMessage(TranslationControl.instance!!.translate("YOUR TURN!"), "fast")
        }
        their -> {
            // The translated text keeps the OPPONENT_NAME placeholder, which is swapped for the
            // arena's battle username.
            showTurnMessage(TranslationControl.instance!!.translate("OPPONENT_NAME'S TURN!")!!.replace("OPPONENT_NAME", arena.battleUsername), "fast")
        }
        else -> {}
    }

    yield(WaitForSeconds(1.25f))

    when(currentTurn) {
        your -> {
            // A fighter counts as unable to act when stunned or dead; if all three are, the battle
            // finishes instead of waiting for input.
            val allAllyCannotAct = (0..2).all { index -> allyCombatant(index).let { it.IsStunned() || it.dead } }
            if (allAllyCannotAct) {
                showMessage(TranslationControl.instance!!.translate("All your animals are stunned!"))
                yield(WaitForSeconds(1.25f))
                finishBattle()
                return@sequence
            }
            else {
                awaitingInput = false
                startNextAction()
                return@sequence
            }
        }
        their -> {
            val allEnemyCannotAct = (0..2).all { index -> enemyCombatant(index).let { it.IsStunned() || it.dead } }
            if (allEnemyCannotAct) {
                showMessage(TranslationControl.instance!!.translate("All their animals are stunned!"))
                yield(WaitForSeconds(1.25f))
                finishBattle()
                return@sequence
            }
            else {
                startEnemyAction()
                return@sequence
            }
        }
        else -> {}
    }
}
