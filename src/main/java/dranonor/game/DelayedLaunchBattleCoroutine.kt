/*
 * After a half-second pause, stops every creature's animation on both teams, sets it to play once
 * and gives each creature a uniform scale of 2.75. It then sets whose turn it is from ArenaControl
 * and shows a translated message. After three more seconds it hands control to startPlayerTurn or
 * startOpponentTurn.
 */
package dranonor.game

import dranonor.engine.Animation

import unnamed.Vector3
import unnamed.WaitForSeconds
import unnamed.WrapModes as WrapMode

// Resets both teams, announces who goes first and then starts the first turn
internal fun BattleController.delayedLaunchBattleCoroutine(): Sequence<Any?> = sequence {
    // Wait 0.5 seconds
    yield(WaitForSeconds(0.5f))
    val theirs = BattleController.player_turn.theirs
    val yours = BattleController.player_turn.yours
    // Stop and reset animations for the opponent's creatures
    for (go in theirCreatures!!) {
        // Every slot on both teams must be non-null and hold an Animation component; otherwise the
        // !! throws and the sequence stops.
        go!!.components.filterIsInstance<Animation>().firstOrNull()!!.stop()
        val anim = go.components.filterIsInstance<Animation>().firstOrNull()!!
        anim.setWrapMode(WrapMode.Once)
        val tf = go.getTransform()
        val p1 = 1f * 2.75f
        val p2 = 1f * 2.75f
        val p3 = 1f * 2.75f
        val scale = Vector3(p1, p2, p3)
        tf.setLocalScale(scale)
    }
    // Stop and reset animations for your creatures
    for (go in yourCreatures!!) {
        go!!.components.filterIsInstance<Animation>().firstOrNull()!!.stop()
        val anim = go.components.filterIsInstance<Animation>().firstOrNull()!!
        anim.setWrapMode(WrapMode.Once)
        val tf = go.getTransform()
        val p1 = 1f * 2.75f
        val p2 = 1f * 2.75f
        val p3 = 1f * 2.75f
        val scale = Vector3(p1, p2, p3)
        tf.setLocalScale(scale)
    }
    // Reset player index
    currentPlayerIndex = 0
    // Determine who goes first
    if (ArenaControl.instance!!.youGoFirst) {
        currentTurn = yours
        TranslationControl.instance!!.translateArena("YOU GO FIRST!").let { msg ->
            showMessage(msg)
        }
    } else {
        currentTurn = theirs
        // Put the opponent's name into the translated message
        TranslationControl.instance!!.translateArena("OPPONENT_NAME GOES FIRST!")!!
            .replace("OPPONENT_NAME", ArenaControl.instance!!.battleUsername)
            .let { msg ->
                showMessage(msg)
            }
    }
    // Wait 3 seconds
    yield(
        WaitForSeconds(3f)
    )
    // Start appropriate turn
    when (currentTurn) {
        // The turn is read again after the wait, and the else case starts no turn.
        yours -> {
            canInput = false
            startPlayerTurn()
        }
        theirs -> {
            startOpponentTurn()
        }
        else -> {}
    }
}
