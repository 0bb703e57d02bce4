/*
 * After passing the delay to scope, hides the menus and both panels and sets the white ARENA
 * header. It then opens username creation if the stored username is an empty string, and otherwise
 * shows the arena screen.
 */
package dranonor.game

import unnamed.Prefs
import unnamed.WaitSeconds
import unnamed.up0

internal suspend fun delayedGotoArenaScreen1(control: ArenaControl, scope: up0, delay: Float) {
    scope.b(WaitSeconds(delay))
    MenuController.instance!!.closeMenus()
    MenuController.instance!!.mainPanel!!.setActive(false)
    MenuController.instance!!.sidePanel!!.setActive(false)

    MainController.instance!!.setHeader(TranslationControl.instance!!.translate("ARENA"), MenuController.header_text_col_t.white_header_text, "")
    if(Prefs.getString("username")=="")
        MenuController.instance!!.openUsernameCreation(MenuController.username_creation_context_t.arena)
    else
        control.showArenaScreen()
}
