/*
 * Keeps a static handle to the live component, set when the engine wakes it, and defines
 * QuickFactBase, a plain record of an int id and three text fields; initialize does nothing.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

/**
 * Converts saved creatures between formats; QuickFactBase is the short record (id, stars, save
 * date, level) shown for a saved creature.
 */
public class ConverterControl extends MonoBehaviour {
    public static ConverterControl instance;

    public static class QuickFactBase {
        public int id;
        public String stars;
        public String saveDate;
        public String level;
    }

    @Override
    public void onAwake() {
        // Each wake overwrites the handle, so the last component woken is the one other code
        // reaches.
        instance = this;
    }

    /** The start-up step: saves need no conversion here. */
    public final void initialize() { }
}
