package dranonor.game;

// Divider entry in the achievements list
public class AchievementSpacer extends AchievementEntry {
    /**
     * Label and tier of the group this divider marks in the list.
     */
    public String                                  name;
    public Achievement.difficulty_tier             difficulty;
}
