/*
 * Drives a scripted session of the breeding game and writes a timestamped cue script to a text
 * file as it plays. An outside caller enters through callMethod: "BeginAutoPlay" hides the
 * auto-play button, records the start time, sets running, empties the log file and starts the
 * AutoPlay coroutine. That coroutine clicks buttons, scrolls and confirms selections on
 * MainController while yielding waits. Each narration line goes through logWithZoom to
 * appendLogLine, which stamps it with seconds since the start plus an offset. startTime and
 * running are shared by BeginAutoPlay and appendLogLine, so timestamps are relative to the session
 * only after BeginAutoPlay has run.
 */
package dranonor.game

import dranonor.engine.ArgumentException
import dranonor.engine.GameObject
import dranonor.engine.MonoBehaviour
import unnamed.FieldInfo
import unnamed.ClassRefs
import unnamed.ComponentTypeRef
import unnamed.FieldType
import unnamed.RandomGenerator
import unnamed.RandomRange
import unnamed.SharedHelpers
import unnamed.Sorting
import unnamed.StringFormatter
import unnamed.Time
import unnamed.UniqueList
import unnamed.WaitForFrame
import unnamed.WaitForSeconds

class AutomatedPlay : MonoBehaviour() {

    /**
     * Fixed absolute path of the script file. BeginAutoPlay truncates it and appendLogLine appends
     * to it, creating parent directories as needed.
     */
    val logPath: String = "C:\\Users\\player\\Desktop\\Needs Improvement\\Auto Youtube\\script.txt";

    /**
     * Dispatches by method name and runs a branch only when the argument count and types match. A
     * name that matches nothing, or arguments that fail the checks, fall through to EMPTY_RESULT.
     */
    override fun callMethod(name: String, args: Array<Any?>): Any? {
        when (name) {
            "LogString" -> if (args.size == 3 && (args[0] == null || args[0] is String) && args[1] is Boolean && args[2] is Boolean) {
                logWithZoom(args[0] as String?, args[1] as Boolean, args[2] as Boolean)
                return Unit
            }
            "LogStringOfset" -> if (args.size == 2 && (args[0] == null || args[0] is String) && args[1] is Number) {
                appendLogLine(args[0] as String?, (args[1] as Number).toFloat())
                return Unit
            }
            "AutoPlay" -> if (args.count() == 0) return AutoPlay()
            "BeginAutoPlay" -> if (args.count() == 0) {
                val filePath = logPath
                auto_play_button!!.SetActive(false)
                // This reading is subtracted from later readings in appendLogLine to get elapsed
                // seconds.
                startTime = Time.getScaledDelta()
                running = true
                try {
                    val dir = java.io.File(filePath).parent
                    if (!dir.isNullOrEmpty() && !java.io.File(dir).isDirectory) {
                        java.io.File(dir).mkdirs()
                    }
                    java.io.File(filePath).parentFile?.mkdirs()
                    // Writing an empty string truncates the script left by any earlier session. A
                    // failure here is only logged, and play still starts.
                    java.io.File(filePath).writeText("")
                } catch (e: Exception) {
                    StringFormatter.logError("Failed to initialize log file: " + unnamed.SharedHelpers.toInvariantString(e.message))
                }
                this.StartCoroutine(AutoPlay())
                return Unit
            }
            "Init" -> if (args.count() == 0) {
                // Init only hides the button; it neither clears the log nor starts play.
                auto_play_button!!.SetActive(false)
                return Unit
            }
        }
        return EMPTY_RESULT
    }

    /**
     * Writes the line itself at offset 0. When zoomIn is true it adds a streamer zoom-in at 0 and
     * a zoom-out 3 seconds later, and playZoom adds a shock cue at +3 only when zoomIn is also
     * true.
     */
    fun logWithZoom(input: String?, zoomIn: Boolean = false, playZoom: Boolean = false) {
        appendLogLine(input, 0f)
        if (zoomIn) {
            appendLogLine("*STREAMER ZOOM IN 100%*", 0f)
            appendLogLine("*STREAMER ZOOM OUT*", 3f)
            if (playZoom) {
                appendLogLine("*SFX SHOCK*", 3f)
            }
        }
    }

    fun appendLogLine(input: String?, addedtime: Float) {
        // The timestamp has one decimal place. With startTime 10, a current reading of 13.27 and
        // addedtime 3, the line reads "[6.3] ..."; while running is false it is just the offset,
        // e.g. "[3.0] ...".
        val line = StringFormatter.format("[{0:F1}] {1}", if (running) addedtime + (Time.getScaledDelta() - startTime) else addedtime, input)

        try {
            val filePath = logPath
            val text = unnamed.SharedHelpers.toInvariantString(line).plus(unnamed.SharedHelpers.toInvariantString("\n"))
            // Ensure directory
            java.io.File(filePath).parentFile?.mkdirs()
            // Append text as UTF-8
            java.io.File(filePath).appendText(text, java.nio.charset.Charset.forName("UTF-8"))
            // On success the method returns here, so the line is echoed through logInfo only when
            // the file write threw.
            return
        } catch (e: Exception) {
            StringFormatter.logError("Failed to write to log file: " + unnamed.SharedHelpers.toInvariantString(e.message))
        }

        StringFormatter.logInfo(line)
    }


    /**
     * Takes the scroll region item at index and returns its first BreedButton component. An index
     * outside items, or an item with no BreedButton, throws.
     */
    private fun getButtonForIndex(index: Int): BreedButton {
        val traverse = MainController.instance!!.scrollRegion!!.items!![index] as GameObject
        var button: BreedButton? = null
        for (component in traverse.components) {
            if (component is BreedButton) {
                button = component
                break
            }
        }
        return button!!
    }

    /**
     * Each outer round runs two fusions (i = 0 and 1), so 20 rounds give 40 fusions. After each
     * pair it shuffles, except in the last round, where it logs the sign-off instead. The button
     * is shown again only after the last round completes.
     */
    private fun AutoPlay(): Iterator<Any?> = iterator {
        logWithZoom("*GAMEPLAY ZOOM IN*")
        logWithZoom("*BACKGROUND MUSIC BEGIN*")
        // Only this intro line asks for the shock cue; inside the loop playZoom keeps its default
        // of false.
        logWithZoom("He begins playing a weird animal-mixing mobile game", true, true)
        yield(WaitForSeconds(5f))
        MenuController.instance!!.onPlayClicked()
        yield(WaitForSeconds(2.5f))
        logWithZoom("*GAMEPLAY ZOOM OUT*")
        val rounds = 20
        for (it in 0 until rounds) {
            for (i in 0..1) {
                // Index of the log line on which the streamer zooms in
                val add = RandomRange.randomInt(0, 8)
                // The "pick a dad" opening is used only for the very first fusion of the session.
                val playStats = it == 0 && i == 0;
                // Counts narration lines within this fusion. The line where line equals add gets
                // zoomIn true, so a fusion gets at most one streamer zoom. Checks happen at line
                // values 0 through 7.
                var line = 0
                // Draws from the first nine items. Only the first two returned indices are
                // clicked, and the name narrated comes from the second.
                val indexes = pickRandomIndices(0, 8)
                getButtonForIndex(indexes[0])
                val name = getButtonForIndex(indexes[1]).animalName
                getButtonForIndex(indexes[0]).onClick()
                yield(WaitForSeconds(RandomRange.randomFloat(.9f, 1.25f)))
                getButtonForIndex(indexes[1]).onClick()
                yield(WaitForSeconds(1.25f))
                logWithZoom("*GAMEPLAY ZOOM IN*")
                if (playStats) {
                    logWithZoom("He needs to pick a Dad animal for the FIRST animal/object fusion of the video session. This should start with 'We need to pick a dad!' followed by a second phrase. He sees '" + SharedHelpers.toInvariantString(name) + "' as an option, and jokes about it", line == add)
                } else {
                    logWithZoom("The streamer is creating the next animal/object now. He needs to pick the next Dad animal/object. As he scrolls through the animal/object options for the Dad, he sees '" + unnamed.SharedHelpers.toInvariantString(name) + "' as an option, and jokes about it", line == add)
                }
                line++
                yield(WaitForSeconds(1.25f))
                logWithZoom("*GAMEPLAY ZOOM OUT*")
                // Scrolls down so the next browse can use items 9 to 17. The scroll by -900
                // further on undoes it before the Dad is picked.
                MainController.instance!!.scrollRegion!!.scrollBy(1.25f, 900f)
                yield(WaitForSeconds(1.25f))

                val moreIndexes = pickRandomIndices(9, 17)
                getButtonForIndex(moreIndexes[0])
                val moreName = getButtonForIndex(moreIndexes[1]).animalName
                yield(WaitForSeconds(1.5f))
                getButtonForIndex(moreIndexes[0]).onClick()
                yield(WaitForSeconds(RandomRange.randomFloat(.9f, 1.25f)))
                getButtonForIndex(moreIndexes[1]).onClick()
                yield(WaitForSeconds(1.25f))
                logWithZoom("*GAMEPLAY ZOOM IN*")
                logWithZoom("He continues to scroll through the list of animal/object options while decide what animal to pick as the Dad. As he continues to scroll, he sees '" + SharedHelpers.toInvariantString(moreName) + "' as an option, and jokes about it", line == add)
                line++
                yield(WaitForSeconds(1.25f))
                yield(WaitForSeconds(.75f))
                logWithZoom("*GAMEPLAY ZOOM OUT*")
                MainController.instance!!.scrollRegion!!.scrollBy(1.25f, -900f)
                yield(WaitForSeconds(1.25f))
                yield(WaitForSeconds(1.5f))

                // The Dad is drawn from the top of the list once the view has scrolled back.
                val dadIndex = RandomRange.randomInt(0, 9)
                val dadName = getButtonForIndex(dadIndex).animalName
                logWithZoom("He ponders, then finally picks the first animal/object to be the Dad: ".plus(unnamed.SharedHelpers.toInvariantString(dadName)), line == add)
                line++
                getButtonForIndex(dadIndex).onClick()
                yield(WaitForSeconds(1f))
                yield(WaitForSeconds(1.75f))
                // Confirms the Dad before the list is used again for the Mom.
                MainController.instance!!.confirmSelection()
                yield(WaitForSeconds(2f))
                logWithZoom("Now He must pick the Mom animal.", line == add)
                line++
                yield(WaitForSeconds(.5f))
                logWithZoom("*GAMEPLAY ZOOM IN*")
                yield(WaitForSeconds(1.5f))

                logWithZoom("*GAMEPLAY ZOOM OUT*")
                yield(WaitForSeconds(1f))
                MainController.instance!!.scrollRegion!!.scrollBy(1.25f, 400f);
                yield(WaitForSeconds(1.25f))
                // After scrolling down by 400, the Mom index is drawn starting at 6.
                val momIndex = RandomRange.randomInt(6, 12)
                val name1 = getButtonForIndex(momIndex).animalName
                logWithZoom("After a brief moment of pondering, He picks as the Mom: ".plus(unnamed.SharedHelpers.toInvariantString(name1)), line == add)
                line++
                getButtonForIndex(momIndex).onClick()
                yield(WaitForSeconds(1f))
                yield(WaitForSeconds(2.75f))
                MainController.instance!!.confirmSelection()
                logWithZoom("He has finally begun the fusion process. He's excited to see what " + SharedHelpers.toInvariantString(dadName) + " + " + SharedHelpers.toInvariantString(name1) + " will make!", line == add)
                logWithZoom("*GAMEPLAY ZOOM IN*")
                line++

                // Waits a frame at a time until the fusion's result has arrived
                while (MainController.instance!!.currentResult == null) {
                    yield(WaitForFrame())
                }

                logWithZoom("*GAMEPLAY ZOOM IN MORE*")

                var text: String;
                // Stars comes from the result's "Stars" entry as text; parseIntOrThrow throws here
                // on text it cannot parse.
                val stars = unnamed.SharedHelpers.parseIntOrThrow(MainController.instance!!.currentResult!!.lookup("Stars") as String?);
                // Maps the star count to a sound cue and a verdict: 3 or 4 is horrible with a
                // shock, 5 to 7 is bland with a lame cue, and any other value, such as 2 or 8,
                // takes the else branch as good.
                when (stars) {
                    3 -> {
                        text = "The result is HORRIBLE";
                        logWithZoom("*SFX SHOCK*")
                    }

                    4 -> {
                        text = "The result is HORRIBLE";
                        logWithZoom("*SFX SHOCK*")
                    }

                    5 -> {
                        logWithZoom("*SFX LAME*")
                        text = "Unfortunately, the fusion looks a bit bland and weak";
                    }

                    6 -> {
                        logWithZoom("*SFX LAME*")
                        text = "Unfortunately, the fusion looks a bit bland and weak";
                    }

                    7 -> {
                        logWithZoom("*SFX LAME*")
                        text = "Unfortunately, the fusion looks a bit bland and weak";
                    }

                    else -> {
                        logWithZoom("*SFX GOOD*")
                        text = "The fusion looks REALLY cool and strong"
                    }
                }

                yield(WaitForSeconds(1f))
                logWithZoom("The result has appeared! ".plus(unnamed.SharedHelpers.toInvariantString(text)).plus(". The result's name is: '") + SharedHelpers.toInvariantString(MainController.instance!!.currentResult!!.lookup("Name")) + "'", line == add)
                // This zoom-in cue is written directly with a half-second offset rather than
                // through logWithZoom.
                appendLogLine("*GAMEPLAY ZOOM IN*", .5f)
                line++

                // Wait until the result panel is shown
                while (!MainController.instance!!.resultPanel!!.isActiveInHierarchy())
                    yield(WaitForFrame())
                yield(WaitForSeconds(3f))
                // The second fusion of the final round drops the "create a new fusion" ending,
                // since no fusion follows it.
                when {
                    i == 0 -> {
                        logWithZoom("Its rarity is ".plus(unnamed.SharedHelpers.toInvariantString(stars)).plus("-stars ('") + SharedHelpers.toInvariantString(AnimalAnimationCommands.getRarityName(stars)) + "' rarity). He briefly reflects on the creation, then decides to create a new fusion!", line == add)
                        line++
                    }

                    i == 1 -> {
                        if (it != rounds - 1) {
                            logWithZoom("Its rarity is ".plus(unnamed.SharedHelpers.toInvariantString(stars)).plus("-stars ('") + SharedHelpers.toInvariantString(AnimalAnimationCommands.getRarityName(stars)) + "' rarity). He briefly reflects on the creation, then decides to create a new fusion!", line == add)
                        } else {
                            logWithZoom("Its rarity is ".plus(unnamed.SharedHelpers.toInvariantString(stars)).plus("-stars ('") + SharedHelpers.toInvariantString(AnimalAnimationCommands.getRarityName(stars)) + "' rarity). He briefly reflects on the creation.", line == add)
                        }
                        line++
                    }
                }
                yield(WaitForSeconds(3f))
                logWithZoom("*GAMEPLAY ZOOM OUT*")
                yield(WaitForSeconds(3f))
                // Closes the result before the next fusion starts picking again.
                MainController.instance!!.closeResult()
                yield(WaitForSeconds(3f))
            }
            // Every round but the last ends with a shuffle, so the next round's picks come from
            // new options.
            if (it != rounds - 1) {
                logWithZoom("He decides to press 'Shuffle' and get some new options");
                ShuffleTokenControl.instance!!.performShuffle();
                yield(WaitForSeconds(2f))
            } else {
                logWithZoom("*STREAMER ZOOM IN 100%*");
                logWithZoom(
                    "He decides to end the stream and thanks the viewers for watching etc."
                );
                yield(WaitForSeconds(7f))
            }
        }
        // Shown again only when all rounds finish; an exception earlier in the coroutine leaves
        // the button hidden.
        auto_play_button!!.SetActive(true)
    }

    /**
     * Returns the one descriptor array held in the companion, shared by every instance.
     */
    override fun getFieldBindings(): Array<FieldInfo> {
        return Companion.fieldDescriptors;
    }


    /**
     * Hidden by BeginAutoPlay and Init and assigned through the field descriptor's setter; the !!
     * uses throw if it was never bound.
     */
    var auto_play_button: GameObject? = null
    /**
     * startTime and running are set only by BeginAutoPlay, and running stays true once set.
     */
    var startTime: Float = 0f
    var running: Boolean = false

    companion object {
        var instance: AutomatedPlay? = null

        /**
         * Exposes auto_play_button by name, with a getter and setter that cast the target to
         * AutomatedPlay. A target of any other type throws ClassCastException.
         */
        val fieldDescriptors: Array<FieldInfo> = arrayOf(
            FieldInfo(
                "auto_play_button",
                ComponentTypeRef(ClassRefs.of(GameObject::class.java)),
                { target: Any? -> (target as AutomatedPlay).auto_play_button },
                { target: Any?, value: Any? -> (target as AutomatedPlay).auto_play_button = value as GameObject? },
                2
            )
        )

        /**
         * Returns three values collected from random.next(min, max + 1) into a UniqueList. The
         * range check requires max - min + 1 >= 3, so (0, 8) passes with nine candidates while (5,
         * 6) throws ArgumentException.
         */
        fun pickRandomIndices(min: Int, max: Int): Array<Int> {
            val random = RandomGenerator()
            if (max - min + 1 < 3) {
                throw ArgumentException("Range must contain at least 3 numbers.")
            }
            val picked = UniqueList<Int>()
            // Loops until the list holds three values, so repeated draws only cost extra
            // iterations.
            while (picked.items.size < 3) {
                picked.add(random.next(min, max + 1))
            }
            val indexes = picked.toList().toTypedArray()
            // Sort ascending; the depth limit is twice the bit length of the size
            val comparer = Comparator<Int> { x, y -> x.compareTo(y) }
            val list = SharedHelpers.wrapList(indexes.asList())
            var size = list.size
            if (size < 2) {
                return indexes
            }
            // For three items high is 2 and the halving loop runs twice (3 to 1 to 0), so depth is
            // 2 and introSort gets a limit of 4.
            val high = size - 1
            var depth = 0
            while (size >= 1) {
                depth++
                size /= 2
            }
            Sorting.introSort(list, 0, high, depth shl 1, comparer)
            return indexes
        }
    }
}
