/*
 * Runs the arena's match-start sequence as a suspending routine. It swaps the searching window for
 * lightning and username windows, builds two recolored copies of the background gradient and hides
 * the source, and aims the lightning graphics along the line between two snap windows. It then
 * opens the battle windows and registers their components as the static instances. Each stage is
 * separated by a call on scope with a WaitSeconds value, and the battle is shown and started only
 * after the last one. Results are written into fields of the passed ArenaControl, and a private
 * helper returns the first component of a requested type.
 */
package dranonor.game

import dranonor.engine.Animation
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.TextMeshProUGUI

import kotlin.math.atan2

import unnamed.Instantiator
import unnamed.ObjectUtil
import unnamed.Prefs
import unnamed.RandomUtil
import unnamed.Rotations
import unnamed.WaitSeconds
import unnamed.up0
import unnamed.windowChild
import unnamed.windowGrandchild
import unnamed.windowObject
import unnamed.zt0

internal suspend fun beginBattleRoutine1(control: ArenaControl, scope: up0) {
    // Searching UI check.
    val searching = WindowControl.instance!!.getWindow("Arena - Searching For Match")
    // The same reference is checked again before the window is closed, so the close happens only
    // if the window was present when the routine began.
    if (!ObjectUtil.isMissing(searching)) {
        searching!!
            .getTransform()
            .find("Window")!!
            .find("Text")!!
            .gameObject
            .firstComponent<TextMeshProUGUI>()!!
            .setText("Preparing")
    }

    DebugCanvasLines.instance!!.markPreparing(100f, -1f)

    // Snap objects on battle start.
    WindowControl.instance!!.openWindow("Arena - Snap Lightning Bottom Left", WindowControl.window_positioning.right_before_popup)
    // All four snap windows must be open here, because their transforms are looked up by name
    // later to aim the lightning and to serve as bolt endpoints.
    WindowControl.instance!!.openWindow("Arena - Snap Lightning Top Right", WindowControl.window_positioning.right_before_popup)
    WindowControl.instance!!.openWindow("Arena - Snap Lightning Bottom Right", WindowControl.window_positioning.right_before_popup)
    WindowControl.instance!!.openWindow("Arena - Snap Lightning Top Left", WindowControl.window_positioning.right_before_popup)
    DebugCanvasLines.instance!!.markSnapWindowsOpened()

    // The value comes from RandomUtil between 0.05 and 0.08, so this first step varies slightly
    // from run to run.
    scope.b(WaitSeconds(RandomUtil.range(0.05f, 0.08f)))

    if (!ObjectUtil.isMissing(searching)) {
        WindowControl.instance!!.closeWindow("Arena - Searching For Match")
    }
    WindowControl.instance!!.openWindow("Arena - Lightning", WindowControl.window_positioning.right_before_popup)
    DebugCanvasLines.instance!!.markLightningOpened()

    // Match found message.
    val matchText = WindowControl.instance.windowGrandchild("Arena - Lightning", "Text", "Text (1)")
        .firstComponent<TextMeshProUGUI>()
    matchText!!.setText(zt0.f0(TranslationControl.instance!!.lookup("MATCH~STARTED!")!!, "~", "\n"))
    DebugCanvasLines.instance!!.markMatchTextSet()
    AudioControl.instance!!.playSound("arena_start")

    // Clone the background gradient twice.
    control.bgGradientSource = MainController.instance!!.bgGradient!!.gameObject
    // as? stores null when the instantiated object is not a GameObject, and the !! on the
    // following lines then throws.
    control.bgGradientClone = Instantiator.instantiate(control.bgGradientSource) as? GameObject
    control.bgGradientClone2 = Instantiator.instantiate(control.bgGradientSource) as? GameObject
    control.bgGradientClone!!.name = "bg_gradient_clone"
    control.bgGradientClone2!!.name = "bg_gradient_clone_2"

    // Clear the material on both gradient images.
    MaterialSetUtil.setMaterial(control.bgGradientClone!!.firstComponent<Image>(), null)
    MaterialSetUtil.setMaterial(control.bgGradientClone2!!.firstComponent<Image>(), null)

    // Apply the arena gradient colors.
    MainController.instance!!.applyGradient(
        ColorSchemeControl.instance!!.scheme!!.arenaGradient,
        control.bgGradientClone!!.firstComponent<Image>(),
        "arena_gradient",
        128
    )
    MainController.instance!!.applyGradient(
        ColorSchemeControl.instance!!.scheme!!.arenaGradient2,
        control.bgGradientClone2!!.firstComponent<Image>(),
        "arena_gradient_2",
        128
    )

    // Hide the original background.
    control.onGradientsCloned()
    // The source is deactivated only after both clones were instantiated from it, so they were
    // copied while it was still active.
    control.bgGradientSource!!.setActive(false)

    // Lightning masks.
    control.lightningMask = WindowControl.instance!!.getWindow("Arena - Lightning")!!
        .getTransform()
        .find("Lightning")!!
        .find("mask")
    control.lightningMask2 = WindowControl.instance!!.getWindow("Arena - Lightning")!!
        .getTransform()
        .find("Lightning (1)")!!
        .find("mask")
    // The flag is set after both lookups ran, but find("mask") has no !!, so either mask field may
    // still hold null.
    control.lightningMasksSet = true

    WindowControl.instance!!.openWindow("Arena - Usernames", WindowControl.window_positioning.right_before_popup)
    val animations = WindowControl.instance.windowObject("Arena - Usernames")
        .firstComponent<ArenaUsernamesAnimation>()
    DebugCanvasLines.instance!!.markUsernamesOpened()
    // The opponent side gets control.opponentName and the player side gets the stored username
    // preference.
    animations!!.opponentSide!!
        .getTransform()
        .find("Username")!!
        .find("Text")!!
        .gameObject
        .firstComponent<TextMeshProUGUI>()!!
        .setText(control.opponentName)
    animations.playerSide!!
        .getTransform()
        .find("Username")!!
        .find("Text")!!
        .gameObject
        .firstComponent<TextMeshProUGUI>()!!
        .setText(Prefs.getString("username"))
    animations.gameObject.firstComponent<Animation>()!!.playByName("Arena - Show Usernames")

    // Lightning line snap points.
    val br = WindowControl.instance!!.getWindow("Arena - Snap Lightning Bottom Left")
    val tr = WindowControl.instance!!.getWindow("Arena - Snap Lightning Top Right")
    val bl = WindowControl.instance!!.getWindow("Arena - Snap Lightning Bottom Right")
    val tl = WindowControl.instance!!.getWindow("Arena - Snap Lightning Top Left")
    // dir is the unit vector from the Top Right window's local position toward the Bottom Left
    // window's local position.
    val dir = br!!.getTransform().getLocalPosition().minus(tr!!.getTransform().getLocalPosition()).normalized()
    // Angle in degrees of the line between the two snap points.
    val angle = atan2(-dir.y, -dir.x) * 57.29578f
    val ar0 = WindowControl.instance.windowChild("Arena - Lightning", "Lightning")
    val ar1 = WindowControl.instance.windowChild("Arena - Lightning", "Lightning (1)")
    // Both lightning children get the same Z rotation, so they lie along that line.
    ar0.getTransform().setLocalRotation(Rotations.euler(0f, 0f, angle))
    ar1.getTransform().setLocalRotation(Rotations.euler(0f, 0f, angle))
    val lightningWindow = WindowControl.instance!!.getWindow("Arena - Lightning")
    // The windows named Bottom Right and Top Left are moved under the lightning window before the
    // other two snap windows are closed. Their transforms then become the bolt endpoints, with
    // Bottom Right as boltTopLeft and Top Left as boltBottomRight.
    bl!!.getTransform().setParent(lightningWindow!!.getTransform())
    tl!!.getTransform().setParent(lightningWindow.getTransform())

    val lightningPlace = lightningWindow.firstComponent<AnimatedLightning>()
    lightningPlace!!.boltTopLeft = bl.getTransform()
    lightningPlace.boltBottomRight = tl.getTransform()

    WindowControl.instance!!.closeWindow("Arena - Snap Lightning Bottom Left")
    WindowControl.instance!!.closeWindow("Arena - Snap Lightning Top Right")

    val matchFound = WindowControl.instance.windowObject("Arena - Lightning").firstComponent<Animation>()
    matchFound!!.playByName("Arena - Match Found")

    // Show battle shared and controller.
    WindowControl.instance!!.openWindow("Battle - Shared", WindowControl.window_positioning.no_parent)
    val sharedComponent = WindowControl.instance.windowObject("Battle - Shared").firstComponent<BattleShared>()
    // The static instance is assigned before setup() is called.
    BattleShared.instance = sharedComponent
    sharedComponent!!.setup()

    WindowControl.instance!!.openWindow("Battle - CONTROLLER", WindowControl.window_positioning.no_parent)
    val controlComponent = WindowControl.instance.windowObject("Battle - CONTROLLER").firstComponent<BattleController>()
    // All three statics taken from the controller window are assigned before
    // BattleController.prepare() is called.
    BattleController.instance = controlComponent
    Battle3DController.instance = WindowControl.instance.windowObject("Battle - CONTROLLER").firstComponent<Battle3DController>()
    DebugCanvasLines.instance!!.markControllersFound()
    TempAudioControl.instance = WindowControl.instance.windowObject("Battle - CONTROLLER").firstComponent<TempAudioControl>()
    BattleController.instance!!.prepare()

    scope.b(WaitSeconds(1.0f))

    // Resume the music.
    val audio = AudioControl.instance!!
    audio.musicSource!!.setVolume(1.0f)
    audio.playingMusic = true
    // The routine is stored in songRoutine before it is started, so audio keeps a handle on it.
    audio.songRoutine = audio.TryPlayNextSongRoutine()
    audio.startCoroutine(audio.songRoutine)

    scope.b(WaitSeconds(1.25f))

    // End the match found animations.
    lightningPlace.ending = true
    matchFound.playByName("Arena - Match Found End")
    animations.gameObject.firstComponent<Animation>()!!.playByName("Arena - Shift Usernames")

    scope.b(WaitSeconds(1.0f))
    // showBattle runs before startBattle. The WaitSeconds values passed to scope across the
    // routine add up to about 3.30 to 3.33.
    BattleController.instance!!.showBattle()
    BattleController.instance!!.startBattle()
}

// First component of the given type on this object, or null.
private inline fun <reified T> GameObject.firstComponent(): T? {
    // Reified T makes the runtime is check possible. Components are scanned in order, so the
    // earliest match wins, and an empty list yields null.
    for (component in components) {
        if (component is T) {
            return component
        }
    }
    return null
}
