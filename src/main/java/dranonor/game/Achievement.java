/*
 * Holds one achievement's key, tier, description and animal rule, plus two per-session flags. It
 * builds the title shown to the player through TranslationControl and falls back to the raw
 * description while no translator instance exists yet.
 */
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
            // values() follows declaration order, so 0 gives easy and 3 gives extreme; any other
            // number throws ArrayIndexOutOfBoundsException.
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

    /**
     * Display title: the description's translation in the achievements table (keyed by the English
     * text). An animal achievement has no description ("N/A"): its title tells its rule, a breed
     * from its animal that reaches its stars.
     */
    public final String getTitle() {
        TranslationControl t = TranslationControl.instance;
        if (t == null) return description;
        if (isAnimalAchievement)
            return unnamed.SharedHelpers.replace(unnamed.SharedHelpers.replace(t.translateAchieves("Breed a STARS star creature from a ANIMAL"),
                "STARS", String.valueOf(requiredStars)), "ANIMAL", t.translateAnimal(animalName));
        return t.translateAchieves(description);
    }
}
