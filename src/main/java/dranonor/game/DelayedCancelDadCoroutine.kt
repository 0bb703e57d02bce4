/*
 * Coroutine that waits 0.1 seconds, then fades the background from the dad gradient back to the
 * base gradient. It then stops the animal graphics animation before playing the cancel-dad clip,
 * so the clip starts from a stopped animation.
 */
package dranonor.game

import unnamed.WaitForSeconds

public fun MainController.delayedCancelDad(): Iterator<Any?> = iterator {
    yield(WaitForSeconds(0.1f))

    val gradientFrom = (ColorSchemeControl.instance!!.scheme!!.dadGradient)
    val gradientTo = (ColorSchemeControl.instance!!.scheme!!.baseGradient)

    transitionGradient(gradientFrom, gradientTo, "dad_gradient", "base_gradient")

    animalGraphicsAnimation!!.stop()

    animalGraphicsAnimation!!.play("Animal Graphics - Cancel Dad")
}
