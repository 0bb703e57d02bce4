/*
 * Opens the simulator screen. A coroutine waits, closes the main menu and hides its party and
 * credits buttons. launchSimulator then opens the shared battle window, the simulator logic window
 * and the counter window in that order. It publishes BattleShared.instance and
 * SimulatorLogic.instance and wires the counter's "fps" text into the logic before calling init,
 * so the logic starts with its display in place.
 */
package dranonor.game

import dranonor.engine.GameObject
import dranonor.engine.MonoBehaviour
import dranonor.engine.TextMeshProUGUI
import unnamed.ClassRef
import unnamed.ClassRefs
import unnamed.ComponentTypeRef
import unnamed.FieldGetter3
import unnamed.FieldInfo
import unnamed.ProtoUtil
import unnamed.WaitSeconds

open class SimulatorControl : MonoBehaviour() {
    /**
     * Written through the "prefab_fighter_3d_instance" binding in fieldDescriptors, whose setter
     * casts the incoming value to GameObject.
     */
    var fighterPrefab: GameObject? = null

    /**
     * After delaySeconds it clears the menu and launches. The MenuController singleton and both of
     * its buttons must exist, otherwise the !! dereferences throw.
     */
    fun GotoSimulatorScreen(delaySeconds: Float): Iterator<Any?> = iterator {
        yield(WaitSeconds(delaySeconds))
        MenuController.instance!!.closeMenu()
        val partyButton = MenuController.instance!!.partyButton!!
        partyButton.setActive(false)
        val creditsButton = MenuController.instance!!.creditsButton!!
        creditsButton.setActive(false)
        launchSimulator()
    }

    override fun getFieldBindings(): Array<FieldInfo> {
        return fieldDescriptors
    }

    override fun callMethod(s: String, os: Array<Any?>): Any? {
        when (s) {
            "DelayedGoToSimulatorScreen" -> {
                // DelayedGoToSimulatorScreen starts the coroutine itself, while
                // GotoSimulatorScreen only returns it for the caller to run. Any Number is
                // narrowed to Float, so 2 and 2.0 both wait two seconds.
                if (os.size == 1) {
                    val arg0 = os[0]
                    if (arg0 is Number) {
                        val secs = arg0.toFloat()
                        startCoroutine(GotoSimulatorScreen(secs))
                        return Unit
                    }
                }
            }

            "GotoSimulatorScreen" -> {
                if (os.size == 1) {
                    val arg0 = os[0]
                    if (arg0 is Number) {
                        val secs = arg0.toFloat()
                        return GotoSimulatorScreen(secs)
                    }
                }
            }

            "LaunchSimulator" -> {
                if (os.isEmpty()) {
                    launchSimulator()
                    return Unit
                }
            }
        }
        return EMPTY_RESULT
    }

    companion object {
        public var instance: SimulatorControl? = null

        public val fieldDescriptors: Array<FieldInfo> = arrayOf(FieldInfo("prefab_fighter_3d_instance", ComponentTypeRef(ClassRefs.of(GameObject::class.java)), FieldGetter3(27.toByte()), { o: Any?, v: Any? -> (o as SimulatorControl).fighterPrefab = v as GameObject? }, 2.toByte()))

        /**
         * Each window's component is looked up right after that window opens, so the open calls
         * must stay ahead of their lookups.
         */
        fun launchSimulator() {
            val menuControl = MainController.instance!!
            val startButton = menuControl.startButton
            ProtoUtil.setImageActive(startButton, false)
            val windowControl = WindowControl.instance!!
            windowControl.openWindow("Battle - Shared", WindowControl.window_positioning.no_parent)

            val simObj = ProtoUtil.getWindowObject(WindowControl.instance, "Battle - Shared")
            val comps = simObj.components
            var sharedBattleControl: BattleShared? = null
            // Uses the first BattleShared component on the window object. It is published as the
            // instance before initialize is called.
            for (i in comps.indices) {
                val comp = comps[i]
                val simControl = comp as? BattleShared
                if (simControl != null) {
                    sharedBattleControl = simControl
                    break
                }
            }

            BattleShared.instance = sharedBattleControl
            sharedBattleControl!!.initialize()

            val windowControl2 = WindowControl.instance!!
            windowControl2.openWindow("Simulator - LOGIC", WindowControl.window_positioning.no_parent)

            val simObj2 = ProtoUtil.getWindowObject(WindowControl.instance, "Simulator - LOGIC")
            val comps2 = simObj2.components
            var simControl2: SimulatorLogic? = null
            for (i in comps2.indices) {
                val comp = comps2[i]
                val simControl = comp as? SimulatorLogic
                if (simControl != null) {
                    simControl2 = simControl
                    break
                }
            }

            // The logic instance is published here, but init is held back until its fps text has
            // been assigned.
            SimulatorLogic.instance = simControl2
            val windowControl3 = WindowControl.instance!!
            windowControl3.openWindow("Simulator - Counter L", WindowControl.window_positioning.right_before_popup)
            val counterUIObj = WindowControl.instance!!
            val counterGameObj = counterUIObj.getWindow("Simulator - Counter L")
            val logicControl = SimulatorLogic.instance!!
            val fpsTextObj = counterGameObj!!.transform
            val t4 = fpsTextObj.find("fps")!!
            val simObj4 = t4.gameObject
            val comps4 = simObj4.components
            var text: TextMeshProUGUI? = null
            // Takes the first TextMeshProUGUI on the "fps" child. If there is none, fpsText is
            // assigned null.
            for (i in comps4.indices) {
                val comp = comps4[i]
                val textComponent = comp as? TextMeshProUGUI
                if (textComponent != null) {
                    text = textComponent
                    break
                }
            }
            logicControl.fpsText = text
            val simulatorLogic = SimulatorLogic.instance!!
            // Runs last, after BattleShared is initialized and fpsText is set.
            simulatorLogic.init()
        }

    }
}
