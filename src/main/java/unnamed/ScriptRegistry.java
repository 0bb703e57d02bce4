/*
 * Creates behaviours by script name, using an explicit factory map and a reflective fallback
 * function that callers can replace.
 */
package unnamed;

import java.util.HashMap;

import dranonor.engine.MonoBehaviour;

/**
 * Makes game scripts by the name a scene or prefab gives them: {@code factories} maps a script
 * name to a {@link Thunk} that returns a new behaviour; any other name goes to
 * {@code fallbackFactory}, which creates {@code dranonor.game.<Name>} or
 * {@code dranonor.engine.<Name>} (a MonoBehaviour) through its no-argument constructor (null when neither exists).
 */
public final class ScriptRegistry {
    public static final HashMap factories = new HashMap();

    public static Function fallbackFactory = new Function() {
        @Override
        public Object invoke(Object name) {
            // The game package is tried before the engine package, so a game class hides an engine
            // class of the same name.
            for (String pkg : new String[] {"dranonor.game.", "dranonor.engine."}) {
                try {
                    Class<?> c = Class.forName(pkg + name);
                    // A class that exists but is not a MonoBehaviour is skipped rather than
                    // returned.
                    if (!MonoBehaviour.class.isAssignableFrom(c)) continue;
                    // A missing no-argument constructor, or one that throws, is caught below, and
                    // the search moves on to the next package.
                    return c.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | LinkageError e) {
                    // Not in this package: try the next one.
                }
            }
            return null;
        }
    };

    private ScriptRegistry() {
    }
}
