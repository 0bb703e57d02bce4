/*
 * Drives the achievements feature: it loads achievement definitions from text resources into one
 * ordered list, checks the current result against unlock rules, stores unlock state and counters
 * in PlayerPrefsStore, and shows notices, popups and a scrolling achievements screen. Init fills
 * entries through loadAllAchievements. That must happen before checkAchievements, because
 * tryUnlockAchievement finds achievements only by scanning entries. Each check pass clears
 * unlockedThisSession, tries every rule that is met, then uses that list to choose the notice text
 * and run the tier reward checks. callMethod maps method names onto these members, and the
 * companion table binds serialized field names to properties.
 */
package dranonor.game

import dranonor.engine.Animation
import dranonor.engine.AnimationClip
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.RectTransform
import dranonor.engine.Sprite
import dranonor.engine.TextMeshProUGUI
import dranonor.game.Achievement.difficulty_tier
import unnamed.Color
import unnamed.ComponentTypeRef
import unnamed.FieldInfo
import unnamed.FieldType
import unnamed.ModCountArrayList
import unnamed.ParseHandlers
import unnamed.PlayerPrefsStore
import unnamed.ServiceHolder
import unnamed.StringExtensions
import unnamed.TypeInfo
import unnamed.Vector2
import unnamed.WaitForDuration
import unnamed.WaitForFrame

/**
 * Engine calls reach this component by name through callMethod. Its serialized fields are read and
 * written through the getter and setter pairs that getFieldBindings returns.
 */
open class AchievementsControl : MonoBehaviour() {
    /**
     * Can be bound from serialized data as scroll_region, but gotoAchievementsScreen replaces it
     * with the first ScrollRegion found on the achievements window. exitAchievementsScreen
     * requires it to be non-null.
     */
    var scrollRegion: ScrollRegion? = null
    var nibBackground: Image? = null
    var nibText: TextMeshProUGUI? = null
    /**
     * Per-tier achievement counts. The loaders add one per parsed achievement on top of any value
     * the binding table set, and the completion checks compare the stored unlock counters against
     * these.
     */
    @JvmField var easyTotal: Int = 0
    @JvmField var mediumTotal: Int = 0
    var hardTotal: Int = 0
    var extremeTotal: Int = 0
    /**
     * Becomes true once gotoAchievementsScreen has waited out its delay, and false again in
     * exitAchievementsScreen.
     */
    @JvmField var achievementsScreenVisible: Boolean = false
    /**
     * Limits the PressAchievementsHeader popup to one showing per check pass; checkAchievements
     * resets it.
     */
    var headerPressed: Boolean = false
    @JvmField var nibAnimation: Animation? = null
    /**
     * Read-only alias for nibAnimation.
     */
    val panel: Animation? get() = nibAnimation
    /**
     * The spacer colors and the sprite fields below are filled through the binding table; this
     * class only stores them.
     */
    var easySpacerTextColor: Color = Color(0f, 0f, 0f, 0f)
    var mediumSpacerTextColor: Color = Color(0f, 0f, 0f, 0f)
    var hardSpacerTextColor: Color = Color(0f, 0f, 0f, 0f)
    var extremeSpacerTextColor: Color = Color(0f, 0f, 0f, 0f)
    var unlockedEasySprite: Sprite? = null
    var unlockedMediumSprite: Sprite? = null
    var unlockedHardSprite: Sprite? = null
    var unlockedExtremeSprite: Sprite? = null
    var lockedEasySprite: Sprite? = null
    var lockedMediumSprite: Sprite? = null
    var lockedHardSprite: Sprite? = null
    var lockedExtremeSprite: Sprite? = null
    var unlockedBackgroundSprite: Sprite? = null
    var lockedBackgroundSprite: Sprite? = null

    /**
     * Ordered rows of the achievements screen: tier spacers, achievements and empty spaces, in the
     * order loadAllAchievements adds them. Every element must be an AchievementEntry, since each
     * loop over the list casts to that type.
     */
    val entries: ModCountArrayList<Any?> = ModCountArrayList<Any?>()
    /**
     * Achievements newly unlocked since the last checkAchievements call. Its size picks the notice
     * wording and decides whether the tier completion checks run.
     */
    val unlockedThisSession: ModCountArrayList<Any?> = ModCountArrayList<Any?>()

    override fun onDestroy() { }

    /**
     * Appends a spacing row; loadAllAchievements adds one after each tier's block.
     */
    fun addEmptySpace() {
        entries.add(AchievementEmptySpace())
    }

    /**
     * Runs every unlock rule against the current result, then reports. Clearing
     * unlockedThisSession first makes the notice and the header popup count only this pass. Rules
     * may fire on every call, because tryUnlockAchievement ignores achievements that are already
     * unlocked.
     */
    fun checkAchievements() {
        unlockedThisSession.clear()
        headerPressed = false

        // Breed milestones unlock only on an exact count: a total of 25 unlocks cr25, while a
        // total of 26 matches no branch.
        val highestTotalBreeds: Int = PlayerPrefsStore.getInt("total_breeds")
        when (highestTotalBreeds) {
            1 -> tryUnlockAchievement("cr1")
            10 -> tryUnlockAchievement("cr10")
            25 -> tryUnlockAchievement("cr25")
            50 -> tryUnlockAchievement("cr50")
            100 -> tryUnlockAchievement("cr100")
            250 -> tryUnlockAchievement("cr250")
            500 -> tryUnlockAchievement("cr500")
            1000 -> tryUnlockAchievement("cr1000")
        }

        // The star rating is parsed from the text MainController gives for the Stars stat. animalA
        // and animalB name the current pair and key the per-animal records below.
        val highestRarity: Int = StringExtensions.parseInt(MainController.instance!!.getStatText("Stars"))
        val animalA = MainController.instance!!.animalA
        val animalB = MainController.instance!!.animalB

        // Ratings 3 to 9 share one branch keyed by the number. Example with 7: mono7 is tried; if
        // total_7_stars is 9 and the pair is new, the pair is appended, the total becomes 10 and
        // 10_of_7star unlocks. A pair already stored leaves the total at 9. Ratings below 3 match
        // no branch.
        when (highestRarity) {
            3, 4, 5, 6, 7, 8, 9 -> {
                tryUnlockAchievement("mono$highestRarity")
                // Once a rating's list holds 10 pairs it is no longer extended or checked.
                if (PlayerPrefsStore.getInt("total_${highestRarity}_stars") < 10) {
                    addToNStarCreatures("list_${highestRarity}_stars", "total_${highestRarity}_stars", animalA, animalB)

                    if (PlayerPrefsStore.getInt("total_${highestRarity}_stars") == 10) {
                        tryUnlockAchievement("10_of_${highestRarity}star")
                    }
                }
            }
            // A rating of 10 uses its own counters and unlocks at exact totals after adding: the
            // third, fifth and tenth distinct pairs trigger supreme_3, supreme_5 and supreme_10.
            10 -> {
                tryUnlockAchievement("mono10")
                if (PlayerPrefsStore.getInt("total_10_stars") < 10) {
                    addToNStarCreatures("list_10_stars", "total_10_stars", animalA, animalB)
                    val totals: Int = PlayerPrefsStore.getInt("total_10_stars")

                    when (totals) {
                        3 -> tryUnlockAchievement("supreme_3")
                        5 -> tryUnlockAchievement("supreme_5")
                        10 -> tryUnlockAchievement("supreme_10")
                    }
                }
            }
        }

        // A rank of 11 or above counts as an A in the n_As tally. Each of the eight stats adds at
        // most one, so the tally runs from 0 to 8.
        val strengthStars = MainController.instance!!.getStatRank("Strength")
        var totalAStats = 0
        if (strengthStars >= 11) {
            totalAStats += 1
        }
        val speedStars = MainController.instance!!.getStatRank("Speed")
        if (speedStars >= 11) {
            totalAStats += 1
        }
        val intelligenceStars = MainController.instance!!.getStatRank("Intelligence")
        if (intelligenceStars >= 11) {
            totalAStats += 1
        }
        val utilityStars = MainController.instance!!.getStatRank("Utility")
        if (utilityStars >= 11) {
            totalAStats += 1
        }
        val valueStars = MainController.instance!!.getStatRank("Value")
        if (valueStars >= 11) {
            totalAStats += 1
        }
        val convenienceStars = MainController.instance!!.getStatRank("Convenience")
        if (convenienceStars >= 11) {
            totalAStats += 1
        }
        val beautyStars = MainController.instance!!.getStatRank("Beauty")
        if (beautyStars >= 11) {
            totalAStats += 1
        }
        val mysticalStars = MainController.instance!!.getStatRank("Mystical")
        if (mysticalStars >= 11) {
            totalAStats += 1
        }
        // The thresholds are cumulative: a tally of 3 tries n_As_1, n_As_2 and n_As_3, and any
        // already unlocked are no-ops. Tallies above 5 unlock nothing beyond n_As_5.
        if (totalAStats >= 1) {
            tryUnlockAchievement("n_As_1")
        }
        if (totalAStats >= 2) {
            tryUnlockAchievement("n_As_2")
        }
        if (totalAStats >= 3) {
            tryUnlockAchievement("n_As_3")
        }
        if (totalAStats >= 4) {
            tryUnlockAchievement("n_As_4")
        }
        if (totalAStats >= 5) {
            tryUnlockAchievement("n_As_5")
        }

        // B-rank achievements exist only for strength, speed, intelligence, beauty and mystical
        if (strengthStars >= 8) {
            tryUnlockAchievement("strength_B")
        }
        if (speedStars >= 8) {
            tryUnlockAchievement("speed_B")
        }
        if (intelligenceStars >= 8) {
            tryUnlockAchievement("intelligence_B")
        }
        if (beautyStars >= 8) {
            tryUnlockAchievement("beauty_B")
        }
        if (mysticalStars >= 8) {
            tryUnlockAchievement("mystical_B")
        }

        // Rank thresholds stack: a rank of 13 passes the B test at 8, the A test at 11 and the A+
        // test at 13, so every applicable tier is tried in one pass.
        if (strengthStars >= 11) {
            tryUnlockAchievement("strength_A")
        }
        if (speedStars >= 11) {
            tryUnlockAchievement("speed_A")
        }
        if (intelligenceStars >= 11) {
            tryUnlockAchievement("intelligence_A")
        }
        if (utilityStars >= 11) {
            tryUnlockAchievement("utility_A")
        }
        if (valueStars >= 11) {
            tryUnlockAchievement("value_A")
        }
        if (convenienceStars >= 11) {
            tryUnlockAchievement("convenience_A")
        }
        if (beautyStars >= 11) {
            tryUnlockAchievement("beauty_A")
        }
        if (mysticalStars >= 11) {
            tryUnlockAchievement("mystical_A")
        }
        if (strengthStars >= 13) {
            tryUnlockAchievement("strength_A+")
        }
        if (speedStars >= 13) {
            tryUnlockAchievement("speed_A+")
        }
        if (intelligenceStars >= 13) {
            tryUnlockAchievement("intelligence_A+")
        }
        if (utilityStars >= 13) {
            tryUnlockAchievement("utility_A+")
        }
        if (valueStars >= 13) {
            tryUnlockAchievement("value_A+")
        }
        if (convenienceStars >= 13) {
            tryUnlockAchievement("convenience_A+")
        }
        if (beautyStars >= 13) {
            tryUnlockAchievement("beauty_A+")
        }
        if (mysticalStars >= 13) {
            tryUnlockAchievement("mystical_A+")
        }
        // Keeps the best star count per animal name under highest_stars_<name>. Only a strictly
        // higher value overwrites it, so a repeated result leaves it unchanged.
        if (highestRarity > PlayerPrefsStore.getInt("highest_stars_" + StringExtensions.stringOf(animalA))) {
            PlayerPrefsStore.setInt(highestRarity, "highest_stars_" + StringExtensions.stringOf(animalA))
        }
        if (highestRarity > PlayerPrefsStore.getInt("highest_stars_" + StringExtensions.stringOf(animalB))) {
            PlayerPrefsStore.setInt(highestRarity, "highest_stars_" + StringExtensions.stringOf(animalB))
        }

        // Enumeration fails if the list changes while it is being walked
        val version = entries.totalModCount
        var localIndex = 0
        while (true) {
            if (entries.totalModCount != version) {
                throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
            }
            if (localIndex >= entries.size) {
                break
            }
            val entry: AchievementEntry = entries.get(localIndex) as AchievementEntry
            // The class-name comparison matches only entries whose runtime class is named exactly
            // Achievement, so spacers and empty spaces are skipped. Calling tryUnlockAchievement
            // inside this walk does not trip the modification check, because that method changes
            // unlockedThisSession, not entries.
            if (TypeInfo(Achievement::class, Achievement::class.simpleName).name == entry::class.simpleName) {
                val achievement: Achievement = (entry as? Achievement)!!
                // An animal achievement unlocks when either animal of the current pair is its
                // animal and the rating reaches its required stars; for example, requiredStars 6
                // is met by a rating of 7.
                if (achievement.isAnimalAchievement) {
                    if (achievement.animalName == animalA || achievement.animalName == animalB) {
                        if (highestRarity >= achievement.requiredStars) {
                            tryUnlockAchievement("got_highest_stars_" + StringExtensions.stringOf(achievement.animalName))
                        }
                    }
                }
            }
            localIndex++
        }

        // The notice is skipped when the total breed count is 1 or less, but the unlocks above
        // have already been recorded.
        if (highestTotalBreeds > 1) {
            // The in-game notice is skipped while game services are signed in
            var servicesSignedIn = false
            if (!StringExtensions.isNull(GameServicesControl.instance)) {
                val session = ServiceHolder.session
                servicesSignedIn = session != null && session.signedIn
            }
            // A single unlock uses the single wording. For more, the x999 token in the translated
            // text is replaced, so 3 unlocks give "x3 Achievements Unlocked!" when the translation
            // keeps the token.
            if (!servicesSignedIn) {
                if (unlockedThisSession.size != 0) {
                    if (unlockedThisSession.size == 1) {
                        showAchievementNotification(TranslationControl.instance!!.translateNotice("Achievement Unlocked!"))
                    } else {
                        val receivedAchievement: String = TranslationControl.instance!!.translateNotice("x999 Achievements Unlocked!")
                        showAchievementNotification(receivedAchievement.replace("x999", "x" + StringExtensions.stringOf(unlockedThisSession.size)))
                    }
                }
            }
        }

        // The completion checks run only when something unlocked in this pass, in the order hard,
        // easy, medium. Each tier is skipped once its got_*_achieves_token is 1; the check itself
        // sets that token, which limits each reward to a single grant.
        if (unlockedThisSession.size >= 1) {
            if (PlayerPrefsStore.getInt("got_hard_achieves_token") != 1) {
                checkHardAchievementsComplete(true)
            }
            if (PlayerPrefsStore.getInt("got_easy_achieves_token") != 1) {
                checkEasyAchievementsComplete(true)
            }
            if (PlayerPrefsStore.getInt("got_medium_achieves_token") != 1) {
                checkMediumAchievementsComplete(true)
            }
        }
    }

    /**
     * Grants the easy-tier reward when the stored unlock count exactly equals easyTotal, for
     * example 12 of 12. It does not read got_easy_achieves_token itself, so a caller that skips
     * that check grants the four shuffle tokens again.
     */
    fun checkEasyAchievementsComplete(showPopup: Boolean) {
        if (PlayerPrefsStore.getInt("achieves_n_easy") == easyTotal) {
            PlayerPrefsStore.setInt(1, "got_easy_achieves_token")
            // Adds to the stored shuffle token balance instead of replacing it.
            PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("shuffle_tokens") + 4, "shuffle_tokens")
            if (showPopup) {
                // TOTAL in the translated text becomes the tier size. The four sprite tags draw
                // one token icon each, matching the four tokens granted.
                var receivedShuffles: String = TranslationControl.instance!!.translatePopup("You have unlocked all TOTAL Easy Achievements! Congrats!")
                receivedShuffles = receivedShuffles.replace("TOTAL", StringExtensions.stringOf(easyTotal))
                val infoEntry: String = TranslationControl.instance!!.translatePopup("You have received 4 Shuffle Tokens!")
                PopupController.instance!!.showPopup(
                    TranslationControl.instance!!.translatePopup("SHUFFLE TOKENS"),
                    StringExtensions.stringOf(receivedShuffles) + "\n\n" + StringExtensions.stringOf(infoEntry) + " " + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">") + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">") + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">") + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">"),
                    PopupController.popup_color.blue, null
                )
            }
        }
    }

    /**
     * Same rule as the easy check, applied to the hard tier; the reward is one reward token, shown
     * as a single token_sheet_0 icon.
     */
    fun checkHardAchievementsComplete(showPopup: Boolean) {
        if (PlayerPrefsStore.getInt("achieves_n_hard") == hardTotal) {
            PlayerPrefsStore.setInt(1, "got_hard_achieves_token")
            PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("reward_tokens") + 1, "reward_tokens")
            if (showPopup) {
                var receivedReward: String = TranslationControl.instance!!.translatePopup("You have unlocked all TOTAL Hard Achievements! Congrats!")
                receivedReward = receivedReward.replace("TOTAL", StringExtensions.stringOf(hardTotal))
                val infoReward: String = TranslationControl.instance!!.translatePopup("You have received 1 Reward Token!")
                PopupController.instance!!.showPopup(
                    TranslationControl.instance!!.translatePopup("REWARD TOKEN"),
                    StringExtensions.stringOf(receivedReward) + "\n\n" + StringExtensions.stringOf(infoReward) + " " + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_0\">"),
                    PopupController.popup_color.blue, null
                )
            }
        }
    }

    /**
     * Same rule as the easy check, applied to the medium tier. mediumTotal includes the animal
     * achievements loaded from achievements_medium_animals, so those must be unlocked too.
     */
    fun checkMediumAchievementsComplete(showPopup: Boolean) {
        if (PlayerPrefsStore.getInt("achieves_n_medium") == mediumTotal) {
            PlayerPrefsStore.setInt(1, "got_medium_achieves_token")
            PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("shuffle_tokens") + 4, "shuffle_tokens")
            if (showPopup) {
                var receiveEntry: String = TranslationControl.instance!!.translatePopup("You have unlocked all TOTAL Medium Achievements! Congrats!")
                receiveEntry = receiveEntry.replace("TOTAL", StringExtensions.stringOf(mediumTotal))
                val shuffleEntry: String = TranslationControl.instance!!.translatePopup("You have received 4 Shuffle Tokens!")
                PopupController.instance!!.showPopup(
                    TranslationControl.instance!!.translatePopup("SHUFFLE TOKENS"),
                    StringExtensions.stringOf(receiveEntry) + "\n\n" + StringExtensions.stringOf(shuffleEntry) + " " + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">") + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">") + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">") + StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">"),
                    PopupController.popup_color.blue, null
                )
            }
        }
    }

    /**
     * Adds a tier header row and stores the header text as its name, for example
     * "Easy~Achievements" from loadAllAchievements.
     */
    fun createAchievementSpacer(headerText: String?, difficultyTier: difficulty_tier) {
        val achievementSpacer: AchievementSpacer = AchievementSpacer()
        achievementSpacer.difficulty = difficultyTier

        achievementSpacer.name = headerText
        entries.add(achievementSpacer)
    }

    /**
     * Leaves the achievements screen: it stops scrolling, closes the window, fades the gradient
     * back and returns to the main screen. scrollRegion must already be set, which
     * gotoAchievementsScreen does.
     */
    fun exitAchievementsScreen() {
        achievementsScreenVisible = false
        scrollRegion!!.deactivate()
        scrollRegion!!.scrollEnabled = false
        WindowControl.instance!!.closeWindow("Achievements - Center")
        MainController.instance!!.transitionGradient(ColorSchemeControl.instance!!.scheme!!.achievesGradient, ColorSchemeControl.instance!!.scheme!!.baseGradient, "achieves_gradient", "base_gradient")
        val version = entries.totalModCount
        var localIndex = 0
        while (true) {
            if (entries.totalModCount != version) {
                throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
            }
            if (localIndex >= entries.size) {
                break
            }
            val entry: AchievementEntry = entries.get(localIndex) as AchievementEntry
            if (TypeInfo(Achievement::class, Achievement::class.simpleName).name == entry::class.simpleName) {
                val achievement: Achievement = (entry as? Achievement)!!
                // Highlight flags are cleared only when an achievement was both just unlocked and
                // seen. One that was unlocked but not yet seen keeps justUnlocked for the next
                // visit.
                if (achievement.justUnlocked) {
                    if (achievement.seen) {
                        achievement.justUnlocked = false
                        achievement.seen = false
                    }
                }
            }
            localIndex++
        }
        MenuController.instance!!.headerOverlay!!.setActive(false)
        MainController.instance!!.returnToMainScreen()
        MenuController.instance!!.fadeIn(1f)
    }

    /**
     * Parses lines of the form name=stars into animal achievements named got_highest_stars_<name>.
     * That is the same name checkAchievements builds when either animal of a pair matches.
     */
    fun loadAnimalAchievementsFile(filename: String?, loadingUI: ParseHandlers<Int>, difficultyTier: difficulty_tier) {
        // readLines reports through the handlers whether the file was found
        var fileFound = false
        val localEntries: ModCountArrayList<Any?> = ResourceControl.loadTextLines("Achieves/" + StringExtensions.stringOf(filename) + ".txt", ParseHandlers({ fileFound }, { fileFound = it }))
        if (fileFound) {
            val version = localEntries.totalModCount
            var localIndex = 0
            while (true) {
                if (localEntries.totalModCount != version) {
                    throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
                }
                if (localIndex >= localEntries.size) {
                    break
                }
                val entrystring: String? = localEntries.get(localIndex) as String?
                if (entrystring != null) {
                    // Scans to the first character that is neither whitespace nor a non-breaking
                    // space (160). Blank lines therefore never reach the body, and the break ends
                    // the scan once the line has been handled.
                    for (x in 0 until entrystring.length) {
                        if (!entrystring[x].isWhitespace() && entrystring[x] != 160.toChar()) {
                            // Every non-blank line must contain '='. The name is everything before
                            // it, untrimmed. The end index works out to the string length, so for
                            // "Dragon=7" eq is 6, the name is Dragon and the stars value is 7.
                            val eq: Int = entrystring.indexOf('=')
                            val animalName: String = entrystring.substring(0, eq)
                            val next: String = entrystring.substring(eq + 1, entrystring.length - (eq + 1) + (eq + 1))
                            val stars: Int = StringExtensions.parseInt(next)
                            val achievement = Achievement()
                            achievement.name = "got_highest_stars_" + StringExtensions.stringOf(animalName)
                            achievement.description = "N/A"
                            achievement.difficulty = difficultyTier
                            achievement.isAnimalAchievement = true
                            achievement.animalName = animalName
                            achievement.requiredStars = stars
                            entries.add(achievement)
                            // Each parsed achievement adds one to the tier total through the
                            // handler pair passed in, for example mediumTotal.
                            loadingUI.value += 1
                            break
                        }
                    }
                }
                localIndex++
            }
        }
    }

    /**
     * Parses a sectioned file. A line starting with [ opens a new achievement, a description: line
     * sets the current achievement's description, lines starting with = are skipped, and
     * unrecognised non-blank lines throw. A description that comes before any header fails on the
     * null achievement.
     */
    fun loadAchievementsFile(filename: String?, loadingUI: ParseHandlers<Int>, difficultyTier: difficulty_tier) {
        var fileFound = false
        val localEntries: ModCountArrayList<Any?> = ResourceControl.loadTextLines("Achieves/" + StringExtensions.stringOf(filename) + ".txt", ParseHandlers({ fileFound }, { fileFound = it }))
        if (fileFound) {
            var achievement: Achievement? = null
            val version = localEntries.totalModCount
            var localIndex = 0
            while (true) {
                if (localEntries.totalModCount != version) {
                    throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
                }
                if (localIndex >= localEntries.size) {
                    break
                }
                val entrystring: String? = localEntries.get(localIndex) as String?
                if (entrystring != null) {
                    for (x in 0 until entrystring.length) {
                        if (!entrystring[x].isWhitespace() && entrystring[x] != 160.toChar()) {
                            if (entrystring[0] != '=') {
                                if (entrystring[0] == '[') {
                                    // The previous achievement is stored only when the next header
                                    // appears, and the last one is stored after the loop. Example:
                                    // "[cr1]" followed by "description: Breed once" yields name
                                    // cr1 with description Breed once.
                                    if (achievement != null) {
                                        entries.add(achievement)
                                        loadingUI.value += 1
                                    }
                                    achievement = Achievement()
                                    // Every bracket on the line is removed before trimming, so "[
                                    // cr10 ]" becomes cr10.
                                    achievement.name = StringExtensions.trim(entrystring.replace("[", "").replace("]", ""))
                                    achievement.difficulty = difficultyTier
                                    break
                                } else if (entrystring.contains("description:")) {
                                    achievement!!.description = StringExtensions.trim(entrystring.replace("description: ", ""))
                                    break
                                } else if (entrystring.contains("variable:")) {
                                    val unlockType: String = entrystring.replace("variable: ", "")
                                } else {
                                    throw Exception("What")
                                }
                            }
                            // This break ends the character scan at the first non-blank character,
                            // so each line is classified only once.
                            break
                        }
                    }
                }
                localIndex++
            }
            if (achievement != null) {
                entries.add(achievement)
                loadingUI.value += 1
            }
        }
    }

    /**
     * Runs the Init branch of callMethod, which hides the notice and loads every achievement file.
     * Loading a second time appends another copy of every row and raises the totals again.
     */
    fun initialize() = callMethod("Init", arrayOf())

    /**
     * Builds entries in display order. Each tier gets a spacer, then its general file, then its
     * animal file for medium, hard and extreme, then an empty space. Both files of a tier share
     * one handler pair, so they add to the same total. That gives eight non-achievement rows in
     * all.
     */
    fun loadAllAchievements() {
        createAchievementSpacer("Easy~Achievements", difficulty_tier.easy)
        loadAchievementsFile("achievements_easy", ParseHandlers({ easyTotal }, { easyTotal = it }), difficulty_tier.easy)
        addEmptySpace()
        createAchievementSpacer("Medium~Achievements", difficulty_tier.medium)
        loadAchievementsFile("achievements_medium", ParseHandlers({ mediumTotal }, { mediumTotal = it }), difficulty_tier.medium)
        loadAnimalAchievementsFile("achievements_medium_animals", ParseHandlers({ mediumTotal }, { mediumTotal = it }), difficulty_tier.medium)
        addEmptySpace()
        createAchievementSpacer("Hard~Achievements", difficulty_tier.hard)
        loadAchievementsFile("achievements_hard", ParseHandlers({ hardTotal }, { hardTotal = it }), difficulty_tier.hard)
        loadAnimalAchievementsFile("achievements_hard_animals", ParseHandlers({ hardTotal }, { hardTotal = it }), difficulty_tier.hard)
        addEmptySpace()
        createAchievementSpacer("Extreme~Achievements", difficulty_tier.extreme)
        loadAchievementsFile("achievements_extreme", ParseHandlers({ extremeTotal }, { extremeTotal = it }), difficulty_tier.extreme)
        loadAnimalAchievementsFile("achievements_extreme_animals", ParseHandlers({ extremeTotal }, { extremeTotal = it }), difficulty_tier.extreme)
        addEmptySpace()
    }

    /**
     * Shows the unlock notice. It sets the text and schedules the background resize for the next
     * frame. It then stops the animation and plays its clip again, so a notice that arrives during
     * another one starts the clip over.
     */
    fun showAchievementNotification(text: String?) {
        nibAnimation!!.gameObject.setActive(true)
        nibText!!.setText(text)
        startCoroutine(delayedSetNibBG())
        nibAnimation!!.stop()
        val clip2: AnimationClip? = nibAnimation!!.clip
        if (clip2 != null) {
            nibAnimation!!.playClip(clip2)
        }
        AudioControl.instance!!.playSound("achieve_get")
        AudioControl.instance!!.playSound("clapping")
        DebugCanvasLines.instance!!.drawLines()
    }

    /**
     * Unlocks by name at most once, storing achieve_unlocked_<name> = 1 before searching. If no
     * entry has that name, the key is still set, but nothing is counted or reported, and later
     * calls do nothing. On a match it marks the achievement, reports it to game services when
     * present, and adds one to its tier's stored counter.
     */
    fun tryUnlockAchievement(achievementName: String?) {
        if (PlayerPrefsStore.getInt("achieve_unlocked_" + StringExtensions.stringOf(achievementName)) != 1) {
            PlayerPrefsStore.setInt(1, "achieve_unlocked_" + StringExtensions.stringOf(achievementName))

            // The search stops at the first entry with a matching name, so each call updates only
            // one achievement. Reaching the end of the list returns with achievement still null.
            val version = entries.totalModCount
            var i = 0
            while (entries.totalModCount == version) {
                var achievement: Achievement? = null
                if (i < entries.size) {
                    val entry: AchievementEntry = entries.get(i) as AchievementEntry
                    if (TypeInfo(Achievement::class, Achievement::class.simpleName).name != entry::class.simpleName) {
                        i++
                        continue
                    }
                    achievement = (entry as? Achievement)!!
                    if (achievement.name != achievementName) {
                        i++
                        continue
                    }
                    unlockedThisSession.add(achievement)
                }

                if (achievement != null) {
                    achievement.justUnlocked = true
                    if (!StringExtensions.isNull(GameServicesControl.instance)) {
                        GameServicesControl.instance!!.handleAchievementUnlocked(achievementName)
                    }
                    // The completion checks compare this tier counter to the totals. With
                    // achieves_n_easy at 11 and easyTotal at 12, this unlock makes it 12, and the
                    // next check grants the reward.
                    when (achievement.difficulty) {
                        difficulty_tier.easy -> PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("achieves_n_easy") + 1, "achieves_n_easy")
                        difficulty_tier.medium -> PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("achieves_n_medium") + 1, "achieves_n_medium")
                        difficulty_tier.hard -> PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("achieves_n_hard") + 1, "achieves_n_hard")
                        difficulty_tier.extreme -> PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("achieves_n_extreme") + 1, "achieves_n_extreme")
                        else -> {}
                    }
                }
                return
            }
            throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
        }
    }

    /**
     * Coroutine that waits one frame, then sizes the notice background to the text's preferred
     * width plus 200 at a fixed height of 135; a text width of 420 gives 620 by 135. It writes the
     * size and marks the rect dirty only when the size differs.
     */
    fun delayedSetNibBG(): Iterator<Any> = iterator {
        yield(WaitForFrame())
        val nibRect: RectTransform = nibBackground!!.transform as RectTransform
        val newWidth: Float = nibText!!.preferredWidth + 200f
        val size = nibRect.sizeDelta
        if (size.x != newWidth || size.y != 135f) {
            nibRect.sizeDelta = Vector2(newWidth, 135f)
            nibRect.markDirty()
        }
    }

    /**
     * Coroutine that waits delay seconds and then builds the screen: header, a home button wired
     * to exitAchievementsScreen, hidden menu panels, the window and the scroll region. Calling
     * this method does not start it. DelayedGotoAchievementsScreen in callMethod starts it, while
     * GotoAchievementsScreen only returns it.
     */
    fun gotoAchievementsScreen(delay: Float): Iterator<Any> = iterator {
        yield(WaitForDuration(delay))
        if (!StringExtensions.isNull(GameServicesControl.instance)) {
            GameServicesControl.instance!!.trySyncPendingAchievements()
        }
        achievementsScreenVisible = true
        MainController.instance!!.setHeader(TranslationControl.instance!!.translate("ACHIEVEMENTS"), MenuController.header_text_col_t.white_header_text, "")
        MenuController.instance!!.setMenuButton(MenuController.menu_button_icon.home, MenuController.menu_button_text_col_t.achievements_orange) { exitAchievementsScreen() }
        MenuController.instance!!.closeMenu()
        MenuController.instance!!.menuPanel!!.setActive(false)
        MenuController.instance!!.sidePanel!!.setActive(false)
        AudioControl.instance!!.playSound("achieves_appear")
        WindowControl.instance!!.openWindow("Achievements - Center", WindowControl.window_positioning.right_before_popup)
        DebugCanvasLines.instance!!.setLineSpacing(90.9f, 6.25f)
        DebugCanvasLines.instance!!.drawLines()
        // Takes the first ScrollRegion among the window's components and replaces any bound one.
        // If there is none, scrollRegion becomes null and the next line throws.
        val extractedScrollRegion: Any? = WindowControl.instance!!.getWindow("Achievements - Center").components.firstOrNull { it is ScrollRegion }
        scrollRegion = extractedScrollRegion as ScrollRegion?
        scrollRegion!!.activate()
        // The item count is the entries size minus 4. With the eight spacer and empty rows from
        // loadAllAchievements plus 40 achievements, entries holds 48 and the region is given 44.
        scrollRegion!!.setItemCount(entries.size - 4)
        scrollRegion!!.refresh()
        scrollRegion!!.scrollToTop()
    }

    /**
     * Holds one stored animal pair while addToNStarCreatures looks for duplicates.
     */
    class creature_entry {
        var animalA: String? = null
        var animalB: String? = null
    }

    companion object {
        @JvmField var instance: AchievementsControl? = null

        /**
         * Appends a pair to a stored list unless it is already present. The list lives in keys
         * <list>_<i>_animal_a and <list>_<i>_animal_b for i from 0 up to the count under
         * variableTotal. Pairs match in either order, so (X, Y) and (Y, X) count once. Example:
         * with a count of 2, a new pair is written at index 2 and the count becomes 3.
         */
        fun addToNStarCreatures(variableCreaturesName: String?, variableTotal: String?, animal_A: String?, animal_B: String?) {
            val creatures: ModCountArrayList<Any?> = ModCountArrayList<Any?>()
            val totals: Int = PlayerPrefsStore.getInt(variableTotal)
            for (i in 0 until totals) {
                val newCreature: creature_entry = creature_entry()
                val returnA: String = PlayerPrefsStore.getString(StringExtensions.stringOf(variableCreaturesName) + "_" + StringExtensions.stringOf(i) + "_animal_a")
                val returnB: String = PlayerPrefsStore.getString(StringExtensions.stringOf(variableCreaturesName) + "_" + StringExtensions.stringOf(i) + "_animal_b")
                newCreature.animalA = returnA
                newCreature.animalB = returnB
                creatures.add(newCreature)
            }
            val version = creatures.totalModCount
            var localIndex = 0
            while (creatures.totalModCount == version) {
                if (localIndex >= creatures.size) {
                    PlayerPrefsStore.setString(StringExtensions.stringOf(variableCreaturesName) + "_" + StringExtensions.stringOf(totals) + "_animal_a", animal_A)
                    PlayerPrefsStore.setString(StringExtensions.stringOf(variableCreaturesName) + "_" + StringExtensions.stringOf(totals) + "_animal_b", animal_B)
                    PlayerPrefsStore.setInt(totals + 1, variableTotal)
                    return
                }
                val creature: creature_entry = creatures.get(localIndex) as creature_entry
                if (creature.animalA == animal_A && creature.animalB == animal_B) {
                    return
                } else if (creature.animalA == animal_B && creature.animalB == animal_A) {
                    return
                }
                localIndex++
            }
            throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
        }

        /**
         * Each FieldInfo pairs a serialized field name and type with a getter and a setter that
         * cast the target to AchievementsControl. The INT entries let stored data seed the tier
         * totals, which loading then adds to.
         */
        val achievementDefinitions: Array<FieldInfo> = arrayOf(
            FieldInfo("achievement_nib_anm", ComponentTypeRef(Animation::class), { target -> (target as AchievementsControl).nibAnimation }, { target, value -> (target as AchievementsControl).nibAnimation = value as Animation? }, 2),
            FieldInfo("col_spacer_text_easy", FieldType.COLOR, { target -> (target as AchievementsControl).easySpacerTextColor }, { target, value -> (target as AchievementsControl).easySpacerTextColor = value as Color }, 2),
            FieldInfo("col_spacer_text_medium", FieldType.COLOR, { target -> (target as AchievementsControl).mediumSpacerTextColor }, { target, value -> (target as AchievementsControl).mediumSpacerTextColor = value as Color }, 2),
            FieldInfo("col_spacer_text_hard", FieldType.COLOR, { target -> (target as AchievementsControl).hardSpacerTextColor }, { target, value -> (target as AchievementsControl).hardSpacerTextColor = value as Color }, 2),
            FieldInfo("col_spacer_text_extreme", FieldType.COLOR, { target -> (target as AchievementsControl).extremeSpacerTextColor }, { target, value -> (target as AchievementsControl).extremeSpacerTextColor = value as Color }, 2),
            FieldInfo("spr_unlocked_easy", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).unlockedEasySprite }, { target, value -> (target as AchievementsControl).unlockedEasySprite = value as Sprite? }, 2),
            FieldInfo("spr_unlocked_medium", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).unlockedMediumSprite }, { target, value -> (target as AchievementsControl).unlockedMediumSprite = value as Sprite? }, 2),
            FieldInfo("spr_unlocked_hard", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).unlockedHardSprite }, { target, value -> (target as AchievementsControl).unlockedHardSprite = value as Sprite? }, 2),
            FieldInfo("spr_unlocked_extreme", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).unlockedExtremeSprite }, { target, value -> (target as AchievementsControl).unlockedExtremeSprite = value as Sprite? }, 2),
            FieldInfo("spr_locked_easy", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).lockedEasySprite }, { target, value -> (target as AchievementsControl).lockedEasySprite = value as Sprite? }, 2),
            FieldInfo("spr_locked_medium", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).lockedMediumSprite }, { target, value -> (target as AchievementsControl).lockedMediumSprite = value as Sprite? }, 2),
            FieldInfo("spr_locked_hard", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).lockedHardSprite }, { target, value -> (target as AchievementsControl).lockedHardSprite = value as Sprite? }, 2),
            FieldInfo("spr_locked_extreme", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).lockedExtremeSprite }, { target, value -> (target as AchievementsControl).lockedExtremeSprite = value as Sprite? }, 2),
            FieldInfo("achieve_bg_locked", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).lockedBackgroundSprite }, { target, value -> (target as AchievementsControl).lockedBackgroundSprite = value as Sprite? }, 2),
            FieldInfo("achieve_bg_unlocked", ComponentTypeRef(Sprite::class), { target -> (target as AchievementsControl).unlockedBackgroundSprite }, { target, value -> (target as AchievementsControl).unlockedBackgroundSprite = value as Sprite? }, 2),
            FieldInfo("scroll_region", ComponentTypeRef(ScrollRegion::class), { target -> (target as AchievementsControl).scrollRegion }, { target, value -> (target as AchievementsControl).scrollRegion = value as ScrollRegion? }, 2),
            FieldInfo("achievevement_nib_bg", ComponentTypeRef(Image::class), { target -> (target as AchievementsControl).nibBackground }, { target, value -> (target as AchievementsControl).nibBackground = value as Image? }, 2),
            FieldInfo("text_achievement_nib", ComponentTypeRef(TextMeshProUGUI::class), { target -> (target as AchievementsControl).nibText }, { target, value -> (target as AchievementsControl).nibText = value as TextMeshProUGUI? }, 2),
            FieldInfo("n_easy_achievements", FieldType.INT, { target -> (target as AchievementsControl).easyTotal }, { target, value -> (target as AchievementsControl).easyTotal = value as Int }, 2),
            FieldInfo("n_medium_achievements", FieldType.INT, { target -> (target as AchievementsControl).mediumTotal }, { target, value -> (target as AchievementsControl).mediumTotal = value as Int }, 2),
            FieldInfo("n_hard_achievements", FieldType.INT, { target -> (target as AchievementsControl).hardTotal }, { target, value -> (target as AchievementsControl).hardTotal = value as Int }, 2),
            FieldInfo("n_extreme_achievements", FieldType.INT, { target -> (target as AchievementsControl).extremeTotal }, { target, value -> (target as AchievementsControl).extremeTotal = value as Int }, 2),
            FieldInfo("achievements_screen_visible", FieldType.BOOL, { target -> (target as AchievementsControl).achievementsScreenVisible }, { target, value -> (target as AchievementsControl).achievementsScreenVisible = value as Boolean }, 2)
        )
    }

    /**
     * Every instance returns the same companion array.
     */
    override fun getFieldBindings(): Array<FieldInfo> = achievementDefinitions

    /**
     * Dispatches engine calls by name. Each branch checks the argument count and types and returns
     * MonoBehaviour.METHOD_NOT_FOUND on any mismatch. Void methods return Unit, so a handled call
     * can be told apart from an unknown one.
     */
    override fun callMethod(methodIdentifier: String, arguments: Array<Any?>): Any? {
        val args = arguments
        return when (methodIdentifier) {
            "AddAchievementEmptysSpace" -> {
                if (args.size == 0) { addEmptySpace(); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "CheckAchievements" -> {
                if (args.size == 0) { checkAchievements(); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "CheckEasyAchievementsComplete" -> {
                // Only an actual Boolean is accepted; a missing or non-Boolean argument gives
                // METHOD_NOT_FOUND.
                val p0 = if (args.size == 1) args[0] else null
                if (args.size == 1 && p0 is Boolean) { checkEasyAchievementsComplete(p0); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "CheckHardAchievementsComplete" -> {
                val p0 = if (args.size == 1) args[0] else null
                if (args.size == 1 && p0 is Boolean) { checkHardAchievementsComplete(p0); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "CheckMediumAchievementsComplete" -> {
                val p0 = if (args.size == 1) args[0] else null
                if (args.size == 1 && p0 is Boolean) { checkMediumAchievementsComplete(p0); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "CreateAchievementSpacer" -> {
                if (args.size == 2) {
                    val p0 = args[0]
                    if (p0 == null || p0 is String) {
                        val p1 = args[1]
                        // A tier may arrive as an Int, converted with difficulty_tier.fromInt, or
                        // as the enum value itself.
                        if (p1 is Int || p1 is difficulty_tier) {
                            val p1typed = when (p1) { is Int -> difficulty_tier.fromInt(p1); else -> p1 as difficulty_tier }
                            createAchievementSpacer(p0 as String?, p1typed)
                            Unit
                        } else MonoBehaviour.METHOD_NOT_FOUND
                    } else MonoBehaviour.METHOD_NOT_FOUND
                } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "DelayedGotoAchievementsScreen" -> {
                val p0 = if (args.size == 1) args[0] else null
                // Any Number is accepted as the delay and converted to Float. This name starts the
                // coroutine, whereas GotoAchievementsScreen below only returns it.
                if (args.size == 1 && p0 is Number) { startCoroutine(gotoAchievementsScreen(p0.toFloat())); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "DelayedSetNibBG" -> {
                // Returns the coroutine without starting it.
                if (args.size == 0) delayedSetNibBG() else MonoBehaviour.METHOD_NOT_FOUND
            }
            "ExitAchievementsScreen" -> {
                if (args.size == 0) { exitAchievementsScreen(); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "GotoAchievementsScreen" -> {
                val p0 = if (args.size == 1) args[0] else null
                if (args.size == 1 && p0 is Number) gotoAchievementsScreen(p0.toFloat()) else MonoBehaviour.METHOD_NOT_FOUND
            }
            "Init" -> {
                // Init hides the notice object before loading, so it stays hidden until the first
                // showAchievementNotification.
                if (args.size == 0) { nibAnimation!!.gameObject.setActive(false); loadAllAchievements(); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "LoadAllAchievements" -> {
                if (args.size == 0) { loadAllAchievements(); Unit } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "PressAchievementsHeader" -> {
                if (args.size == 0) {
                    val quote = '"'
                    // Shows the summary popup at most once per check pass, and only when something
                    // was unlocked.
                    if (!headerPressed && unlockedThisSession.size != 0) {
                        headerPressed = true
                        val unlockedString: ModCountArrayList<Any?> = ModCountArrayList<Any?>()
                        val version = unlockedThisSession.totalModCount
                        var i = 0
                        while (true) {
                            if (unlockedThisSession.totalModCount != version) {
                                throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
                            }
                            if (i >= unlockedThisSession.size) {
                                break
                            }
                            val achievement: Achievement = unlockedThisSession.get(i) as Achievement
                            unlockedString.add(achievement.getTitle())
                            i++
                        }
                        // One title is shown quoted in italics and two are numbered. With more,
                        // the first two are shown and the rest become a count: 5 unlocks give "+3
                        // more achievements" once the +999 token is replaced.
                        val t: String
                        if (unlockedString.size == 1) {
                            t = "<i>" + StringExtensions.stringOf(quote) + StringExtensions.stringOf(unlockedString.get(0)) + StringExtensions.stringOf(quote) + "</i>"
                        } else if (unlockedString.size == 2) {
                            t = "1) <i>" + StringExtensions.stringOf(quote) + StringExtensions.stringOf(unlockedString.get(0)) + StringExtensions.stringOf(quote) + "</i>\n\n 2)<i>" + StringExtensions.stringOf(quote) + StringExtensions.stringOf(unlockedString.get(1)) + StringExtensions.stringOf(quote) + "</i>"
                        } else {
                            val extra: String = TranslationControl.instance!!.translate("+999 more achievements").replace("+999", "+" + StringExtensions.stringOf(unlockedString.size - 2))
                            t = "1) <i>" + StringExtensions.stringOf(quote) + StringExtensions.stringOf(unlockedString.get(0)) + StringExtensions.stringOf(quote) + "</i>\n\n 2)<i>" + StringExtensions.stringOf(quote) + StringExtensions.stringOf(unlockedString.get(1)) + StringExtensions.stringOf(quote) + "</i>\n\n " + StringExtensions.stringOf(extra)
                        }
                        PopupController.instance!!.showPopup(TranslationControl.instance!!.translate("YOU UNLOCKED"), t, PopupController.popup_color.blue, null)
                    }
                    Unit
                } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "ShowAchievementNotification" -> {
                if (args.size == 1) {
                    val p0 = args[0]
                    if (p0 == null || p0 is String) { showAchievementNotification(p0 as String?); Unit } else MonoBehaviour.METHOD_NOT_FOUND
                } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "TryAddToListOfNStarCreatures" -> {
                if (args.size == 4) {
                    val p0 = args[0]
                    val p1 = args[1]
                    val p2 = args[2]
                    val p3 = args[3]
                    // Each of the four arguments may be null or a String; anything else gives
                    // METHOD_NOT_FOUND.
                    if ((p0 == null || p0 is String) && (p1 == null || p1 is String) && (p2 == null || p2 is String) && (p3 == null || p3 is String)) {
                        addToNStarCreatures(p0 as String?, p1 as String?, p2 as String?, p3 as String?)
                        Unit
                    } else MonoBehaviour.METHOD_NOT_FOUND
                } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "TryUnlockAchievement" -> {
                if (args.size == 1) {
                    val p0 = args[0]
                    if (p0 == null || p0 is String) { tryUnlockAchievement(p0 as String?); Unit } else MonoBehaviour.METHOD_NOT_FOUND
                } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "UnlockAllAchievementsByDifficulty" -> {
                if (args.size == 1) {
                    val p0 = args[0]
                    if (p0 is Int || p0 is difficulty_tier) {
                        val p0t = when (p0) { is Int -> difficulty_tier.fromInt(p0); else -> p0 as difficulty_tier }
                        // Unlocks every achievement of the given tier by name.
                        // tryUnlockAchievement does not change entries, so the modification guard
                        // stays quiet during the walk. unlockedThisSession is not cleared first,
                        // so these unlocks add to whatever the last check left.
                        val version = entries.totalModCount
                        var idx = 0
                        while (true) {
                            if (entries.totalModCount != version) {
                                throw IllegalStateException("Collection was modified; enumeration operation may not execute.")
                            }
                            if (idx >= entries.size) {
                                break
                            }
                            val entry: AchievementEntry = entries.get(idx) as AchievementEntry
                            if (Achievement::class.simpleName == entry::class.simpleName) {
                                val achievement: Achievement = (entry as? Achievement)!!
                                if (achievement.difficulty == p0t) tryUnlockAchievement(achievement.name)
                            }
                            idx++
                        }
                        Unit
                    } else MonoBehaviour.METHOD_NOT_FOUND
                } else MonoBehaviour.METHOD_NOT_FOUND
            }
            "Update" -> {
                // Update is answered with Unit, so a per-frame call counts as handled while doing
                // nothing.
                if (args.size == 0) Unit else MonoBehaviour.METHOD_NOT_FOUND
            }
            else -> MonoBehaviour.METHOD_NOT_FOUND
        }
    }
}
