/*
 * Static pass-throughs to GameLoop for adding components and destroying assets.
 */
package unnamed;

import dranonor.engine.Component;
import dranonor.engine.GameObject;

/**
 * Adds components to and destroys scene objects through the engine loop.
 */
public final class SceneObjects {
    private SceneObjects() {
    }

    public static void addComponent(GameObject obj, Component component) {
        GameLoop.addComponent(obj, component);
    }

    public static void destroy(Object obj) {
        // Objects that are not Assets, null included, are ignored without any error.
        if (obj instanceof Asset) {
            GameLoop.destroy((Asset) obj);
        }
    }
}
