package dranonor.game;

// Base class for the elements of the achievements list
public abstract class AchievementEntry {}
