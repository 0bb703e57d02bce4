package dranonor.game

import unnamed.WaitFrame
import unnamed.up0

/**
 * Resumes the battle only once the zoom animation has stopped.
 */
internal fun BattleController.AfterAttackAnimationComplete(): suspend up0.() -> Unit = {
    // Waits frame by frame until the zoom animation has stopped.
    while (Battle3DController.instance.zoomAnimation.animating) {
        // Yields one frame per check so the zoom can advance.
        b(WaitFrame())
    }

    continueBattle()
}
