/*
 * Decides when to ask the player for a rating or a store review, shows the matching popups, and on
 * Android starts the in-app review flow by reflecting on the Unity player's current activity. Two
 * flags in PlayerPrefsStore make the non-forced prompts one-time: "showed_review_screen" for the
 * star popup and "showed_review2_screen" for the store request, each set to 1 once shown. A
 * five-star click stores "player_loves_game", which later lets attemptRatePopup skip its random
 * roll. Picking a star hides the stars and shows a spinner. DelayedCloseRateScreen then closes
 * everything after a second and shows an ad that AttemptRateScreenPart1 held back.
 */
package dranonor.game

import dranonor.engine.MonoBehaviour
import unnamed.BinaryFunction
import unnamed.ChainUtils
import unnamed.ConfigHolder3
import unnamed.DebugLogHolder
import unnamed.DispatchTask
import unnamed.FieldInfo
import unnamed.FieldType
import unnamed.ObjectKey
import unnamed.RuntimePlatform as PlatformType
import unnamed.PlayerPrefsStore
import unnamed.PopupCallback
import unnamed.ProtoUtil
import unnamed.RandomRange
import unnamed.Reflect
import unnamed.SharedHelpers
import unnamed.StringFormatter
import unnamed.UnaryFunction
import unnamed.WaitSeconds

open class RateAppControl : MonoBehaviour() {
    /**
     * Set by AttemptRateScreenPart1 when the star popup opens. DelayedCloseRateScreen clears it
     * and shows the pending ad, so the ad waits until the rate screen has closed.
     */
    var adShowPending: Boolean = false

    /**
     * Compared against RandomRange.nextFloat() on each non-forced attemptRatePopup call. A larger
     * value makes the review request more likely. It is exposed for binding as "odds_NFS".
     */
    var reviewChance: Float = 0.2f

    /**
     * Returns whether the review request was shown. With z true it is shown unconditionally, and
     * the "showed_review2_screen" flag is neither checked nor set. Otherwise it needs the love
     * flag or a passing roll, and then only if the flag is not yet 1.
     */
    fun attemptRatePopup(z: Boolean): Boolean {
        var rateShown = false
        if (z) {
            showReviewRequestPopup()
            rateShown = true
        } else {
            val playersSaidTheyLoveTheGame = PlayerPrefsStore.getInt("player_loves_game")
            // Short-circuit: a player who gave five stars skips the roll. Example: with the love
            // flag at 0 and reviewChance 0.2, a roll of 0.15 passes and 0.25 returns false.
            if (playersSaidTheyLoveTheGame == 1 || RandomRange.nextFloat() < reviewChance) {
                val showedReviewScreen2 = PlayerPrefsStore.getInt("showed_review2_screen")
                if (showedReviewScreen2 != 1) {
                    showReviewRequestPopup()
                    rateShown = true
                    // Recorded after showing, so later non-forced calls return false.
                    PlayerPrefsStore.setInt(1, "showed_review2_screen")
                }
            }
        }
        return rateShown
    }

    /**
     * Plays the popup sound and builds the platform-specific store message. It then shows a blue
     * "REVIEW" popup whose callback is a PopupCallback bound to this instance.
     */
    fun showReviewRequestPopup() {
        val text: String
        // The AudioControl, PopupController and TranslationControl singletons must be set before
        // this runs, otherwise the !! dereferences throw.
        val audioControl = AudioControl.instance!!
        audioControl.playPopupSfx()
        val uvSmartPhoneDir = DebugLogHolder.platform
        // Every platform other than Android gets the App Store text.
        if (uvSmartPhoneDir == PlatformType.Android) {
            var tempText = ProtoUtil.translate(TranslationControl.instance, "Please submit a review for us on Google Play! It helps us a lot.")
            // The message is the translated sentence, then a space, then the popup controller's
            // message suffix, in that order.
            tempText = ProtoUtil.concat(tempText, " ")
            text = StringFormatter.concat(tempText, SharedHelpers.toInvariantString(PopupController.getMessageSuffix()))
        } else {
            var tempText = ProtoUtil.translate(TranslationControl.instance, "Please submit a review for us on the App Store! It helps us a lot.")
            tempText = ProtoUtil.concat(tempText, " ")
            text = StringFormatter.concat(tempText, SharedHelpers.toInvariantString(PopupController.getMessageSuffix()))
        }
        val popupController = PopupController.instance!!
        val translationControl = TranslationControl.instance!!
        PopupController.show(popupController, translationControl.translate("REVIEW"), text, PopupController.popup_color.blue, PopupCallback(this, 17.toByte()))
    }

    /**
     * Coroutine body driven by startCoroutine. The one-second wait keeps the sending spinner
     * visible before the rate window and its host popup close.
     */
    fun DelayedCloseRateScreen(): Iterator<Any?> = iterator {
        yield(WaitSeconds(1.0f))
        val windowControl = WindowControl.instance!!
        windowControl.closeWindow("Popup - Rate Stars")
        val popupController = PopupController.instance!!
        popupController.closePopup()
        // The flag is cleared before the ad call, so the pending ad is shown once even if this
        // coroutine runs again.
        if (adShowPending) {
            adShowPending = false
            AdvertControl.instance!!.showPendingAd()
        }
    }

    override fun getFieldBindings(): Array<FieldInfo> {
        return exposedFields
    }

    /**
     * Dispatches by method name and argument shape. A known name with the wrong argument count or
     * type falls through to EMPTY_RESULT instead of throwing. Methods with no value return Unit.
     */
    override fun callMethod(s: String, os: Array<Any?>): Any? {
        when (s) {
            "LaunchReviewScreenIOS" -> {
                if (os.isEmpty()) {
                    return Unit
                }
            }

            "Init" -> {
                if (os.isEmpty()) {
                    return Unit
                }
            }

            "ShowPopupRate2" -> {
                if (os.isEmpty()) {
                    showReviewRequestPopup()
                    return Unit
                }
            }

            "ShowPopupRate" -> {
                if (os.isEmpty()) {
                    showRatePopup()
                    return Unit
                }
            }

            "LaunchReviewScreenAndroid" -> {
                if (os.isEmpty()) {
                    launchAndroidReview()
                    return Unit
                }
            }

            "ClickYesOnRate" -> {
                if (os.isEmpty()) {
                    ChainUtils.logInfo("Launching Android Review Screen")
                    launchAndroidReview()
                    return Unit
                }
            }

            "DelayedCloseRateScreen" -> {
                if (os.isEmpty()) {
                    return DelayedCloseRateScreen()
                }
            }

            "AttemptRateScreenPart1" -> {
                if (os.isEmpty()) {
                    var result = false
                    // Shows the star popup at most once per stored prefs and marks an ad as
                    // pending so it appears after the screen closes. It returns true only when the
                    // popup was shown.
                    val shown = PlayerPrefsStore.getInt("showed_review_screen")
                    if (shown != 1) {
                        adShowPending = true
                        showRatePopup()
                        PlayerPrefsStore.setInt(1, "showed_review_screen")
                        result = true
                    }
                    return result
                }
            }

            "AttemptRateScreenPart2" -> {
                if (os.size == 1) {
                    val arg0 = os[0]
                    // Only a real Boolean is accepted; any other argument falls through to
                    // EMPTY_RESULT.
                    if (arg0 is Boolean) {
                        return attemptRatePopup(arg0)
                    }
                }
            }

            "ClickedRateStar" -> {
                if (os.size == 1) {
                    val arg0 = os[0]
                    // The chosen star count must arrive boxed as an Int.
                    if (arg0 is Int) {
                        val rateValue = arg0
                        val rateStarsGo = ProtoUtil.findChildObject(
                            WindowControl.instance,
                            "Popup - Rate Stars",
                            "stars"
                        )
                        val windowControl = WindowControl.instance!!
                        // The rate window must be open and contain a "spinner-sending" child,
                        // otherwise the !! dereferences throw.
                        val rateWindowGO = windowControl.getWindow("Popup - Rate Stars")!!
                        val rateWindowTransform = rateWindowGO.transform
                        val spinnerTransform = rateWindowTransform.find("spinner-sending")!!
                        val spinnerSendingGO = spinnerTransform.gameObject
                        rateStarsGo.setActive(false)
                        spinnerSendingGO.setActive(true)
                        // Only a rating of exactly 5 sets player_loves_game. Ratings 1 to 4 just
                        // close the screen, so later attemptRatePopup calls rely on the random
                        // chance.
                        if (rateValue == 5) {
                            PlayerPrefsStore.setInt(1, "player_loves_game")
                        }
                        // Closing is left to the coroutine rather than done here, so the spinner
                        // stays visible for a second.
                        startCoroutine(DelayedCloseRateScreen())
                        return Unit
                    }
                }
            }
        }
        return EMPTY_RESULT
    }

    companion object {
        public var instance: RateAppControl? = null

        public val exposedFields: Array<FieldInfo> = arrayOf(
                FieldInfo("odds_NFS", FieldType.floatType, UnaryFunction { (it as RateAppControl).reviewChance }, BinaryFunction(7.toByte()), 2.toByte())
        )

        /**
         * Checks the platform and obtains UnityPlayer.currentActivity through reflection. It then
         * logs the package, the installer and whether the Play Store is present, and posts the
         * review flow to the activity's UI thread. Each early exit or caught exception reports
         * failure through the callback with a short reason string instead of throwing.
         */
        fun launchAndroidReview() {
            val callback = BinaryFunction(8.toByte())
            val uvSmartPhoneDir = DebugLogHolder.platform
            if (uvSmartPhoneDir != PlatformType.Android) {
                GoogleInAppReview.logError("Not running on Android. No-op.")
                callback.invoke(false, "Not Android")
                return
            }

            // Holds the activity for the task posted to the UI thread, which receives this holder
            // together with the callback.
            val p7 = ConfigHolder3()
            p7.value = null

            var activity: ObjectKey? = null
            try {
                val unityPlayerClass = Reflect.findClass("com.unity3d.player.UnityPlayer")
                val currentActivityField = Reflect.findField(unityPlayerClass, "currentActivity")
                // Static field, so there is no receiver.
                val activityResult = currentActivityField.get(null)
                activity = Reflect.wrapValue(ObjectKey::class.java, activityResult) as ObjectKey?
                p7.value = activity
                if (activity == null) {
                    GoogleInAppReview.logDebug("UnityPlayer.currentActivity returned null.")
                }
            } catch (e: Exception) {
                GoogleInAppReview.logDebug("Failed to obtain currentActivity: " + SharedHelpers.toInvariantString(e))
                activity = null
            }

            // One null check covers both a null field value and a failed lookup.
            val act = activity
            if (act == null) {
                GoogleInAppReview.logDebug("Unable to get UnityPlayer.currentActivity.")
                callback.invoke(false, "No activity")
                return
            }

            try {
                val getPackageNameResult = Reflect.callMethod(act.targetClass, act.target, "getPackageName", arrayOf<Any?>())
                val pkg = Reflect.wrapValue(String::class.java, getPackageNameResult) as String?

                val hasPlay = GoogleInAppReview.hasPlayStore(p7.value as ObjectKey?)
                val installer = GoogleInAppReview.getInstallerPackageName(p7.value as ObjectKey?, pkg)

                GoogleInAppReview.logInfo("Starting review flow. pkg=" + SharedHelpers.toInvariantString(pkg) + ", installer=" + SharedHelpers.toInvariantString(installer) + ", hasPlayStore=" + SharedHelpers.toInvariantString(hasPlay))
                // A missing Play Store and a non-Play installer are only logged; the flow is
                // started anyway.
                if (!hasPlay) {
                    GoogleInAppReview.logError("Google Play Store not detected. Review UI cannot be shown on non-Play devices.")
                }

                // These are the Play installer package names. Any other installer, including null,
                // only produces the informational log.
                if (installer != "com.android.vending" && installer != "com.google.android.feedback") {
                    GoogleInAppReview.logInfo("App does not appear to be installed from Play. Review UI is unlikely to be offered.")
                }

                // The review flow itself runs on the activity's UI thread.
                (p7.value as ObjectKey).call("runOnUiThread", DispatchTask(p7, callback, 14.toByte()))
            } catch (e: Exception) {
                GoogleInAppReview.logDebug("Unhandled exception starting review flow: " + SharedHelpers.toInvariantString(e))
                callback.invoke(false, "Unhandled exception")
            }
        }

        /**
         * Shows the "Feedback" popup with no callback and hides its text block. It then opens the
         * star window inside the popup so the stars take the text's place. DelayedCloseRateScreen
         * later closes both.
         */
        public fun showRatePopup() {
            val audioControl = AudioControl.instance!!
            audioControl.playPopupSfx()
            var text = ProtoUtil.translate(TranslationControl.instance, "How much are you enjoying Dranonor?")
            text = ProtoUtil.concat(text, " ")
            text = StringFormatter.concat(text, SharedHelpers.toInvariantString(PopupController.getMessageSuffix()))
            val popupController = PopupController.instance!!
            val translationControl = TranslationControl.instance!!
            PopupController.show(popupController, translationControl.translate("Feedback"), text, PopupController.popup_color.blue, null)
            val popupController2 = PopupController.instance!!
            val texts = popupController2.texts!!
            texts.setActive(false)
            val windowControl = WindowControl.instance!!
            windowControl.openWindow("Popup - Rate Stars", WindowControl.window_positioning.within_popup)
        }

    }
}
