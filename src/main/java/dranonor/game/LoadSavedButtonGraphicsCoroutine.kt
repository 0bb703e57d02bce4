/*
 * Endless loop that fills in saved-animal buttons one image at a time. Every 0.15 seconds, while
 * the breeder is in one of four list views, it takes the oldest id from pendingButtonImages and
 * loads it through loadSavedAnimal. It waits frame by frame for the result, stores it, and gives
 * the matching BreedButton its sprite, stars, level and shiny value. If the loaded animal is also
 * the selected one, it shows its graphics, keeps its stats and updates the overhead text for the
 * current view. Exceptions during an update are logged, and the loop moves on to the next id.
 */
package dranonor.game

import dranonor.engine.GameObject
import dranonor.engine.InvalidOperationException
import dranonor.game.MainController.breeder_state_t

import unnamed.SharedHelpers
import unnamed.WaitForEndOfFrame
import unnamed.WaitForSeconds

internal fun MainController.loadSavedButtonGraphics(): Iterator<Any?> = iterator {
    while (true) {
        yield(WaitForSeconds(0.15f))

        // Outside these four states the queue is left untouched, so pending ids wait until one of
        // the views is shown again.
        if (breederState != breeder_state_t.saved_animals_view_ &&
                breederState != breeder_state_t.saved_animals_pick_fighters &&
                breederState != breeder_state_t.trade_animals &&
                breederState != breeder_state_t.auction_pick_animal) {
            continue
        }

        // An empty queue just waits for the next tick.
        if (pendingButtonImages!!.size <= 0) {
            continue
        }
        // The id is removed before loading, so it is not queued again if the update later fails.
        val s = pendingButtonImages!![0]
        pendingButtonImages!!.removeAt(0)

        var loaded: AnimalImageStatsPair? = null
        // The lambda stores the result in loaded, and the loop below polls it each frame; the loop
        // only ends once the callback has fired.
        loadSavedAnimal(s) { loaded = it }
        while (loaded == null) {
            yield(WaitForEndOfFrame())
        }

        try {

            storeLoadedAnimal(s, loaded)

            val items = savedAnimalsScroll!!.items!!
            // A version snapshot guards the scan. If items changes while it runs, an
            // InvalidOperationException is thrown and caught below, and the rest of this update is
            // skipped.
            val version = items.version()
            var index = 0
            while (true) {
                if (items.version() != version) {
                    throw InvalidOperationException("Collection was modified; enumeration operation may not execute.")
                }
                if (index >= items.size) {
                    break
                }
                // Each item is cast to a GameObject and must hold a BreedButton; a null or missing
                // one throws and ends this update through the catch.
                val o = items[index] as GameObject?
                index++
                val button = o!!.components.firstOrNull { it is BreedButton } as BreedButton?
                if (button!!.animalName == s) {
                    // Stars and level are parsed from string stats. Shiny stays an empty string
                    // when the key is absent.
                    val level = SharedHelpers.parseInt(loaded!!.stats!!.get("level") as String?)
                    var shiny: String? = ""
                    if (loaded!!.stats!!.containsKey("Shiny")) {
                        shiny = loaded!!.stats!!.get("Shiny") as String?
                    }

                    button.setGraphicOnLoaded(loaded!!.sprite, SharedHelpers.parseInt(loaded!!.stats!!.get("Stars") as String?), level, shiny)
                    break
                }
            }

            if (selectedAnimalId == s) {
                var shiny2: String? = ""
                if (loaded!!.stats!!.containsKey("Shiny")) {
                    shiny2 = loaded!!.stats!!.get("Shiny") as String?
                }

                showAnimalGraphics(s, loaded!!.sprite, shiny2)

                selectedStats = loaded!!.stats

                var showName = true
                if (breederState == breeder_state_t.saved_animals_pick_fighters) {
                    // Three selected companions means the team is full. If the selected animal is
                    // not among them, the start prompt replaces the name and the subtext is
                    // cleared.
                    val arena = ArenaControl.instance!!

                    // IF selections are full
                    if (arena.numAddedCompanions() == 3) {
                        val team = ArenaControl.instance!!.addedCompanions!!

                        // IF Selections Do Not Contain Animal Id
                        if (team[0] != SharedHelpers.parseInt(selectedAnimalId) &&
                                team[1] != SharedHelpers.parseInt(selectedAnimalId) &&
                                team[2] != SharedHelpers.parseInt(selectedAnimalId)) {
                            ArenaControl.instance!!
                            setOverheadText(TranslationControl.instance!!.translateArena("PRESS \"START\""))

                            // clear sub text
                            setOverheadSubtext("")
                            showName = false
                        }
                    }
                } else if (breederState == breeder_state_t.trade_animals) {
                    // The same full-selection rule applies to trading: with three ids selected and
                    // this animal not among them, the finalize prompt is shown instead of the
                    // name.
                    val trade = TradeControl.instance!!
                    // IF selections are full
                    if (trade.selectedCount() == 3) {
                        val team = TradeControl.instance!!.selectedIds!!

                        // IF Selections Do Not Contain Animal Id
                        if (team[0] != SharedHelpers.parseInt(selectedAnimalId) &&
                                team[1] != SharedHelpers.parseInt(selectedAnimalId) &&
                                team[2] != SharedHelpers.parseInt(selectedAnimalId)) {
                            TradeControl.instance!!
                            setOverheadText(TranslationControl.instance!!.translateTrade("REMOVE ANIMALS, OR FINALIZE"))

                            // clear sub text
                            setOverheadSubtext("")
                            showName = false
                        }
                    }
                }

                // The name is shown upper-cased, and the subtext joins the translated animal_a and
                // animal_b as "A + B".
                if (showName) {
                    // Show Name
                    setOverheadText(SharedHelpers.toUpperCurrent(loaded!!.stats!!.get("Name") as String))

                    // Set Combined Text
                    val firstPart = SharedHelpers.asString(SharedHelpers.asString(
                        TranslationControl.instance!!.translateAnimal(loaded!!.stats!!.get("animal_a") as String?)) + " + ")
                    setOverheadSubtext(firstPart +
                        SharedHelpers.asString(TranslationControl.instance!!.translateAnimal(loaded!!.stats!!.get("animal_b") as String?)))
                }

                // Each view then refreshes its own UI: the plain list fades the menu in, the
                // fighter picker redraws its add button and the trade view clears its selection.
                when (breederState) {
                    breeder_state_t.saved_animals_view_ -> {
                        MenuController.instance!!.fadeIn(1.0f)
                    }
                    breeder_state_t.saved_animals_pick_fighters -> {
                        ArenaControl.instance!!.redrawAddButton()
                    }
                    breeder_state_t.trade_animals -> {
                        TradeControl.instance!!.clearSelection()
                    }
                    else -> {
                    }
                }

                AudioControl.instance!!.playSfxShowAnimal(0.0f)
            }

        } catch (e1: Exception) {
            // The exception is logged as text and swallowed, so the endless loop keeps serving the
            // queue.
            val etxt: String = e1.toString()
            ErrorLogger.log(etxt)
        }
    }
}
