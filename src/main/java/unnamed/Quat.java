/*
 * Adds no members to Quaternion; only the four-component constructor is declared, so new Quat()
 * does not compile.
 */
package unnamed;

/** Another name for Quaternion. */
public class Quat extends Quaternion {
    public Quat(float x, float y, float z, float w) {
        super(x, y, z, w);
    }
}
