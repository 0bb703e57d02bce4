/*
 * Exposes ArenaControl's coroutine bodies as top-level functions that start as routines, and adds
 * the round-over sequence. roundOverRoutine waits, computes the round's XP with roundXp and opens
 * the round-over window. It fills the window's RoundOverAlly rows in tree order, the first three
 * with the picked creatures and the next one with the player's level. It waits until every XP bar
 * has finished, then opens the bottom buttons, which send messages back to ArenaControl. A few
 * extension functions let scripts call transform and gameObject as functions.
 */
package dranonor.game

import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.TextMeshProUGUI
import dranonor.engine.Transform
import unnamed.AnimalDataEntry
import unnamed.PlayerPrefsStore
import unnamed.WaitForSeconds
import unnamed.routine

/*
 * The arena's routines, as ArenaControl starts them (routine(delay, control)): the first-commit
 * bodies (WaitForMatch, DelayedStartSearch, LoadAllAlliesRoutine, delayedGotoArenaScreen1,
 * delayedReturnToArenaScreen1, beginBattleRoutine1), and the round-over routine.
 */

fun waitForMatch(delay: Float, control: ArenaControl): Iterator<Any?> = control.WaitForMatch(delay)

fun delayedStartSearch(delay: Float, control: ArenaControl): Iterator<Any?> = control.DelayedStartSearch(delay)

fun loadAllAlliesRoutine(delay: Float, control: ArenaControl): Iterator<Any?> = control.LoadAllAlliesRoutine(delay)

fun delayedGotoArenaScreen(delay: Float, control: ArenaControl): Iterator<Any?> =
    routine { delayedGotoArenaScreen1(control, this, delay) }

fun delayedReturnToArenaScreen(delay: Float, control: ArenaControl): Iterator<Any?> =
    routine { delayedReturnToArenaScreen1(control, this, delay) }

fun beginBattleRoutine(control: ArenaControl): Iterator<Any?> = routine { beginBattleRoutine1(control, this) }

fun ArenaControl.BeginBattleRoutine(): Iterator<Any?> = beginBattleRoutine(this)

/** The music fade of AudioControl (the third argument is unused). */
fun fadeMusicCoroutine(audio: AudioControl, fadeToMenuMusic: Boolean, unused: Any?): Iterator<Any?> =
    audio.fadeMusicCoroutine(fadeToMenuMusic)

/** The saved-creatures picker of the menu (the last argument is unused). */
fun delayedShowSavedCreatures(delay: Float, menu: MenuController, state: MainController.breeder_state_t, header: String?,
                              callback: Any?, unused: Any?): Iterator<Any?> =
    @Suppress("UNCHECKED_CAST")
    (menu.DelayedShowSavedCreatures(delay, state, header, callback) as Iterator<Any?>)

/** XP a creature and the player get for a round: 3 for a win (or an opponent who left), 2 a tie, 1 a loss. */
fun roundXp(control: ArenaControl): Int {
    // Without a battle controller the result is undefined, which counts as a loss and gives 1 XP.
    val result = BattleController.instance?.matchResult ?: BattleController.match_result_.undefined
    return when {
        // An opponent who left gives 3 XP even when the result reads tie or loss.
        control.opponentLeft || result == BattleController.match_result_.win -> 3
        result == BattleController.match_result_.tie -> 2
        else -> 1
    }
}

/** XP needed for the next level: 5 at level 1, 20 at level 2, 30 after. */
fun nextLevelXp(level: Int): Int = when {
    // Level 0 and below take the level-1 value of 5; level 2 needs 20, and level 7 needs 30.
    level <= 1 -> 5
    level == 2 -> 20
    else -> 30
}

/**
 * A missing entry, a non-string value or an unparsable number all give the default; " 4 " is
 * trimmed and reads as 4.
 */
private fun intStat(stats: AnimalDataEntry?, key: String, default: Int): Int =
    (stats?.get(key) as? String)?.trim()?.toIntOrNull() ?: default

/**
 * Depth-first, parent before children, so rows come in the window's hierarchy order, and that
 * order decides which row gets which creature.
 */
private fun collectRows(t: Transform, out: MutableList<RoundOverAlly>) {
    for (c in t.getGameObject().components) if (c is RoundOverAlly) out.add(c)
    for (child in t.children) collectRows(child, out)
}

/**
 * Returns the first Ally found depth-first, checking an object's own components before its
 * children.
 */
private fun firstAlly(t: Transform): Ally? {
    for (c in t.getGameObject().components) if (c is Ally) return c
    for (child in t.children) firstAlly(child)?.let { return it }
    return null
}

/**
 * After delay seconds, opens "Arena - Round Over" and animates its rows: one per picked creature
 * (gain sources 1 to 3) and the player's level (4), each gaining roundXp; then its bottom buttons.
 */
fun roundOverRoutine(delay: Float, control: ArenaControl): Iterator<Any?> = iterator {
    yield(WaitForSeconds(delay))
    val xp = roundXp(control)
    // Returns without animating anything if the window could not be opened.
    val window: GameObject = WindowControl.instance!!.openWindow("Arena - Round Over", WindowControl.window_positioning.right_before_popup)
        ?: return@iterator
    val rows = ArrayList<RoundOverAlly>()
    collectRows(window.getTransform(), rows)
    val pairs = arrayOf(control.ally1Pair, control.ally2Pair, control.ally3Pair)
    var creatureRow = 0
    for (row in rows) {
        // The first three rows map to ally1Pair, ally2Pair and ally3Pair in turn; a null pair
        // skips its row's setup but still uses up one of the three slots.
        if (creatureRow < 3) {
            val pair = pairs[creatureRow]
            creatureRow++
            if (pair == null) continue
            val level = intStat(pair.stats, "level", 1)
            val ally = firstAlly(row.getTransform())
            if (ally != null) {
                ally.roundEndIcon = true
                ally.setUpAnimal(pair, level, arrayOf(), arrayOf(), arrayOf(), arrayOf())
            }
            // next_exp falls back to the level's requirement, so a level-2 creature without that
            // stat needs 20.
            row.initialize(intStat(pair.stats, "curr_exp", 0), intStat(pair.stats, "next_exp", nextLevelXp(level)), level, pair, ally)
            // creatureRow has already been incremented here, so the creatures use gain sources 1
            // to 3.
            row.showXPGainText(xp, creatureRow)
        } else {
            // The player's level is at least 1 even when the pref is unset or 0.
            val level = maxOf(1, PlayerPrefsStore.getInt("player_level"))
            row.initialize(PlayerPrefsStore.getInt("player_curr_exp"), nextLevelXp(level), level, null, null)
            // The player's level and rank icon, which levelUp updates from here.
            val player = row.getTransform()
            (player.find("level_number")!!.getGameObject().components.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI).setText(level.toString())
            (player.find("rank_bg")!!.find("rank-icon")!!.getGameObject().components.firstOrNull { it is Image } as Image).setSprite(control.getRankFromLevel(level).sprite)
            row.showXPGainText(xp, 4)
            // Rows after the player's row get no setup.
            break
        }
    }
    // A short pause, then all bars start together.
    yield(WaitForSeconds(0.5f))
    for (row in rows) row.beginAnimate()
    // Once every bar has filled (its XP saved), the bottom buttons lead on.
    while (rows.any { it.xpBar.animating }) yield(null)
    val buttons = WindowControl.instance!!.openWindow("Arena - Round Over Bottom Buttons", WindowControl.window_positioning.right_before_popup)
        ?: return@iterator
    PopupController.onTap(buttons, "New Creatures", control, "PressPlayAgainNewCreatures")
    PopupController.onTap(buttons, "Same Creatures", control, "PressPlayAgainSameCreatures")
    PopupController.onTap(buttons, "Menu", control, "PressBackToMenuAfterMatch")
}

/** The back action of the play-with-friends join list: leaves play with friends. */
class ArenaJoinCallback(@JvmField val arena: ArenaControl, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        arena.callMethod("ExitPlayWithFriends", arrayOf())
    }
}

/** The transform of an object (scripts call it as a function). */
fun GameObject.transform(): Transform = getTransform()

/** The object a component sits on (scripts call it as a function). */
fun dranonor.engine.Component.gameObject(): GameObject = getGameObject()

/** The transform of a component's object (scripts call it as a function). */
fun dranonor.engine.Component.transform(): Transform = getTransform()
