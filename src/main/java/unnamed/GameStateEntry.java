package unnamed;

/** A game-state value that a state setter stores into its shared reference. */
public class GameStateEntry {
}
