/*
 * Drives the auction screen for the engine, which calls in by method name through callMethod. Each
 * call is matched on its name and its argument count and types, then either runs the companion
 * helpers or starts a delayed coroutine. The helpers find windows by name through WindowControl
 * and ProtoUtil and change their text, colour or opacity. The sell window must be shown before its
 * opacity is set, because the opacity helper looks up a child of that window. The main screen
 * routine stores its ScrollRegion in sellRegion.
 */
package dranonor.game

import dranonor.engine.CanvasGroup
import dranonor.engine.MonoBehaviour
import dranonor.engine.TextMeshProUGUI
import unnamed.ComponentTypeRef
import unnamed.FieldInfo
import unnamed.ArenaFieldGetter
import unnamed.FieldSetter8
import unnamed.ProductEvent
import unnamed.ProtoUtil

open class AuctionControl : MonoBehaviour() {
    /**
     * The bindings live in the companion, so every instance reports the same array.
     */
    final override fun getFieldBindings(): Array<FieldInfo> = sellButtonDefinitions

    // Dispatches engine calls by method name; unknown calls yield EMPTY_RESULT
    final override fun callMethod(methodName: String, args: Array<Any?>): Any? {
        // A known name with the wrong arguments falls through to EMPTY_RESULT, just like an
        // unknown name. Calls that return nothing yield Unit, which keeps them distinct from
        // EMPTY_RESULT.
        return when {
            methodName == "HideMainAuctionScreen" && args.isEmpty() -> { hideMainAuctionScreen(); Unit }
            methodName == "DelayedShowPickDranonorScreen" && args.size == 1 && args[0] is Number -> { (args[0] as Number).toFloat(); Unit }
            methodName == "ShowSortButton" && args.isEmpty() -> { showSortButton(); Unit }
            methodName == "Init" && args.isEmpty() -> Unit
            methodName == "CreateSellButton" && args.isEmpty() -> { createSellButton(); Unit }
            // The auction screen is hidden first, and then TradeControl returns to the trade
            // screen after 0.8 s.
            methodName == "PressHomeOnMainAuctionScreen" && args.isEmpty() -> {
                hideMainAuctionScreen()
                val eventHandler = TradeControl.instance!!
                eventHandler.startCoroutine(eventHandler.DelayedReturnToTradeScreenRoutine(0.8f))
                Unit
            }
            // Any Number is accepted and converted to Float, so an Int 2 becomes 2.0f; this branch
            // starts the routine on this object.
            methodName == "DelayedShowMainAuctionScreen" && args.size == 1 && args[0] is Number -> {
                val delay = (args[0] as Number).toFloat()
                startCoroutine(DelayedShowMainAuctionScreenRoutine(delay))
                Unit
            }
            // Unlike the branch above, this one returns the coroutine without starting it, leaving
            // the scheduling to the caller.
            methodName == "DelayedShowMainAuctionScreenRoutine" && args.size == 1 && args[0] is Number -> {
                val delay = (args[0] as Number).toFloat()
                DelayedShowMainAuctionScreenRoutine(delay)
            }
            // The menu shows saved creatures in the auction_pick_animal state after 0.8 s, and
            // ProductEvent(this, 6) is passed as the callback.
            methodName == "ClickAddNewAnimals" && args.isEmpty() -> {
                hideMainAuctionScreen()
                val eventHandler = MenuController.instance!!
                val callback = ProductEvent(this, 6)
                eventHandler.startCoroutine(
                    eventHandler.DelayedShowSavedCreatures(0.8f,
                        MainController.breeder_state_t.auction_pick_animal,
                        "PICK AN DRANONOR TO SELL", callback)
                )
                Unit
            }
            // createSellButton shows the window that setSellButtonsOpacity searches, so the order
            // matters; the buttons are then dimmed to 0.4 alpha.
            methodName == "ShowSellButtons" && args.isEmpty() -> {
                createSellButton()
                setSellButtonsOpacity(0.4f)
                showSortButton()
                Unit
            }
            methodName == "SetOpacityOnSellButton" && args.size == 1 && args[0] is Number -> {
                setSellButtonsOpacity((args[0] as Number).toFloat())
                Unit
            }
            else -> EMPTY_RESULT
        }
    }

    /**
     * Both colours are read from the current scheme prefab on every call.
     */
    fun showSortButton() {
        val eventHandler = MenuController.instance!!
        val colorNormal = ColorSchemeControl.instance!!.schemePrefab!!.sortButtonNormalColor.toColor()
        val colorHighlighted = ColorSchemeControl.instance!!.schemePrefab!!.sortButtonHighlightedColor.toColor()
        eventHandler.showSortButton(colorNormal, colorHighlighted)
    }

    /**
     * Stays null until DelayedShowMainAuctionScreenRoutine assigns it.
     */
    var sellRegion: ScrollRegion? =null

    companion object {
        @JvmField var instance:AuctionControl? =null
        /**
         * One binding, named scroll_region_sell, typed as ScrollRegion.
         */
        val sellButtonDefinitions: Array<FieldInfo> = arrayOf(
            FieldInfo(
                "scroll_region_sell",
                ComponentTypeRef(ScrollRegion::class),
                ArenaFieldGetter(10),
                FieldSetter8(3),
                2
            )
        )

        /**
         * The cast on the found component fails if the Text object has no TextMeshProUGUI.
         */
        fun createSellButton() {
            WindowControl.instance!!.showWindow("Auction - Sell Buttons", WindowControl.window_positioning.right_before_popup)
            val sell = ProtoUtil.findGrandchild(WindowControl.instance, "Auction - Sell Buttons", "Sell", "Text")
            val sellText = sell.components.firstOrNull { it is TextMeshProUGUI }
            val mediator = sellText as TextMeshProUGUI
            mediator.setText("SELL DRANONOR")
            mediator.setColor(ColorSchemeControl.instance!!.schemePrefab!!.sellButtonTextColor)
            // The offsets are set before the redraw so that the redraw uses them.
            DebugCanvasLines.instance!!.setLineOffsets(47.5f, 6.25f)
            DebugCanvasLines.instance!!.redrawButtonLines()
        }

        /**
         * Besides hiding the centre window, this deactivates the menu canvas and restores the main
         * screen.
         */
        fun hideMainAuctionScreen() {
            WindowControl.instance!!.hideWindow("Auction - Center")
            val canvas = MenuController.instance!!.menuCanvas!!
            canvas.setActive(false)
            MainController.instance!!.restoreMainScreen()
        }

        /**
         * Throws if the Sell child has no CanvasGroup, because the cast requires one.
         */
        fun setSellButtonsOpacity(alpha: Float) {
            val buttonsWindow = ProtoUtil.findChild(WindowControl.instance, "Auction - Sell Buttons", "Sell")
            val canvasGroup = buttonsWindow.components.firstOrNull { it is CanvasGroup }
            val mediator = canvasGroup as CanvasGroup
            mediator.setAlpha(alpha)
        }
    }
}
