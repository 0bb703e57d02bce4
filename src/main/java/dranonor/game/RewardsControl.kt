/*
 * Runs the rewards screen, where reward tokens permanently unlock four animals, and shows each way
 * to earn tokens: daily logins, hard achievements, a social follow, purchases and a recommendation
 * exchange between two devices. Token counts, unlock flags and recommendation history live in
 * PlayerPrefsStore under string keys. Every redraw method reads those keys fresh, so a change must
 * be written there before the matching redraw runs. The engine reaches the class by name through
 * callMethod, which routes button presses, packets and coroutine requests to the companion helpers
 * and instance methods. The recommendation exchange runs over UDP packets handled in
 * processReceiveData, and awaitingRecommendation tells onOpponentLeft whether a disconnect is
 * expected.
 */
package dranonor.game

import dranonor.engine.CanvasGroup
import dranonor.engine.Component
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.TextMeshProUGUI

import unnamed.ActionFunction
import unnamed.ButtonAction
import unnamed.Color
import unnamed.FieldInfo
import unnamed.FieldType
import unnamed.PlayerPrefsStore
import unnamed.ProtoUtil
import unnamed.StringUtils
import unnamed.WaitForSeconds
import unnamed.replaceString
import unnamed.toInvariantString
import unnamed.toUpperCurrent

/**
 * Holds the per-instance state that the engine reads through getFieldBindings and that the
 * recommendation flow shares between onConnected, processReceiveData and onOpponentLeft.
 * Everything else sits in the companion so other controllers can call it without an instance.
 */
open class RewardsControl : MonoBehaviour() {
    /**
     * True between showMainRewardsScreen and hideRewardsScreen; it is also bound to
     * "rewards_screen_visible" in rewardSettings.
     */
    @JvmField
    var rewardsScreenOpen: Boolean = false
    /**
     * Set when this side has ended a recommendation exchange, by sending a failure or handling
     * Resolve, and expects the peer to disconnect; onOpponentLeft clears it once and skips the
     * error popup.
     */
    @JvmField
    var awaitingRecommendation: Boolean = false
    /**
     * Animal name chosen in ClickedReward and read by UnlockReward to build the unlocked_<name>
     * key; it keeps its value after the unlock.
     */
    @JvmField
    var selectedReward: String? = null

    companion object {
        /**
         * Engine field bindings that map "last_pressed_unlock" to selectedReward and
         * "rewards_screen_visible" to rewardsScreenOpen; each accessor casts the target object to
         * RewardsControl, so the bindings only work on instances of this class.
         */
        @JvmField
        val rewardSettings = arrayOf(
            FieldInfo("last_pressed_unlock", FieldType.STRING, { o: Any? -> (o as RewardsControl).selectedReward }, { o: Any?, v: Any? -> (o as RewardsControl).selectedReward = v as String? }, 2.toByte()),
            FieldInfo("rewards_screen_visible", FieldType.BOOLEAN, { o: Any? -> (o as RewardsControl).rewardsScreenOpen }, { o: Any?, v: Any? -> (o as RewardsControl).rewardsScreenOpen = v as Boolean }, 2.toByte())
        )
        @JvmField
        var instance: RewardsControl? = null

        /**
         * Refreshes one animal button: its dimming and icon from the unlock flag, its translated
         * "Permanently Unlock" caption and its upper-cased animal name in the scheme's text color.
         */
        fun updateRewardIcon(obj: GameObject, string: String) {
            val myObject = ProtoUtil.findChild(obj, "Reward Icon")
            var compTemp: Component? = null
            // An animal counts as unlocked when its key holds 1; for "black hole" the key is
            // "unlocked_black hole", the same key getUnlocksRemaining reads.
            if (PlayerPrefsStore.getInt("unlocked_${string.toInvariantString()}")==1) {
                // Unlocked animals are dimmed to 0.2 alpha and their icon is hidden; the button
                // must carry a CanvasGroup, since casting a null search result throws.
                for(a in obj.components){ if(a is CanvasGroup){compTemp = a; break;} }
                (compTemp as CanvasGroup).alpha = 0.2f
                myObject.setActive(false)
            } else {
                for(a in obj.components){ if(a is CanvasGroup){compTemp = a; break;} }
                (compTemp as CanvasGroup).alpha = 1f
                myObject.setActive(true)
                // Only locked animals load an icon image, so an unlocked button never touches
                // ResourceControl.
                ResourceControl.loadRewardIcon(string, myObject.getComponent(Image::class) as Image)
            }
            // Resetting before each search makes a missing component fail at the cast instead of
            // reusing the one found earlier.
            compTemp = null
            for(a in ProtoUtil.findChildObject(obj, "permanently unlock").components){ if(a is TextMeshProUGUI){compTemp = a; break;} }
            val objUnlock = compTemp as TextMeshProUGUI

            StringUtils.setTranslatedText(TranslationControl.instance, "Permanently Unlock", objUnlock)

            compTemp = null
            // The label comes from the object that findChildText returns for the "animal name"
            // child, and the scheme's animalNameColor is passed along with the unlock caption.
            for(a in StringUtils.findChildText(objUnlock, ColorSchemeControl.instance!!.schemePrefab!!.animalNameColor, obj, "animal name").components){ if(a is TextMeshProUGUI){compTemp = a; break;} }
            val objAnimalName = compTemp as TextMeshProUGUI

            // Both translateAnimal and the color scheme must return non-null values, or the !!
            // throws.
            objAnimalName.text = TranslationControl.instance!!.translateAnimal(string)!!.toUpperCurrent()
            objAnimalName.color = ColorSchemeControl.instance!!.schemePrefab!!.animalNameTextColor
        }

        /**
         * Refreshes the four animal buttons under "To Unlock": first icons and dimming through
         * updateRewardIcon, then background and trim colors from the current color scheme.
         */
        fun redrawRewardAnimalButtons() {
            val rewardsWindow = ProtoUtil.findInWindow(WindowControl.instance, "Rewards - Main")

            val dragonButton = ProtoUtil.findChild(rewardsWindow, "To Unlock", "Reward - dragon")
            val blackHoleButton = ProtoUtil.findChild(rewardsWindow, "To Unlock", "Reward - black hole")
            val plasmaButton = ProtoUtil.findChild(rewardsWindow, "To Unlock", "Reward - plasma")
            // Same lookup as the three above, done through Transform.find; a missing child throws
            // at the !!.
            val unicornButton = rewardsWindow.transform.find("To Unlock")!!.find("Reward - unicorn")!!.gameObject

            updateRewardIcon(dragonButton, "dragon")
            updateRewardIcon(blackHoleButton, "black hole")
            updateRewardIcon(plasmaButton, "plasma")
            updateRewardIcon(unicornButton, "unicorn")


            // The bg colors go through a chain: each findChildImage call takes the Image found on
            // the previous result plus the next button and its "bg" child, passing black hole,
            // then plasma, then unicorn. The Image on the last result is colored bgColor directly.
            var compTemp : Component? = null
            for(a in ProtoUtil.findChildInTransform(dragonButton.transform, "bg").components){ if(a is Image){compTemp = a; break;} }
            val dragonButtonImage = StringUtils.findChildImage(compTemp as Image, ColorSchemeControl.instance!!.schemePrefab!!.bgColor, blackHoleButton, "bg")
            compTemp = null
            for(a in dragonButtonImage.components){ if(a is Image){compTemp = a; break;} }
            val blackHoleButtonImage = StringUtils.findChildImage(compTemp as Image, ColorSchemeControl.instance!!.schemePrefab!!.bgColor, plasmaButton, "bg")
            compTemp = null
            for(a in blackHoleButtonImage.components){ if(a is Image){compTemp = a; break;} }
            val plasmaButtonImage = StringUtils.findChildImage(compTemp as Image, ColorSchemeControl.instance!!.schemePrefab!!.bgColor, unicornButton, "bg")
            compTemp = null

            for(a in plasmaButtonImage.components){ if(a is Image){compTemp = a; break;} }
            (compTemp as Image).color = ColorSchemeControl.instance!!.schemePrefab!!.bgColor

            compTemp = null

            // Every button's bg/trim Image gets trimColor, so all four buttons must have that
            // child path.
            for(a in dragonButton.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp = a; break;} }
            (compTemp as Image).color = ColorSchemeControl.instance!!.schemePrefab!!.trimColor

            compTemp = null

            for(a in blackHoleButton.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp = a; break;} }
            (compTemp as Image).color = ColorSchemeControl.instance!!.schemePrefab!!.trimColor

            compTemp = null

            for(a in plasmaButton.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp = a; break;} }
            (compTemp as Image).color = ColorSchemeControl.instance!!.schemePrefab!!.trimColor

            compTemp = null

            for(a in unicornButton.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp = a; break;} }
            (compTemp as Image).color = ColorSchemeControl.instance!!.schemePrefab!!.trimColor

        }

        /**
         * Reads reward_tokens and writes it into the counter of the Bottom Right window, also
         * refreshing the "You Have:" header text and color; callers run it after any change to
         * that key.
         */
        fun redrawTokenCount() {
            val rewardsWindow = ProtoUtil.findInWindow(WindowControl.instance, "Rewards - Bottom Right")

            var compTemp : Component? = null
            for(a in ProtoUtil.findChild(rewardsWindow, "bg", "You Have").components){ if(a is TextMeshProUGUI){compTemp = a; break;} }
            val youHaveTitleObj = compTemp as TextMeshProUGUI
            StringUtils.setTranslatedText(TranslationControl.instance, "You Have:", youHaveTitleObj)
            youHaveTitleObj.color = ColorSchemeControl.instance!!.schemePrefab!!.counterColor

            val c = PlayerPrefsStore.getInt("reward_tokens")

            compTemp = null
            for(a in rewardsWindow.transform.find("bg")!!.find("Token Counter")!!.find("black circle")!!.find("Text")!!.gameObject.components){ if(a is TextMeshProUGUI){compTemp = a; break;} }

            // For 0 the text becomes "<color=#ff0000>0" joined with "</color>"; for 3 it is simply
            // "3".
            val youHaveCountObj = compTemp as TextMeshProUGUI

            // An empty token count is shown in red
            if (c == 0) StringUtils.setConcatenatedText("<color=#ff0000>" + c.toInvariantString(),"</color>", youHaveCountObj)
            else youHaveCountObj.text = c.toInvariantString().toString()
        }

        /**
         * Explains that tokens come as daily login rewards; it is used for the day buttons while
         * their token is unclaimed and for ShowGenericDailyLoginPopup. The sprite tag is appended
         * after translation, so it never reaches the translator.
         */
        fun showDailyLoginPopup() {
            AudioControl.instance!!.playPopupSfx()
            PopupController.instance!!.showPopup(TranslationControl.instance!!.translateRaw("REWARD TOKENS"), StringUtils.translate(TranslationControl.instance, "You can receive Reward Tokens as Daily Login Rewards!") + " " + "<sprite=\"token_sheet\" name=\"token_sheet_0\">".toInvariantString(), PopupController.popup_color.lt_grey, null)

        }

        /**
         * Finishes a successful recommendation on either side: sets got_recommender_token, adds
         * one token (2 becomes 3), dismisses the current popup and returns to the base menu
         * gradient. It does not call redrawTokenCount.
         */
        fun grantRecommenderToken() {
            // PlayerPrefsStore.setInt takes the value first and the key second, here and
            // everywhere in this class.
            PlayerPrefsStore.setInt(1, "got_recommender_token")
            PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("reward_tokens") + 1, "reward_tokens")
            PopupController.instance!!.dismiss()
            AudioControl.instance!!.playSfx("reveal3", 1f, 0.85f)

            MainController.instance!!.transitionGradient(ColorSchemeControl.instance!!.schemePrefab!!.legacyGradient,ColorSchemeControl.instance!!.schemePrefab!!.baseGradient, "legacy_gradient", "base_gradient")
            MenuController.instance!!.fadeIn(1f)
        }

        /**
         * Tells the peer why this side refused, using this side's code 1, 2 or 3; the receiver's
         * Fail branch in processReceiveData swaps 1 and 2 so the message reads from its own point
         * of view.
         */
        fun sendFailure(number: Int) {
            val packet = PacketCollection()
            packet.putString("type", "Fail")
            packet.putInt(number, "failure_code")
            UdpUtilities.instance!!.sendPacket(packet)
        }

        /**
         * Sends a Resolve packet whose I_recommended flag is true when this player recommended the
         * peer. The peer records the relation, grants itself a token and answers with
         * Resolve_Echo.
         */
        fun sendResolve(recommended: Boolean) {
            val resolvePack = StringUtils.newPacketCollection("type", "Resolve")
            resolvePack.payload.putBoolean("I_recommended", recommended)
            UdpUtilities.instance!!.sendPacket(resolvePack)
        }

        /**
         * Styles the social-follow token button and sets its title and dimming from the player
         * count, the social type and the got_youtube_token flag.
         */
        fun redrawYoutubeButton() {
            val getToken = ProtoUtil.findInWindow(WindowControl.instance, "Rewards - Main", "Get Tokens", "Get Token - Recommend")

            var compTemp : Component? = null
            for(a in ProtoUtil.findChildObject(getToken, "bg").components){ if(a is Image){compTemp = a; break;} }
            val bgImage = compTemp as Image
            bgImage.color = ColorSchemeControl.instance!!.schemePrefab!!.bgColor

            compTemp = null
            for(a in getToken.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp = a; break;} }
            val trimImage = StringUtils.findChildImage(compTemp as Image, ColorSchemeControl.instance!!.schemePrefab!!.trimColor, getToken, "title")
            compTemp = null
            for(a in trimImage.components){ if(a is TextMeshProUGUI){compTemp = a; break;} }
            val trimTitle = compTemp as TextMeshProUGUI
            trimTitle.color = ColorSchemeControl.instance!!.schemePrefab!!.titleColor

            compTemp = null
            // With no players the button is masked as "???" and dimmed, and the method returns
            // before the social title or claim state is applied; ClickedYoutubeSubscribe ignores
            // presses in the same case.
            if (MainController.playerCount()==0){
                trimTitle.text = "???"
                for (a in getToken.components){ if(a is CanvasGroup){compTemp = a; break;} }
                (compTemp as CanvasGroup).alpha=0.2f
                return
            }
            val socialType = MenuController.socialType
            // Only youtube and tiktok set a title; any other social type leaves the title text as
            // it was.
            if (socialType == MenuController.social_type.youtube) StringUtils.setTranslatedText(TranslationControl.instance, "Subscribe to Youtube Channel", trimTitle)
            else if (socialType == MenuController.social_type.tiktok) StringUtils.setTranslatedText(TranslationControl.instance, "Favorite on TikTok", trimTitle)

            // Once got_youtube_token is 1 the button stays at 0.2 alpha; delayedGrantYoutubeReward
            // sets that flag and then calls this method.
            if (PlayerPrefsStore.getInt("got_youtube_token")==1){
                for (a in getToken.components){ if(a is CanvasGroup){compTemp = a; break;} }
                (compTemp as CanvasGroup).alpha=0.2f
            } else {
                for (a in getToken.components){ if(a is CanvasGroup){compTemp = a; break;} }
                (compTemp as CanvasGroup).alpha=1.0f
            }
        }

        /**
         * Styles the purchase button and fills its title with the store price by replacing the
         * "$999" placeholder in the translated text.
         */
        fun redrawBuyTokenButton() {
            val getToken = ProtoUtil.findInWindow(WindowControl.instance, "Rewards - Main", "Get Tokens", "Get Token - Purchase")

            var compTemp : Component? = null
            for(a in ProtoUtil.findChildObject(getToken, "bg").components){ if(a is Image){compTemp = a; break;} }
            val bgImage = compTemp as Image
            bgImage.color = ColorSchemeControl.instance!!.schemePrefab!!.bgColor

            compTemp = null
            for(a in getToken.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp = a; break;} }
            val trimImage = StringUtils.findChildImage(compTemp as Image, ColorSchemeControl.instance!!.schemePrefab!!.trimColor, getToken, "title")
            compTemp = null
            for(a in trimImage.components){ if(a is TextMeshProUGUI){compTemp = a; break;} }
            val trimTitle = compTemp as TextMeshProUGUI
            // Example: with a price of "$0.99", "Buy With Money ($999 each)" becomes "Buy With
            // Money ($0.99 each)".
            trimTitle.text = TranslationControl.instance!!.translateRaw("Buy With Money ($999 each)")!!.replaceString("$999", InAppPurchaseControl.instance!!.price)
            trimTitle.color = ColorSchemeControl.instance!!.schemePrefab!!.titleColor

            compTemp = null
            for (a in getToken.components){ if(a is CanvasGroup){compTemp = a; break;} }
            // The button is at full alpha only when the store is available and canAffordTokens(1)
            // holds; otherwise it is dimmed, which is the same test ClickBuyRewardTokens applies.
            if (InAppPurchaseControl.instance!!.available){
                if(!canAffordTokens(1)) (compTemp as CanvasGroup).alpha=0.2f
                else (compTemp as CanvasGroup).alpha=1.0f
            } else (compTemp as CanvasGroup).alpha=0.2f
        }

        /**
         * Counts the animals still locked: 4 minus one for each of the four unlocked_<name> keys
         * that equals 1, so the result lies in 0..4.
         */
        fun getUnlocksRemaining(): Int {
            var unlocksRemaining = 4
            if (PlayerPrefsStore.getInt("unlocked_dragon")==1) unlocksRemaining -= 1
            if (PlayerPrefsStore.getInt("unlocked_unicorn")==1) unlocksRemaining -= 1
            if (PlayerPrefsStore.getInt("unlocked_plasma")==1) unlocksRemaining -= 1
            if (PlayerPrefsStore.getInt("unlocked_black hole")==1) unlocksRemaining -= 1
            return unlocksRemaining
        }

        /**
         * Allows buying cost tokens only while the tokens held plus cost do not exceed the locked
         * animals. Example: 3 locked and 1 held gives 3 - 1 = 2, so a cost of 1 or 2 passes and a
         * cost of 3 fails; with everything unlocked and 0 held, 0 >= 1 fails.
         */
        fun canAffordTokens(cost:Int): Boolean {
            return (getUnlocksRemaining()-PlayerPrefsStore.getInt("reward_tokens")) >= cost
        }

        /**
         * Shows the popup for a refused recommendation. Code 1 means this player already
         * recommended the peer, 2 means the peer already recommended this player, and 3 means both
         * already have a recommender. Any other code only plays the sound and runs the return
         * transition.
         */
        fun showFailure(code: Int) {
            AudioControl.instance!!.playPopupSfx()

            when(code){
                // PLAYER_NAME is replaced after the two translated parts are joined, so the
                // placeholder passes through translation intact; code 3 has no name to fill.
                1 -> PopupController.instance!!.showPopup(TranslationControl.instance!!.translateSimple("ERROR"), (StringUtils.translate(TranslationControl.instance, "You already recommended Dranonor to PLAYER_NAME") + "\n\n" + StringUtils.translate(TranslationControl.instance, "Recommend the game to someone new to receive the Reward!")).replaceString("PLAYER_NAME", LobbyControl.instance!!.otherPlayerName),  PopupController.popup_color.lt_grey, null)
                2 -> PopupController.instance!!.showPopup(TranslationControl.instance!!.translateSimple("ERROR"), (StringUtils.translate(TranslationControl.instance, "PLAYER_NAME already recommended Dranonor to you!") + "\n\n" + StringUtils.translate(TranslationControl.instance, "Recommend the game to someone new to receive the Reward!")).replaceString("PLAYER_NAME", LobbyControl.instance!!.otherPlayerName),  PopupController.popup_color.lt_grey, null)
                3 -> PopupController.instance!!.showPopup(TranslationControl.instance!!.translateSimple("ERROR"), (StringUtils.translate(TranslationControl.instance, "Both of you have already had someone recommend Dranonor to you.") + "\n\n" + StringUtils.translate(TranslationControl.instance, "Recommend the game to someone new to receive the Reward!")),  PopupController.popup_color.lt_grey, null)
            }
            // The transition back to the base gradient and the fade-in run for every code, after
            // the popup.
            MainController.instance!!.transitionGradient(ColorSchemeControl.instance!!.schemePrefab!!.legacyGradient,ColorSchemeControl.instance!!.schemePrefab!!.baseGradient, "legacy_gradient", "base_gradient")
            MenuController.instance!!.fadeIn(1f)

        }

    }

    /**
     * Returns the shared companion array, so every instance reports the same binding objects.
     */
    final override fun getFieldBindings(): Array<FieldInfo> {
        return rewardSettings
    }

    // Dispatches engine messages by method name; unknown names or arguments fall through to NOT_FOUND
    final override fun callMethod(name: String, args: Array<Any?>): Any? {
        when (name) {
            "ProcessReceiveData" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is PacketCollection?) {
                    processReceiveData(arg as PacketCollection)
                    return Unit
                }
            }
            "ShowMainRewardsScreen" -> if (args.isEmpty()) {
                showMainRewardsScreen()
                return Unit
            }
            "SendResolveEcho" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Boolean) {
                    val echoPacket = StringUtils.newPacketCollection("type", "Resolve_Echo")
                    echoPacket.payload.putBoolean("I_recommended", arg)
                    UdpUtilities.instance!!.sendPacket(echoPacket)
                    return Unit
                }
            }
            "SendResolve" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Boolean) {
                    sendResolve(arg)
                    return Unit
                }
            }
            "ClickedThirtyDaysInARow" -> if (args.isEmpty()) {
                if (PlayerPrefsStore.getInt("got_1_day_token") == 1) {
                    showTokenAlreadyUnlocked()
                    return Unit
                }
                showDailyLoginPopup()
                return Unit
            }
            "PressIRecommended" -> if (args.isEmpty()) {
                PopupController.instance!!.showWaiting("Receiving Reward")
                sendResolve(true)
                return Unit
            }
            "UnlockReward" -> if (args.isEmpty()) {
                var tokens = PlayerPrefsStore.getInt("reward_tokens")
                if (tokens == 0) {
                    PopupController.instance!!.showPopup(TranslationControl.instance!!.translateRaw("REWARD TOKENS"), StringUtils.translate(TranslationControl.instance, "Not enough Reward Tokens!") + " " + "<sprite=\"token_sheet\" name=\"token_sheet_0\">".toInvariantString(), PopupController.popup_color.lt_grey, null)
                    return Unit
                }
                // The key is built the same way as in updateRewardIcon and ClickedReward, so the
                // unlock shows on the next redraw.
                PlayerPrefsStore.setInt(1, "unlocked_${selectedReward.toInvariantString()}")
                AudioControl.instance!!.playSfx("reveal3", 1f, 0.85f)
                PopupController.instance!!.showRewardUnlocked(selectedReward)
                tokens--
                PlayerPrefsStore.setInt(tokens, "reward_tokens")
                redrawTokenCount()
                redrawRewardAnimalButtons()
                return Unit
            }
            "TranslateOne" -> if (args.size == 2) {
                val obj = args[0]
                if (obj is GameObject?) {
                    val rewardName = args[1]
                    if (rewardName is String?) {
                        updateRewardIcon(obj as GameObject, rewardName as String)
                        return Unit
                    }
                }
            }
            "RedrawTokenCount" -> if (args.isEmpty()) {
                redrawTokenCount()
                return Unit
            }
            "PressTheyRecommended" -> if (args.isEmpty()) {
                PopupController.instance!!.showWaiting("Receiving Reward")
                sendResolve(false)
                return Unit
            }
            "ShowGenericDailyLoginPopup" -> if (args.isEmpty()) {
                showDailyLoginPopup()
                return Unit
            }
            "ClickedHardAchievements" -> if (args.isEmpty()) {
                if (PlayerPrefsStore.getInt("got_hard_achieves_token") == 1) {
                    showTokenAlreadyUnlocked()
                    return Unit
                }
                val completed = PlayerPrefsStore.getInt("achieves_n_hard")
                val total = AchievementsControl.instance!!.hardTotal
                AudioControl.instance!!.playPopupSfx()
                val intro = TranslationControl.instance!!.translateRaw("If you complete all Hard Achievements, you will receive 1 Reward Token!")
                // translateRaw must return non-null here or the !! throws; NUM_COMPLETE and TOTAL
                // are replaced after translation.
                val progress = TranslationControl.instance!!.translateRaw("So far, you've completed <b>NUM_COMPLETE</b> of the <b>TOTAL</b> Hard Achievements")!!
                    .replace("NUM_COMPLETE", completed.toInvariantString().toString())
                    .replace("TOTAL", total.toInvariantString().toString())
                PopupController.instance!!.showPopup(TranslationControl.instance!!.translateRaw("REWARD TOKENS"), intro.toInvariantString() + " " + "<sprite=\"token_sheet\" name=\"token_sheet_0\">".toInvariantString() + "\n\n" + progress.toInvariantString(), PopupController.popup_color.lt_grey, null)
                return Unit
            }
            "ExitRewardsScreen" -> if (args.isEmpty()) {
                exitRewardsScreen()
                return Unit
            }
            "ClickedSendRecieve" -> if (args.isEmpty()) {
                PopupController.instance!!.closePopup()
                hideRewardsScreen()
                val lobby = LobbyControl.instance!!
                val title = TranslationControl.instance!!.translateSimple("SEND/RECEIVE RECOMMENDATION")
                val description = TranslationControl.instance!!.translateRaw("First, get your friend to download Dranonor. Next, both of you must be connected to the same WiFi network and stay on this screen.")
                lobby.resetJoinListing()
                lobby.startCoroutine(lobby.delayedShowJoinListRoutine(title,
                    MenuController.header_text_col_t.dark_header_text,
                    MenuController.menu_button_text_col_t.legacy_yellow, GameAction(this, 3.toByte()),
                    ButtonAction(this, 0.toByte()), ButtonAction(this, 1.toByte()), { packet: PacketCollection -> ActionFunction(this, 12.toByte()).invoke(packet); Unit },
                    ButtonAction(this, 2.toByte()), description, Color(1f, 1f, 1f, 1f),
                    JoinablePlayer.GameType.RECOMMENDATION))
                return Unit
            }
            "DestroyRewardsScreen" -> if (args.isEmpty()) {
                hideRewardsScreen()
                return Unit
            }
            "GetNumUnlocksRemaining" -> if (args.isEmpty()) {
                return getUnlocksRemaining()
            }
            "ExitSendReceiveScreen" -> if (args.isEmpty()) {
                LobbyControl.instance!!.exitSearchScreen()
                LobbyControl.instance!!.resetNetworking(true, true)
                startCoroutine(gotoRewardsScreen(0.75f))
                return Unit
            }
            "OnTryToJoinSelf" -> if (args.isEmpty()) {
                onTryToJoinSelf()
                return Unit
            }
            "GotoRewardsScreen" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Number) {
                    return gotoRewardsScreen(arg.toFloat())
                }
            }
            "ClickedEightDaysInARow" -> if (args.isEmpty()) {
                if (PlayerPrefsStore.getInt("got_8_day_token") == 1) {
                    showTokenAlreadyUnlocked()
                    return Unit
                }
                showDailyLoginPopup()
                return Unit
            }
            "CanBuyToken" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Int) {
                    return canAffordTokens(arg)
                }
            }
            "ClickBuyRewardTokens" -> if (args.isEmpty()) {
                if (InAppPurchaseControl.instance!!.available) {
                    if (canAffordTokens(1)) {
                        AudioControl.instance!!.playPopupSfx()
                        PopupController.instance!!.showBuyTokens()
                    }
                    return Unit
                }
                InAppPurchaseControl.instance!!.retryConnection(true)
                return Unit
            }
            "RedrawBuyTokenButton" -> if (args.isEmpty()) {
                redrawBuyTokenButton()
                return Unit
            }
            "ClickBuyRewardToken" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Int) {
                    if (canAffordTokens(arg)) {
                        when (arg) {
                            1 -> InAppPurchaseControl.instance!!.purchase("reward_token_1")
                            2 -> InAppPurchaseControl.instance!!.purchase("reward_token_2")
                            3 -> InAppPurchaseControl.instance!!.purchase("reward_token_3")
                            4 -> InAppPurchaseControl.instance!!.purchase("reward_token_4")
                        }
                    }
                    return Unit
                }
            }
            "ClickedYoutubeSubscribe" -> if (args.isEmpty()) {
                if (MainController.playerCount() != 0) {
                    if (PlayerPrefsStore.getInt("got_youtube_token") == 1) {
                        showTokenAlreadyUnlocked()
                        return Unit
                    }
                    AudioControl.instance!!.playPopupSfx()
                    PopupController.instance!!.showYoutubeSubscribe()
                }
                return Unit
            }
            "DelayedGotoRewardsScreen" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Number) {
                    startCoroutine(gotoRewardsScreen(arg.toFloat()))
                    return Unit
                }
            }
            "OnOpponentLeft" -> if (args.isEmpty()) {
                onOpponentLeft()
                return Unit
            }
            "RedrawRewardAnimalButtons" -> if (args.isEmpty()) {
                redrawRewardAnimalButtons()
                return Unit
            }
            "ShowFailure" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Int) {
                    showFailure(arg)
                    return Unit
                }
            }
            "OnConnected" -> if (args.isEmpty()) {
                onConnected()
                return Unit
            }
            "PressYesOnYoutubeSubscribe" -> if (args.isEmpty()) {
                pressYesOnYoutubeSubscribe()
                return Unit
            }
            "RedrawYoutubeButton" -> if (args.isEmpty()) {
                redrawYoutubeButton()
                return Unit
            }
            "SendFail" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is Int) {
                    sendFailure(arg)
                    return Unit
                }
            }
            "DelayedGrantYoutubeReward" -> if (args.isEmpty()) {
                return delayedGrantYoutubeReward()
            }
            "ReceiveRecommenderToken" -> if (args.isEmpty()) {
                grantRecommenderToken()
                return Unit
            }
            "ShowTokenAlreadyUnlocked" -> if (args.isEmpty()) {
                showTokenAlreadyUnlocked()
                return Unit
            }
            "ClickedReward" -> if (args.size == 1) {
                val arg = args[0]
                if (arg is String?) {
                    AudioControl.instance!!.playPopupSfx()
                    if (PlayerPrefsStore.getInt("unlocked_${arg.toInvariantString()}") == 1) {
                        PopupController.instance!!.showPopup(TranslationControl.instance!!.translateSimple("ERROR"), TranslationControl.instance!!.translateRaw("You have already unlocked that reward!"), PopupController.popup_color.lt_grey, null)
                        return Unit
                    }
                    selectedReward = arg
                    PopupController.instance!!.showUnlockConfirm(arg)
                    return Unit
                }
            }
        }
        // Reached for unknown names and for known names whose argument count or types do not
        // match.
        return MonoBehaviour.NOT_FOUND
    }

    /**
     * Hides the rewards windows, then runs the same gradient transition and fade-in used after
     * failures and granted tokens.
     */
    fun exitRewardsScreen() {
        hideRewardsScreen()
        MainController.instance!!.transitionGradient(ColorSchemeControl.instance!!.schemePrefab!!.legacyGradient,ColorSchemeControl.instance!!.schemePrefab!!.baseGradient, "legacy_gradient", "base_gradient")
        MenuController.instance!!.fadeIn(1f)
    }


    /**
     * Starts the recommendation check once a game connection exists, refusing relations already
     * known locally before it asks the peer for its history.
     */
    fun onConnected() {
        if (LobbyControl.instance!!.gameConnected){
            var compareResult = 0
            // Scans the stored list player_I_recommended_0 to n-1; with
            // n_players_I_have_recommended at 2 it compares the peer's name against indexes 0 and
            // 1. A match yields code 1, which takes precedence over code 2.
            for (i in 0 until PlayerPrefsStore.getInt("n_players_I_have_recommended")){
                if (PlayerPrefsStore.getString("player_I_recommended_$i")==LobbyControl.instance!!.otherPlayerName){
                    compareResult = 1
                    break
                }
            }
            if (compareResult==0 && PlayerPrefsStore.getString("player_who_recommended_me")==LobbyControl.instance!!.otherPlayerName){
                compareResult = 2
            }
            // On refusal this side shows its popup, marks the coming disconnect as expected and
            // sends the code so the peer shows the mirrored message.
            if (compareResult!=0){
                showFailure(compareResult)
                awaitingRecommendation = true
                sendFailure(compareResult)
                return
            }
            // With no local conflict the peer is asked for its history, which the "Please Send
            // History" branch of processReceiveData answers.
            val historyCheck = StringUtils.newPacketCollection("type", "Please Send History")
            UdpUtilities.instance!!.sendPacket(historyCheck)
        }
    }

    /**
     * Handles the recommendation protocol by packet type. One side sends Please Send History and
     * the peer answers with History. The asking side then waits for a decision, sends Resolve or
     * sends Fail, and the Resolve receiver replies with Resolve_Echo; both Resolve sides record
     * the relation and grant a token.
     */
    fun processReceiveData(data: PacketCollection) {
        val type = data.getString("type")

        when(type)
        {
            "Fail" -> {
                val code = data.getInt("failure_code")
                // The code is from the sender's point of view, so 1 and 2 are swapped
                when(code){
                    1 -> showFailure(2)
                    2 -> showFailure(1)
                    else -> showFailure(code)
                }
                LobbyControl.instance!!.resetJoinListing()
            }
            "Please Send History" -> {
                val alreadyRecommended = StringUtils.newPacketCollection("type", "History")
                // Reports whether a recommender name is stored for this player, which the asking
                // side reads in its History branch.
                val alreadyRecommendedValue = (!PlayerPrefsStore.getString("player_who_recommended_me").equals(""))
                alreadyRecommended.payload.putBoolean("already_recommended", alreadyRecommendedValue)
                UdpUtilities.instance!!.sendPacket(alreadyRecommended)
            }
            "History" -> {
                // The peer's flag says whether the peer already has a recommender.
                val alreadyRecommended = data.getValue(false, "already_recommended") as Boolean
                var compareResult = false
                var compareMe = false

                // compareResult and compareMe are exact opposites: compareResult is true when this
                // player has no stored recommender, and compareMe when one is stored.
                if (PlayerPrefsStore.getString("player_who_recommended_me").equals("")) compareResult=true
                if (!PlayerPrefsStore.getString("player_who_recommended_me").equals("")) compareMe=true

                // Cases for (peer already recommended, this player already recommended): (no, no)
                // shows the waiting screen here and tells the peer to wait; (no, yes) sends
                // Resolve(true); (yes, no) sends Resolve(false); (yes, yes) refuses with code 3.
                if (!alreadyRecommended){
                    if (compareResult){
                        AudioControl.instance!!.playPopupSfx()
                        PopupController.instance!!.showWaitingScreen()

                        val waitingShow = PacketCollection()
                        waitingShow.putString("type", "Show Waiting Screen")
                        UdpUtilities.instance!!.sendPacket(waitingShow)
                        return
                    }
                    else if (compareMe) {
                        sendResolve(true)
                        return
                    }
                }

                if (alreadyRecommended){
                    if(compareResult) sendResolve(false);
                    else if(compareMe){
                        showFailure(3)
                        // The flag is set between the popup and the Fail packet, so the disconnect
                        // that follows is not reported as the peer leaving midway.
                        awaitingRecommendation = true
                        sendFailure(3)
                    }
                }
            }
            "Show Waiting Screen" -> {
                // Shown on the peer of the side that shows showWaitingScreen, with that player's
                // name filled in.
                PopupController.instance!!.showWaiting(TranslationControl.instance!!.translateRaw("Waiting for PLAYER_NAME to make a decision")!!.replaceString("PLAYER_NAME", LobbyControl.instance!!.otherPlayerName))
            }
            "Resolve" -> {
                // I_recommended is the sender's view. True means the sender recommended this
                // player, so the sender's name is stored as this player's recommender; false
                // appends the sender to this player's recommended list. Example: with
                // n_players_I_have_recommended at 2, the name goes to player_I_recommended_2 and
                // the count becomes 3.
                val recommended = data.getValue(false, "I_recommended") as Boolean
                if (recommended) PlayerPrefsStore.setString("player_who_recommended_me", LobbyControl.instance!!.otherPlayerName)
                else {
                    val myCount = PlayerPrefsStore.getInt("n_players_I_have_recommended")
                    PlayerPrefsStore.setString("player_I_recommended_$myCount", LobbyControl.instance!!.otherPlayerName)
                    PlayerPrefsStore.setInt(myCount + 1, "n_players_I_have_recommended")
                }
                // This side marks the disconnect as expected and grants its token, then echoes the
                // same flag so the sender records the mirrored relation.
                awaitingRecommendation=true
                grantRecommenderToken()

                val echoPacket = PacketCollection()
                echoPacket.putString("type", "Resolve_Echo")
                echoPacket.payload.putBoolean("I_recommended", recommended)
                UdpUtilities.instance!!.sendPacket(echoPacket)
            }
            "Resolve_Echo" -> {
                // The echo carries the flag this side sent. True appends the peer to this player's
                // recommended list and false stores the peer as this player's recommender,
                // mirroring the Resolve branch.
                val recommended = data.getValue(false, "I_recommended") as Boolean
                if (recommended) {
                    val myCount = PlayerPrefsStore.getInt("n_players_I_have_recommended")
                    PlayerPrefsStore.setString("player_I_recommended_$myCount", LobbyControl.instance!!.otherPlayerName)
                    PlayerPrefsStore.setInt(myCount + 1, "n_players_I_have_recommended")
                } else PlayerPrefsStore.setString("player_who_recommended_me", LobbyControl.instance!!.otherPlayerName)
                grantRecommenderToken()
                LobbyControl.instance!!.resetJoinListing()
            }
        }
    }

    /**
     * An expected disconnect is absorbed once and the flag cleared; any other disconnect shows an
     * error and returns to the base gradient.
     */
    fun onOpponentLeft() {
        if(awaitingRecommendation){
            awaitingRecommendation = false
            return
        }
        AudioControl.instance!!.playPopupSfx()
        PopupController.instance!!.showPopup(TranslationControl.instance!!.translateSimple("ERROR"), TranslationControl.instance!!.translateRaw("Other player left midway through recommendation"), PopupController.popup_color.lt_grey, null)
        MainController.instance!!.transitionGradient(ColorSchemeControl.instance!!.schemePrefab!!.legacyGradient,ColorSchemeControl.instance!!.schemePrefab!!.baseGradient, "legacy_gradient", "base_gradient")
        MenuController.instance!!.fadeIn(1f)
    }
    
    fun onTryToJoinSelf() {
        PopupController.instance!!.showPopup(TranslationControl.instance!!.translateRaw("RECOMMENDATION"), TranslationControl.instance!!.translateRaw("You cannot recommend the game to yourself!"), PopupController.popup_color.lt_grey, null)
        AudioControl.instance!!.playPopupSfx()
    }

    /**
     * Shared response for token buttons whose got_* key is already 1.
     */
    fun showTokenAlreadyUnlocked() {
            AudioControl.instance!!.playPopupSfx()
            PopupController.instance!!.showPopup(TranslationControl.instance!!.translateRaw("REWARD TOKENS"), TranslationControl.instance!!.translateRaw("You have already unlocked that Reward Token!"), PopupController.popup_color.lt_grey, null)
    }

    /**
     * Builds the whole rewards screen. It opens both windows, refreshes the counter and animal
     * buttons, then styles the earn-token buttons, dimming each one whose got_* flag is 1. The
     * color scheme, translation and window controllers must already exist, since almost every step
     * dereferences them with !!.
     */
    fun showMainRewardsScreen() {
        rewardsScreenOpen = true
        // The menu button becomes a home button wired to ButtonAction id 3 on this instance.
        MenuController.instance!!.setMenuButton(MenuController.menu_button_icon.home, MenuController.menu_button_text_col_t.legacy_yellow, ButtonAction(this, 3.toByte()))

        WindowControl.instance!!.showWindow("Rewards - Main", WindowControl.window_positioning.right_before_popup)
        WindowControl.instance!!.showWindow("Rewards - Bottom Right", WindowControl.window_positioning.right_before_popup)

        // The hard achievements check runs only while that token is unclaimed, and before the
        // redraws below.
        if (PlayerPrefsStore.getInt("got_hard_achieves_token")!=1) AchievementsControl.instance!!.checkHardAchievementsComplete(false)

        redrawTokenCount()
        redrawRewardAnimalButtons()

        val rewardsWindow = ProtoUtil.findInWindow(WindowControl.instance, "Rewards - Main")

        var compTemp : Component? = null
        for(a in ProtoUtil.findChild(rewardsWindow, "To Unlock", "Permanently Unlock").components){ if(a is TextMeshProUGUI){compTemp = a; break;} }
        val permanentlyUnlockObj = compTemp as TextMeshProUGUI
        // The sprite tag is joined after the translated sentence, so only the sentence goes
        // through translation.
        StringUtils.setConcatenatedText(StringUtils.translate(TranslationControl.instance, "Permanently unlock these animals using Reward Tokens") + " ", "<sprite=\"token_sheet\" name=\"token_sheet_0\">".toInvariantString(), permanentlyUnlockObj)
        permanentlyUnlockObj.color = ColorSchemeControl.instance!!.schemePrefab!!.counterColor



        var compTemp2: Component? = null
        for(a in rewardsWindow.transform.find("Get Tokens")!!.find("Header")!!.gameObject.components){ if(a is TextMeshProUGUI){compTemp2 = a; break;} }
        val youHaveTitleObj = compTemp2 as TextMeshProUGUI
        StringUtils.setTranslatedText(TranslationControl.instance, "Get Reward Tokens:", youHaveTitleObj)
        youHaveTitleObj.color = ColorSchemeControl.instance!!.schemePrefab!!.counterColor

        // Each earn-token button follows the same steps: bg gets bgColor, its trim Image and
        // "title" child go through findChildImage, the title is translated and colored, and the
        // CanvasGroup alpha is 0.2 when the matching got_* key is 1, else 1.0.
        val diceObj8 = rewardsWindow.transform.find("Get Tokens")!!.find("Get Token - 8 days in a row")!!.gameObject

        var compTemp4: Component? = null
        for(a in ProtoUtil.findChildObject(diceObj8, "bg").components){ if(a is Image){compTemp4 = a; break;} }
        val bg8Image = compTemp4 as Image
        bg8Image.color = ColorSchemeControl.instance!!.schemePrefab!!.bgColor

        compTemp4 = null
        for(a in diceObj8.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp4 = a; break;} }
        val trim8Image = StringUtils.findChildImage(compTemp4 as Image, ColorSchemeControl.instance!!.schemePrefab!!.trimColor, diceObj8,"title")
        compTemp4 = null
        for(a in trim8Image.components){ if(a is TextMeshProUGUI){compTemp4 = a; break;} }
        val bg8Text = compTemp4 as TextMeshProUGUI

        StringUtils.setTranslatedText(TranslationControl.instance, "Daily Login Reward (Day 8)", bg8Text)
        bg8Text.color = ColorSchemeControl.instance!!.schemePrefab!!.titleColor

        compTemp4 = null
        for (a in diceObj8.components){ if(a is CanvasGroup){compTemp4 = a; break;} }
        if (PlayerPrefsStore.getInt("got_8_day_token") == 1) (compTemp4 as CanvasGroup).alpha=0.2f
        else (compTemp4 as CanvasGroup).alpha=1.0f

        // The object under "Get Token - 30 days in a row" is labeled "Daily Login Reward (Day 1)"
        // and keyed to got_1_day_token, the same key ClickedThirtyDaysInARow checks.
        val diceObj1 = ProtoUtil.findChild(rewardsWindow, "Get Tokens", "Get Token - 30 days in a row")

        compTemp4 = null
        for(a in ProtoUtil.findChildObject(diceObj1, "bg").components){ if(a is Image){compTemp4 = a; break;} }
        val bg1Image = compTemp4 as Image
        bg1Image.color = ColorSchemeControl.instance!!.schemePrefab!!.bgColor

        compTemp4 = null
        for(a in diceObj1.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp4 = a; break;} }
        val trim1Image = StringUtils.findChildImage(compTemp4 as Image, ColorSchemeControl.instance!!.schemePrefab!!.trimColor, diceObj1,"title")
        compTemp4 = null
        for(a in trim1Image.components){ if(a is TextMeshProUGUI){compTemp4 = a; break;} }
        val bg1Text = compTemp4 as TextMeshProUGUI

        StringUtils.setTranslatedText(TranslationControl.instance, "Daily Login Reward (Day 1)", bg1Text)
        bg1Text.color = ColorSchemeControl.instance!!.schemePrefab!!.titleColor

        compTemp4 = null
        for (a in diceObj1.components){ if(a is CanvasGroup){compTemp4 = a; break;} }
        if (PlayerPrefsStore.getInt("got_1_day_token") == 1) (compTemp4 as CanvasGroup).alpha=0.2f
        else (compTemp4 as CanvasGroup).alpha=1.0f

        val diceObjHard = ProtoUtil.findChild(rewardsWindow, "Get Tokens", "Get Token - Hard Achieves")

        compTemp4 = null
        for(a in ProtoUtil.findChildObject(diceObjHard, "bg").components){ if(a is Image){compTemp4 = a; break;} }
        val bgHardImage = compTemp4 as Image
        bgHardImage.color = ColorSchemeControl.instance!!.schemePrefab!!.bgColor

        compTemp4 = null
        for(a in diceObjHard.transform.find("bg")!!.find("trim")!!.gameObject.components){ if(a is Image){compTemp4 = a; break;} }
        val trimHardImage = StringUtils.findChildImage(compTemp4 as Image, ColorSchemeControl.instance!!.schemePrefab!!.trimColor, diceObjHard,"title")
        compTemp4 = null
        for(a in trimHardImage.components){ if(a is TextMeshProUGUI){compTemp4 = a; break;} }
        val trimCompTemp = compTemp4 as TextMeshProUGUI

        StringUtils.setTranslatedText(TranslationControl.instance, "Complete All Hard Achievements", trimCompTemp)
        trimCompTemp.color = ColorSchemeControl.instance!!.schemePrefab!!.titleColor

        compTemp4 = null
        for (a in diceObjHard.components){ if(a is CanvasGroup){compTemp4 = a; break;} }
        if (PlayerPrefsStore.getInt("got_hard_achieves_token") == 1) (compTemp4 as CanvasGroup).alpha=0.2f
        else (compTemp4 as CanvasGroup).alpha=1.0f

        // The social and purchase buttons share their redraw methods with the callMethod entries,
        // so later state changes can refresh them alone.
        redrawYoutubeButton()
        redrawBuyTokenButton()

        DebugCanvasLines.instance!!.setLineSpacing(90.9f, 6.25f)
        DebugCanvasLines.instance!!.refresh()
    }

    /**
     * Coroutine that waits waitTime seconds and sets the REWARDS header, then opens username
     * creation if no username is stored and the rewards screen otherwise; the play button and
     * title are hidden in both cases. It only runs when passed to startCoroutine.
     */
    fun gotoRewardsScreen(waitTime: Float) = iterator<Any?> {
        yield(WaitForSeconds(waitTime))
        MainController.instance!!.setHeader(TranslationControl.instance!!.translateSimple("REWARDS"), MenuController.header_text_col_t.dark_header_text, "")
        // An empty stored username sends the player to username creation first, in the rewards
        // context.
        if (PlayerPrefsStore.getString("username").equals("")) MenuController.instance!!.openUsernameCreation(MenuController.username_creation_context_t.rewards)
        else showMainRewardsScreen()
        MenuController.instance!!.fadeIn(1f)
        MenuController.instance!!.playButtonObject!!.setActive(false)
        MenuController.instance!!.titleObject!!.setActive(false)
    }

    /**
     * After 1.5 seconds it records the social token and adds one token (0 becomes 1), announces
     * it, and redraws the social button, now dimmed, and the counter; the flag and count are
     * written before the redraws read them.
     */
    private fun delayedGrantYoutubeReward() = iterator<Any?> {
        yield(WaitForSeconds(1.5f))
        PlayerPrefsStore.setInt(1, "got_youtube_token")
        PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("reward_tokens") + 1, "reward_tokens")
        val title = TranslationControl.instance!!.translateSimple("Success!")
        val message = StringUtils.translate(TranslationControl.instance, "You have received 1 Reward Token!") + " " + "<sprite=\"token_sheet\" name=\"token_sheet_0\">".toInvariantString()
        PopupController.instance!!.showPopup(title!!.toUpperCurrent(), message, PopupController.popup_color.lt_grey, null)
        AudioControl.instance!!.playSfx("reveal3", 1f, 0.85f)
        redrawYoutubeButton()
        redrawTokenCount()
    }

    /**
     * Closes both rewards windows and the menu panel and returns to the main screen; callers that
     * also need the gradient transition use exitRewardsScreen.
     */
    fun hideRewardsScreen() {
        WindowControl.instance!!.hideWindow("Rewards - Main")
        WindowControl.instance!!.hideWindow("Rewards - Bottom Right")
        MenuController.instance!!.menuPanel!!.setActive(false)
        MainController.instance!!.returnToMainScreen()
        rewardsScreenOpen = false
    }

    /**
     * Grants the social token only when canRedeemYoutube allows it; the loading popup is shown
     * while the coroutine waits 1.5 seconds.
     */
    fun pressYesOnYoutubeSubscribe() {
        if (MenuController.instance!!.canRedeemYoutube()){
            PopupController.instance!!.showLoading("Please Wait", PopupController.popup_color.lt_grey)
            startCoroutine(delayedGrantYoutubeReward())
        }
    }
}
