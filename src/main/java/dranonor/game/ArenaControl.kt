/*
 * Runs the arena mode: picking three fighters, gathering three opponents, setting up a bot battle
 * and tearing it down again. Most outside calls arrive by name through callMethod, which forwards
 * them to the methods below. Opponent data takes this path: requestAllEnemies calls processEnemyN
 * for each slot. Each slot loads a cached creature from disk or asks ContentControl to download
 * one. A download lands in gotAllEnemyNData, and tryEndSearch calls beginBotBattle once all three
 * slots and the allies are ready. Reset runs in two calls: resetVariablesPart1 only sets flags,
 * and a later "DestroyRemainingBattleElements" call runs resetVariablesPart2 to free sprites and
 * clear per-match state.
 */
package dranonor.game

import dranonor.engine.Animation
import dranonor.engine.Canvas
import dranonor.engine.CanvasGroup
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.RectTransform
import dranonor.engine.Sprite
import dranonor.engine.TextMeshProUGUI
import dranonor.engine.Transform

import java.io.File
import java.io.FileOutputStream

import unnamed.AnimalDataEntry
import unnamed.ArrayUtil
import unnamed.CharUtil
import unnamed.BattleSetup
import unnamed.BooleanBox
import unnamed.CallbackButton
import unnamed.CameraAccess
import unnamed.ChainUtils
import unnamed.ClassRefs
import unnamed.CollectionUtils2
import unnamed.Collections2
import unnamed.Color
import unnamed.CommonUtils
import unnamed.ComponentTypeRef
import unnamed.CoroutineHandle2
import unnamed.DebugLogHolder
import unnamed.DirectoryUtils
import unnamed.ErrorHelpers
import unnamed.FieldAccessor3
import unnamed.FieldInfo
import unnamed.FieldKeyGetterB
import unnamed.FieldMapper
import unnamed.FieldProvider
import unnamed.FieldSetter7
import unnamed.FieldType
import unnamed.FlagSetter
import unnamed.GameLoop
import unnamed.LineCallback
import unnamed.LogLevel
import unnamed.ModCountArrayList
import unnamed.ParseHandlers
import unnamed.PathUtils
import unnamed.PlayerPrefsStore
import unnamed.ProtoUtil
import unnamed.QueueIterable
import unnamed.RandomRange
import unnamed.ServiceTask
import unnamed.SetterFunction
import unnamed.SharedHelpers
import unnamed.SparkleFieldGetter
import unnamed.StringExtensions
import unnamed.StringFormatter
import unnamed.StringSearch
import unnamed.TextUtils
import unnamed.ObjectType
import unnamed.Unit
import unnamed.Vector2

/**
 * Component holding per-match arena state. Other code reaches the running copy through the
 * companion's instance field, and the handlers below also write some fields through it instead of
 * this.
 */
class ArenaControl : MonoBehaviour() {

    /**
     * Each of the three enemy slots has a sprite, raw bytes, text, parsed data and a received
     * flag. gotAllEnemyNData builds the slot's enemyNPair from the sprite, data and bytes only
     * when the byte hash matches the stats hash.
     */
    var enemy0Sprite: Sprite? = null

    var enemy0Bytes: ByteArray? = null

    var enemy0Text: String? = null

    var enemy0Data: AnimalDataEntry? = null

    /**
     * Set once slot 0 has a usable pair, from a checked download or from a data saver file.
     * tryEndSearch needs all three received flags, and resetVariablesPart2 clears them.
     */
    var enemy0Received = false

    var enemy1Sprite: Sprite? = null

    var enemy1Bytes: ByteArray? = null

    var enemy1Text: String? = null

    var enemy1Data: AnimalDataEntry? = null

    var enemy1Received = false

    var enemy2Sprite: Sprite? = null

    var enemy2Bytes: ByteArray? = null

    var enemy2Text: String? = null

    var enemy2Data: AnimalDataEntry? = null

    var enemy2Received = false

    /**
     * True while the main arena screen is up: showMainArenaScreen sets it and hideArenaCenter
     * clears it.
     */
    var mainArenaShowing = false

    /**
     * True for a local friends match and false for quick match. Several press handlers return
     * early or skip steps when it is set, and the isFriendBattle, isOnlineMatch and isNetworked
     * views all read this one flag.
     */
    var playingWithFriends = false

    /**
     * Handle of the running loadAllAlliesRoutine. startLoadingAllies stops it before starting a
     * new one, so repeated calls never leave two of these loads running side by side.
     */
    var loadAlliesCoroutine: Iterator<Any?>? = null

    /**
     * While true, every onPostRender call snaps both fighter objects back to the centre anchor and
     * then moves them under their start transforms. onGradientsCloned and lightningMasksSet turn
     * it on.
     */
    var repositionPending = false

    /**
     * Colours for the search-screen sparkles. createSearchWindows reads only index 0, and
     * arenaColors throws if the array is still null.
     */
    var sparkleColors: Array<Color>? = null

    /**
     * The left and right objects are moved by setToOriginalGradient to sit beside centerAnchor.
     * onPostRender then reparents them under leftStartTransform and rightStartTransform.
     */
    var leftFighterObject: GameObject? = null

    var rightFighterObject: GameObject? = null

    var centerAnchor: GameObject? = null

    var leftStartTransform: Transform? = null

    var rightStartTransform: Transform? = null

    /**
     * Part of the condition tryEndSearch checks before starting a battle. resetVariablesPart2
     * clears it.
     */
    var alliesLoaded = false

    var battleStarted = false

    var quickMatchRunning = false

    var initialised = false

    /**
     * Opponent name shown in battle; it stays non-null because both beginBotBattle and the
     * opponentName setter turn null into an empty string.
     */
    var battleUsername: String = ""

    /**
     * Opponent player level from calcEnemyLevels. A scaled result that truncates to 0 is raised to
     * 1.
     */
    var opponentLevel = 0

    /**
     * Three opponent creature levels from calcEnemyLevels, each at least 1.
     */
    var enemyLevels: Array<Int>? = null

    /**
     * Turn order for the next battle, set by beginBotBattle from calcYouGoFirst.
     */
    var youGoFirst = false

    /* Other names the play-with-friends code uses for the fields above. */
    var opponentName: String?
        get() = battleUsername
        set(value) { battleUsername = value ?: "" }
    /**
     * Writes go straight to youGoFirst, so friends code and bot setup share one turn-order flag.
     */
    var iGoFirst: Boolean
        get() = youGoFirst
        set(value) { youGoFirst = value }
    var opponentLevels: Array<Int>?
        get() = enemyLevels
        set(value) { enemyLevels = value }
    /**
     * The numbering is offset: opponentAnimal1 is slot enemy0Pair, opponentAnimal2 is enemy1Pair
     * and opponentAnimal3 is enemy2Pair.
     */
    var opponentAnimal1: AnimalImageStatsPair?
        get() = enemy0Pair
        set(value) { enemy0Pair = value }
    var opponentAnimal2: AnimalImageStatsPair?
        get() = enemy1Pair
        set(value) { enemy1Pair = value }
    var opponentAnimal3: AnimalImageStatsPair?
        get() = enemy2Pair
        set(value) { enemy2Pair = value }
    /**
     * Read-only views of the ally pairs, so code using these names cannot replace the allies the
     * arena loaded.
     */
    val myAnimal1: AnimalImageStatsPair? get() = ally1Pair
    val myAnimal2: AnimalImageStatsPair? get() = ally2Pair
    val myAnimal3: AnimalImageStatsPair? get() = ally3Pair
    /**
     * Returns the same array object as sparkleColors, so changes to its elements show up in both.
     */
    val teamColors: Array<Color>? get() = sparkleColors

    /* Names the battle-start routine uses: the gradient clones sit in the fighter slots, the
       lightning masks in the start transforms, and both being set asks for a reposition. */
    var bgGradientSource: GameObject?
        get() = centerAnchor
        set(value) { centerAnchor = value }
    var bgGradientClone: GameObject?
        get() = leftFighterObject
        set(value) { leftFighterObject = value }
    var bgGradientClone2: GameObject?
        get() = rightFighterObject
        set(value) { rightFighterObject = value }
    var lightningMask: Transform?
        get() = leftStartTransform
        set(value) { leftStartTransform = value }
    var lightningMask2: Transform?
        get() = rightStartTransform
        set(value) { rightStartTransform = value }
    /**
     * Reading gives the pending-reposition flag; assigning true starts repositioning, and
     * assigning false leaves the flag as it was.
     */
    var lightningMasksSet: Boolean
        get() = repositionPending
        set(value) { if (value) repositionPending = true }

    /**
     * Same effect as setting lightningMasksSet to true: the next onPostRender calls start
     * repositioning the fighter objects.
     */
    fun onGradientsCloned() {
        repositionPending = true
    }

    /**
     * Alias for showMainArenaScreen.
     */
    fun showArenaScreen() = showMainArenaScreen()

    val isFriendBattle: Boolean get() = playingWithFriends
    val isOnlineMatch: Boolean get() = playingWithFriends
    /**
     * Throws if sparkleColors has not been bound yet.
     */
    val arenaColors: Array<Color> get() = sparkleColors!!
    val isNetworked: Boolean get() = playingWithFriends

    /** Set when a friends battle has ended. */
    var battleOver = false

    /**
     * Besides showing the pick screen after the delay, this also empties all three companion slots
     * through delayedShowPickFighters.
     */
    fun enterCharacterSelect(delay: Float) = delayedShowPickFighters(delay)

    /**
     * Alias for opponentLeave.
     */
    fun leaveMatch() = opponentLeave()

    /** Clears the last match's state before a friends battle starts; fighter select (and its waiting window) ends. */
    fun prepareBattle() {
        // These are the flags a finished match leaves set: opponentLeave sets opponentLeft and
        // beginBotBattle sets isBot. Clearing them here keeps the new friends battle from
        // inheriting them.
        opponentLeft = false
        isBot = false
        battleOver = false
        hideFighterSelectEntirely()
    }

    /**
     * Set only by beginBotBattle in this class, and cleared by prepareBattle.
     */
    var isBot = false

    /**
     * Creature ids in the three pick slots, with -1 marking an empty slot. It stays null until
     * init runs, and every use goes through !!, so init must run first.
     */
    var addedCompanions: Array<Int>? = null

    /**
     * Ally creatures for the battle. resetVariablesPart2 frees their sprites and nulls them only
     * when resetAllies is set.
     */
    @JvmField var ally1Pair: AnimalImageStatsPair? = null

    @JvmField var ally2Pair: AnimalImageStatsPair? = null

    @JvmField var ally3Pair: AnimalImageStatsPair? = null

    @JvmField var enemy0Pair: AnimalImageStatsPair? = null

    @JvmField var enemy1Pair: AnimalImageStatsPair? = null

    @JvmField var enemy2Pair: AnimalImageStatsPair? = null

    /**
     * Level bands searched in order by getRankFromLevel; filled through the "ranks" field
     * descriptor.
     */
    var ranks: Array<rank>? = null

    /**
     * Set by resetVariablesPart1 and consumed by the "DestroyRemainingBattleElements" handler,
     * which runs resetVariablesPart2 once and clears the flag.
     */
    var resetPending = false

    /**
     * Chosen by resetVariablesPart1's argument; decides whether resetVariablesPart2 also frees the
     * ally sprites and nulls the ally pairs.
     */
    var resetAllies = false

    var opponentLeft = false

    /**
     * Cleared by resetVariablesPart1. The processEnemyN guards check ContentControl's flags of the
     * same name, not these.
     */
    var enemy0Requested = false

    var enemy1Requested = false

    var enemy2Requested = false

    var allyRequested = false

    /**
     * Cap on cached opponent files. saveDataSaver tries names creature_0 through creature_49, and
     * requestAllEnemies deletes one random file once the count of own plus bundled files reaches
     * 50.
     */
    val dataSaverLimit: Byte = 50

    /**
     * Every instance returns the same companion array of descriptors.
     */
    override fun getFieldBindings(): Array<FieldInfo> {
        return fieldDescriptors
    }

    // Dispatches a call by method name; unknown names or argument shapes return NOT_FOUND.
    override fun callMethod(s: String, args: Array<Any?>): Any? {
        // These three values are read on every call, whatever name is dispatched; done is the
        // result for handlers that produce no value.
        val level = LogLevel.Log
        val battleMode = AdvertControl.ad_context.battle_mode
        val done = Unit.INSTANCE
        // A name whose argument count or types do not match falls out of the when and returns
        // NOT_FOUND. Number arguments are converted with toFloat, so an Int 2 becomes 2.0f.
        when (s) {
            "DestroyBattleElements" -> if (args.isEmpty()) {
                destroyBattleElements()
                return done
            }
            "RedrawFighterSelectHeader" -> if (args.isEmpty()) {
                redrawFighterSelectHeader()
                return done
            }
            "WaitForMatch" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    // Returns the wrapped coroutine without starting it; the caller must start it.
                    return CommonUtils.createFromFactory(waitForMatch(floatValue, this))
                }
            }
            "BeginHideFighterPickElementsAnimation" -> if (args.size == 1) {
                val o = args[0]
                if (o is Boolean) {
                    beginHideFighterPickElementsAnimation(o)
                    return done
                }
            }
            "PressAddRemoveOnPickCompanions" -> if (args.isEmpty()) {
                // Pressing the add/remove button: with no creature selected it acts as Start when
                // three are picked. Otherwise it toggles the selected creature in or out of the
                // slots.
                val integer = -1
                val mainController = MainController.instance!!
                // An empty selected id means nothing is highlighted in the saved-creature list.
                if (CameraAccess.areEqual(mainController.selectedCreatureId, "")) {
                    if (numAddedCompanions() == 3) {
                        beginHideFighterPickElementsAnimation(!playingWithFriends)
                        startLoadingAllies(1.1f)
                    } else {
                        // With fewer than three picks and nothing selected, the press only logs a
                        // message.
                        val message = SharedHelpers.str("NONE SELECTED")
                        ChainUtils.logSink.invoke(level, message)
                        val logger = DebugLogHolder.logger
                        logger?.write(message, "", level)
                    }
                } else {
                    val mainController1 = MainController.instance!!
                    // The selected id is parsed to the integer stored in the slots. A match in any
                    // slot means this press removes it; no match means it adds it.
                    val selectedId = SharedHelpers.parseInt(mainController1.selectedCreatureId)
                    if (addedCompanionsContains(selectedId)) {
                        // Removal sound: the pitch rises with the count before removal, so taking
                        // one of three picks plays at 2.0.
                        when (numAddedCompanions()) {
                            1 -> AudioControl.instance!!.playSound("pick_companion", 1.8f, 0.75f)
                            2 -> AudioControl.instance!!.playSound("pick_companion", 1.9f, 0.75f)
                            3 -> AudioControl.instance!!.playSound("pick_companion", 2.0f, 0.75f)
                        }
                        val left = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Left")
                        val leftComponents = left.components
                        val middle = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Middle")
                        val middleComponents = middle.components
                        val right = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Right")
                        val rightComponents = right.components
                        // Only the first slot holding the id is cleared to -1. Its image gets the
                        // empty-slot sprite, its show animation restarts and its level bar is
                        // hidden.
                        if (addedCompanions!![0] == selectedId) {
                            addedCompanions!![0] = integer
                            val image = ProtoUtil.grandchildOf(left, "Animate", "Animal_Img").components.firstOrNull { it is Image } as Image?
                            image!!.setSprite(MainController.instance!!.emptySlotSprite)
                            (leftComponents.firstOrNull { it is Animation } as Animation?)!!.stop()
                            (leftComponents.firstOrNull { it is Animation } as Animation?)!!.play("Animal Graphic - Show")
                            val levelBar = left.transform().find("Level Bar")!!
                            levelBar.gameObject().setActive(false)
                        } else if (addedCompanions!![1] == selectedId) {
                            addedCompanions!![1] = integer
                            val image = ProtoUtil.grandchildOf(middle, "Animate", "Animal_Img").components.firstOrNull { it is Image } as Image?
                            image!!.setSprite(MainController.instance!!.emptySlotSprite)
                            (middleComponents.firstOrNull { it is Animation } as Animation?)!!.stop()
                            (middleComponents.firstOrNull { it is Animation } as Animation?)!!.play("Animal Graphic - Show")
                            val levelBar = middle.transform().find("Level Bar")!!
                            levelBar.gameObject().setActive(false)
                        } else if (addedCompanions!![2] == selectedId) {
                            addedCompanions!![2] = integer
                            val image = ProtoUtil.grandchildOf(right, "Animate", "Animal_Img").components.firstOrNull { it is Image } as Image?
                            image!!.setSprite(MainController.instance!!.emptySlotSprite)
                            (rightComponents.firstOrNull { it is Animation } as Animation?)!!.stop()
                            (rightComponents.firstOrNull { it is Animation } as Animation?)!!.play("Animal Graphic - Show")
                            val levelBar = right.transform().find("Level Bar")!!
                            levelBar.gameObject().setActive(false)
                        }
                        // The breed button and header are refreshed so they match the new pick
                        // count.
                        val breedButtonObject = MainController.instance!!.breedButtonObject!!
                        (breedButtonObject.components.firstOrNull { it is BreedButton } as BreedButton?)!!.refresh()
                        redrawFighterSelectHeader()
                    } else {
                        // Adding a new creature while all three slots are full starts the match
                        // instead. This return skips refreshSelection and redrawAddButton.
                        if (numAddedCompanions() == 3) {
                            beginHideFighterPickElementsAnimation(!playingWithFriends)
                            startLoadingAllies(1.1f)
                            return done
                        }
                        // Add sound: the pitch is set by the count before adding, so 0 picks plays
                        // at 0.85 and 2 picks at 0.95.
                        when (numAddedCompanions()) {
                            0 -> AudioControl.instance!!.playSound("pick_companion", 0.85f)
                            1 -> AudioControl.instance!!.playSound("pick_companion", 0.9f)
                            2 -> AudioControl.instance!!.playSound("pick_companion", 0.95f)
                        }
                        val leftComponents = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Left").components
                        val middleComponents = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Middle").components
                        val rightComponents = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Right").components
                        // The new id goes into the lowest empty slot, so removing the middle pick
                        // and adding again refills the middle.
                        if (addedCompanions!![0] == -1) {
                            addedCompanions!![0] = selectedId
                            (leftComponents.firstOrNull { it is Animation } as Animation?)!!.stop()
                            (leftComponents.firstOrNull { it is Animation } as Animation?)!!.play("Animal Graphic - Show")
                        } else if (addedCompanions!![1] == -1) {
                            addedCompanions!![1] = selectedId
                            (middleComponents.firstOrNull { it is Animation } as Animation?)!!.stop()
                            (middleComponents.firstOrNull { it is Animation } as Animation?)!!.play("Animal Graphic - Show")
                        } else if (addedCompanions!![2] == -1) {
                            addedCompanions!![2] = selectedId
                            (rightComponents.firstOrNull { it is Animation } as Animation?)!!.stop()
                            (rightComponents.firstOrNull { it is Animation } as Animation?)!!.play("Animal Graphic - Show")
                        }
                        val breedButtonObject = MainController.instance!!.breedButtonObject!!
                        (breedButtonObject.components.firstOrNull { it is BreedButton } as BreedButton?)!!.refresh()
                        redrawFighterSelectHeader()
                    }
                    // Runs after both add and remove so the list highlight and the
                    // add/remove/start buttons reflect the updated slots.
                    MainController.instance!!.refreshSelection()
                    redrawAddButton()
                }
                return done
            }
            "GotoArenaScreen" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    // Unlike "DelayedGotoArenaScreen", this handler starts the routine itself on
                    // this component.
                    startCoroutine(CommonUtils.createFromFactory(delayedGotoArenaScreen(floatValue, this)))
                    return done
                }
            }
            "SaveDataSaver" -> if (args.size == 1) {
                val o = args[0]
                // A null argument is accepted here. Inside saveDataSaver it throws at pair!!, the
                // exception is logged, and no file is written.
                if (o == null || o is AnimalImageStatsPair) {
                    saveDataSaver(o as AnimalImageStatsPair?)
                    return done
                }
            }
            "BeginBattleGeneric" -> if (args.isEmpty()) {
                startCoroutine(CommonUtils.createFromFactory(beginBattleRoutine(this)))
                return done
            }
            "SetToOriginalGradient" -> if (args.isEmpty()) {
                setToOriginalGradient()
                return done
            }
            "FixedUpdate" -> if (args.isEmpty()) {
                // The "FixedUpdate" name is routed to the same repositioning step as onPostRender.
                onPostRender()
                return done
            }
            "ExitPlayWithFriends" -> if (args.isEmpty()) {
                // Stops hosting and leaves the lobby before the 0.8 second return to the arena
                // screen, so the lobby is gone before the screen changes.
                LobbyControl.instance!!.stopHosting()
                LobbyControl.instance!!.leaveLobby(true, true)
                startCoroutine(CommonUtils.createFromFactory(delayedReturnToArenaScreen(0.8f, this)))
                return done
            }
            "LaunchGameOnFightersPicked" -> if (args.isEmpty()) {
                // The exit animation plays only outside a friends match, and allies start loading
                // after 1.1 seconds.
                beginHideFighterPickElementsAnimation(!playingWithFriends)
                startLoadingAllies(1.1f)
                return done
            }
            "EnterSearchScreenNormally" -> if (args.isEmpty()) {
                // Opponent requests go out before the search window opens. createSearchWindows
                // then starts waitForMatch with a random 2 to 3.5 second wait.
                requestAllEnemies()
                createSearchWindows()
                return done
            }
            "HideFighterSelectEntirely" -> if (args.isEmpty()) {
                hideFighterSelectEntirely()
                return done
            }
            "ExitArenaScreen" -> if (args.isEmpty()) {
                exitArenaScreen()
                return done
            }
            "GotAllFighters" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    startLoadingAllies(o.toFloat())
                    return done
                }
            }
            "PressPlayAgainNewCreatures" -> if (args.isEmpty()) {
                // Does nothing in a friends match. Otherwise resetVariablesPart1(true) marks the
                // allies for release as well, and after the gradient change the pick screen comes
                // back at 1.75 seconds with empty slots.
                if (playingWithFriends) {
                    return done
                }
                resetVariablesPart1(true)
                destroyBattleElements()
                AdvertControl.instance!!.tryShowAd(battleMode)
                val audio = AudioControl.instance!!
                audio.startCoroutine(CommonUtils.createFromFactory(fadeMusicCoroutine(audio, true, null)))
                val mainController = MainController.instance!!
                val fromGradient = ColorSchemeControl.instance!!.current!!.arenaGradient3
                val scheme = ColorSchemeControl.instance!!.current!!
                mainController.transitionGradient(fromGradient, scheme.arenaGradient, "arena_gradient_3", "arena_gradient")
                delayedShowPickFighters(1.75f)
                return done
            }
            "DelayedGotoArenaScreen" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    return CommonUtils.createFromFactory(delayedGotoArenaScreen(floatValue, this))
                }
            }
            "RedrawAddButton" -> if (args.isEmpty()) {
                redrawAddButton()
                return done
            }
            "GetNoneSelectedStr" -> if (args.isEmpty()) {
                // Returns the same translated header that redrawFighterSelectHeader shows for zero
                // picks.
                return TranslationControl.instance!!.translate("PICK 3 FIGHTERS")
            }
            "GetRandUsername" -> if (args.isEmpty()) {
                return getRandUsername()
            }
            "PressHomeOnPickCompanions" -> if (args.isEmpty()) {
                // In a friends match this also resets state, deactivates the friends control and
                // resets the lobby before the pick screen animates out.
                if (playingWithFriends) {
                    resetVariablesPart1(true)
                    PlayWithFriendsControl.instance!!.active = false
                    LobbyControl.instance!!.resetLobby()
                }
                beginHideFighterPickElementsAnimation(true)
                startCoroutine(CommonUtils.createFromFactory(delayedReturnToArenaScreen(1.1f, this)))
                return done
            }
            "ResetVariablesPart1" -> if (args.size == 1) {
                val o = args[0]
                if (o is Boolean) {
                    resetVariablesPart1(o)
                    return done
                }
            }
            "ResetVariablesPart2" -> if (args.isEmpty()) {
                resetVariablesPart2()
                return done
            }
            "GetRandomAnimalPair" -> if (args.isEmpty()) {
                return getRandomAnimalPair()
            }
            "PressQuickMatch" -> if (args.isEmpty()) {
                hideArenaCenter()
                // Sets the flag through the companion instance rather than this. With exactly
                // three saved creatures the pick screen is skipped and the slots are filled from
                // the saved files.
                ArenaControl.instance!!.playingWithFriends = false
                val mainController = MainController.instance!!
                if (mainController.savedCreatureCount() == 3) {
                    val mainController1 = MainController.instance!!
                    // Only files ending in ".bytes" whose path contains "creature_" count. For
                    // ".../creature_7.bytes" the base name "creature_7" loses its prefix and
                    // becomes id 7.
                    for (path in DirectoryUtils.getFiles(mainController1.savedCreaturesDir, null)) {
                        val fileName = PathUtils.getFileName(path)
                        val dot = StringSearch.lastIndexOf(fileName, '.', 0, 6)
                        if ((if (dot >= 0) fileName.substring(dot) else "") == ".bytes" && StringSearch.contains(path, "creature_", false)) {
                            var baseName = PathUtils.getFileName(path)
                            val dot1 = StringSearch.lastIndexOf(baseName, '.', 0, 6)
                            if (dot1 >= 0) {
                                baseName = baseName.substring(0, dot1)
                            }
                            val creatureId = SharedHelpers.parseInt(StringExtensions.replace(baseName, "creature_", ""))
                            // Each id goes into the next slot still at -1. Slots that already hold
                            // an id keep it, and ids beyond the free slots are ignored.
                            if (addedCompanions!![0] == -1) {
                                addedCompanions!![0] = creatureId
                            } else if (addedCompanions!![1] == -1) {
                                addedCompanions!![1] = creatureId
                            } else if (addedCompanions!![2] == -1) {
                                addedCompanions!![2] = creatureId
                            }
                        }
                    }
                    MenuController.instance!!.setMenuButtonsHidden(true)
                    startLoadingAllies(0.8f)
                    return done
                }
                // With any other saved count, the player picks fighters by hand after 0.8 seconds.
                AudioControl.instance!!.playSound("arena_drums2")
                delayedShowPickFighters(0.8f)
                return done
            }
            "DestroyRemainingBattleElements" -> if (args.isEmpty()) {
                // Second half of the reset: it runs only if resetVariablesPart1 was called since
                // the last run, so repeated calls free the sprites just once.
                if (resetPending) {
                    resetVariablesPart2()
                    resetPending = false
                    return done
                }
                return done
            }
            "BeginBattleRoutine" -> if (args.isEmpty()) {
                // Returns the routine unstarted; "BeginBattleGeneric" starts the same routine on
                // this component.
                return CommonUtils.createFromFactory(beginBattleRoutine(this))
            }
            "Init" -> if (args.isEmpty()) {
                init()
                return done
            }
            "TryLoadRandomDataSaver" -> if (args.isEmpty()) {
                return tryLoadRandomDataSaver()
            }
            "ShowRoundOver" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    startCoroutine(CommonUtils.createFromFactory(roundOverRoutine(floatValue, this)))
                    return done
                }
            }
            "AddedCompanionsContains" -> if (args.size == 1) {
                val o = args[0]
                if (o is Int) {
                    return addedCompanionsContains(o)
                }
            }
            "PressPlayWithFriendsWifi" -> if (args.isEmpty()) {
                // Opens the local wifi join list: the friends flag is set and the lobby is reset
                // before the join-list coroutine starts on the lobby. The coroutine receives the
                // translated title and hint, header and button colours, the callback objects, a
                // colour and the ARENA_NEW game type.
                val message = SharedHelpers.str("PressPlayWithFriendsWifi-ArenaControl")
                ChainUtils.logSink.invoke(level, message)
                val logger = DebugLogHolder.logger
                logger?.write(message, "", level)
                hideArenaCenter()
                ArenaControl.instance!!.playingWithFriends = true
                AudioControl.instance!!.playSound("arena_drums2")
                val lobby = LobbyControl.instance!!
                val title = TranslationControl.instance!!.translate("PLAY AGAINST FRIENDS")
                val joinCallback = ArenaJoinCallback(this, 0.toByte())
                val hint = TranslationControl.instance!!.translate("To join your friend, both of you must be connected to the same WiFi network and stay on this screen.")
                val callback8 = FieldKeyGetterB(8.toByte())
                val callback9 = FieldKeyGetterB(9.toByte())
                val accessor20 = FieldAccessor3(20.toByte())
                val callback10 = FieldKeyGetterB(10.toByte())
                lobby.resetLobby()
                val color = Color(0.99f, 0.66f, 1.0f, 1.0f)
                lobby.startCoroutine(CommonUtils.createFromFactory(delayedShowJoinListRoutine(lobby, title,
                    MenuController.header_text_col_t.white_header_text,
                    MenuController.menu_button_text_col_t.arena_red, joinCallback, callback8, callback9, accessor20, callback10, hint, color,
                    JoinablePlayer.GameType.ARENA_NEW, null)))
                return done
            }
            "CalcEnemyLevels" -> if (args.isEmpty()) {
                calcEnemyLevels()
                return done
            }
            "HideMainArenaScreen" -> if (args.isEmpty()) {
                hideArenaCenter()
                return done
            }
            "DelayedStartSearch" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    return CommonUtils.createFromFactory(delayedStartSearch(floatValue, this))
                }
            }
            "LoadAllAlliesRoutine" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    return CommonUtils.createFromFactory(loadAllAlliesRoutine(floatValue, this))
                }
            }
            "PressPlayAgainSameCreatures" -> if (args.isEmpty()) {
                if (!playingWithFriends) {
                    resetVariablesPart1(false)
                    destroyBattleElements()
                    AdvertControl.instance!!.tryShowAd(battleMode)
                    val audio = AudioControl.instance!!
                    audio.startCoroutine(CommonUtils.createFromFactory(fadeMusicCoroutine(audio, false, null)))
                    val mainController = MainController.instance!!
                    val fromGradient = ColorSchemeControl.instance!!.current!!.arenaGradient3
                    val scheme = ColorSchemeControl.instance!!.current!!
                    mainController.transitionGradient(fromGradient, scheme.arenaGradient, "arena_gradient_3", "arena_gradient")
                    startCoroutine(CommonUtils.createFromFactory(delayedStartSearch(1.75f, this)))
                    return done
                }
                return done
            }
            "TryEndSearch" -> if (args.isEmpty()) {
                tryEndSearch()
                return done
            }
            "RequestAllEnemies" -> if (args.isEmpty()) {
                requestAllEnemies()
                return done
            }
            "BeginBotBattle" -> if (args.size == 1) {
                val o = args[0]
                if (o == null || o is String) {
                    beginBotBattle(o as String?)
                    return done
                }
            }
            "PressPlayWithFriendsInternet" -> if (args.isEmpty()) {
                // Internet play only gives an error sound and a popup titled "PLAY AGAINST FRIENDS
                // (internet)" saying it is not available yet.
                AudioControl.instance!!.playErrorSound()
                val popup = PopupController.instance!!
                val title = StringFormatter.concat(ProtoUtil.joinText(ProtoUtil.translateKey(TranslationControl.instance, "PLAY AGAINST FRIENDS"), " "),
                    ProtoUtil.translateKey(TranslationControl.instance, "(internet)"))
                val translation = TranslationControl.instance!!
                popup.showPopup(title, translation.translate("Not available yet"), PopupController.popup_color.blue, null)
                return done
            }
            "DelayedReturnToArenaScreen" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    return CommonUtils.createFromFactory(delayedReturnToArenaScreen(floatValue, this))
                }
            }
            "TryEnterOfflineBattle" -> if (args.isEmpty()) {
                tryEnterOfflineBattle()
                return done
            }
            "GetRankFromLevel" -> if (args.size == 1) {
                val o = args[0]
                if (o is Int) {
                    return getRankFromLevel(o)
                }
            }
            "OpponentLeave" -> if (args.isEmpty()) {
                opponentLeave()
                return done
            }
            "CreateSearchWindows" -> if (args.isEmpty()) {
                createSearchWindows()
                return done
            }
            "DelayedShowPickFighters" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    delayedShowPickFighters(o.toFloat())
                    return done
                }
            }
            "NumDataSavers" -> if (args.isEmpty()) {
                return numDataSavers()
            }
            "GotAllEnemy0Data" -> if (args.isEmpty()) {
                gotAllEnemy0Data()
                return done
            }
            "GotAllEnemy1Data" -> if (args.isEmpty()) {
                gotAllEnemy1Data()
                return done
            }
            "GotAllEnemy2Data" -> if (args.isEmpty()) {
                gotAllEnemy2Data()
                return done
            }
            "ProcessEnemy0" -> if (args.size == 1) {
                val o = args[0]
                if (o is Boolean) {
                    processEnemy0(o)
                    return done
                }
            }
            "ProcessEnemy1" -> if (args.size == 1) {
                val o = args[0]
                if (o is Boolean) {
                    processEnemy1(o)
                    return done
                }
            }
            "ProcessEnemy2" -> if (args.size == 1) {
                val o = args[0]
                if (o is Boolean) {
                    processEnemy2(o)
                    return done
                }
            }
            "DeleteRandomDataSaver" -> if (args.isEmpty()) {
                deleteRandomDataSaver()
                return done
            }
            "ShowCompanionSelectButtons" -> if (args.isEmpty()) {
                showCompanionSelectButtons()
                return done
            }
            "GetCreaturesFullStr" -> if (args.isEmpty()) {
                return TranslationControl.instance!!.translate("PRESS \"START\"")
            }
            "CalcYouGoFirst" -> if (args.isEmpty()) {
                return calcYouGoFirst()
            }
            "ShowMainArenaScreen" -> if (args.isEmpty()) {
                showMainArenaScreen()
                return done
            }
            "PressBackToMenuAfterMatch" -> if (args.isEmpty()) {
                // Unlike the play-again handlers, this one always frees allies. It fades to the
                // base gradient instead of the arena one and returns to the menu after 1.75
                // seconds; in a friends match it also deactivates the friends control and resets
                // the lobby.
                if (playingWithFriends) {
                    PlayWithFriendsControl.instance!!.active = false
                    LobbyControl.instance!!.resetLobby()
                }
                resetVariablesPart1(true)
                destroyBattleElements()
                AdvertControl.instance!!.tryShowAd(battleMode)
                val audio = AudioControl.instance!!
                audio.startCoroutine(CommonUtils.createFromFactory(fadeMusicCoroutine(audio, true, null)))
                val mainController = MainController.instance!!
                val fromGradient = ColorSchemeControl.instance!!.current!!.arenaGradient3
                val scheme = ColorSchemeControl.instance!!.current!!
                mainController.transitionGradient(fromGradient, scheme.baseGradient, "arena_gradient_3", "base_gradient")
                MenuController.instance!!.returnToMenu(1.75f)
                return done
            }
            "RoundOver" -> if (args.size == 1) {
                val o = args[0]
                if (o is Number) {
                    val floatValue = o.toFloat()
                    // Returns the round-over routine unstarted, while "ShowRoundOver" starts it
                    // here.
                    return CommonUtils.createFromFactory(roundOverRoutine(floatValue, this))
                }
            }
            "NumAddedCompanions" -> if (args.isEmpty()) {
                return numAddedCompanions()
            }
        }
        return MonoBehaviour.NOT_FOUND
    }

    /**
     * Linear check of the three slots. Passing -1 reports whether any slot is still empty.
     */
    fun addedCompanionsContains(id: Int): Boolean {
        if (addedCompanions!![0] == id) {
            return true
        }
        if (addedCompanions!![1] == id) {
            return true
        }
        return addedCompanions!![2] == id
    }

    /**
     * A null or empty name gets a random username; a null from getRandUsername is stored as "".
     * calcEnemyLevels needs all three ally pairs and their stats, and calcYouGoFirst counts this
     * as a battle in the stored total.
     */
    fun beginBotBattle(username: String?) {
        if (!CameraAccess.areEqual(username, "")) {
            battleUsername = username ?: ""
        } else {
            battleUsername = getRandUsername() ?: ""
        }
        calcEnemyLevels()
        youGoFirst = calcYouGoFirst()
        isBot = true
        BattleShared.battleSetup = BattleSetup(2.toByte())
        startCoroutine(CommonUtils.createFromFactory(beginBattleRoutine(this)))
    }

    /**
     * Draws a difficulty band, scales the opponent's player level by it, then splits a share of
     * the allies' summed levels into three enemy levels. Each ally pair and its stats must be
     * present, with a "level" entry.
     */
    fun calcEnemyLevels() {
        val playerLevel: Int = PlayerPrefsStore.getInt("player_level")
        val ally1 = ally1Pair!!
        val stats1 = ally1.stats!!
        val level1: Int = SharedHelpers.parseInt(stats1.get("level") as String?)
        val ally2 = ally2Pair!!
        val stats2 = ally2.stats!!
        val level2: Int = SharedHelpers.parseInt(stats2.get("level") as String?)
        val ally3 = ally3Pair!!
        val stats3 = ally3.stats!!
        val level3: Int = SharedHelpers.parseInt(stats3.get("level") as String?)
        val strength: Float
        val enemyPlayerLevel: Int
        // Band odds: about 17% easy (strength 0.1 to 0.55, level times 0.66 to 0.9), about 33%
        // medium (0.55 to 0.85, times 0.9 to 1.1), and 50% hard (0.85 to 1.1, times 1.0 to 1.2).
        // For example, player level 20 with factor 0.95 gives opponent level 19.
        if (RandomRange.value() < 0.5f) {
            if (RandomRange.value() < 0.333f) {
                strength = RandomRange.range(0.1f, 0.55f)
                enemyPlayerLevel = (RandomRange.range(0.66f, 0.9f) * playerLevel).toInt()
                opponentLevel = enemyPlayerLevel
            } else {
                strength = RandomRange.range(0.55f, 0.85f)
                enemyPlayerLevel = (RandomRange.range(0.9f, 1.1f) * playerLevel).toInt()
                opponentLevel = enemyPlayerLevel
            }
        } else {
            strength = RandomRange.range(0.85f, 1.1f)
            enemyPlayerLevel = (RandomRange.range(1.0f, 1.2f) * playerLevel).toInt()
            opponentLevel = enemyPlayerLevel
        }
        // A truncated result of 0, for example level 1 times 0.7, is raised to 1.
        if (enemyPlayerLevel == 0) {
            opponentLevel = 1
        }
        val levels = ModCountArrayList<Int>()
        // Worked split: ally levels 10, 20 and 30 with strength 0.5 give a total of 30. A first
        // factor of 0.4 gives 12, the remaining 18 with factor 0.5 gives 9, and the last slot gets
        // the leftover 9, so the three parts sum to the total.
        val total: Int = ((level1 + level2 + level3) * strength).toInt()
        val first: Int = (RandomRange.range(0.2f, 0.55f) * total).toInt()
        levels.add(first)
        val rest = total - first
        val second: Int = (RandomRange.range(0.33f, 0.66f) * rest).toInt()
        levels.add(second)
        levels.add(rest - second)
        val enemyLevels = Array<Int>(3) { 0 }
        this.enemyLevels = enemyLevels
        // Each slot takes one of the remaining values by random index, and that value is removed,
        // so the three parts are shuffled across slots. Any part that came out 0 or less is stored
        // as 1.
        for (slot in 0 until 3) {
            val index = RandomRange.rangeInt(0, levels.size)
            this.enemyLevels!![slot] = levels[index]
            levels.removeAt(index)
            if (this.enemyLevels!![slot] <= 0) {
                this.enemyLevels!![slot] = 1
            }
        }
    }

    /**
     * Opens the searching window, sets its guide lines and "Preparing Match" text, and gives the
     * three circles different phases but the same first sparkle colour. It then starts
     * waitForMatch after a random 2 to 3.5 seconds; sparkleColors must be set.
     */
    fun createSearchWindows() {
        val window = WindowControl.instance!!
        window.createWindow("Arena - Searching For Match", WindowControl.window_positioning.right_before_popup)
        val lines = DebugCanvasLines.instance!!
        lines.setLines(100.0f, -1.0f)
        val lines1 = DebugCanvasLines.instance!!
        lines1.showSearchLines()
        val textComponents = ProtoUtil.windowGrandchild(WindowControl.instance, "Arena - Searching For Match", "Window", "Text").components
        val ugui = textComponents.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        ugui!!.setText(TranslationControl.instance!!.translate("Preparing Match"))
        val leftCircle = ProtoUtil.windowGreatGrandchild(WindowControl.instance, "Arena - Searching For Match", "Window", "Circles", "Circle_L").components
        val middleCircle = ProtoUtil.windowGreatGrandchild(WindowControl.instance, "Arena - Searching For Match", "Window", "Circles", "Circle_M").components
        val rightCircle = ProtoUtil.windowGreatGrandchild(WindowControl.instance, "Arena - Searching For Match", "Window", "Circles", "Circle_R").components
        (leftCircle.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle?)!!.phase = 4
        (middleCircle.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle?)!!.phase = 2
        (rightCircle.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle?)!!.phase = 0
        val leftGraphic = (leftCircle.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle?)!!.graphic!!
        leftGraphic.setColor(sparkleColors!![0])
        val middleGraphic = (middleCircle.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle?)!!.graphic!!
        middleGraphic.setColor(sparkleColors!![0])
        val rightGraphic = (rightCircle.firstOrNull { it is AnimatedSparkle } as AnimatedSparkle?)!!.graphic!!
        rightGraphic.setColor(sparkleColors!![0])
        val wait = RandomRange.range(2.0f, 3.5f)
        startCoroutine(CommonUtils.createFromFactory(waitForMatch(wait, this)))
    }

    /**
     * Empties all three slots before the saved-creature list opens, so every pick screen starts
     * from zero picks. The list routine runs on the menu controller with the pick-fighters state
     * and a callback tagged 0.
     */
    fun delayedShowPickFighters(delay: Float) {
        val integer = -1
        addedCompanions!![0] = integer
        addedCompanions!![1] = integer
        addedCompanions!![2] = integer
        val menu = MenuController.instance!!
        val translation = TranslationControl.instance!!
        val header: String? = translation.translate("PICK 3 FIGHTERS")
        val callback = CallbackButton(this, 0)
        menu.startCoroutine(CommonUtils.createFromFactory(delayedShowSavedCreatures(delay, menu,
            MainController.breeder_state_t.saved_animals_pick_fighters, header, callback, null)))
    }

    /**
     * Leaves the arena for the menu: closes the centre window, fades arena to base gradient and
     * returns after 1 second.
     */
    fun exitArenaScreen() {
        hideArenaCenter()
        val mainController = MainController.instance!!
        val fromGradient = ColorSchemeControl.instance!!.current!!.arenaGradient
        val scheme = ColorSchemeControl.instance!!.current!!
        mainController.transitionGradient(fromGradient, scheme.baseGradient, "arena_gradient", "base_gradient")
        val menu = MenuController.instance!!
        menu.returnToMenu(1.0f)
    }

    /**
     * Returns a copy of the first band with minLevel <= level <= maxLevel, both bounds inclusive.
     * With bands 1-5 and 6-10, level 6 gives the second band. A level outside every band gives a
     * rank named "ERROR" with bounds 0 and no sprite. The copy shares the sprite reference but not
     * the fields.
     */
    fun getRankFromLevel(level: Int): rank {
        var index = 0
        while (index < ranks!!.size) {
            if (level >= ranks!![index].minLevel) {
                if (level <= ranks!![index].maxLevel) {
                    val found = ranks!![index]
                    val result = rank()
                    result.name = found.name
                    result.minLevel = found.minLevel
                    result.maxLevel = found.maxLevel
                    result.sprite = found.sprite
                    return result
                }
            }
            index++
        }
        val error = rank()
        error.name = "ERROR"
        val result = rank()
        result.name = error.name
        result.minLevel = error.minLevel
        result.maxLevel = error.maxLevel
        result.sprite = error.sprite
        return result
    }

    /**
     * The pair is accepted only when the hash of the received bytes equals the stats hash. On a
     * match the pair is stored with index -1, written to the data saver cache, and tryEndSearch
     * gets a chance to start the battle. On a mismatch nothing changes and the slot stays
     * unreceived.
     */
    fun gotAllEnemy0Data() {
        if (ContentControl.hashBytes(enemy0Bytes).equals(ContentControl.hashStats(enemy0Data, 1))) {
            val pair = AnimalImageStatsPair(enemy0Sprite, enemy0Data, enemy0Bytes, -1)
            enemy0Pair = pair
            enemy0Received = true
            saveDataSaver(pair)
            tryEndSearch()
        }
    }

    /**
     * Same check and flow as gotAllEnemy0Data, for slot 1.
     */
    fun gotAllEnemy1Data() {
        if (ContentControl.hashBytes(enemy1Bytes).equals(ContentControl.hashStats(enemy1Data, 1))) {
            val pair = AnimalImageStatsPair(enemy1Sprite, enemy1Data, enemy1Bytes, -1)
            enemy1Pair = pair
            enemy1Received = true
            saveDataSaver(pair)
            tryEndSearch()
        }
    }

    /**
     * Same check and flow as gotAllEnemy0Data, for slot 2.
     */
    fun gotAllEnemy2Data() {
        if (ContentControl.hashBytes(enemy2Bytes).equals(ContentControl.hashStats(enemy2Data, 1))) {
            val pair = AnimalImageStatsPair(enemy2Sprite, enemy2Data, enemy2Bytes, -1)
            enemy2Pair = pair
            enemy2Received = true
            saveDataSaver(pair)
            tryEndSearch()
        }
    }

    /**
     * Plays the drums, fades the music out, then replaces any running ally-load routine with a
     * fresh one that waits the given delay.
     */
    fun startLoadingAllies(delay: Float) {
        AudioControl.instance!!.playSound("arena_drums3")
        val audio = AudioControl.instance!!
        audio.startCoroutine(CommonUtils.createFromFactory(fadeMusicCoroutine(audio, false, null)))
        val previous = loadAlliesCoroutine
        if (previous != null) {
            stopCoroutine(previous)
            loadAlliesCoroutine = null
        }
        val routine = CommonUtils.createFromFactory(loadAllAlliesRoutine(delay, this))
        loadAlliesCoroutine = routine
        startCoroutine(routine)
    }

    /**
     * Clears the showing flag, destroys the centre window, hides the menu panel and clears the
     * arena view.
     */
    fun hideArenaCenter() {
        mainArenaShowing = false
        val window = WindowControl.instance!!
        window.destroyWindow("Arena - Center")
        val menu = MenuController.instance!!
        val panel = menu.menuPanel!!
        panel.setActive(false)
        val mainController = MainController.instance!!
        mainController.clearArenaScreen()
    }

    fun initialize() = init()

    /**
     * Must run before any slot method, because addedCompanions is null until here; all three slots
     * start at -1. A stored player level of 0 is raised to 1, so rank lookups and opponent scaling
     * start from level 1.
     */
    fun init() {
        val integer = -1
        val addedCompanions = Array<Int>(3) { 0 }
        this.addedCompanions = addedCompanions
        addedCompanions[0] = integer
        addedCompanions[1] = integer
        this.addedCompanions!![2] = integer
        if (PlayerPrefsStore.getInt("player_level") == 0) {
            PlayerPrefsStore.instance.setInt(1, "player_level")
        }
    }

    /**
     * Counts slots not holding -1, giving 0 to 3; for example [-1, 5, 9] gives 2.
     */
    fun numAddedCompanions(): Int {
        var count = 0
        if (addedCompanions!![0] != -1) {
            count = 1
        }
        if (addedCompanions!![1] != -1) {
            count++
        }
        return if (addedCompanions!![2] != -1) count + 1 else count
    }

    /**
     * The opponent left. During a battle it only marks opponentLeft and shows round over after
     * 1.25 seconds. Otherwise the pick stage is unwound: reset, waiting window and routine
     * removed, menu music restarted if silent, picker hidden and the menu shown after 1.75
     * seconds.
     */
    fun opponentLeave() {
        val popup = PopupController.instance!!
        popup.showPopup("Game Over", "Opponent gave up!", PopupController.popup_color.lt_grey, null)
        if (!SharedHelpers.isNull(BattleController.instance)) {
            opponentLeft = true
            startCoroutine(CommonUtils.createFromFactory(roundOverRoutine(1.25f, this)))
            return
        }
        resetVariablesPart1(true)
        destroyBattleElements()
        val window = WindowControl.instance!!
        if (!SharedHelpers.isNull(window.findWindow("Friends - Waiting For Selection"))) {
            WindowControl.instance!!.destroyWindow("Friends - Waiting For Selection")
        }
        val friends = PlayWithFriendsControl.instance!!
        val waiting = friends.waitingRoutine
        if (waiting != null) {
            friends.stopCoroutine(waiting)
            friends.waitingRoutine = null
        }
        val audio = AudioControl.instance!!
        val music = audio.musicSource!!
        if (!music.isPlaying()) {
            AudioControl.instance!!.playMenuMusic()
        }
        beginHideFighterPickElementsAnimation(true)
        val mainController = MainController.instance!!
        val fromGradient = ColorSchemeControl.instance!!.current!!.arenaGradient
        val scheme = ColorSchemeControl.instance!!.current!!
        mainController.transitionGradient(fromGradient, scheme.baseGradient, "arena_gradient", "base_gradient")
        val menu = MenuController.instance!!
        menu.returnToMenu(1.75f)
    }

    /**
     * Skipped when slot 0 is already received or ContentControl already has it requested,
     * downloading or processing, so repeated calls do not stack requests. Without the data saver
     * it asks ContentControl for a random animal and cross. With it, a cached creature is tried
     * first. The result is stored even when null, and only a failed load falls back to
     * downloading.
     */
    fun processEnemy0(tryDataSaver: Boolean) {
        if (!enemy0Received) {
            val control = ContentControl.instance!!
            if (!control.enemy0Requested) {
                val control1 = ContentControl.instance!!
                if (!control1.enemy0Downloading) {
                    val control2 = ContentControl.instance!!
                    if (!control2.enemy0Processing) {
                        if (!tryDataSaver) {
                            ChainUtils.log("Downloading Enemy0")
                            val pair = getRandomAnimalPair()
                            val control3 = ContentControl.instance!!
                            control3.requestEnemy0(pair!!.animal, pair.crossAnimal)
                            return
                        }
                        ChainUtils.log("Attempting to load Enemy0 from DataSaver")
                        val saved = tryLoadRandomDataSaver()
                        enemy0Pair = saved
                        if (saved != null) {
                            enemy0Received = true
                            return
                        }
                        ChainUtils.log("Downloading Enemy0")
                        val pair = getRandomAnimalPair()
                        val control3 = ContentControl.instance!!
                        control3.requestEnemy0(pair!!.animal, pair.crossAnimal)
                    }
                }
            }
        }
    }

    /**
     * Same guards and data-saver fallback as processEnemy0, using ContentControl's enemy1 flags
     * and requestEnemy1.
     */
    fun processEnemy1(tryDataSaver: Boolean) {
        if (!enemy1Received) {
            val control = ContentControl.instance!!
            if (!control.enemy1Requested) {
                val control1 = ContentControl.instance!!
                if (!control1.enemy1Downloading) {
                    val control2 = ContentControl.instance!!
                    if (!control2.enemy1Processing) {
                        if (!tryDataSaver) {
                            ChainUtils.log("Downloading Enemy1")
                            val pair = getRandomAnimalPair()
                            val control3 = ContentControl.instance!!
                            control3.requestEnemy1(pair!!.animal, pair.crossAnimal)
                            return
                        }
                        ChainUtils.log("Attempting to load Enemy1 from DataSaver")
                        val saved = tryLoadRandomDataSaver()
                        enemy1Pair = saved
                        if (saved != null) {
                            enemy1Received = true
                            return
                        }
                        ChainUtils.log("Downloading Enemy1")
                        val pair = getRandomAnimalPair()
                        val control3 = ContentControl.instance!!
                        control3.requestEnemy1(pair!!.animal, pair.crossAnimal)
                    }
                }
            }
        }
    }

    /**
     * Same guards and data-saver fallback as processEnemy0, using ContentControl's enemy2 flags
     * and requestEnemy2.
     */
    fun processEnemy2(tryDataSaver: Boolean) {
        if (!enemy2Received) {
            val control = ContentControl.instance!!
            if (!control.enemy2Requested) {
                val control1 = ContentControl.instance!!
                if (!control1.enemy2Downloading) {
                    val control2 = ContentControl.instance!!
                    if (!control2.enemy2Processing) {
                        if (!tryDataSaver) {
                            ChainUtils.log("Downloading Enemy2")
                            val pair = getRandomAnimalPair()
                            val control3 = ContentControl.instance!!
                            control3.requestEnemy2(pair!!.animal, pair.crossAnimal)
                            return
                        }
                        ChainUtils.log("Attempting to load Enemy2 from DataSaver")
                        val saved = tryLoadRandomDataSaver()
                        enemy2Pair = saved
                        if (saved != null) {
                            enemy2Received = true
                            return
                        }
                        ChainUtils.log("Downloading Enemy2")
                        val pair = getRandomAnimalPair()
                        val control3 = ContentControl.instance!!
                        control3.requestEnemy2(pair!!.animal, pair.crossAnimal)
                    }
                }
            }
        }
    }

    /**
     * Exactly one of Add, Remove and Start is shown in every case. A selected creature already in
     * a slot shows Remove. With three picks, anything else shows Start. With fewer, Add is shown
     * at full alpha for a new selection and dimmed to 0.4 when nothing is selected.
     */
    fun redrawAddButton() {
        val addButton = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Buttons", "Add Fighter")
        val addComponents = addButton.components
        val removeButton = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Buttons", "Remove Fighter")
        val startButton = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Buttons", "Start")
        if (numAddedCompanions() == 3) {
            val mainController = MainController.instance!!
            val nothingSelected = CameraAccess.areEqual(mainController.selectedCreatureId, "")
            if (nothingSelected) {
                addButton.setActive(false)
                removeButton.setActive(false)
                startButton.setActive(true)
            } else {
                val mainController1 = MainController.instance!!
                val alreadyAdded = addedCompanionsContains(SharedHelpers.parseInt(mainController1.selectedCreatureId))
                if (alreadyAdded) {
                    addButton.setActive(false)
                    removeButton.setActive(true)
                    startButton.setActive(false)
                } else {
                    addButton.setActive(false)
                    removeButton.setActive(false)
                    startButton.setActive(true)
                }
            }
        } else {
            val mainController = MainController.instance!!
            val nothingSelected = CameraAccess.areEqual(mainController.selectedCreatureId, "")
            if (nothingSelected) {
                addButton.setActive(true)
                removeButton.setActive(false)
                startButton.setActive(false)
                (addComponents.firstOrNull { it is CanvasGroup } as CanvasGroup?)!!.setAlpha(0.4f)
            } else {
                val mainController1 = MainController.instance!!
                val alreadyAdded = addedCompanionsContains(SharedHelpers.parseInt(mainController1.selectedCreatureId))
                if (alreadyAdded) {
                    addButton.setActive(false)
                    removeButton.setActive(true)
                    startButton.setActive(false)
                } else {
                    addButton.setActive(true)
                    removeButton.setActive(false)
                    startButton.setActive(false)
                    (addComponents.firstOrNull { it is CanvasGroup } as CanvasGroup?)!!.setAlpha(1.0f)
                }
            }
        }
    }

    /**
     * Header text follows the pick count from 0 to 3. Any other count returns before the subheader
     * is cleared.
     */
    fun redrawFighterSelectHeader() {
        val count = numAddedCompanions()
        when (count) {
            0 -> MainController.instance!!.setHeaderText(TranslationControl.instance!!.translate("PICK 3 FIGHTERS"))
            1 -> MainController.instance!!.setHeaderText(TranslationControl.instance!!.translate("PICK 2 MORE FIGHTERS"))
            2 -> MainController.instance!!.setHeaderText(TranslationControl.instance!!.translate("PICK 1 MORE FIGHTER"))
            3 -> MainController.instance!!.setHeaderText(TranslationControl.instance!!.translate("PRESS \"START\""))
            else -> return
        }
        val mainController = MainController.instance!!
        mainController.setSubheaderText("")
    }

    /**
     * At or above the 50-file limit, one random cached file is deleted first. Then one random slot
     * downloads while the other two try the cache, each slot with about a one-third chance; a roll
     * of 0.5 makes slot 1 download. Below the limit all three download, and their checked results
     * fill the cache through saveDataSaver.
     */
    fun requestAllEnemies() {
        val message = SharedHelpers.str("RequestAllEnemies()")
        val sink = ChainUtils.logSink
        val level = LogLevel.Log
        sink.invoke(level, message)
        val logger = DebugLogHolder.logger
        logger?.write(message, "", level)
        if (numDataSavers() >= dataSaverLimit) {
            deleteRandomDataSaver()
            val roll = RandomRange.value()
            if (roll < 0.333f) {
                processEnemy0(false)
                processEnemy1(true)
                processEnemy2(true)
            } else if (roll < 0.666f) {
                processEnemy0(true)
                processEnemy1(false)
                processEnemy2(true)
            } else {
                processEnemy0(true)
                processEnemy1(true)
                processEnemy2(false)
            }
        } else {
            processEnemy0(false)
            processEnemy1(false)
            processEnemy2(false)
        }
    }

    /**
     * Only sets flags: sprite release waits for resetVariablesPart2, which runs when the
     * "DestroyRemainingBattleElements" call sees resetPending.
     */
    fun resetVariablesPart1(alsoAllies: Boolean) {
        enemy0Requested = false
        enemy1Requested = false
        enemy2Requested = false
        allyRequested = false
        opponentLeft = false
        resetPending = true
        resetAllies = alsoAllies
    }

    /**
     * Destroys each enemy sprite's texture and then the sprite. If a pair is null, !! throws, the
     * error is logged and later slots in the same block are skipped, but all pairs and flags are
     * still cleared below.
     */
    fun resetVariablesPart2() {
        try {
            if (!SharedHelpers.isNull(enemy0Pair!!.sprite)) {
                val texture = enemy0Pair!!.sprite!!.texture
                GameLoop.destroy(texture)
                GameLoop.destroy(enemy0Pair!!.sprite)
            }
            enemy0Pair!!.sprite = null
            if (!SharedHelpers.isNull(enemy1Pair!!.sprite)) {
                val texture = enemy1Pair!!.sprite!!.texture
                GameLoop.destroy(texture)
                GameLoop.destroy(enemy1Pair!!.sprite)
            }
            enemy1Pair!!.sprite = null
            if (!SharedHelpers.isNull(enemy2Pair!!.sprite)) {
                val texture = enemy2Pair!!.sprite!!.texture
                GameLoop.destroy(texture)
                GameLoop.destroy(enemy2Pair!!.sprite)
            }
            enemy2Pair!!.sprite = null
        } catch (e: Exception) {
            ErrorLogger.addLog(e.toString())
        }
        enemy0Pair = null
        enemy1Pair = null
        enemy2Pair = null
        enemy0Received = false
        enemy1Received = false
        enemy2Received = false
        // Clearing alliesLoaded makes tryEndSearch wait for a fresh ally load before the next
        // battle.
        alliesLoaded = false
        // Allies are freed the same way only when the last resetVariablesPart1 asked for it.
        if (resetAllies) {
            try {
                if (!SharedHelpers.isNull(ally1Pair!!.sprite)) {
                    val texture = ally1Pair!!.sprite!!.texture
                    GameLoop.destroy(texture)
                    GameLoop.destroy(ally1Pair!!.sprite)
                }
                ally1Pair!!.sprite = null
                if (!SharedHelpers.isNull(ally2Pair!!.sprite)) {
                    val texture = ally2Pair!!.sprite!!.texture
                    GameLoop.destroy(texture)
                    GameLoop.destroy(ally2Pair!!.sprite)
                }
                ally2Pair!!.sprite = null
                if (!SharedHelpers.isNull(ally3Pair!!.sprite)) {
                    val texture = ally3Pair!!.sprite!!.texture
                    GameLoop.destroy(texture)
                    GameLoop.destroy(ally3Pair!!.sprite)
                }
                ally3Pair!!.sprite = null
            } catch (e: Exception) {
                ErrorLogger.addLog(e.toString())
            }
            ally1Pair = null
            ally2Pair = null
            ally3Pair = null
        }
    }

    /**
     * While repositioning is pending, each call first snaps both objects beside the centre anchor
     * with their pivots reset. Only then does it move them under the start transforms; both
     * objects must be set.
     */
    override fun onPostRender() {
        if (repositionPending) {
            setToOriginalGradient()
            val left = leftFighterObject!!
            left.transform().setParent(leftStartTransform)
            val right = rightFighterObject!!
            right.transform().setParent(rightStartTransform)
        }
    }

    // Writes the creature to the first free "creature_<n>.bytes" slot in the data saver folder.
    fun saveDataSaver(pair: AnimalImageStatsPair?) {
        try {
            val data = pair!!.bytes
            val stats = pair.stats
            // The creature is encoded once, then names creature_0.bytes through creature_49.bytes
            // are tried under dataSaverPath. The first name with no file behind it is written,
            // with parent directories created. If all 50 exist, nothing is written, and any
            // exception is logged.
            val bytes = MainController.instance!!.encodeCreature(data, stats)
            var i = 0
            while (i < dataSaverLimit) {
                val control = ContentControl.instance!!
                var path: String? = control.dataSaverPath
                val fileName = SharedHelpers.str("creature_" + SharedHelpers.str(i)) + ".bytes"
                var separator = "/"
                // The folder and file are joined with "/" unless the folder already ends in "/" or
                // "\": "saves/ds" gives "saves/ds/creature_0.bytes", "saves/ds/" gives the same. A
                // null or empty folder leaves the bare file name.
                if (!File(fileName).isAbsolute && path != null && path.length != 0) {
                    if (fileName.length != 0) {
                        if (StringExtensions.endsWith(path, "/", false) || StringExtensions.endsWith(path, "\\", false)) {
                            separator = ""
                        }
                        path = StringBuilder(path).append(separator).append(fileName).toString()
                    }
                } else {
                    path = fileName
                }
                if (!File(path).isFile) {
                    val parentFile = File(path).parentFile
                    parentFile?.mkdirs()
                    val file = File(path)
                    FileOutputStream(file).use { it.write(bytes) }
                    return
                }
                i++
            }
        } catch (e: Exception) {
            ErrorLogger.addLog(e.toString())
        }
    }

    /**
     * Each object is moved under the anchor's parent, given the anchor's world position and copies
     * of its local rotation and scale, and placed just after the anchor in sibling order. The
     * copies keep the objects from sharing vectors with the anchor.
     */
    fun setToOriginalGradient() {
        val left = leftFighterObject!!
        val transform = left.transform()
        transform.setParent(centerAnchor!!.transform().parent)
        val transform1 = leftFighterObject!!.transform()
        transform1.setPosition(centerAnchor!!.transform().getPosition())
        val transform2 = leftFighterObject!!.transform()
        transform2.setLocalRotation(centerAnchor!!.transform().localRotation.copy())
        val transform3 = leftFighterObject!!.transform()
        transform3.setLocalScale(centerAnchor!!.transform().localScale.copy())
        val transform4 = leftFighterObject!!.transform()
        transform4.setSiblingIndex(centerAnchor!!.transform().getSiblingIndex() + 1)
        val transform5 = leftFighterObject!!.transform() as RectTransform
        val pivot = transform5.getPivot()
        // The pivot is moved to (0,0), with anchoredPosition shifted by minus the old pivot and
        // offset by that shift times scale. For pivot (0.5,0.5) and scale (2,2), the shift is
        // (-0.5,-0.5) and the offset moves by (-1,-1). markDirty follows the change.
        val shift = Vector2(0.0f - pivot.x, 0.0f - pivot.y)
        transform5.setPivot(Vector2(0.0f, 0.0f))
        transform5.anchoredPosition = transform5.anchoredPosition.plus(shift)
        val offset = transform5.offset
        val shiftX = shift.x
        val scale = transform5.scale
        val f = shiftX * scale.x
        val f2 = shift.y * scale.y
        transform5.offset = Vector2(offset.x + f, offset.y + f2)
        transform5.markDirty()
        val transform6 = rightFighterObject!!.transform()
        transform6.setParent(centerAnchor!!.transform().parent)
        val transform7 = rightFighterObject!!.transform()
        transform7.setPosition(centerAnchor!!.transform().getPosition())
        val transform8 = rightFighterObject!!.transform()
        transform8.setLocalRotation(centerAnchor!!.transform().localRotation.copy())
        val transform9 = rightFighterObject!!.transform()
        transform9.setLocalScale(centerAnchor!!.transform().localScale.copy())
        val transform10 = rightFighterObject!!.transform()
        transform10.setSiblingIndex(centerAnchor!!.transform().getSiblingIndex() + 1)
        // Same placement and pivot adjustment for the right object.
        val transform11 = rightFighterObject!!.transform() as RectTransform
        val pivot2 = transform11.getPivot()
        val shift2 = Vector2(0.0f - pivot2.x, 0.0f - pivot2.y)
        transform11.setPivot(Vector2(0.0f, 0.0f))
        transform11.anchoredPosition = transform11.anchoredPosition.plus(shift2)
        val offset2 = transform11.offset
        val shiftX2 = shift2.x
        val scale2 = transform11.scale
        val f3 = shiftX2 * scale2.x
        val f4 = shift2.y * scale2.y
        transform11.offset = Vector2(offset2.x + f3, offset2.y + f4)
        transform11.markDirty()
    }

    /**
     * Builds the pick buttons window with translated labels and hides all three level bars.
     * redrawAddButton then sets which button shows for the current picks, and copies of the arena
     * button colours go to the menu.
     */
    fun showCompanionSelectButtons() {
        val window = WindowControl.instance!!
        window.createWindow("Arena - Fighter Pick Buttons", WindowControl.window_positioning.right_before_popup)
        val lines = DebugCanvasLines.instance!!
        lines.setLines(47.5f, 6.25f)
        val lines1 = DebugCanvasLines.instance!!
        lines1.showPickLines()
        val addTexts = ProtoUtil.windowGrandchild(WindowControl.instance, "Arena - Fighter Pick Buttons", "Add Fighter", "Text").components
        val ugui = addTexts.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        val removeTexts = ProtoUtil.windowGrandchild(WindowControl.instance, "Arena - Fighter Pick Buttons", "Remove Fighter", "Text").components
        val ugui1 = removeTexts.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        val startTexts = ProtoUtil.windowGrandchild(WindowControl.instance, "Arena - Fighter Pick Buttons", "Start", "Text").components
        val ugui2 = startTexts.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        ugui!!.setText(TranslationControl.instance!!.translate("ADD FIGHTER"))
        ugui1!!.setText(TranslationControl.instance!!.translate("REMOVE FIGHTER"))
        ugui2!!.setText(TranslationControl.instance!!.translate("START!"))
        val obj = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Left")
        val obj1 = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Middle")
        val obj2 = ProtoUtil.windowChild(WindowControl.instance, "Arena - Fighter Pick Graphics", "Animal Right")
        val obj3 = ProtoUtil.childOf(obj, "Level Bar")
        val obj4 = ProtoUtil.childOf(obj1, "Level Bar")
        val obj5 = obj2.transform().find("Level Bar")!!.gameObject()
        obj3.setActive(false)
        obj4.setActive(false)
        obj5.setActive(false)
        redrawAddButton()
        val menu = MenuController.instance!!
        val buttonColor = ColorSchemeControl.instance!!.current!!.arenaButtonColor.copy()
        val scheme = ColorSchemeControl.instance!!.current!!
        menu.setButtonColors(buttonColor, scheme.arenaButtonTextColor.copy())
    }

    /**
     * Marks the screen as showing, sets a home button whose callback is tagged 1, opens the centre
     * window and hides the fighter graphics. It then fills the rank panel and button titles from
     * stored prefs.
     */
    fun showMainArenaScreen() {
        mainArenaShowing = true
        val menu = MenuController.instance!!
        val callback = CallbackButton(this, 1.toByte())
        menu.setMenuButton(MenuController.menu_button_icon.home, MenuController.menu_button_text_col_t.arena_red, callback)
        val window = WindowControl.instance!!
        window.createWindow("Arena - Center", WindowControl.window_positioning.right_before_popup)
        val lines = DebugCanvasLines.instance!!
        lines.setLines(90.9f, 6.25f)
        val lines1 = DebugCanvasLines.instance!!
        lines1.showArenaLines()
        val mainController = MainController.instance!!
        mainController.resetCreatureView()
        val mainController1 = MainController.instance!!
        val obj = mainController1.fighterGraphicsRoot!!
        obj.setActive(false)
        val usernameComponents = ProtoUtil.windowGrandchild(WindowControl.instance, "Arena - Center", "Rank", "Username").components
        val ugui = usernameComponents.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        ugui!!.setText(PlayerPrefsStore.getString("username"))
        val backgroundComponents = ProtoUtil.windowGrandchild(WindowControl.instance, "Arena - Center", "Rank", "BG").components
        val graphic = backgroundComponents.firstOrNull { it is Image } as Image?
        graphic!!.setColor(ColorSchemeControl.instance!!.current!!.rankBackgroundColor)
        val levelComponents = ProtoUtil.windowGrandchild(WindowControl.instance, "Arena - Center", "Rank", "Level etc").components
        val ugui1 = levelComponents.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        val translation = TranslationControl.instance!!
        val s = translation.translate("Rank")
        val translation1 = TranslationControl.instance!!
        // With player level 7 and rank name X, the panel text becomes "<i>Level 7</i>", a line
        // break, then "<color=#75BDFF><i>Rank: X</i></color>", with "Rank" and X translated. The
        // level is looked up again for the sprite below.
        val s1 = translation1.translate(getRankFromLevel(PlayerPrefsStore.getInt("player_level")).name)
        TextUtils.setConcatText(ProtoUtil.joinText(ProtoUtil.joinText(ProtoUtil.joinText(ProtoUtil.joinText(ProtoUtil.joinText(ProtoUtil.joinText(
            ProtoUtil.concatText("<i>Level ", SharedHelpers.str(PlayerPrefsStore.getInt("player_level"))), "</i>"), "\n"),
            "<color=#75BDFF><i>"), SharedHelpers.str(s)), ": "), SharedHelpers.str(s1)), "</i></color>", ugui1!!)
        val levelTextComponents = ProtoUtil.windowGreatGrandchild(WindowControl.instance, "Arena - Center", "Rank", "Level-icon", "Level-text").components
        val ugui2 = levelTextComponents.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        ugui2!!.setText(SharedHelpers.str(PlayerPrefsStore.getInt("player_level")).toString())
        val window1 = WindowControl.instance!!
        val obj1 = window1.findWindow("Arena - Center")!!
        val transform = obj1.transform().find("Rank")!!
        val transform1 = transform.find("Level-icon")!!
        val transform2 = transform1.find("rank-bg")!!
        val rankIconComponents = ProtoUtil.childObjectOf(transform2, "rank-icon").components
        val image = rankIconComponents.firstOrNull { it is Image } as Image?
        image!!.setSprite(getRankFromLevel(PlayerPrefsStore.getInt("player_level")).sprite)
        val obj2 = ProtoUtil.windowChild(WindowControl.instance, "Arena - Center", "buttons")
        val quickMatchComponents = ProtoUtil.grandchildOf(obj2, "Nib_QuickMatch", "Title").components
        val ugui3 = quickMatchComponents.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        ugui3!!.setText(TranslationControl.instance!!.translate("QUICK MATCH"))
        val transform3 = obj2.transform().find("Nib_Friends_internet")!!
        val internetComponents = ProtoUtil.childObjectOf(transform3, "Title").components
        val ugui4 = internetComponents.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        ugui4!!.setText(ProtoUtil.joinText(ProtoUtil.translateKey(TranslationControl.instance, "PLAY AGAINST FRIENDS"), " ") + ProtoUtil.translateKey(TranslationControl.instance, "(internet)"))
        val transform4 = obj2.transform().find("Nib_Friends_wifi")!!
        val wifiComponents = ProtoUtil.childObjectOf(transform4, "Title").components
        val ugui5 = wifiComponents.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        TextUtils.setConcatText(ProtoUtil.joinText(ProtoUtil.translateKey(TranslationControl.instance, "PLAY AGAINST FRIENDS"), " "),
            ProtoUtil.translateKey(TranslationControl.instance, "(local wifi)"), ugui5!!)
        AudioControl.instance!!.playSound("arena_drums1")
    }

    /**
     * Called after each enemy arrives. The battle starts only when all three enemies and the
     * allies are ready, with an empty name, so beginBotBattle picks a random username.
     */
    fun tryEndSearch() {
        if (enemy0Received && enemy1Received && enemy2Received && alliesLoaded) {
            beginBotBattle("")
        }
    }

    /**
     * With no cached files it fades back to the base gradient and returns to the menu at once.
     * Otherwise each slot tries the cache, falling back to a download if loading fails, and the
     * bot battle, named "Bot", starts right away.
     */
    fun tryEnterOfflineBattle() {
        if (numDataSavers() == 0) {
            val mainController = MainController.instance!!
            val fromGradient = ColorSchemeControl.instance!!.current!!.arenaGradient
            val scheme = ColorSchemeControl.instance!!.current!!
            mainController.transitionGradient(fromGradient, scheme.baseGradient, "arena_gradient", "base_gradient")
            val menu = MenuController.instance!!
            menu.returnToMenu(0.0f)
            return
        }
        processEnemy0(true)
        processEnemy1(true)
        processEnemy2(true)
        beginBotBattle("Bot")
    }

    /**
     * An animal name with one cross name, which processEnemyN pass to ContentControl's request
     * methods.
     */
    class animal_pair {

        var animal: String? = null

        var crossAnimal: String? = null

    }

    /**
     * A level band with inclusive bounds, bound externally as name, min_level, max_level and spr.
     */
    class rank : FieldProvider {
        @JvmField var name: String? = null

        var minLevel = 0

        var maxLevel = 0

        @JvmField var sprite: Sprite? = null

        override fun getFieldDescriptors(): Array<FieldInfo> {
            return fields
        }

        companion object {

            val fields: Array<FieldInfo> = arrayOf(
                FieldInfo("name", FieldType.STRING, FieldAccessor3(22.toByte()), SetterFunction(15.toByte()), 2.toByte()),
                FieldInfo("min_level", FieldType.INT, FieldAccessor3(23.toByte()), SetterFunction(16.toByte()), 2.toByte()),
                FieldInfo("max_level", FieldType.INT, FieldAccessor3(24.toByte()), SetterFunction(17.toByte()), 2.toByte()),
                FieldInfo("spr", ComponentTypeRef(ClassRefs.getOrCreate(Sprite::class.java)), FieldAccessor3(25.toByte()), SetterFunction(18.toByte()), 2.toByte())
            )
        }
    }

    companion object {
        @JvmField
        var instance: ArenaControl? = null

        /**
         * Each entry pairs an external field name and type with getter and setter objects picked
         * by byte tag. Array fields wrap the element type in FieldMapper, and the "ranks" entry
         * builds new rank objects.
         */
        val fieldDescriptors: Array<FieldInfo> = arrayOf(
            FieldInfo("added_fighters", FieldMapper(FieldType.INT, FieldAccessor3(8.toByte())), SparkleFieldGetter(19.toByte()), FieldSetter7(23.toByte()), 2.toByte()),
            FieldInfo("ranks", FieldMapper(ObjectType { rank() }, FieldAccessor3(7.toByte())), FieldAccessor3(14.toByte()), SetterFunction(11.toByte()), 2.toByte()),
            FieldInfo("opponent_left", FieldType.BOOL, FieldAccessor3(17.toByte()), SetterFunction(12.toByte()), 2.toByte()),
            FieldInfo("ally_1_xp_anm_complete", FieldType.BOOL, FieldAccessor3(18.toByte()), SetterFunction(8.toByte()), 2.toByte()),
            FieldInfo("ally_2_xp_anm_complete", FieldType.BOOL, FieldAccessor3(19.toByte()), SetterFunction(13.toByte()), 2.toByte()),
            FieldInfo("ally_3_xp_anm_complete", FieldType.BOOL, FieldAccessor3(21.toByte()), SetterFunction(14.toByte()), 2.toByte()),
            FieldInfo("player_level_xp_anm_complete", FieldType.BOOL, SparkleFieldGetter(16.toByte()), FieldSetter7(17.toByte()), 2.toByte()),
            FieldInfo("received_enemy0_sprite_", ComponentTypeRef(ClassRefs.getOrCreate(Sprite::class.java)), SparkleFieldGetter(17.toByte()), FieldSetter7(18.toByte()), 2.toByte()),
            FieldInfo("received_enemy0_sprite_bytes", FieldMapper(FieldType.BYTE, SparkleFieldGetter(18.toByte())), SparkleFieldGetter(20.toByte()), FieldSetter7(19.toByte()), 2.toByte()),
            FieldInfo("received_enemy0_translation_text_raw", FieldType.STRING, SparkleFieldGetter(21.toByte()), FieldSetter7(20.toByte()), 2.toByte()),
            FieldInfo("received_enemy1_sprite_", ComponentTypeRef(ClassRefs.getOrCreate(Sprite::class.java)), SparkleFieldGetter(22.toByte()), FieldSetter7(21.toByte()), 2.toByte()),
            FieldInfo("received_enemy1_sprite_bytes", FieldMapper(FieldType.BYTE, SparkleFieldGetter(23.toByte())), SparkleFieldGetter(24.toByte()), FieldSetter7(22.toByte()), 2.toByte()),
            FieldInfo("received_enemy1_translation_text_raw", FieldType.STRING, SparkleFieldGetter(25.toByte()), FieldSetter7(24.toByte()), 2.toByte()),
            FieldInfo("received_enemy2_sprite_", ComponentTypeRef(ClassRefs.getOrCreate(Sprite::class.java)), SparkleFieldGetter(26.toByte()), FieldSetter7(25.toByte()), 2.toByte()),
            FieldInfo("received_enemy2_sprite_bytes", FieldMapper(FieldType.BYTE, SparkleFieldGetter(27.toByte())), SparkleFieldGetter(28.toByte()), FieldSetter7(26.toByte()), 2.toByte()),
            FieldInfo("received_enemy2_translation_text_raw", FieldType.STRING, SparkleFieldGetter(29.toByte()), FieldSetter7(27.toByte()), 2.toByte()),
            FieldInfo("arena_initial_screen_showing", FieldType.BOOL, FieldAccessor3(0.toByte()), FieldSetter7(28.toByte()), 2.toByte()),
            FieldInfo("playing_against_friends", FieldType.BOOL, FieldAccessor3(1.toByte()), FieldSetter7(29.toByte()), 2.toByte()),
            FieldInfo("two_gradients_visible", FieldType.BOOL, FieldAccessor3(2.toByte()), SetterFunction(0.toByte()), 2.toByte()),
            FieldInfo("search_sparkle_cols", FieldMapper(FieldType.COLOR, FieldAccessor3(3.toByte())), FieldAccessor3(4.toByte()), SetterFunction(1.toByte()), 2.toByte()),
            FieldInfo("kill_enemies_instantly", FieldType.BOOL, FieldAccessor3(5.toByte()), SetterFunction(2.toByte()), 2.toByte()),
            FieldInfo("kill_everyone_instantly", FieldType.BOOL, FieldAccessor3(6.toByte()), SetterFunction(3.toByte()), 2.toByte()),
            FieldInfo("opponent_leave_quick", FieldType.BOOL, FieldAccessor3(9.toByte()), SetterFunction(4.toByte()), 2.toByte()),
            FieldInfo("enemy_username", FieldType.STRING, FieldAccessor3(10.toByte()), SetterFunction(5.toByte()), 2.toByte()),
            FieldInfo("enemy_player_level", FieldType.INT, FieldAccessor3(11.toByte()), SetterFunction(6.toByte()), 2.toByte()),
            FieldInfo("enemy_levels", FieldMapper(FieldType.INT, FieldAccessor3(12.toByte())), FieldAccessor3(13.toByte()), SetterFunction(7.toByte()), 2.toByte()),
            FieldInfo("you_go_first", FieldType.BOOL, FieldAccessor3(15.toByte()), SetterFunction(9.toByte()), 2.toByte()),
            FieldInfo("is_bot", FieldType.BOOL, FieldAccessor3(16.toByte()), SetterFunction(10.toByte()), 2.toByte())
        )

        /**
         * Adds the file counts of the player's data saver folder and the bundled one; a missing
         * folder counts 0. Any exception is logged and the result is 0.
         */
        @JvmStatic
        fun numDataSavers(): Int {
            var bundledCount = 0
            var ownCount = 0
            try {
                val control = ContentControl.instance!!
                if (DirectoryUtils.exists(control.dataSaverPath)) {
                    val control1 = ContentControl.instance!!
                    ownCount = DirectoryUtils.getFiles(control1.dataSaverPath, null).size
                } else {
                    ownCount = 0
                }
                val control2 = ContentControl.instance!!
                if (DirectoryUtils.exists(control2.bundledDataSaverPath)) {
                    val control3 = ContentControl.instance!!
                    bundledCount = DirectoryUtils.getFiles(control3.bundledDataSaverPath, null).size
                }
            } catch (e: Exception) {
                ErrorLogger.addLog(e.toString())
                return 0
            }
            return bundledCount + ownCount
        }

        /**
         * Always destroys the pick buttons window and hides the menu buttons. With animate, the
         * pick graphics window is moved under the fighter graphics root, and both the animal
         * graphics exit animation and the shrink animation are played.
         */
        @JvmStatic
        fun beginHideFighterPickElementsAnimation(animate: Boolean) {
            val window = WindowControl.instance!!
            window.destroyWindow("Arena - Fighter Pick Buttons")
            MenuController.instance!!.setMenuButtonsHidden(true)
            if (animate) {
                val obj = ProtoUtil.windowObject(WindowControl.instance, "Arena - Fighter Pick Graphics")
                val transform = obj.transform()
                val mainController = MainController.instance!!
                val obj1 = mainController.fighterGraphicsRoot!!
                transform.setParent(obj1.transform())
                val mainController1 = MainController.instance!!
                val graphics = mainController1.animalGraphics!!
                val graphicsComponents = graphics.gameObject().components
                (graphicsComponents.firstOrNull { it is Animation } as Animation?)!!.play("Animal Graphics - Exit Fighter Select")
                val objComponents = obj.components
                (objComponents.firstOrNull { it is Animation } as Animation?)!!.play("Fighter Graphics Shrink")
                return
            }
        }

        /**
         * Every call adds one to the stored battle total. The very first battle (total 0) always
         * goes first; after that the odds are about two in three.
         */
        @JvmStatic
        fun calcYouGoFirst(): Boolean {
            val totalBattles: Int = PlayerPrefsStore.getInt("total_battles")
            PlayerPrefsStore.instance.setInt(totalBattles + 1, "total_battles")
            return RandomRange.value() < 0.666 || totalBattles == 0
        }

        /**
         * Pools files from both folders, deletes one at random and logs. The log line is written
         * even when no file was deleted, since File.delete reports failure by returning false
         * rather than throwing.
         */
        @JvmStatic
        fun deleteRandomDataSaver() {
            try {
                val files = ModCountArrayList<String>()
                val control = ContentControl.instance!!
                if (DirectoryUtils.exists(control.dataSaverPath)) {
                    val control1 = ContentControl.instance!!
                    val own = DirectoryUtils.getFiles(control1.dataSaverPath, null)
                    for (path in own) {
                        files.add(path)
                    }
                }
                val control1 = ContentControl.instance!!
                if (DirectoryUtils.exists(control1.bundledDataSaverPath)) {
                    val control2 = ContentControl.instance!!
                    val bundled = DirectoryUtils.getFiles(control2.bundledDataSaverPath, null)
                    for (path in bundled) {
                        files.add(path)
                    }
                }
                if (files.size > 0) {
                    val path = files[RandomRange.rangeInt(0, files.size)]
                    File(path).delete()
                }
                val level = LogLevel.Log
                val message = SharedHelpers.str("Deleted Random Data Saver")
                val sink = ChainUtils.logSink
                sink.invoke(level, message)
                val logger = DebugLogHolder.logger
                logger?.write(message, "", level)
            } catch (e: Exception) {
                ErrorLogger.addLog(e.toString())
            }
        }

        /**
         * Works only while a BattleController exists: the battle windows are destroyed and the
         * background gradient's sprite and texture freed. Failures in that step are ignored, and
         * the 3D window then goes and the main screen returns.
         */
        @JvmStatic
        fun destroyBattleElements() {
            if (!SharedHelpers.isNull(BattleController.instance)) {
                val window = WindowControl.instance!!
                window.destroyWindow("Arena - Round Over BG")
                window.destroyWindow("Arena - Round Over")
                window.destroyWindow("Arena - Round Over Bottom Buttons")
                window.destroyWindow("Arena - Notifs BG")
                window.destroyWindow("Arena - Notifs")
                window.destroyWindow("Arena - Usernames")
                window.destroyWindow("Arena - Decision Section")
                window.destroyWindow("Battle - intro and mod animations")
                window.destroyWindow("Battle - attack animations")
                window.destroyWindow("Battle - projectiles")
                window.destroyWindow("Battle - CONTROLLER")
                window.destroyWindow("Battle - Shared")
                try {
                    val window1 = WindowControl.instance!!
                    val obj = window1.findWindow("Battle - 3D Elements")!!
                    val component = obj.transform().find("BackgroundCanvas")!!
                    val canvasComponents = component.gameObject().components
                    val canvas = canvasComponents.firstOrNull { it is Canvas } as Canvas?
                    val gradient = canvas!!.transform().find("Gradient")!!
                    val gradientComponents = gradient.gameObject().components
                    val image = gradientComponents.firstOrNull { it is Image } as Image?
                    val sprite = image!!.sprite!!
                    GameLoop.destroy(sprite.texture)
                    GameLoop.destroy(image.sprite)
                } catch (ignored: Exception) {
                }
                val window2 = WindowControl.instance!!
                window2.destroyWindow("Battle - 3D Elements")
                val mainController = MainController.instance!!
                ProtoUtil.setObjectActive(mainController.mainScreenObject, true)
            }
        }

        @JvmStatic
        fun getRandUsername(): String? {
            val s = PlayerPrefsStore.getString("lang")
            var readFile = "English_usernames"

            when (s) {
                "turkish" -> readFile = "Turkish_usernames"
                "arabic" -> readFile = "Arabic_usernames"
                "japanese" -> readFile = "Japanese_usernames"
                "thai" -> readFile = "Thai_usernames"
                "vietnamese" -> readFile = "Vietnamese_usernames"
                "indonesian" -> readFile = "Indonesian_usernames"
                "portuguese" -> readFile = "Portuguese_usernames"
                "french" -> readFile = "French_usernames"
                "italian" -> readFile = "Italian_usernames"
                "german" -> readFile = "German_usernames"
                "polish" -> readFile = "Polish_usernames"
                "spanish" -> readFile = "Spanish_usernames"
                "korean" -> readFile = "Korean_usernames"
            }
            var s2 = readFile
            // About one call in three uses a list from another language: the current file is
            // removed from the 14 entries, and one of the other 13 is chosen.
            if (RandomRange.value() < 0.333f) {
                val x = ModCountArrayList<String>()
                x.add("Indonesian_usernames")
                x.add("Portuguese_usernames")
                x.add("Vietnamese_usernames")
                x.add("Spanish_usernames")
                x.add("French_usernames")
                x.add("Italian_usernames")
                x.add("Arabic_usernames")
                x.add("German_usernames")
                x.add("Japanese_usernames")
                x.add("Korean_usernames")
                x.add("Polish_usernames")
                x.add("Turkish_usernames")
                x.add("Thai_usernames")
                x.add("English_usernames")
                x.remove(s2)
                s2 = x[RandomRange.rangeInt(0, x.size)]
            }
            val loaded = BooleanBox()
            val names = ModCountArrayList<String>()
            loaded.value = false

            val resources = ResourceControl.instance!!
            val path = StringFormatter.concat(ProtoUtil.concatText("Languages/", SharedHelpers.str(s2)), ".txt")
            val lineCallback = LineCallback(loaded, 3.toByte())
            val flagSetter = FlagSetter(loaded, 4.toByte())
            // The load handlers share the loaded box, which ends up true only when the file could
            // be read.
            val collection = resources.loadLines(path, ParseHandlers(lineCallback, flagSetter, null, 5.toByte()))
            if (loaded.value) {
                val expectedModCount = collection.currentModCount()
                var index = 0
                while (true) {
                    // If the line collection changes while it is being read, an invalid-operation
                    // error is raised and null is returned instead of a name.
                    if (collection.currentModCount() != expectedModCount) {
                        ErrorHelpers.invalidOperation("Collection was modified; enumeration operation may not execute.")
                        return null
                    }
                    if (index >= collection.size) {
                        break
                    }
                    val line = collection[index] as String?
                    index++
                    if (line != null) {
                        // Only lines with at least one character that is neither whitespace nor a
                        // no-break space are kept, so blank padding lines never become names.
                        for (pos in 0 until line.length) {
                            val ch = line[pos]
                            if (!CharUtil.isWhitespace(ch) && ch != '\u00a0') {
                                names.add(line)
                                break
                            }
                        }
                    }
                }
            }
            if (names.size > 0) {
                return names[RandomRange.rangeInt(0, names.size)]
            }
            // Returned when the file is missing or holds no usable line.
            return "???"
        }

        /**
         * Copies the animal names from the database, then repeatedly picks one at random and
         * removes it. Each pick reads Crosses/<name>.txt, and the first animal with at least one
         * non-blank cross line is returned with a random one of those lines. Animals without a
         * readable file or usable lines are dropped and another is tried.
         */
        @JvmStatic
        fun getRandomAnimalPair(): animal_pair? {
            val mainController = MainController.instance!!
            val database = mainController.animalDatabase!!
            val queue = QueueIterable(database, 3.toByte())
            val names = ModCountArrayList<String>(queue)
            while (true) {
                val index = RandomRange.rangeInt(0, names.size)
                val s = names[index]
                names.removeAt(index)
                val loaded = BooleanBox()
                loaded.value = false
                val resources = ResourceControl.instance!!
                val path = StringFormatter.concat(ProtoUtil.concatText("Crosses/", SharedHelpers.str(s)), ".txt")
                val lineCallback = LineCallback(loaded, 2.toByte())
                val flagSetter = FlagSetter(loaded, 3.toByte())
                val collection = resources.loadLines(path, ParseHandlers(lineCallback, flagSetter, null, 5.toByte()))
                if (loaded.value) {
                    val crosses = ModCountArrayList<String>()
                    val expectedModCount = collection.currentModCount()
                    var lineIndex = 0
                    while (true) {
                        // A change to the collection during reading raises an invalid-operation
                        // error and gives null.
                        if (collection.currentModCount() != expectedModCount) {
                            ErrorHelpers.invalidOperation("Collection was modified; enumeration operation may not execute.")
                            return null
                        }
                        if (lineIndex >= collection.size) {
                            break
                        }
                        val line = collection[lineIndex] as String?
                        lineIndex++
                        if (line != null) {
                            for (pos in 0 until line.length) {
                                val ch = line[pos]
                                if (!CharUtil.isWhitespace(ch) && ch != '\u00a0') {
                                    crosses.add(line)
                                    break
                                }
                            }
                        }
                    }
                    if (crosses.size > 0) {
                        val crossIndex = RandomRange.rangeInt(0, crosses.size)
                        val animalPair1 = animal_pair()
                        animalPair1.animal = s
                        val cross = crosses[crossIndex]
                        animalPair1.crossAnimal = cross
                        val animalPair2 = animal_pair()
                        animalPair2.animal = animalPair1.animal
                        animalPair2.crossAnimal = cross
                        return animalPair2
                    }
                }
            }
        }

        /**
         * Removes the friends waiting window and stops its routine if running. It then destroys
         * the pick graphics, resets the creature view, hides the fighter root and the parent of
         * the saved-creature list.
         */
        @JvmStatic
        fun hideFighterSelectEntirely() {
            val window = WindowControl.instance!!
            if (!SharedHelpers.isNull(window.findWindow("Friends - Waiting For Selection"))) {
                WindowControl.instance!!.destroyWindow("Friends - Waiting For Selection")
            }
            val friends = PlayWithFriendsControl.instance!!
            val waiting = friends.waitingRoutine
            if (waiting != null) {
                friends.stopCoroutine(waiting)
                friends.waitingRoutine = null
            }
            WindowControl.instance!!.destroyWindow("Arena - Fighter Pick Graphics")
            val mainController = MainController.instance!!
            mainController.resetCreatureView()
            val mainController1 = MainController.instance!!
            val obj = mainController1.fighterGraphicsRoot!!
            obj.setActive(false)
            val mainController2 = MainController.instance!!
            val list = mainController2.savedCreaturesList!!
            ProtoUtil.setTransformActive(list.transform().parent, false)
        }

        /**
         * Starts the round-over routine on the given control with a fixed 2.75 second delay.
         */
        @JvmStatic
        fun startRoundOver(control: ArenaControl) {
            control.startCoroutine(CommonUtils.createFromFactory(roundOverRoutine(2.75f, control)))
        }

        /**
         * Merges the file lists of both data saver folders, drops duplicate paths, reads one at
         * random and decodes it with index -1. It returns null when there are no files or when
         * reading or decoding throws, logging the error in that case.
         */
        @JvmStatic
        fun tryLoadRandomDataSaver(): AnimalImageStatsPair? {
            val control = ContentControl.instance!!
            val ownFiles: Array<String> = if (DirectoryUtils.exists(control.dataSaverPath)) {
                val control1 = ContentControl.instance!!
                DirectoryUtils.getFiles(control1.dataSaverPath, null)
            } else {
                arrayOf()
            }
            val control2 = ContentControl.instance!!
            val bundledFiles: Array<String> = if (DirectoryUtils.exists(control2.bundledDataSaverPath)) {
                val control3 = ContentControl.instance!!
                DirectoryUtils.getFiles(control3.bundledDataSaverPath, null)
            } else {
                arrayOf()
            }
            val iterable = ArrayUtil.asIterable(ownFiles)
            val iterable1 = ArrayUtil.asIterable(bundledFiles)
            val list = if (iterable is Collection<*>) {
                CollectionUtils2.plus(iterable1, iterable as Collection<String>)
            } else {
                val arrayList = ArrayList<String>()
                Collections2.addAll(iterable, arrayList)
                Collections2.addAll(iterable1, arrayList)
                arrayList
            }
            val files = (CollectionUtils2.distinct(list) as Collection<String>).toTypedArray()
            if (files.isEmpty()) {
                return null
            }
            val path = files[RandomRange.rangeInt(0, files.size)]
            try {
                val bytes = SharedHelpers.readAllBytes(path)
                return MainController.instance!!.decodeCreature(-1, bytes)
            } catch (e: Exception) {
                ErrorLogger.addLog(e.toString())
                return null
            }
        }
    }
}
