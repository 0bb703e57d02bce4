package dranonor.game;

// Empty entry that fills space in the achievements list
public class AchievementEmptySpace extends AchievementEntry {}
