/*
 * Coroutine that switches the breeder from picking a dad to picking a mom 0.35 seconds after a
 * request, but only if that request is still current. It then fades the gradient, plays the swap
 * clip, shows the mom sprite with no material, waits 1.3 seconds and selects the mom at the given
 * index.
 */
package dranonor.game

import dranonor.game.MainController.breeder_state_t

import unnamed.WaitForSeconds
import unnamed.WaitForSecondsRealtime

public fun MainController.delayedGotoMom(index: Int): Iterator<Any?> = iterator {
    yield(WaitForSeconds(0.35f))

    // Any coroutine that wakes after momSwapIndex has moved on to a newer index, or after the
    // pending flag was cleared, exits without touching any state.
    if (momSwapPending == false) {
        return@iterator
    }
    if (momSwapIndex != index) {
        return@iterator
    }

    // Leaving pick_a_dad clears the pending flag, so a request that arrives in any other state is
    // dropped rather than retried.
    if (breederState != breeder_state_t.pick_a_dad) {
        momSwapPending = false
        return@iterator
    } else {
        breederState = breeder_state_t.pick_a_mom

        val gradientFrom = (ColorSchemeControl.instance!!.scheme!!.dadGradient)
        val gradientTo = (ColorSchemeControl.instance!!.scheme!!.momGradient)

        transitionGradient(gradientFrom, gradientTo, "dad_gradient", "mom_gradient")

        animalGraphicsAnimation!!.stop()

        animalGraphicsAnimation!!.play("Animal Graphics - Swap to Mom")

        parentImage!!.setSprite(momSprite)

        MaterialSetUtil.setMaterial(parentImage, null)

        yield(WaitForSecondsRealtime(1.3f))

        selectMom(index)
    }
}
