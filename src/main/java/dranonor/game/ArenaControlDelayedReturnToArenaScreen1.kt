/*
 * After passing the delay to scope, closes the fighter pick graphics window, restores the white
 * ARENA header and shows the arena screen.
 */
package dranonor.game

import unnamed.WaitSeconds
import unnamed.up0

internal suspend fun delayedReturnToArenaScreen1(control: ArenaControl, scope: up0, delay: Float) {
    scope.b(WaitSeconds(delay))
    WindowControl.instance!!.closeWindow("Arena - Fighter Pick Graphics")
    MainController.instance!!.setHeader(TranslationControl.instance!!.translate("ARENA"), MenuController.header_text_col_t.white_header_text, "")
    control.showArenaScreen()
}
