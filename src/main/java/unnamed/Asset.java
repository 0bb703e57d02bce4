/*
 * Shared base holding an object's name and destroyed flag; getName returns the name as set,
 * possibly null.
 */
package unnamed;

/**
 * Base of every engine object (GameObject, Component, Texture, Material, Sprite, Mesh, clips,
 * fonts): a name and the destroyed flag that Destroy sets.
 */
public abstract class Asset {
    public String name;
    /** Set once the object is destroyed; a destroyed object compares equal to null. */
    public boolean destroyed;

    public String getName() {
        return name;
    }
}
