/*
 * After a one-second wait inside a routine, shows the waiting-for-selection window just before the
 * popup layer and fills in its children: the translated Cancel label, the prompt naming the trade
 * partner, and three sparkles. Each child is looked up by window and child name, and its first
 * TextMeshProUGUI or AnimatedSparkle component is cast, so a missing component makes the cast
 * throw.
 */
package dranonor.game

import dranonor.engine.TextMeshProUGUI

import unnamed.ProtoUtil
import unnamed.RoutineScope
import unnamed.SharedHelpers
import unnamed.WaitForSeconds
import unnamed.yieldInstruction

internal suspend fun RoutineScope.delayedShowWaitingForSelection() {
    val tmpro: TextMeshProUGUI
    yieldInstruction(WaitForSeconds(1.0f))

    WindowControl.instance.showWindowAt("Friends - Waiting For Selection", WindowControl.window_positioning.right_before_popup)

    DebugCanvasLines.instance.hideLines()

    val ui_go = ProtoUtil.findWindowChild(WindowControl.instance, "Friends - Waiting For Selection", "Cancel")
    val cancelText = ProtoUtil.findWindowGrandchild(WindowControl.instance, "Friends - Waiting For Selection", "Cancel", "Text")
        .components.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI
    cancelText.setText(TranslationControl.instance.translate("CANCEL"))
    ui_go.setActive(true)

    val ui_go2 = ProtoUtil.findWindowChild(WindowControl.instance, "Friends - Waiting For Selection", "Text")
    tmpro = ui_go2.components.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI
    // PLAYER_NAME is replaced only after the text is translated, so the partner's name itself
    // never goes through translation.
    tmpro.setText(SharedHelpers.replace(TranslationControl.instance.translateText("Waiting for PLAYER_NAME to finalize their offer"), "PLAYER_NAME", LobbyControl.instance!!.partnerName))
    tmpro.setColor(ColorSchemeControl.instance.colorScheme.popupTextColor)

    // Start frames 4, 2 and 0 offset the left, middle and right sparkles from each other, and all
    // three take the first arena color.
    val ui_go3 = ProtoUtil.findWindowChild(WindowControl.instance, "Friends - Waiting For Selection", "SparkleL")
    val ui_go4 = ProtoUtil.findWindowChild(WindowControl.instance, "Friends - Waiting For Selection", "SparkleM")
    val ui_go5 = ProtoUtil.findWindowChild(WindowControl.instance, "Friends - Waiting For Selection", "SparkleR")
    (ui_go3.components.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle).startFrame = 4
    (ui_go4.components.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle).startFrame = 2
    (ui_go5.components.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle).startFrame = 0

    (ui_go3.components.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle).graphic.setColor(ArenaControl.instance!!.arenaColors[0])
    (ui_go4.components.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle).graphic.setColor(ArenaControl.instance!!.arenaColors[0])
    (ui_go5.components.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle).graphic.setColor(ArenaControl.instance!!.arenaColors[0])
}
