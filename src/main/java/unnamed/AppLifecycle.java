package unnamed;

/** Marker for the game's Application class. */
public interface AppLifecycle {
}
