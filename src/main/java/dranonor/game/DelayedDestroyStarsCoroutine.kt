/*
 * After 0.8 seconds, hides the stars object on the main controller's animation commands and then
 * clears its stars.
 */
package dranonor.game

import unnamed.WaitForSeconds

public fun delayedDestroyStars(): Iterator<Any?> = iterator {
    yield(WaitForSeconds(0.8f))

    MainController.instance!!.animalAnimationCommands!!.stars!!.setActive(false)

    MainController.instance!!.animalAnimationCommands!!.clearStars()
}
