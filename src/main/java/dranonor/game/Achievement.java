package dranonor.game;

/**
 * One achievement of the achievements list: its key ("cr10", "got_highest_stars_cat", ...), its
 * tier and description, the animal rule of animal achievements, and the unlock marks.
 */
public class Achievement extends AchievementEntry {
    public enum difficulty_tier {
        easy, medium, hard, extreme;

        /** Tier by its number (0 easy .. 3 extreme). */
        public static difficulty_tier fromInt(int value) {
            return values()[value];
        }
    }

    public String name;
    public String description;
    public difficulty_tier difficulty;
    public boolean isAnimalAchievement;
    public String animalName;
    public int requiredStars;
    /** Unlocked during this session. */
    public boolean justUnlocked;
    /** The unlock was shown on the achievements screen. */
    public boolean seen;

    public final String getKey() { return name; }

    /** Display title: the description's translation in the achievements table (keyed by the English text). */
    public final String getTitle() {
        return TranslationControl.instance != null ? TranslationControl.instance.translateAchieves(description) : description;
    }
}
