/*
 * Runs a two-player friends match over UDP packets: it announces the connection, trades selection
 * and creature data, then starts the same battle on both sides. Four flags (mySelectionComplete,
 * opponentSelectionComplete, opponentCreaturesReceived, opponentSyncComplete) record handshake
 * progress, and gotoCharacterSelect clears them for each new round. The host starts the battle
 * only once it has both received the opponent's creatures and got their SyncComplete. It then
 * picks the turn order and a random seed, sends them in BeginBattle, and the guest applies them.
 * Incoming Move packets fill the opponent move cache, and callMethod plus messageTypes expose the
 * methods and fields by name.
 */
package dranonor.game

import dranonor.engine.Component
import dranonor.engine.MonoBehaviour
import dranonor.engine.Sprite
import dranonor.engine.TextMeshProUGUI
import unnamed.AnimalDataEntry
import unnamed.BattleSetup
import unnamed.CommonUtils
import unnamed.CoroutineHandle2
import unnamed.DebugLog
import unnamed.FieldInfo
import unnamed.FieldType
import unnamed.LogEvents
import unnamed.LogType
import unnamed.PlayerPrefsStore
import unnamed.RandomRange
import unnamed.SharedHelpers
import unnamed.Strings
import unnamed.WaitForSeconds
import unnamed.coroutine
import unnamed.waitFor

class PlayWithFriendsControl : MonoBehaviour() {
    companion object {
        @JvmField var instance: PlayWithFriendsControl? = null
        // Field descriptors exposed through getFieldBindings: name, kind, getter and setter
        val messageTypes: Array<FieldInfo> = arrayOf(
            FieldInfo("move_received", FieldType.BOOLEAN, { (it as PlayWithFriendsControl).moveReceived }, { obj, value -> (obj as PlayWithFriendsControl).moveReceived = value as Boolean }, 2),
            FieldInfo("move_creature_id", FieldType.INT, { (it as PlayWithFriendsControl).opponentCreatureId }, { obj, value -> (obj as PlayWithFriendsControl).opponentCreatureId = value as Int }, 2),
            FieldInfo("move_index", FieldType.INT, { (it as PlayWithFriendsControl).opponentMoveIndex }, { obj, value -> (obj as PlayWithFriendsControl).opponentMoveIndex = value as Int }, 2),
            FieldInfo("i_have_picked_my_creatures", FieldType.BOOLEAN, { (it as PlayWithFriendsControl).mySelectionComplete }, { obj, value -> (obj as PlayWithFriendsControl).mySelectionComplete = value as Boolean }, 2),
            FieldInfo("opponent_has_picked_creatures", FieldType.BOOLEAN, { (it as PlayWithFriendsControl).opponentSelectionComplete }, { obj, value -> (obj as PlayWithFriendsControl).opponentSelectionComplete = value as Boolean }, 2),
            FieldInfo("i_have_downloaded_their_creatures", FieldType.BOOLEAN, { (it as PlayWithFriendsControl).opponentCreaturesReceived }, { obj, value -> (obj as PlayWithFriendsControl).opponentCreaturesReceived = value as Boolean }, 2),
            FieldInfo("opponent_has_downloaded_my_creatures", FieldType.BOOLEAN, { (it as PlayWithFriendsControl).opponentSyncComplete }, { obj, value -> (obj as PlayWithFriendsControl).opponentSyncComplete = value as Boolean }, 2)
        )
        // Send a move packet with the creature id, move index and targets
        fun sendMove(creature_id: Int, index: Int, targets: AnimalDataEntry?) {
            val packet = PacketCollection()
            packet.putString("type", "Move")
            packet.putInt(creature_id, "creature_id")
            packet.putInt(index, "index")
            packet.table.put("targets", targets)
            UdpUtilities.instance!!.sendPacket(packet)
        }

        // Show the syncing popup
        fun showSyncingCreatures() {
            // Called from onPressGotAllFighters and the CombatantsSelectionComplete branch,
            // whichever of them finds both selection flags set.
            PopupController.instance!!.showMessage(TranslationControl.instance!!.translateArena("Syncing Fighters"), PopupController.popup_color.green)
        }
    }
    // Opponent's level, received as "my_level" in their SyncCreatures packet
    var myLevel: Int = 0
    /**
     * Set by the host with a coin flip or read from the BeginBattle packet on the guest;
     * beginBattle turns it into iGoFirst for the local side.
     */
    var hostGoesFirst: Boolean = false
    /**
     * Raised by a Move packet and cleared only by GameInProgressEnded and onOpponentLeft, not by
     * reading the cached move.
     */
    var moveReceived: Boolean = false
    /** Set while a play-with-friends session is running. */
    var active: Boolean = false
    // Opponent move data cache
    var opponentCreatureId: Int = 0
    var opponentMoveIndex: Int = 0
    var opponentTargets: AnimalDataEntry? = null
    // Flags for selection synchronisation
    var mySelectionComplete: Boolean = false
    var opponentSelectionComplete: Boolean = false
    /**
     * opponentCreaturesReceived and opponentSyncComplete together gate the host's battle start;
     * whichever of SyncCreatures or SyncComplete arrives second triggers it.
     */
    var opponentCreaturesReceived: Boolean = false
    var opponentSyncComplete: Boolean = false
    /**
     * Handle of a pending delayedShowWaitingForSelection coroutine, or null when none is pending;
     * it is stopped and nulled when the opponent's selection arrives or on
     * EndDelayedShowWaitingForSelection.
     */
    var waitingForSelectionJob: CoroutineHandle2? = null
    /** The arena's name for waitingForSelectionJob. */
    var waitingRoutine: CoroutineHandle2?
        get() = waitingForSelectionJob
        set(value) { waitingForSelectionJob = value }
    /**
     * Returns the companion array itself, so every instance exposes the same seven descriptors.
     */
    override fun getFieldBindings(): Array<FieldInfo> = messageTypes

    // Reflective method dispatch by name
    // Handles packet processing, UI actions and control messages
    override fun callMethod(name: String, args: Array<Any?>): Any? {
        // Each branch must match both the name and the argument count; anything else falls through
        // to EMPTY_RESULT.
        if (name == "ProcessReceiveData" && args.size == 1) {
            val packet_col = args[0]
            // A non-null argument of the wrong type is rejected, while a null one is passed on to
            // processReceiveData.
            if (packet_col != null && packet_col !is PacketCollection) return EMPTY_RESULT
            processReceiveData(packet_col as PacketCollection?)
            return Unit
        }
        // Sends the same packet as the first step of onPressGotAllFighters, but without the
        // creature data or the waiting popup.
        if (name == "SendCombatantsSelectionComplete" && args.isEmpty()) {
            val packet = Strings.newPacketCollection("type", "CombatantsSelectionComplete")
            UdpUtilities.instance!!.sendPacket(packet)
            return Unit
        }
        // Stops the waiting-popup coroutine if one is pending and does nothing otherwise.
        if (name == "EndDelayedShowWaitingForSelection" && args.isEmpty()) {
            waitingForSelectionJob?.let {
                stopCoroutine(it)
                waitingForSelectionJob = null
            }
            return Unit
        }
        // The same packet that processReceiveData sends after storing the opponent's creatures.
        if (name == "SendSyncComplete" && args.isEmpty()) {
            val packet = Strings.newPacketCollection("type", "SyncComplete")
            UdpUtilities.instance!!.sendPacket(packet)
            return Unit
        }
        if (name == "GotoCharacterSelect" && args.isEmpty()) {
            gotoCharacterSelect()
            return Unit
        }
        // Only moveReceived is cleared; the selection flags stay set until gotoCharacterSelect
        // runs.
        if (name == "GameInProgressEnded" && args.isEmpty()) {
            moveReceived = false
            return Unit
        }
        if (name == "SendBeginBattle" && args.isEmpty()) {
            sendBeginBattle()
            return Unit
        }
        if (name == "OnTryToJoinSelf" && args.isEmpty()) {
            onTryToJoinSelf()
            return Unit
        }
        if (name == "PressGotAllFighters" && args.isEmpty()) {
            onPressGotAllFighters()
            return Unit
        }
        if (name == "OnOpponentLeft" && args.isEmpty()) {
            onOpponentLeft()
            return Unit
        }
        // The handle is returned unstarted, so the caller must start it, as onPressGotAllFighters
        // does.
        if (name == "DelayedShowWaitingForSelection" && args.isEmpty()) {
            return delayedShowWaitingForSelection()
        }
        if (name == "BeginBattle" && args.isEmpty()) {
            beginBattle()
            return Unit
        }
        if (name == "OnConnected" && args.isEmpty()) {
            onConnected()
            return Unit
        }
        if (name == "ShowSyncingCreatures" && args.isEmpty()) {
            showSyncingCreatures()
            return Unit
        }
        // The first two arguments must be Int and the third null or an AnimalDataEntry; any other
        // shape yields EMPTY_RESULT.
        if (name == "SendMove" && args.size == 3) {
            val a = args[0]; val b = args[1]; val c = args[2]
            if (a is Int && b is Int) {
                if (c == null || c is AnimalDataEntry) {
                    sendMove(a as Int, b as Int, c as AnimalDataEntry?)
                    return Unit
                }
                return EMPTY_RESULT
            }
            return EMPTY_RESULT
        }
        return EMPTY_RESULT
    }

    /**
     * Returns the first AnimatedSparkle in a component list, or null if the list has none.
     */
    private fun findSparkle(list: List<*>): Component? {
        for (i in 0 until list.size) {
            val c = list[i]
            if (c is AnimatedSparkle) return c
        }
        return null
    }

    // Set up the match data and start the arena's battle routine
    fun beginBattle() {
        // Open popups, including the syncing message, are closed before the arena prepares the
        // battle.
        PopupController.instance!!.closePopups()
        ArenaControl.instance!!.prepareBattle()

        // The name comes from the lobby and the level from the SyncCreatures packet.
        ArenaControl.instance!!.opponentName = LobbyControl.instance!!.opponentName
        ArenaControl.instance!!.opponentLevel = myLevel

        // Levels of the opponent's three creatures
        ArenaControl.instance!!.opponentLevels = Array(3) { 0 }
        // Each stats table must hold "level" as a String, and all three opponent animals must
        // already be set by SyncCreatures, or the casts and !! throw.
        ArenaControl.instance!!.opponentLevels!![0] = SharedHelpers.parseInt(ArenaControl.instance!!.opponentAnimal1!!.stats!!.get("level") as String)
        ArenaControl.instance!!.opponentLevels!![1] = SharedHelpers.parseInt(ArenaControl.instance!!.opponentAnimal2!!.stats!!.get("level") as String)
        ArenaControl.instance!!.opponentLevels!![2] = SharedHelpers.parseInt(ArenaControl.instance!!.opponentAnimal3!!.stats!!.get("level") as String)

        // Determine turn order depending on hosting
        if (LobbyControl.instance!!.isHost) {
            // iGoFirst equals hostGoesFirst on the host and its negation on the guest, so exactly
            // one side moves first; with hostGoesFirst true, the host gets true and the guest
            // false.
            if (hostGoesFirst) ArenaControl.instance!!.iGoFirst = true
            else ArenaControl.instance!!.iGoFirst = false
        } else {
            if (hostGoesFirst) ArenaControl.instance!!.iGoFirst = false
            else ArenaControl.instance!!.iGoFirst = true
        }

        ArenaControl.instance!!.battleOver = false
        // The setup is built from randSeed, which the host generated and the guest read from
        // BeginBattle, so both battles use the same seed.
        BattleShared.battleSetup = BattleSetup(BattleShared.randSeed)
        val arena = ArenaControl.instance!!
        arena.startCoroutine(arena.BeginBattleRoutine())
    }

    // Reset the selection flags, play the arena drums and enter character select
    fun gotoCharacterSelect() {
        // Clearing all four handshake flags lets a fresh selection round start from scratch.
        mySelectionComplete = false
        opponentSelectionComplete = false
        opponentCreaturesReceived = false
        opponentSyncComplete = false
        AudioControl.instance!!.playSfx("arena_drums2")
        ArenaControl.instance!!.enterCharacterSelect(0.75f)
    }

    // Announce the connection and go to character select
    fun onConnected() {
        // The two branches differ only in the message text; each puts the lobby's opponent name in
        // place of PLAYER_NAME and then enters character select.
        val color = PopupController.popup_color.blue
        if (LobbyControl.instance!!.isHost) {
            val text = TranslationControl.instance!!.translateArena("PLAYER_NAME has joined you.")!!
            val msg = SharedHelpers.replaceString(text, "PLAYER_NAME", LobbyControl.instance!!.opponentName)
            PopupController.instance!!.showPopup(TranslationControl.instance!!.translateArena("JOIN GAME"), msg, color, null)
            gotoCharacterSelect()
        } else {
            // Joined someone else's game
            val text = TranslationControl.instance!!.translateArena("You have joined PLAYER_NAME.")!!
            val msg = SharedHelpers.replaceString(text, "PLAYER_NAME", LobbyControl.instance!!.opponentName)
            PopupController.instance!!.showPopup(TranslationControl.instance!!.translateArena("JOIN GAME"), msg, color, null)
            gotoCharacterSelect()
        }
    }

    // Called when the opponent disconnects. Leaves the match unless the battle already has a result.
    fun onOpponentLeft() {
        // With no battle controller the match is left at once; with one, it is left only while
        // matchResult is still undefined.
        if (SharedHelpers.isNullOrFalseValue(BattleController.instance)) {
            ArenaControl.instance!!.leaveMatch()
        } else {
            if (BattleController.instance!!.matchResult == BattleController.match_result_.undefined) {
                ArenaControl.instance!!.leaveMatch()
            }
        }
        // Cleared in every case, whether or not the match was left.
        moveReceived = false
    }

    // Prevent self-join and alert the player
    fun onTryToJoinSelf() {
        PopupController.instance!!.showPopup(
            TranslationControl.instance!!.translateArena("JOIN GAME"),
            TranslationControl.instance!!.translateArena("You cannot join your own game!"),
            PopupController.popup_color.lt_grey,
            null
        )
        AudioControl.instance!!.playErrorSound()
    }

    // Player presses "got all fighters" (selection complete button)
    fun onPressGotAllFighters() {
        // Announces completion first, then sends the full creature data in a second packet.
        val packet = Strings.newPacketCollection("type", "CombatantsSelectionComplete")
        UdpUtilities.instance!!.sendPacket(packet)

        // Own level is read from stored prefs under "player_level"; the opponent stores it as
        // myLevel from "my_level".
        val level = PlayerPrefsStore.getInt("player_level")
        val packet2 = PacketCollection()
        packet2.putString("type", "SyncCreatures")
        packet2.putInt(level, "my_level")
        // Each creature travels as raw image bytes plus its stats table, and all three myAnimal
        // slots must be filled or !! throws.
        packet2.putBytes("animal_1_image", ArenaControl.instance!!.myAnimal1!!.bytes)
        packet2.table.put("animal_1_stats", ArenaControl.instance!!.myAnimal1!!.stats)
        packet2.putBytes("animal_2_image", ArenaControl.instance!!.myAnimal2!!.bytes)
        packet2.table.put("animal_2_stats", ArenaControl.instance!!.myAnimal2!!.stats)
        packet2.putBytes("animal_3_image", ArenaControl.instance!!.myAnimal3!!.bytes)
        packet2.table.put("animal_3_stats", ArenaControl.instance!!.myAnimal3!!.stats)
        UdpUtilities.instance!!.sendPacket(packet2)

        // If the opponent already finished, the syncing popup shows now; otherwise the waiting
        // popup is scheduled, and the CombatantsSelectionComplete branch shows syncing once the
        // opponent catches up.
        mySelectionComplete = true
        if (opponentSelectionComplete) showSyncingCreatures()

        if (!opponentSelectionComplete) {
            // The handle is kept so the opponent's selection packet can stop this coroutine.
            waitingForSelectionJob = delayedShowWaitingForSelection()
            startCoroutine(waitingForSelectionJob!!)
        }
    }

    // Main packet handler. Routes received packet types for selection sync, creature sync, battle start and moves
    fun processReceiveData(packet: PacketCollection?) {
        // A null packet throws here, and a type that matches no branch is ignored.
        val type = packet!!.getString("type")
        when (type) {
            // "SyncCreatures" contains the opponent's level and creature images/stats
            "SyncCreatures" -> {
                myLevel = packet.getInt("my_level")

                val img1 = packet.getBytes("animal_1_image")
                val stats1 = packet.getTable("animal_1_stats")
                val img2 = packet.getBytes("animal_2_image")
                val stats2 = packet.getTable("animal_2_stats")
                val img3 = packet.getBytes("animal_3_image")
                val stats3 = packet.getTable("animal_3_stats")

                // Each sprite is decoded in its own try, so a bad image only logs and leaves that
                // sprite null, while its bytes and stats are still stored.
                var s1: Sprite? = null
                var s2: Sprite? = null
                var s3: Sprite? = null

                try { s1 = SpriteCreateUtil.createSprite(img1) } catch (e: Exception) { ErrorLogger.addLog(e.toString()) }
                try { s2 = SpriteCreateUtil.createSprite(img2) } catch (e: Exception) { ErrorLogger.addLog(e.toString()) }
                try { s3 = SpriteCreateUtil.createSprite(img3) } catch (e: Exception) { ErrorLogger.addLog(e.toString()) }

                ArenaControl.instance!!.opponentAnimal1 = AnimalImageStatsPair(s1, stats1, img1, -1)
                ArenaControl.instance!!.opponentAnimal2 = AnimalImageStatsPair(s2, stats2, img2, -1)
                ArenaControl.instance!!.opponentAnimal3 = AnimalImageStatsPair(s3, stats3, img3, -1)

                // Tells the other side that its creatures arrived, which sets opponentSyncComplete
                // there.
                val done = Strings.newPacketCollection("type", "SyncComplete")
                UdpUtilities.instance!!.sendPacket(done)
                opponentCreaturesReceived = true
                // The SyncComplete branch checks the mirror condition, so the start fires on
                // whichever packet comes second; for example, SyncComplete first only sets its
                // flag, then SyncCreatures finds both true and starts.
                if (opponentSyncComplete && LobbyControl.instance!!.isHost) {
                    // Host picks turn order and seed, then starts the match
                    hostGoesFirst = RandomRange.nextFloat() < 0.5f
                    BattleShared.randSeed = RandomRange.range(Int.MIN_VALUE, Int.MAX_VALUE)
                    sendBeginBattle()
                    beginBattle()
                }
            }

            // Handshake completion from the other client
            "SyncComplete" -> {
                // Set when the other client confirms it has stored this side's creatures.
                opponentSyncComplete = true
                if (opponentCreaturesReceived && LobbyControl.instance!!.isHost) {
                    hostGoesFirst = RandomRange.nextFloat() < 0.5f
                    BattleShared.randSeed = RandomRange.range(Int.MIN_VALUE, Int.MAX_VALUE)
                    sendBeginBattle()
                    beginBattle()
                }
            }

            // Begin the battle using determined host ordering and random seed
            "BeginBattle" -> {
                // Guest side: the host's turn flag and seed replace the local values before the
                // battle starts.
                hostGoesFirst = packet.getValue(false, "host_goes_first") as Boolean
                BattleShared.randSeed = packet.getInt("rand_seed")
                beginBattle()
            }

            // Move packet: store the opponent's action
            "Move" -> {
                // A new move overwrites the previous cached one, and moveReceived signals that it
                // is present.
                opponentCreatureId = packet.getInt("creature_id")
                opponentMoveIndex = packet.getInt("index")
                opponentTargets = packet.getTable("targets")
                moveReceived = true
            }

            // Ready/selection synchronization messages
            "CombatantsSelectionComplete" -> {
                // The log line goes both to DebugLog's handler and to any LogEvents listener.
                val message = SharedHelpers.toLogString("Opponent done selecting")
                val logType = LogType.Log
                DebugLog.handler.invoke(logType, message)
                LogEvents.listener?.onMessage(message, "", logType)
                opponentSelectionComplete = true
                // Stops the pending waiting-popup coroutine, if any, so a quick opponent never
                // triggers the window.
                waitingForSelectionJob?.let {
                    stopCoroutine(it)
                    waitingForSelectionJob = null
                }
                // If this side already pressed its button, both sides are done and the syncing
                // popup is shown.
                if (mySelectionComplete) showSyncingCreatures()
            }
        }
    }

    // Send the turn order and random seed that start the battle
    fun sendBeginBattle() {
        val packet = Strings.newPacketCollection("type", "BeginBattle")
        // host_goes_first goes in as a raw table value, while rand_seed goes through putInt.
        packet.table.put("host_goes_first", hostGoesFirst)
        packet.putInt(BattleShared.randSeed, "rand_seed")
        UdpUtilities.instance!!.sendPacket(packet)
    }

    // Display a delayed 'waiting for selection' popup while the remote player picks creatures
    fun delayedShowWaitingForSelection(): CoroutineHandle2 = coroutine {
        // Thanks to this one-second wait, an opponent whose selection arrives first stops the
        // coroutine before any window opens.
        waitFor(WaitForSeconds(1.0f))
        WindowControl.instance!!.openWindow("Friends - Waiting For Selection", WindowControl.window_positioning.right_before_popup)
        // The window is looked up by the same title it was opened with, and again for each child
        // below.
        val win = WindowControl.instance!!.findWindow("Friends - Waiting For Selection")!!
        // disable the cancel button for this popup
        val cancel = win.transform.find("Cancel")
        // Hiding Cancel leaves the player no button to dismiss the wait.
        cancel!!.gameObject.setActive(false)
        // wire up text and sparkles
        var textComp: Component? = null
        var si = 0
        val slist = WindowControl.instance!!.findWindow("Friends - Waiting For Selection")!!.transform.find("Text")!!.gameObject.components
        // Takes the first TextMeshProUGUI among the Text object's components; if there is none,
        // the !! below throws.
        while (si < slist.size) {
            val o = slist[si]
            if (o is TextMeshProUGUI) { textComp = o; break }
            si++
        }
        val uiText = textComp as TextMeshProUGUI?
        val msg = TranslationControl.instance!!.translateArena("Waiting for PLAYER_NAME to pick their fighters")!!
        // The lobby's opponent name replaces PLAYER_NAME in the translated text.
        val finalMsg = SharedHelpers.replaceString(msg, "PLAYER_NAME", LobbyControl.instance!!.opponentName)
        uiText!!.setText(finalMsg)
        // Each sparkle's component list must contain an AnimatedSparkle, since findSparkle's null
        // result is forced with !! below.
        val left = WindowControl.instance!!.findWindow("Friends - Waiting For Selection")!!.transform.find("SparkleL")!!.gameObject.components
        val mid = WindowControl.instance!!.findWindow("Friends - Waiting For Selection")!!.transform.find("SparkleM")!!.gameObject.components
        val right = WindowControl.instance!!.findWindow("Friends - Waiting For Selection")!!.transform.find("SparkleR")!!.gameObject.components
        // stagger the sparkles and tint them with the first arena colour
        ((findSparkle(left))!! as AnimatedSparkle).frameOffset = 4
        ((findSparkle(mid))!! as AnimatedSparkle).frameOffset = 2
        ((findSparkle(right))!! as AnimatedSparkle).frameOffset = 0
        (findSparkle(left)!! as AnimatedSparkle).graphic!!.setColor(ArenaControl.instance!!.teamColors!![0])
        (findSparkle(mid)!! as AnimatedSparkle).graphic!!.setColor(ArenaControl.instance!!.teamColors!![0])
        (findSparkle(right)!! as AnimatedSparkle).graphic!!.setColor(ArenaControl.instance!!.teamColors!![0])
    }
}
