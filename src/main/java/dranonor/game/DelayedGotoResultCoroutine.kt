/*
 * After 0.35 seconds, moves the breeder into show_results and fades the background from the mom
 * gradient to the fuse gradient. It then restarts the animal graphics animation on the first
 * result clip.
 */
package dranonor.game

import dranonor.game.MainController.breeder_state_t

import unnamed.WaitForSeconds

public fun MainController.delayedGotoResult(): Iterator<Any?> = iterator {
    yield(WaitForSeconds(0.35f))

    breederState = breeder_state_t.show_results

    val gradientFrom = (ColorSchemeControl.instance!!.scheme!!.momGradient)
    val gradientTo = (ColorSchemeControl.instance!!.scheme!!.fuseGradient)

    transitionGradient(gradientFrom, gradientTo, "mom_gradient", "fuse_gradient")

    animalGraphicsAnimation!!.stop()

    animalGraphicsAnimation!!.play("Animal Graphics - Result V1")
}
