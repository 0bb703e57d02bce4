/*
 * Once a second until the match result is decided, makes the opponent leave when a match-wide
 * deadline or a per-turn pick deadline has passed. The match deadline is short every few matches,
 * as counted in preferences, and long otherwise; the pick deadline is armed when your pick phase
 * starts and cleared outside it. Leaving calls opponentLeave and ends the sequence.
 */
package dranonor.game

import unnamed.Clock
import unnamed.addSeconds
import unnamed.subtract
import unnamed.Prefs
import unnamed.Rand
import unnamed.WaitForSeconds

// Once a second, checks whether the opponent should leave the match early: either a random
// deadline has passed or it has been taking too long to pick during your turn.
internal fun BattleController.backOutCheckerCoroutine_first(): Sequence<Any?> = sequence {
    var jitter = Rand.range(0f, 1f)
    // With ArenaControl initialised, jitter is 0, which gives the shortest long leave time and the
    // shortest pick deadline.
    if (ArenaControl.instance!!.initialised) jitter = 0f
    val prefs = Prefs.instance
    // On the first run the counter starts at 4, so after it goes to 3, 2 and 1 the fourth match
    // hits zero.
    if (prefs.getInt("first_leave_early") == 0) {
        prefs.setInt(4, "games_til_leave_early")
        prefs.setInt(1, "first_leave_early")
    }
    val gamesLeft = prefs.getInt("games_til_leave_early") - 1
    val leaveEarly: Boolean
    if (gamesLeft == 0) {
        // Zero picks the short leave time and rearms the counter with a random count.
        prefs.setInt(Rand.rangeInt(8, 20), "games_til_leave_early")
        leaveEarly = true
    } else {
        prefs.setInt(gamesLeft, "games_til_leave_early")
        leaveEarly = false
    }
    // The short case is 15 to 50 seconds; in the long case jitter 0 gives 13 * 60 = 780 s, and
    // jitter 0.5 gives 17.5, truncated to 17, so 1020 s.
    val leaveTime: Int = if (leaveEarly) {
        Rand.rangeInt(15, 50)
    } else {
        // Calculate leave time with jitter (random variation)
        val clampedJitter = jitter.coerceIn(0f, 1f)
        (9f * clampedJitter + 13f).toInt() * 60
    }
    val leaveTimer = Clock.now().addSeconds(leaveTime)
    var pickTimer = Clock.now()
    var pickTimerSet = false
    while (matchResult == BattleController.match_result_.undefined) {
        // Wait one second
        yield(WaitForSeconds(1f))
        var shouldLeave = false
        // Check if leave timer expired
        if (leaveTimer.subtract(Clock.now()).ticks / 1.0E7 < 0.0) {
            shouldLeave = true
        }
        // Check state transitions for pick timers
        when (currentState) {
            BattleController.state.unknown -> {
                pickTimerSet = false
            }
            BattleController.state.you_pick_an_ally_to_go,
            BattleController.state.you_pick_a_move,
            BattleController.state.you_pick_an_enemy_to_attack,
            BattleController.state.you_pick_an_ally_to_affect -> {
                // This is armed once per pick phase, at 50 s for jitter 0 and up to 120 s for
                // jitter 1; it stays set across the four pick states, so the whole turn shares one
                // deadline.
                if (!pickTimerSet) {
                    val clampedJitter = jitter.coerceIn(0f, 1f)
                    pickTimer = Clock.now().addSeconds((50f + clampedJitter * 70f).toInt())
                    pickTimerSet = true
                }
                // Check if pick timer expired
                if (pickTimer.subtract(Clock.now()).ticks / 1.0E7 < 0.0) {
                    shouldLeave = true
                }
            }
            BattleController.state.opponent_pick_an_ally_to_go,
            BattleController.state.opponent_pick_a_move,
            BattleController.state.opponent_pick_an_enemy_to_attack,
            BattleController.state.opponent_pick_an_ally_to_affect -> {
                pickTimerSet = false
            }
            else -> {}
        }
        // Exit if should leave
        if (shouldLeave) {
            ArenaControl.instance!!.opponentLeave()
            return@sequence
        }
    }
}
