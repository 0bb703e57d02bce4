/*
 * Runs a two-player lobby on the local network over UDP. While the join list is shown, this side
 * broadcasts a "DranonorFind" text to port 10663 every 0.5 s, and a per-frame coroutine reads
 * other players' broadcasts into joinablePlayers and redraws the list. Picking an entry sends
 * "DranonorPlay|Join" requests to that player's port 10664 until a "JoinSucceed" packet, parsed by
 * processReceivedData, sets joinSucceeded. The side that receives a join request becomes host: it
 * hands its join-request socket to UdpUtilities and answers with sendJoinSucceed. The four
 * UdpClient fields and the coroutine handles are shared state, which resetNetworking and endAll
 * stop and close.
 */
package dranonor.game

import dranonor.engine.CanvasGroup
import dranonor.engine.Component
import dranonor.engine.GameObject
import dranonor.engine.Graphic
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.TextMeshProUGUI
import unnamed.AddressFamily
import unnamed.AppEnvironment
import unnamed.ArrayUtil
import unnamed.ByteData
import unnamed.ByteStream
import unnamed.Color
import unnamed.CommonHelpers
import unnamed.ComponentTypeRef
import unnamed.Coroutine
import unnamed.CoroutineBuilder
import unnamed.EngineCore
import unnamed.EngineObjects
import unnamed.Errors
import unnamed.FieldInfo
import unnamed.ReadFieldFunction
import unnamed.WriteFieldFunction
import unnamed.FieldType
import unnamed.GameTime
import unnamed.IpAddress
import unnamed.IpEndPoint
import unnamed.LogLevel
import unnamed.ModCountArrayList
import unnamed.NetInterface
import unnamed.OperationalStatus
import unnamed.PacketReader
import unnamed.Platform
import unnamed.PlayerPrefsStore
import unnamed.Quaternion
import unnamed.RefBox
import unnamed.SharedHelpers
import unnamed.Stopwatch
import unnamed.StringExtensions
import unnamed.TextEncoding
import unnamed.TextHelpers
import unnamed.TextSearch
import unnamed.UdpClient
import unnamed.UiHelpers
import unnamed.UnicastAddress
import unnamed.ValueMap
import unnamed.Vector2
import unnamed.Vector3
import unnamed.WaitForSeconds
import unnamed.yieldValue
import java.net.DatagramPacket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

class LobbyControl : MonoBehaviour() {
    companion object {
        /**
         * Static handle to the lobby. processReceivedData calls exitSearchScreen through it rather
         * than through this.
         */
        @JvmField var instance: LobbyControl? = null
        val I: LobbyControl? get() = instance

        /**
         * Seven serialized fields are bound by name to a field type, a read function and a write
         * function. getFieldBindings returns this array, so the colours, the entry prefab and the
         * flags can be set from outside by these names.
         */
        @JvmField val fieldDescriptors: Array<FieldInfo> = arrayOf(
            FieldInfo("col_compatible", FieldType.COLOR, ReadFieldFunction(10.toByte()), WriteFieldFunction(13.toByte()), 2.toByte()),
            FieldInfo("col_incompatible", FieldType.COLOR, ReadFieldFunction(13.toByte()), WriteFieldFunction(14.toByte()), 2.toByte()),
            FieldInfo("prefab_join_nib", ComponentTypeRef(GameObject::class), ReadFieldFunction(14.toByte()), WriteFieldFunction(8.toByte()), 2.toByte()),
            FieldInfo("is_host", FieldType.BOOLEAN, ReadFieldFunction(8.toByte()), WriteFieldFunction(9.toByte()), 2.toByte()),
            FieldInfo("other_player_name", FieldType.STRING, ReadFieldFunction(9.toByte()), WriteFieldFunction(10.toByte()), 2.toByte()),
            FieldInfo("join_succeeded", FieldType.BOOLEAN, ReadFieldFunction(11.toByte()), WriteFieldFunction(11.toByte()), 2.toByte()),
            FieldInfo("wifi_connect_screen_visible", FieldType.BOOLEAN, ReadFieldFunction(12.toByte()), WriteFieldFunction(12.toByte()), 2.toByte())
        )

        /**
         * Picks this device's LAN IPv4 address. On iPhone it scans up interfaces whose display
         * name contains "en"; on Android, those containing "wlan". The first address there that is
         * IPv4 and passes isPrivateIp is returned. On other platforms, or if that scan finds
         * nothing, it resolves the local host name and returns the first non-loopback IPv4
         * address. It throws when none is found.
         */
        @JvmStatic
        fun findLocalIpAddress(): String {
            val interfaces = NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList()
            // Wraps each java.net interface so that its unicast addresses can be read through
            // properties().
            val netInterfaces = Array(interfaces.size) { NetInterface(interfaces[it], 5.toByte()) }
            val platform = AppEnvironment.platform
            if (platform == Platform.IPhonePlayer) {
                for (netInterface in netInterfaces) {
                    val networkInterface = netInterface.inner as NetworkInterface
                    val displayName = networkInterface.displayName
                    if (TextSearch.contains(displayName, "en", false) &&
                        (if (networkInterface.isUp) OperationalStatus.Up else OperationalStatus.Down) == OperationalStatus.Up
                    ) {
                        for (info in netInterface.properties().addresses as ModCountArrayList<UnicastAddress>) {
                            val address = info.address
                            // Only IPv4 addresses in a private range are accepted here, so an IPv6
                            // or public address on the same interface is skipped.
                            if ((if (address.inetAddress is Inet4Address) AddressFamily.InterNetwork else AddressFamily.InterNetworkV6) == AddressFamily.InterNetwork &&
                                isPrivateIp(address.toString())
                            ) {
                                return address.toString()
                            }
                        }
                    }
                }
            } else if (platform == Platform.Android) {
                for (netInterface in netInterfaces) {
                    val networkInterface = netInterface.inner as NetworkInterface
                    val displayName = networkInterface.displayName
                    if (TextSearch.contains(displayName, "wlan", false) &&
                        (if (networkInterface.isUp) OperationalStatus.Up else OperationalStatus.Down) == OperationalStatus.Up
                    ) {
                        for (info in netInterface.properties().addresses as ModCountArrayList<UnicastAddress>) {
                            val address = info.address
                            if ((if (address.inetAddress is Inet4Address) AddressFamily.InterNetwork else AddressFamily.InterNetworkV6) == AddressFamily.InterNetwork &&
                                isPrivateIp(address.toString())
                            ) {
                                return address.toString()
                            }
                        }
                    }
                }
            }
            // If getLocalHost fails, "localhost" is resolved instead, and it usually yields only
            // loopback addresses that the loop below rejects.
            var hostname = "localhost"
            try {
                hostname = InetAddress.getLocalHost().hostName
            } catch (e: Exception) {
                // Ignore
            }
            // An exception from getAllByName is not caught here. It reaches getLocalIpAddress in
            // the same way as the throw below.
            val allHosts = InetAddress.getAllByName(hostname)
            val addresses = Array(allHosts.size) { IpAddress(allHosts[it]) }
            for (address in addresses) {
                val inetAddress = address.inetAddress
                if (!inetAddress.isLoopbackAddress &&
                    (if (inetAddress is Inet4Address) AddressFamily.InterNetwork else AddressFamily.InterNetworkV6) == AddressFamily.InterNetwork
                ) {
                    return address.toString()
                }
            }
            throw Exception("Local IP Address Not Found!")
        }

        @JvmStatic
        fun getLocalIpAddress(): String {
            return try {
                findLocalIpAddress()
            } catch (e: Exception) {
                val errorMsg = SharedHelpers.asString(
                    CommonHelpers.concat("Local IP address not found: ", SharedHelpers.asString(e.message))
                )
                EngineCore.logger(LogLevel.Warning, errorMsg)
                AppEnvironment.logHandler?.handle(errorMsg, "", LogLevel.Warning)
                "0.0.0.0"
            }
        }

        @JvmStatic
        fun isPrivateIp(ip: String): Boolean {
            return StringExtensions.startsWith(ip, "10.", false) ||
                   StringExtensions.startsWith(ip, "172.16.", false) ||
                   StringExtensions.startsWith(ip, "172.17.", false) ||
                   StringExtensions.startsWith(ip, "172.18.", false) ||
                   StringExtensions.startsWith(ip, "172.19.", false) ||
                   StringExtensions.startsWith(ip, "172.20.", false) ||
                   StringExtensions.startsWith(ip, "172.21.", false) ||
                   StringExtensions.startsWith(ip, "172.22.", false) ||
                   StringExtensions.startsWith(ip, "172.23.", false) ||
                   StringExtensions.startsWith(ip, "172.24.", false) ||
                   StringExtensions.startsWith(ip, "172.25.", false) ||
                   StringExtensions.startsWith(ip, "172.26.", false) ||
                   StringExtensions.startsWith(ip, "172.27.", false) ||
                   StringExtensions.startsWith(ip, "172.28.", false) ||
                   StringExtensions.startsWith(ip, "172.29.", false) ||
                   StringExtensions.startsWith(ip, "172.30.", false) ||
                   StringExtensions.startsWith(ip, "172.31.", false) ||
                   StringExtensions.startsWith(ip, "192.168.", false)
        }

        @JvmStatic
        fun sendJoinSucceed() {
            // Tells the peer that the connection is established. The peer's processReceivedData
            // sees type "JoinSucceed", stores "username" as otherPlayerName and ends its join
            // loop. It goes out through UdpUtilities, so UdpUtilities must already be connected,
            // as listenForJoinRequests does just before calling it.
            val map = CommonHelpers.packetOf("type", "JoinSucceed")
            map.add("username", PlayerPrefsStore.getString("username"))
            UdpUtilities.instance!!.sendPacket(map)
        }
    }

    /**
     * Serialized field bindings are shared by all instances through the companion array.
     */
    override fun getFieldBindings(): Array<FieldInfo> = LobbyControl.fieldDescriptors

    /**
     * Set true by delayedShowJoinListRoutine once the join window opens; set false by
     * exitSearchScreen.
     */
    var wifiConnectScreenVisible = false
    /**
     * The coroutine handles are kept so that resetNetworking, exitSearchScreen and
     * startJoinRoutine can stop the running routines.
     */
    var showDotsRoutine: Coroutine? = null
    var broadcastRoutine: Coroutine? = null
    var refreshRoutine: Coroutine? = null
    var listenRoutine: Coroutine? = null
    var prefabJoinNib: GameObject? = null
    /**
     * Sends on an ephemeral port with broadcast enabled: presence messages and the goodbye
     * message.
     */
    var broadcastClient: UdpClient? = null
    /**
     * Bound to port 10663 to receive other players' presence broadcasts.
     */
    var listeningClient: UdpClient? = null
    /**
     * Bound to port 10664 to receive join requests. On the host it also becomes the match
     * connection.
     */
    var joinRequestClient: UdpClient? = null
    /**
     * Set true when this side accepts a join request, and false when this side receives
     * "JoinSucceed" as the joiner.
     */
    var isHost = false
    /**
     * The four callbacks are installed by delayedShowJoinListRoutine from its arguments.
     */
    var onJoinSucceeded: (() -> Unit)? = null
    var onHeartbeatTimeout: (() -> Unit)? = null
    var onMessageReceived: ((PacketCollection) -> Unit)? = null
    var onJoinFailed: (() -> Unit)? = null
    /**
     * Ephemeral-port socket the joiner uses to send join requests; it is connected through
     * UdpUtilities to the chosen player.
     */
    var gameClient: UdpClient? = null
    /**
     * Ends the joinRoutine retry loop once set. startBroadcasting and joinRoutine reset it.
     */
    var joinSucceeded = false
    /** Read by the battle and rewards code: this side hosts the connected match. */
    val gameConnected: Boolean get() = isHost
    var joinRoutineHandle: Coroutine? = null
    /**
     * Colour for list entries whose game type equals gameType; the other colour is for mismatches.
     * Both are bound fields, so they can be replaced from outside.
     */
    var colCompatible = Color(0f, 0f, 0f, 15)
    var colIncompatible = Color(0f, 0f, 0f, 15)
    /**
     * Placeholder shown until a connection supplies the peer's name; resetLobby puts it back.
     */
    var otherPlayerName = "???"
    val partnerName: String get() = otherPlayerName
    /** The other player's name (otherPlayerName). */
    var opponentName: String
        get() = otherPlayerName
        set(value) { otherPlayerName = value }
    /**
     * This side's game type. It is sent in each presence broadcast and compared against each
     * listed player's type.
     */
    var gameType = JoinablePlayer.GameType.defaultType()
    /**
     * Listed players, one per name. JoinFriendsNib.index refers to positions in this list, so it
     * must not be reordered without a redraw.
     */
    val joinablePlayers = ModCountArrayList<JoinablePlayer>()
    /**
     * UI objects built by redrawJoinList, one per entry of joinablePlayers, in the same order.
     */
    val joinListItems = ModCountArrayList<GameObject>()

    /**
     * Dispatches calls by method name and argument count, with runtime type checks on the
     * arguments. Any name, count or type that does not match falls through to NOT_HANDLED.
     */
    override fun callMethod(name: String, args: Array<Any?>): Any? {
        when (name) {
            "ProcessReceiveData" -> if (args.size == 1) {
                val source = args[0] as ByteData?
                processReceivedData(source?.bytes)
                return Unit
            }
            "EndBroadcasting" -> if (args.size == 2) {
                // "EndBroadcasting" maps to resetNetworking with both flags taken from the
                // arguments.
                if (args[0] is Boolean && args[1] is Boolean) {
                    resetNetworking(args[0] as Boolean, args[1] as Boolean)
                    return Unit
                }
            }
            "DelayedCleanupBroadcastClient" -> if (args.isEmpty()) {
                return delayedCleanupBroadcastClient()
            }
            "FindLocalIPAddress" -> if (args.isEmpty()) {
                return findLocalIpAddress()
            }
            "ExitSearchScreen" -> if (args.isEmpty()) {
                exitSearchScreen()
                return Unit
            }
            "CleanupListeningClient" -> if (args.isEmpty()) {
                cleanupListeningClient()
                return Unit
            }
            "ClickJoinNib" -> if (args.size == 1) {
                val index = args[0]
                if (index is Int) {
                    clickJoinNib(index)
                    return Unit
                }
            }
            "RemoveSilentPlayers" -> if (args.isEmpty()) {
                removeSilentPlayers()
                return Unit
            }
            "CleanupBroadcastClient" -> if (args.isEmpty()) {
                cleanupBroadcastClient()
                return Unit
            }
            "BroadcastAgainOnJoinFailed" -> if (args.isEmpty()) {
                // Same recovery as the failure tail of joinRoutine, but without the popup or
                // stopping UdpUtilities routines.
                joinablePlayers.clear()
                redrawJoinList()
                startBroadcasting()
                return Unit
            }
            "GetLocalIPAddress" -> if (args.isEmpty()) {
                return getLocalIpAddress()
            }
            "HeartbeatTimeout" -> if (args.isEmpty()) {
                // The callback runs before the match connections are closed.
                onHeartbeatTimeout?.invoke()
                exitMatch()
                return Unit
            }
            "SendConnectionSucceeded" -> if (args.size == 2) {
                // The arguments are only type-checked; sendJoinSucceed uses the connection already
                // held by UdpUtilities.
                if ((args[0] == null || args[0] is UdpClient) && (args[1] == null || args[1] is IpEndPoint)) {
                    sendJoinSucceed()
                    return Unit
                }
            }
            "RedrawJoinList" -> if (args.isEmpty()) {
                redrawJoinList()
                return Unit
            }
            "ShowDots" -> if (args.size == 1) {
                if (args[0] == null || args[0] is Color) {
                    val lg = args[0]!! as Color
                    return showDots(lg)
                }
            }
            "CleanUpGameClient" -> if (args.isEmpty()) {
                cleanUpGameClient()
                return Unit
            }
            "AttemptToJoinGame" -> if (args.size == 1) {
                if (args[0] == null || args[0] is JoinablePlayer) {
                    val player = args[0] as JoinablePlayer?
                    resetNetworking(true, true)
                    startJoinRoutine(player)
                    return Unit
                }
            }
            "BroadcastAsJoinable" -> if (args.isEmpty()) {
                return broadcastAsJoinable()
            }
            "JoinRoutine" -> if (args.size == 1) {
                if (args[0] == null || args[0] is IpEndPoint) {
                    return joinRoutine(args[0] as IpEndPoint?)
                }
            }
            "RefreshJoinablePlayers" -> if (args.isEmpty()) {
                return refreshJoinablePlayers()
            }
            "ExitMatch" -> if (args.isEmpty()) {
                exitMatch()
                return Unit
            }
            "StartBroadcasting" -> if (args.isEmpty()) {
                startBroadcasting()
                return Unit
            }
            "StartJoinRoutine" -> if (args.size == 1) {
                if (args[0] == null || args[0] is JoinablePlayer) {
                    startJoinRoutine(args[0] as JoinablePlayer?)
                    return Unit
                }
            }
            "SendHeartbeat" -> if (args.isEmpty()) {
                // The receiving side restarts its heartbeatTimer on this packet in
                // processReceivedData.
                val heartbeat = CommonHelpers.packetOf("type", "Heartbeat")
                UdpUtilities.instance!!.sendPacket(heartbeat)
                return Unit
            }
            "ListenForJoinRequests" -> if (args.isEmpty()) {
                return listenForJoinRequests()
            }
            "IsPrivateIP" -> if (args.size == 1) {
                if (args[0] == null || args[0] is String) {
                    return isPrivateIp(args[0] as String)
                }
            }
            "OnApplicationQuit" -> if (args.isEmpty()) {
                // Quitting the application tears down all sockets and routines through endAll.
                endAll()
                return Unit
            }
            "CleanUpJoinRequestClient" -> if (args.isEmpty()) {
                cleanUpJoinRequestClient()
                return Unit
            }
            "HandleReceivedBroadcast" -> if (args.size == 2) {
                if ((args[0] == null || args[0] is String) && (args[1] == null || args[1] is IpAddress)) {
                    handleReceivedBroadcast(args[0] as String, args[1] as IpAddress?)
                    return Unit
                }
            }
            "EndAll" -> if (args.isEmpty()) {
                endAll()
                return Unit
            }
        }
        return MonoBehaviour.NOT_HANDLED
    }

    /**
     * Each cleanup method closes its client and nulls the field, so the matching start method
     * creates a fresh socket next time. A null field makes the call do nothing.
     */
    fun cleanUpGameClient() {
        gameClient?.let {
            it.close()
            gameClient!!.close()
            gameClient = null
        }
    }

    fun cleanUpJoinRequestClient() {
        joinRequestClient?.let {
            it.close()
            joinRequestClient!!.close()
            joinRequestClient = null
        }
    }

    fun cleanupBroadcastClient() {
        broadcastClient?.let {
            it.close()
            broadcastClient!!.close()
            broadcastClient = null
        }
    }

    fun cleanupListeningClient() {
        listeningClient?.let {
            it.close()
            listeningClient!!.close()
            listeningClient = null
        }
    }

    fun clickJoinNib(i: Int) {
        val player = joinablePlayers[i]
        val ip = getLocalIpAddress()
        if (player.ipAddress == ip) {
            if (ip != "0.0.0.0" || player.name == StringExtensions.replace(PlayerPrefsStore.getString("username"), "|", "")) {
                onJoinFailed?.invoke()
                return
            }
        }
        // Only a player with the same game type can be joined; a mismatch plays the error sound
        // and shows a popup instead.
        if (gameType == joinablePlayers[i].gameType) {
            val msg = SharedHelpers.replace(
                TranslationControl.instance!!.getText("Joining PLAYER_NAME"),
                "PLAYER_NAME", joinablePlayers[i].name
            )
            PopupController.instance!!.showMessage(msg, PopupController.popup_color.green)
            val target = joinablePlayers[i]
            // Stops broadcasting, refreshing and listening, and closes the listening and
            // join-request sockets before joining. The broadcast socket is closed 0.5 s later,
            // after the goodbye is sent.
            resetNetworking(true, true)
            startJoinRoutine(target)
        } else {
            AudioControl.instance!!.playErrorSound()
            val controller = PopupController.instance!!
            PopupController.showPopup(
                controller,
                TranslationControl.instance!!.translate("ERROR"),
                "Could not join - wrong game type!",
                PopupController.popup_color.lt_grey,
                null
            )
        }
    }

    /**
     * Ends all networking and forgets the listed players and the last connection, so the lobby
     * starts clean.
     */
    fun resetLobby() {
        endAll()
        joinablePlayers.clear()
        joinSucceeded = false
        isHost = false
        otherPlayerName = "???"
    }

    /**
     * The name-based entry points below are aliases for resetLobby, exitSearchScreen and
     * resetNetworking.
     */
    fun resetJoinListing() = resetLobby()

    fun stopHosting() = exitSearchScreen()

    fun leaveLobby(cleanupAll: Boolean, enableJoinSucceeded: Boolean) = resetNetworking(cleanupAll, enableJoinSucceeded)

    /**
     * Tears down all networking. Each risky step is wrapped so that a failure is logged and the
     * sockets after it still close. resetNetworking is called with cleanupAll false, so it
     * schedules no delayed close; the broadcast socket is closed right after its goodbye send
     * instead.
     */
    fun endAll() {
        try {
            resetNetworking(false, true)
        } catch (e: Exception) {
            ErrorLogger.log(e.toString())
        }
        cleanupBroadcastClient()
        cleanupListeningClient()
        try {
            UdpUtilities.instance!!.stopRoutines()
        } catch (e: Exception) {
            ErrorLogger.log(e.toString())
        }
        cleanUpJoinRequestClient()
        cleanUpGameClient()
    }

    /**
     * Leaves the lobby. If broadcasting, it sends "DranonorFind|name|Goodbye" so that other
     * lobbies drop this player. It stops the broadcast and refresh routines and ends the
     * PersistentContent session. cleanupAll also closes the broadcast (after a delay), listening
     * and join-request sockets. enableJoinSucceeded also stops the join-request listener. Example:
     * (true, false) keeps the join-request socket and its routine alive.
     */
    fun resetNetworking(cleanupAll: Boolean, enableJoinSucceeded: Boolean) {
        if (broadcastClient != null) {
            try {
                val message = "DranonorFind|" + SharedHelpers.asString(PlayerPrefsStore.getString("username")) + "|Goodbye"
                val encoded = TextEncoding.secondary.getBytes(message)
                val length = encoded.size + 1
                // A leading zero byte marks a text message
                val buffer = ByteArray(length)
                buffer[0] = 0
                ArrayUtil.copy(encoded, 1, buffer, 0, encoded.size)
                val packet = DatagramPacket(buffer, length, IpAddress.BROADCAST.inetAddress, 10663)
                broadcastClient!!.socket.send(packet)
            } catch (e: Exception) {
                val errorMsg = SharedHelpers.asString(
                    CommonHelpers.concat("Failed to send goodbye message: ", SharedHelpers.asString(e))
                )
                EngineCore.logger(LogLevel.Error, errorMsg)
                AppEnvironment.logHandler?.handle(errorMsg, "", LogLevel.Error)
                ErrorLogger.log(e.toString())
            }
            if (cleanupAll) {
                // The broadcast socket is closed 0.5 s later by a coroutine rather than right
                // after the send.
                startCoroutine(delayedCleanupBroadcastClient())
            }
        }
        broadcastRoutine?.let { stopCoroutine(it); broadcastRoutine = null }
        refreshRoutine?.let { stopCoroutine(it); refreshRoutine = null }
        // Pairs with beginSession in startBroadcasting.
        if (!SharedHelpers.isNull(PersistentContent.instance)) {
            PersistentContent.instance!!.endSession()
        }
        if (cleanupAll) {
            cleanupListeningClient()
        }
        // listenForJoinRequests calls this with false from inside listenRoutine. Stopping that
        // routine there, or closing joinRequestClient, would cut off the connection it is about to
        // hand to UdpUtilities.
        if (enableJoinSucceeded) {
            listenRoutine?.let { stopCoroutine(it); listenRoutine = null }
            if (cleanupAll) {
                cleanUpJoinRequestClient()
            }
        }
    }

    /**
     * Leaves a running match. It stops UdpUtilities routines and closes both sockets a match can
     * use: the host's join-request socket and the joiner's game socket.
     */
    fun exitMatch() {
        UdpUtilities.instance!!.stopRoutines()
        cleanUpJoinRequestClient()
        cleanUpGameClient()
    }

    /**
     * Closes the join screen: destroys the list UI, stops the dots animation, forgets listed
     * players, closes the window, hides the menu button and returns to the main menu. It does not
     * stop networking.
     */
    fun exitSearchScreen() {
        wifiConnectScreenVisible = false
        val version = joinListItems.version()
        var index = 0
        while (true) {
            // The version check ends the loop with an error if destroying an entry changes
            // joinListItems during the walk.
            if (joinListItems.version() != version) {
                Errors.invalidOperation("Collection was modified; enumeration operation may not execute.")
                return
            }
            if (index >= joinListItems.size) break
            EngineObjects.destroy(joinListItems[index])
            index++
        }
        joinListItems.clear()
        stopCoroutine(showDotsRoutine)
        showDotsRoutine = null
        joinablePlayers.clear()
        WindowControl.instance!!.closeWindow("Friends - Join List")
        MenuController.instance!!.menuButton!!.setActive(false)
        MainController.instance!!.returnToMainMenu()
    }

    /**
     * A broadcast reads "DranonorFind|name|gameType|ip". A third field of "Goodbye" instead removes
     * every listed player with that name. Entries are keyed by name alone, so the same name from a
     * new address updates the existing entry.
     */
    fun handleReceivedBroadcast(data: String, l: IpAddress?) {
        val parts = SharedHelpers.split(data, '|')
        // Text that splits into fewer than three parts, or whose first part is not "DranonorFind",
        // is ignored.
        if (parts.size < 3 || parts[0] != "DranonorFind") return

        val name = parts[1]
        // For example, "DranonorFind|Ana|Goodbye" removes every entry named "Ana", then redraws
        // the list.
        val isGoodbye = parts[2] == "Goodbye"

        if (isGoodbye) {
            val iterator = joinablePlayers.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().name == name) {
                    iterator.remove()
                }
            }
            redrawJoinList()
            return
        }

        // A three-part message that is not a goodbye falls through and changes nothing.
        if (parts.size >= 4) {
            val gameTypeStr = parts[2]
            // Case-insensitive match on the enum constant name. If no constant matches, first
            // throws, and refreshJoinablePlayers logs that exception.
            val gameType = JoinablePlayer.GameType::class.java.enumConstants.first {
                StringExtensions.textEquals(it.name, gameTypeStr, true)
            }

            val ipStr = parts[3]
            // The packet's sender address is preferred. The text IP is resolved only when no
            // sender is known or the sender is the any-address. ipAddress always keeps the text
            // form, which clickJoinNib compares with the local IP.
            val ip = if (l == null || l == IpAddress.ANY) IpAddress(InetAddress.getByName(ipStr)) else l
            // Join requests go to port 10664, where listenForJoinRequests receives them.
            val udpInfo = IpEndPoint(ip, 10664)

            // Each broadcast refreshes lastSeen and the endpoint. The list is redrawn only for a
            // new name or a changed game type, so that repeated broadcasts every 0.5 s do not
            // rebuild the UI.
            val player = joinablePlayers.firstOrNull { it.name == name }
            if (player == null) {
                val newPlayer = JoinablePlayer()
                newPlayer.name = name
                newPlayer.gameType = gameType
                newPlayer.endPoint = udpInfo
                newPlayer.ipAddress = ipStr
                newPlayer.lastSeen = GameTime.now()
                joinablePlayers.add(newPlayer)
                redrawJoinList()
            } else {
                player.lastSeen = GameTime.now()
                player.endPoint = udpInfo
                player.ipAddress = ipStr
                if (player.gameType != gameType) {
                    player.gameType = gameType
                    redrawJoinList()
                }
            }
        }
    }

    /**
     * Parses a binary packet into a key-value collection, then acts on its "type". Each record is
     * an int32-length key, one type byte, and a value. Type 0 is a bool, 1 an int32, 2 a string, 3
     * raw bytes, 4 a string array, and 5 a string-to-string map. Any length that is negative or
     * exceeds the remaining bytes, or any unknown type byte, raises an error and returns before
     * dispatch, so a malformed packet triggers no action.
     */
    fun processReceivedData(source: ByteArray?) {
        val collection = PacketCollection()
        val stream = ByteStream()
        // A null source throws here.
        stream.buffer = source!!
        val reader = PacketReader(stream)
        val buffer = reader.scratch as ByteArray
        val p = reader.stream as ByteStream
        collection.values = ValueMap()

        while (true) {
            val position = stream.position
            val output = stream.output
            // Remaining data is measured against the output's size when one is present, otherwise
            // against the buffer's length.
            val size = if (output != null) output.size() else stream.buffer!!.size
            if (position >= size) break

            val keyLength = readLength(reader, stream)
            if (keyLength < 0) {
                Errors.endOfStream()
                return
            }
            val keyBytes = reader.readBytes(keyLength)
            val charset = TextEncoding.primary.charset
            val key = String(keyBytes, charset)

            if (p.read(1, buffer) < 1) {
                Errors.endOfStream()
                return
            }

            val type = buffer[0].toInt()
            val value: Any? = when (type) {
                0 -> {
                    if (p.read(1, buffer) < 1) {
                        Errors.endOfStream()
                        return
                    }
                    // Any nonzero byte reads as true, including values above 127 once masked with
                    // 255.
                    val boolVal = buffer[0].toInt() and 255 > 0
                    boolVal
                }
                1 -> reader.readInt32()
                2 -> {
                    val strLength = readLength(reader, stream)
                    if (strLength < 0) {
                        Errors.endOfStream()
                        return
                    }
                    val strBytes = reader.readBytes(strLength)
                    String(strBytes, charset)
                }
                3 -> {
                    val dataLength = readLength(reader, stream)
                    if (dataLength < 0) {
                        Errors.endOfStream()
                        return
                    }
                    val byteData = reader.readBytes(dataLength)
                    ByteData(byteData)
                }
                4 -> {
                    val arrayLen = readLength(reader, stream)
                    if (arrayLen < 0) {
                        Errors.endOfStream()
                        return
                    }
                    val strArray = arrayOfNulls<String>(arrayLen)
                    for (j in 0 until arrayLen) {
                        val strLength = readLength(reader, stream)
                        if (strLength < 0) {
                            Errors.endOfStream()
                            return
                        }
                        val strBytes = reader.readBytes(strLength)
                        strArray[j] = String(strBytes, TextEncoding.primary.charset)
                    }
                    strArray
                }
                5 -> {
                    val mapSize = readLength(reader, stream)
                    if (mapSize < 0) {
                        Errors.endOfStream()
                        return
                    }
                    val map = ValueMap()
                    for (j in 0 until mapSize) {
                        val k = readLength(reader, stream)
                        if (k < 0) {
                            Errors.endOfStream()
                            return
                        }
                        val entryCharset = TextEncoding.primary.charset
                        val kBytes = reader.readBytes(k)
                        val keyStr = String(kBytes, entryCharset)

                        val vLength = readLength(reader, stream)
                        if (vLength < 0) {
                            Errors.endOfStream()
                            return
                        }
                        val vBytes = reader.readBytes(vLength)
                        map.put(keyStr, String(vBytes, entryCharset))
                    }
                    map
                }
                else -> {
                    Errors.invalidOperation("Unknown type indicator")
                    return
                }
            }
            collection.values.put(key, value)
        }

        val msgType = collection.getString("type")
        // Joiner side: the host accepted. joinSucceeded ends joinRoutine's retry loop at its next
        // check, and the heartbeat timer starts counting from now.
        if (msgType == "JoinSucceed") {
            joinSucceeded = true
            UdpUtilities.instance!!.heartbeatTimer!!.restart()
            otherPlayerName = collection.getString("username")
            instance!!.exitSearchScreen()
            // isHost is set after exitSearchScreen, and onJoinSucceeded runs last, so the callback
            // sees the final state.
            isHost = false
            onJoinSucceeded?.invoke()
        } else if (msgType == "Heartbeat") {
            // Heartbeats only keep the timer from running out; they are not passed to
            // onMessageReceived.
            UdpUtilities.instance!!.heartbeatTimer!!.restart()
        } else {
            onMessageReceived?.invoke(collection)
        }
    }

    /**
     * Reads an int32 length and checks it against the bytes left after it. Example: a 20-byte
     * buffer with position 8 after the read leaves 12, so a length of 15 returns -1, while 12 is
     * accepted.
     */
    private fun readLength(reader: PacketReader, stream: ByteStream): Int {
        val length = reader.readInt32()
        val output = stream.output
        val size = if (output != null) output.size() else stream.buffer!!.size
        return if (length < 0 || length > size - stream.position) -1 else length
    }

    /**
     * Rebuilds the join list from scratch: it destroys all existing entries, then instantiates one
     * prefab per player in list order under the scroll parent. Each entry gets its name, a type
     * label, colours by compatibility, and its list index in JoinFriendsNib, which clickJoinNib
     * uses to find the player again.
     */
    fun redrawJoinList() {
        val version = joinListItems.version()
        var index = 0
        while (true) {
            if (joinListItems.version() != version) {
                Errors.invalidOperation("Collection was modified; enumeration operation may not execute.")
                return
            }
            if (index >= joinListItems.size) break
            EngineObjects.destroy(joinListItems[index])
            index++
        }
        joinListItems.clear()

        val window = WindowControl.instance!!.getWindow("Friends - Join List")
        val lowerBg = window!!.transform().find("lower-bg")
        val mask = lowerBg!!.find("mask")
        val scrollParent = mask!!.find("scroll-parent")

        for (i in joinablePlayers.indices) {
            val nibObj = EngineCore.instantiate(prefabJoinNib) as? GameObject
            nibObj!!.transform().setParent(scrollParent)

            // Each entry sits 151 units below the previous one
            val transform = nibObj.transform()
            // Example: entry i = 2 gives an offset of (0, -302), so it is placed at local (0, 159,
            // 0), starting from y = 461 for the first entry.
            val step = Vector2(0.0f * 151.0f, -1.0f * 151.0f)
            val factor = i.toFloat()
            val offset = Vector2(step.x * factor, step.y * factor)
            val positioned = UiHelpers.setLocalPosition(offset.x + 0.0f, 461.0f + offset.y, 0.0f, transform, nibObj)
            val rotation = positioned.localRotation
            // Rotation and scale are reset to identity only if they differ, and markChanged is
            // called only then.
            if (rotation.x != 0.0f || rotation.y != 0.0f || rotation.z != 0.0f || rotation.w != 1.0f) {
                positioned.localRotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f)
                positioned.markChanged()
            }
            val scaled = nibObj.transform()
            val scale = scaled.localScale
            if (scale.x != 1.0f || scale.y != 1.0f || scale.z != 1.0f) {
                scaled.localScale = Vector3(1.0f, 1.0f, 1.0f)
                scaled.markChanged()
            }

            joinListItems.add(nibObj)

            val usernameTransform = nibObj.transform().find("TextUsername")
            val nameText = usernameTransform!!.gameObject().components.filterIsInstance<TextMeshProUGUI>().firstOrNull()
            val typeText = UiHelpers.findChildObject(nibObj, "TextBattle").components.filterIsInstance<TextMeshProUGUI>().firstOrNull()
            val canvasGroup = nibObj.transform().gameObject().components.filterIsInstance<CanvasGroup>().firstOrNull()
            val circleImage: Graphic? = UiHelpers.findChildObject(nibObj, "circle").components.filterIsInstance<Image>().firstOrNull()

            nameText!!.setText(joinablePlayers[i].name)

            // Types ending in "_NEW" are shown without the suffix; the plain ARENA and TRADE types
            // are labelled "OLD VERSION". The label is then translated.
            var typeName = SharedHelpers.asString(joinablePlayers[i].gameType)
            if (typeName != null) {
                when (typeName) {
                    "ARENA_NEW" -> typeName = "ARENA"
                    "TRADE_NEW" -> typeName = "TRADE"
                    "ARENA" -> typeName = "OLD VERSION"
                    "TRADE" -> typeName = "OLD VERSION"
                }
            }
            typeText!!.setText(TranslationControl.instance!!.translate(typeName))

            // An incompatible entry is shown in the other colour at 0.666 alpha; clickJoinNib also
            // refuses to join it.
            if (joinablePlayers[i].gameType == gameType) {
                typeText.setColor(colCompatible)
                canvasGroup!!.setAlpha(1.0f)
                circleImage!!.setColor(colCompatible)
            } else {
                typeText.setColor(colIncompatible)
                canvasGroup!!.setAlpha(0.666f)
                circleImage!!.setColor(colIncompatible)
            }

            // Takes the first JoinFriendsNib on the entry; the prefab must have one, or the !!
            // below throws.
            var nib: Component? = null
            for (component in nibObj.components) {
                if (component is JoinFriendsNib) {
                    nib = component
                    break
                }
            }
            (nib!! as JoinFriendsNib).index = i
        }
    }

    /**
     * Drops players whose lastSeen is more than 6.0 behind GameTime.now(), since their broadcasts
     * have stopped arriving, and redraws only if one was removed.
     */
    fun removeSilentPlayers() {
        val now = GameTime.now()
        var removed = 0
        val iterator = joinablePlayers.iterator()
        while (iterator.hasNext()) {
            val player = iterator.next()
            if (now - player.lastSeen > 6.0f) {
                iterator.remove()
                removed++
            }
        }

        if (removed > 0) {
            redrawJoinList()
        }
    }

    /**
     * Starts the three lobby roles in order: sending presence broadcasts, reading others'
     * broadcasts on 10663, and accepting join requests on 10664. Sockets still open from earlier
     * are reused rather than reopened. joinSucceeded is cleared before the listener starts, so a
     * stale flag cannot end a new join loop.
     */
    fun startBroadcasting() {
        PersistentContent.instance!!.beginSession()
        if (broadcastClient == null) {
            val client = UdpClient(0)
            broadcastClient = client
            client.socket.setBroadcast(true)
        }
        val broadcast = broadcastAsJoinable()
        broadcastRoutine = broadcast
        startCoroutine(broadcast)
        if (listeningClient == null) {
            val client = UdpClient(10663)
            listeningClient = client
            client.socket.setBroadcast(true)
        }
        val refresh = refreshJoinablePlayers()
        refreshRoutine = refresh
        startCoroutine(refresh)
        if (joinRequestClient == null) {
            joinRequestClient = UdpClient(10664)
        }
        joinSucceeded = false
        val listen = listenForJoinRequests()
        listenRoutine = listen
        startCoroutine(listen)
    }

    /**
     * Joins a listed player. It creates the game socket if needed and connects UdpUtilities to the
     * player's endpoint. It stops any earlier join loop before starting a new one, so only one
     * join loop runs at a time. A null player throws.
     */
    fun startJoinRoutine(player: JoinablePlayer?) {
        if (gameClient == null) {
            gameClient = UdpClient(0)
        }
        val udpUtil = UdpUtilities.instance!!
        val client = gameClient
        udpUtil.connect(client, player!!.endPoint)

        joinRoutineHandle?.let { stopCoroutine(it) }
        val endPoint = player.endPoint
        val routine = joinRoutine(endPoint)
        joinRoutineHandle = routine
        startCoroutine(routine)
    }

    /**
     * Animates "Searching Wifi" with dots on both sides every 0.5 s until stopped. For example,
     * with one dot the text reads ".Searching Wifi." before the translation is applied.
     */
    fun showDots(lg: Color): Coroutine = CoroutineBuilder.create {
        val components = UiHelpers.findInWindow(WindowControl.instance, "Friends - Join List", "lower-bg", "lower-text")
        val text = components.components.filterIsInstance<TextMeshProUGUI>().firstOrNull()
        text!!.setColor(lg)

        var dotCount = 0
        while (true) {
            // dotCount cycles through 1, 2, 3, 0, so the dots grow to three, then vanish.
            dotCount++
            if (dotCount == 4) {
                dotCount = 0
            }
            var dots = ""
            for (i in 0 until dotCount) {
                dots = TextHelpers.concat(SharedHelpers.asString(dots), ".")
            }
            val searchText = UiHelpers.translate(TranslationControl.instance, "Searching Wifi")
            text.setText(UiHelpers.concat(SharedHelpers.asString(dots), searchText) + SharedHelpers.asString(dots))
            yieldValue(WaitForSeconds(0.5f))
        }
    }

    /**
     * Re-sends "DranonorPlay|Join|name|ip" every 0.25 s until processReceivedData sets
     * joinSucceeded or 12 s pass. That allows about 48 attempts.
     */
    fun joinRoutine(address: IpEndPoint?): Coroutine = CoroutineBuilder.create {
        joinSucceeded = false
        val timer = Stopwatch()
        timer.start()

        // Keep sending join requests until the host answers or 12 seconds pass
        do {
            try {
                // The message is rebuilt on each attempt, so the current local IP is sent; "|" is
                // stripped from the name so that the receiver's split keeps four parts.
                val name = StringExtensions.replace(PlayerPrefsStore.getString("username"), "|", "")
                val ip = getLocalIpAddress()
                val message = "DranonorPlay|Join|" + SharedHelpers.asString(name) + "|" + SharedHelpers.asString(ip)
                val encoded = TextEncoding.primary.getBytes(message)
                val length = encoded.size + 1
                val buffer = ByteArray(length)
                buffer[0] = 0
                ArrayUtil.copy(encoded, 1, buffer, 0, encoded.size)

                // A failed send is logged, and the loop still retries after the wait.
                gameClient!!.send(buffer, length, address)
            } catch (e: Exception) {
                ErrorLogger.log(e.toString())
            }

            yieldValue(WaitForSeconds(0.25f))
        } while (!joinSucceeded && timer.elapsedMilliseconds() < 12000L)

        // After a timeout it reports failure, stops UdpUtilities routines, empties the list and
        // goes back to broadcasting, so this side can be found again.
        if (!joinSucceeded) {
            PopupController.showPopup(
                PopupController.instance!!,
                "Failed",
                "Failed to join player. They may have quit the game",
                PopupController.popup_color.blue,
                null
            )
            AudioControl.instance!!.playErrorSound()
            UdpUtilities.instance!!.stopRoutines()
            joinablePlayers.clear()
            redrawJoinList()
            startBroadcasting()
        }
    }

    /**
     * Sends "DranonorFind|name|gameType|ip" to the broadcast address on port 10663 every 0.5 s,
     * until stopped. The name is read once; gameType and the IP are read again for each send. A
     * failed send is logged and the loop continues.
     */
    fun broadcastAsJoinable(): Coroutine = CoroutineBuilder.create {
        val name = StringExtensions.replace(PlayerPrefsStore.getString("username"), "|", "")
        while (true) {
            try {
                val message = "DranonorFind|" + SharedHelpers.asString(name) + "|" + SharedHelpers.asString(gameType) +
                    "|" + SharedHelpers.asString(getLocalIpAddress())
                val encoded = TextEncoding.primary.getBytes(message)
                val length = encoded.size + 1
                val buffer = ByteArray(length)
                buffer[0] = 0
                ArrayUtil.copy(encoded, 1, buffer, 0, encoded.size)
                broadcastClient!!.socket.send(DatagramPacket(buffer, length, IpAddress.BROADCAST.inetAddress, 10663))
            } catch (e: Exception) {
                ErrorLogger.log(e.toString())
            }
            yieldValue(WaitForSeconds(0.5f))
        }
    }

    /**
     * On each pass it drains every packet waiting on the listening socket. It passes each
     * zero-prefixed text, along with the sender's address, to handleReceivedBroadcast, then prunes
     * players that have gone silent. Errors are logged per packet and per pass, so one bad packet
     * does not end the routine.
     */
    fun refreshJoinablePlayers(): Coroutine = CoroutineBuilder.create {
        val remote = RefBox<IpEndPoint>()
        remote.value = IpEndPoint(IpAddress.ANY, 10663)
        while (true) {
            try {
                while (listeningClient!!.available() > 0) {
                    val queue = listeningClient!!.receivedPackets
                    var polled = queue.poll()
                    // available() can report data before the packet reaches the queue, so this
                    // waits in 1 ms sleeps, blocking the calling thread, until it appears.
                    while (polled == null) {
                        Thread.sleep(1L)
                        polled = queue.poll()
                    }
                    val packet = polled as DatagramPacket
                    remote.value = IpEndPoint(IpAddress(packet.address), packet.port)
                    val bytes = packet.data
                    if (bytes.isNotEmpty()) {
                        try {
                            if (bytes[0].toInt() and 255 == 0) {
                                val temp = ByteArray(bytes.size - 1)
                                ArrayUtil.copy(bytes, 0, temp, 1, bytes.size)
                                val str = String(temp, TextEncoding.primary.charset)
                                handleReceivedBroadcast(str, remote.value!!.address)
                            }
                        } catch (e: Exception) {
                            ErrorLogger.log(e.toString())
                        }
                    }
                }
                removeSilentPlayers()
            } catch (e: Exception) {
                ErrorLogger.log(e.toString())
            }
            // Yields with no wait before the next pass.
            yieldValue(null)
        }
    }

    /**
     * Host side of the handshake. On each pass it reads at most one packet from the join-request
     * socket. It remembers the sender of a valid "DranonorPlay|Join" text, then takes that
     * connection and finishes.
     */
    fun listenForJoinRequests(): Coroutine = CoroutineBuilder.create {
        val remote = RefBox<IpEndPoint>()
        remote.value = IpEndPoint(IpAddress.ANY, 10664)
        var requesterName = ""
        var requester: IpEndPoint? = null
        while (true) {
            try {
                if (joinRequestClient!!.available() > 0) {
                    val queue = joinRequestClient!!.receivedPackets
                    var polled = queue.poll()
                    while (polled == null) {
                        Thread.sleep(1L)
                        polled = queue.poll()
                    }
                    val packet = polled as DatagramPacket
                    remote.value = IpEndPoint(IpAddress(packet.address), packet.port)
                    val bytes = packet.data
                    if (bytes.isNotEmpty() && (bytes[0].toInt() and 255) == 0) {
                        val temp = ByteArray(bytes.size - 1)
                        ArrayUtil.copy(bytes, 0, temp, 1, bytes.size)
                        val str = String(temp, TextEncoding.primary.charset)
                        val parts = SharedHelpers.split(str, '|')
                        // A join request reads "DranonorPlay|Join|name|ip" after the leading zero
                        // byte. Anything shorter or with other tags is ignored.
                        if (parts.size >= 4 && parts[0] == "DranonorPlay" && parts[1] == "Join") {
                            requesterName = parts[2]
                            val sender = remote.value!!
                            requester = IpEndPoint(sender.address, sender.port)
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e.toString())
            }

            // Accepts the request. resetNetworking(true, false) stops the lobby roles but keeps
            // this routine and joinRequestClient alive. UdpUtilities is then connected over that
            // socket to the requester before sendJoinSucceed, so the reply travels on the new
            // connection.
            if (requester != null) {
                resetNetworking(true, false)
                otherPlayerName = requesterName
                joinSucceeded = true
                val logMsg = SharedHelpers.asString("Switching to game-specific communication.")
                EngineCore.logger(LogLevel.Log, logMsg)
                AppEnvironment.logHandler?.handle(logMsg, "", LogLevel.Log)
                UdpUtilities.instance!!.connect(joinRequestClient, requester)
                sendJoinSucceed()
                exitSearchScreen()
                // isHost is set after exitSearchScreen and before the callback, which can then
                // read gameConnected.
                isHost = true
                onJoinSucceeded?.invoke()
                // The routine is ending by itself, so its handle is cleared rather than stopped.
                listenRoutine = null
                return@create
            }
            yieldValue(null)
        }
    }

    /**
     * Waits 0.5 s, then closes the broadcast socket. resetNetworking uses this after sending the
     * goodbye.
     */
    fun delayedCleanupBroadcastClient(): Coroutine = CoroutineBuilder.create {
        yieldValue(WaitForSeconds(0.5f))
        cleanupBroadcastClient()
    }

    /**
     * Opens the join screen after a 0.75 s wait. It sets the header, the window, the back button,
     * the debug layout and the four callbacks, fills the title, and starts the dots animation.
     * gameType is assigned before startBroadcasting, so the first presence broadcast already
     * carries the requested type.
     */
    fun delayedShowJoinListRoutine(
        title: String,
        headerColor: MenuController.header_text_col_t,
        buttonColor: MenuController.menu_button_text_col_t,
        onBack: (() -> Unit)?,
        joinSucceededCallback: (() -> Unit)?,
        heartbeatTimeoutCallback: (() -> Unit)?,
        messageCallback: ((PacketCollection) -> Unit)?,
        joinFailedCallback: (() -> Unit)?,
        listTitle: String,
        dotsColor: Color,
        type: JoinablePlayer.GameType
    ): Coroutine = CoroutineBuilder.create {
        yieldValue(WaitForSeconds(0.75f))
        wifiConnectScreenVisible = true
        MainController.instance!!.setHeader(title, headerColor, "")
        WindowControl.instance!!.openWindow("Friends - Join List", WindowControl.window_positioning.right_before_popup)
        MenuController.instance!!.setMenuButton(MenuController.menu_button_icon.back, buttonColor, onBack)
        DebugCanvasLines.instance!!.setLayout(90.9f, 6.25f)
        DebugCanvasLines.instance!!.redraw()
        onJoinSucceeded = joinSucceededCallback
        onHeartbeatTimeout = heartbeatTimeoutCallback
        onMessageReceived = messageCallback
        onJoinFailed = joinFailedCallback
        val topText = UiHelpers.findInWindow(WindowControl.instance, "Friends - Join List", "top-bg", "top-text")
            .components.filterIsInstance<TextMeshProUGUI>().firstOrNull()
        topText!!.setText(listTitle)
        val header = MainController.instance!!.headerText
        // The list title takes a copy of the main header's current colour.
        topText.setColor(header!!.color.copy())
        val dots = showDots(dotsColor.copy())
        showDotsRoutine = dots
        startCoroutine(dots)
        gameType = type
        startBroadcasting()
    }
}

/**
 * The join-list routine of a lobby, with the callbacks in the forms its callers pass (functions,
 * accessor objects); the last argument is unused.
 */
fun delayedShowJoinListRoutine(
    lobby: LobbyControl,
    title: String?,
    headerColor: MenuController.header_text_col_t,
    buttonColor: MenuController.menu_button_text_col_t,
    onBack: Any?,
    joinSucceededCallback: Any?,
    heartbeatTimeoutCallback: Any?,
    messageCallback: Any?,
    joinFailedCallback: Any?,
    listTitle: String?,
    dotsColor: Color,
    type: JoinablePlayer.GameType,
    unused: Any?
): Iterator<Any?> {
    // Wraps a no-argument function as a callback. Any value that is not a Function0, including
    // null, becomes null, so that callback is left unset.
    fun action(f: Any?): (() -> Unit)? = (f as? Function0<*>)?.let { { it.invoke(); Unit } }
    @Suppress("UNCHECKED_CAST")
    val onMessage: ((PacketCollection) -> Unit)? = (messageCallback as? Function1<Any?, Any?>)?.let { f -> { p: PacketCollection -> f.invoke(p); Unit } }
    // Null titles become empty strings.
    return lobby.delayedShowJoinListRoutine(title ?: "", headerColor, buttonColor, action(onBack), action(joinSucceededCallback),
        action(heartbeatTimeoutCallback), onMessage, action(joinFailedCallback), listTitle ?: "", dotsColor, type)
}
