/*
 * Coroutine run 0.35 seconds after the breeder backs out of picking a mom. It returns the breeder
 * state to pick_a_dad and fades the background from the mom gradient to the dad gradient. It then
 * stops the animal graphics animation and plays the cancel-mom clip.
 */
package dranonor.game

import dranonor.game.MainController.breeder_state_t

import unnamed.WaitForSeconds

public fun MainController.delayedGoBackToDad(): Iterator<Any?> = iterator {
    yield(WaitForSeconds(0.35f))

    breederState = breeder_state_t.pick_a_dad

    val gradientFrom = (ColorSchemeControl.instance!!.scheme!!.momGradient)
    val gradientTo = (ColorSchemeControl.instance!!.scheme!!.dadGradient)

    transitionGradient(gradientFrom, gradientTo, "mom_gradient", "dad_gradient")

    animalGraphicsAnimation!!.stop()

    animalGraphicsAnimation!!.play("Animal Graphics - Cancel Mom")
}
