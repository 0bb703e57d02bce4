package dranonor.game

import unnamed.FrameDelay
import unnamed.PairSetter
import unnamed.coroutine
import unnamed.yieldInstruction
import unnamed.toInvariantString

/**
 * addedCompanions must hold at least three entries, since indices 0 to 2 are read.
 */
fun ArenaControl.LoadAllAlliesRoutine(f: Float) = coroutine {
    val arenaControl = this@LoadAllAlliesRoutine
    // A reset the last match left pending runs before the new allies load, so that DelayedStartSearch
    // cannot clear them (a friend's creatures may already have arrived: friend battles keep theirs).
    if (!arenaControl.isFriendBattle) arenaControl.callMethod("DestroyRemainingBattleElements", arrayOf())
    // Each slot is cleared before its load so the wait loop cannot end on a pair left from an
    // earlier call.
    arenaControl.ally1Pair = null;
    val h = MainController.instance!!;
    val b1 = toInvariantString(arenaControl.addedCompanions!![0]).toString();
    val loadRequest = PairSetter(arenaControl, 0)
    h.loadPairById(b1, loadRequest);

    arenaControl.ally2Pair = null;
    val h1 = MainController.instance!!;
    val b2 = toInvariantString(arenaControl.addedCompanions!![1]).toString();
    val loadRequest1 = PairSetter(arenaControl, 1)
    h1.loadPairById(b2, loadRequest1);

    arenaControl.ally3Pair = null;
    val h2 = MainController.instance!!;
    val b3 = toInvariantString(arenaControl.addedCompanions!![2]).toString();
    val loadRequest2 = PairSetter(arenaControl, 2)
    h2.loadPairById(b3, loadRequest2);

    // Wait frame by frame until all three allies have been loaded
    while (arenaControl.ally1Pair == null || arenaControl.ally2Pair == null || arenaControl.ally3Pair == null) {
        yieldInstruction(FrameDelay())
    }
    // Friend battles hand off to PlayWithFriendsControl instead of searching, so f is unused then.
    if (!arenaControl.isFriendBattle) {
        val coro = arenaControl.DelayedStartSearch(f)
        arenaControl.startCoroutine(coro);
    } else {
        val s = PlayWithFriendsControl.instance!!
        s.onPressGotAllFighters();
    }
}
