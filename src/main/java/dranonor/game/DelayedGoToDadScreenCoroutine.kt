/*
 * Coroutine that waits the given delay, closes the menu and stops the Animation found on the
 * animation commands object. It then shows a content prompt if a daily reward is ready, and
 * otherwise goes straight to the dad screen. The prompt receives two ControlAction objects bound
 * to this controller, with codes 0 and 1.
 */
package dranonor.game

import dranonor.engine.Animation

import unnamed.ControlAction
import unnamed.WaitForSeconds

public fun MainController.delayedGoToDadScreen(delaySeconds: Float): Iterator<Any?> = iterator {
    yield(WaitForSeconds(delaySeconds))

    MenuController.instance!!.close()

    PersistentContent.instance!!

    // Animation Commands
    val animation = MainController.instance!!.animalAnimationCommands!!.gameObject().components
        .firstOrNull { it is Animation } as Animation?
    animation!!.stop()

    if (ContentControl.instance!!.dailyRewardReady) {
        showContentPrompt(ControlAction(this@delayedGoToDadScreen, 0), ControlAction(this@delayedGoToDadScreen, 1))
    } else {
        goToDadScreen()
    }
}
