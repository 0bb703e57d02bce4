/*
 * Copies game objects, but only those that are Assets.
 */
package unnamed;

/**
 * Unity's Instantiate: a copy of a prefab or scene object.
 */
public final class Prefabs {
    private Prefabs() {
    }

    public static Object instantiate(Object original) {
        // Any other object, including null, yields null rather than an exception.
        return original instanceof Asset ? ChainUtils.copyObject((Asset) original) : null;
    }
}
